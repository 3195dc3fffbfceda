/*
 * Handles D-pad and Back keys on the QR dialog's focus target. Center confirms and Back cancels,
 * and each of these clears focus and dismisses the dialog; left and right presses are swallowed.
 */
package vod.focus;

import android.view.KeyEvent;
import android.view.View;

import binding.QrDialogBinding;
import androidx.appcompat.app.AlertDialog;
import callbacks.ConfirmListener;
import androidx.viewbinding.ViewBinding;

/**
 * The holder must be a QrDialogBinding and the target a ConfirmListener, or the casts fail.
 */
public final class DialogKeyListener implements View.OnKeyListener {

    public final ViewBinding holder;
    public final Object target;

    public final AlertDialog dialog;
    public final int type;

    public DialogKeyListener(ViewBinding holder, Object target, AlertDialog dialog, int type) {
        this.type = type;
        this.holder = holder;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        // Only a default branch exists, so every type value takes the same path.
        switch (type) {
            default :
                QrDialogBinding qrBinding = (QrDialogBinding) holder;
                ConfirmListener controller = (ConfirmListener) target;

                // Only ACTION_DOWN acts, so the matching key-up falls through to false and reaches
                // other handlers.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // The order is: clear focus, notify the listener, then dismiss. Back follows
                    // the same order with onCancel.
                    qrBinding.focusTarget.clearFocus();
                    controller.onConfirm();
                    dialog.dismiss();

                    return true;
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Left/right presses are consumed
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                    qrBinding.focusTarget.clearFocus();
                    controller.onCancel();
                    dialog.dismiss();

                    return true;
                }
                break;
        }

        // Every other key or action returns false and is left to default handling.
        return false;
    }
}
