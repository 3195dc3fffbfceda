package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import callback.ActionCallback;

import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * Button click of the AppDialogs two-button dialogs. Each dialog hands its cancel button an even
 * code and its confirm button the next odd one (0/1 confirm dialog, 2/3 exit, 4/5 login expired).
 */
public final class CancelConfirmClick implements BindingDialogBuilder.DialogClick {
    public final int code;
    public final ActionCallback callback;

    public CancelConfirmClick(ActionCallback callback, int code) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void onClick(androidx.viewbinding.ViewBinding viewBinding, AlertDialog dialog, View view) {
        if (callback != null) {
            if (code % 2 == 0) {
                callback.onCancelClick();
            } else {
                callback.onConfirmClick();
            }
        }
        dialog.dismiss();
    }
}
