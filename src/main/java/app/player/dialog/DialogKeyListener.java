/*
 * Handles D-pad and Back key-down events for two dialog layouts, chosen by kind. Kinds 0 and 1 sit
 * on the seek dialog's cancel and confirm buttons and send Back to
 * SeekDialogHelper.resetSeekOnCancel. Any other kind drives the confirm/error dialog: center
 * confirms, Back cancels, and left or right are swallowed. Only ACTION_DOWN is consumed, so the
 * matching key-up events return false.
 */
package app.player.dialog;

import android.view.KeyEvent;
import android.view.View;

import app.ui.binding.CustomDialogErrorBinding;
import app.ui.binding.LayoutCustomDialogBinding;
import callbacks.ConfirmListener;
import xyz.dortavo.api.state.ItemAndDialogListener;

public final class DialogKeyListener implements View.OnKeyListener {
    /**
     * Selects the branch in onKey, and with it the concrete types that binding and target must
     * have.
     */
    public final int kind;
    public final androidx.viewbinding.ViewBinding binding;
    /**
     * An ItemAndDialogListener for kinds 0 and 1 and a ConfirmListener for every other kind; a
     * mismatch fails with ClassCastException on the first handled key press.
     */
    public final Object target;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogKeyListener(androidx.viewbinding.ViewBinding viewBinding, Object target, androidx.appcompat.app.AlertDialog itemDialog, int kind) {
        this.kind = kind;
        this.binding = viewBinding;
        this.target = target;
        this.dialog = itemDialog;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // Back on either button of the seek dialog behaves as
                // cancel and restarts playback from 0.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    SeekDialogHelper.resetSeekOnCancel((LayoutCustomDialogBinding) this.binding, (ItemAndDialogListener) this.target, this.dialog);
                    return true;
                }
                return false;
            // Same as kind 0. This kind is set on the confirm button, so Back there still restarts
            // from 0 instead of calling resumeSeekOnConfirm.
            case 1:
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    SeekDialogHelper.resetSeekOnCancel((LayoutCustomDialogBinding) this.binding, (ItemAndDialogListener) this.target, this.dialog);
                    return true;
                }
                return false;
            default:
                CustomDialogErrorBinding customDialogErrorBinding = (CustomDialogErrorBinding) this.binding;
                ConfirmListener confirmListener = (ConfirmListener) this.target;
                androidx.appcompat.app.AlertDialog itemDialog = this.dialog;
                // On DPAD_CENTER, focus is cleared before the callback and before
                // dismiss, so the focus listener does not react to a view that is closing.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    customDialogErrorBinding.rlConfirm.clearFocus();
                    confirmListener.onConfirm();
                    itemDialog.dismiss();
                    return true;
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Left and right are consumed so focus stays on the button.
                    return true;
                } else {
                    // Back follows the confirm path in the same order (clear focus, callback,
                    // dismiss) but calls onCancel.
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        customDialogErrorBinding.rlConfirm.clearFocus();
                        confirmListener.onCancel();
                        itemDialog.dismiss();
                        return true;
                    }
                    // Unhandled keys and all key-up events fall through, so the view's default
                    // handling still runs.
                    return false;
                }
        }
    }
}
