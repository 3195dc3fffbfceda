/*
 * Runs when a dialog is cancelled and forwards the cancel, according to kind, to the callback held
 * in target. Kinds 0 and 5 to 8 call a cancel callback, 2 brings back the video player's controls,
 * and 4 calls onCancel. Any other kind treats target as an Activity and restores its background
 * alpha to fully opaque.
 */
package updatedialog;

import android.app.Activity;
import android.content.DialogInterface;


import callback.ActionCallback;
import callbacks.ConfirmListener;

import xyz.zenvevik.core.player.SubtitleDialogCallback;
import xyz.zenvevik.feature.vod.player.PlayerDialogHost;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.dialog.SelectDialogController;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

public final class CancelClickListener implements DialogInterface.OnCancelListener {

    /**
     * Selects how target is cast; a target of the wrong type for its kind throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CancelClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (kind) {
            // Kinds 0 and 2 check target for null; kinds 4 to 8 dereference it directly.
            case 0:
                UpdateDialogController.Listener listener = (UpdateDialogController.Listener) target;
                if (listener != null) {
                    listener.onCancelClick();
                }
                break;
            case 2:
                ItemAndDialogListener activity = (ItemAndDialogListener) target;
                if (activity != null) {
                    VodPlayerController controller = (VodPlayerController) activity.target;
                    controller.showControls();
                }
                break;
            case 4:
                ConfirmListener cancelListener = (ConfirmListener) target;
                cancelListener.onCancel();
                break;
            case 5:
                SubtitleDialogCallback callback = (SubtitleDialogCallback) target;
                callback.onCancelClick();
                break;
            case 6:
                ActionCallback customer = (ActionCallback) target;
                customer.onCancelClick();
                break;
            case 7:
                PlayerDialogHost playerDialog = (PlayerDialogHost) target;
                if (playerDialog.listener != null) {
                    playerDialog.listener.onCancelClick();
                }
                break;
            case 8:
                SelectDialogController controller = (SelectDialogController) target;
                if (controller.listener != null) {
                    // Exceptions from the select dialog's callback are swallowed, so a failing
                    // callback does not propagate out of the cancel.
                    try {
                        controller.listener.onCancelClick();
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                MaskOverLay.getInstance().backgroundAlpha((Activity) target, 1.0f);
        }
    }
}
