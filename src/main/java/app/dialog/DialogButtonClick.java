/*
 * Handles a dialog button press: it calls one ActionCallback method chosen by kind, then dismisses
 * the dialog. Kinds 0, 3 and 4 call onCancelClick. Kinds 1, 2, 5, 6 and any other value call
 * onConfirmClick. In every branch the callback runs before dismiss, so it still sees the dialog
 * showing.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import callback.ActionCallback;

import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class DialogButtonClick implements BindingDialogBuilder.DialogClick {
    // kind picks the callback and whether a missing callback is tolerated
    public final int kind;
    public final ActionCallback listener;

    public DialogButtonClick(ActionCallback cb, int kind) {
        this.kind = kind;
        this.listener = cb;
    }

    @Override
    public final void onClick(androidx.viewbinding.ViewBinding viewBinding, AlertDialog choiceDialog, View view) {
        switch (kind){
            case 0:
                // Kinds 0, 1, 6 and the default accept a null listener: they skip the callback and
                // only dismiss.
                if (listener != null) {
                    listener.onCancelClick();
                }
                choiceDialog.dismiss();
                return;
            case 1:
                if (listener != null) {
                    listener.onConfirmClick();
                }
                choiceDialog.dismiss();
                return;
            case 2:
                // Kinds 2 to 5 call the listener with no null check, so they need a non-null
                // callback. With null, the press throws before dismiss is reached.
                listener.onConfirmClick();
                choiceDialog.dismiss();
                return;
            case 3:
                listener.onCancelClick();
                choiceDialog.dismiss();
                return;
            case 4:
                listener.onCancelClick();
                choiceDialog.dismiss();
                return;
            case 5:
                listener.onConfirmClick();
                choiceDialog.dismiss();
                return;
            case 6:
                if (listener != null) {
                    listener.onConfirmClick();
                }
                choiceDialog.dismiss();
                return;
            default:
                if (listener != null) {
                    listener.onConfirmClick();
                }
                choiceDialog.dismiss();
                return;
        }
    }
}
