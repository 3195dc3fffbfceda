/*
 * Button handler for confirm-style dialogs: it closes the dialog and informs a ConfirmListener.
 * Type 0 is a cancel button that dismisses first, then calls onCancel if a listener exists. Type
 * 1, which the two-argument constructor also sets, calls onConfirm before dismissing. Other types
 * cancel only while the dialog is showing, so a click after dismissal does nothing.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import callbacks.ConfirmListener;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ConfirmListener listener;
    public final int type;

    public DialogButtonClickListener(AlertDialog choiceDialog, ConfirmListener dialogCallback, int type) {
        this.type = type;
        this.dialog = choiceDialog;
        this.listener = dialogCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                ConfirmListener dialogCallback = this.listener;
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                    return;
                }
                return;
            case 1:
                // Unlike type 0, this branch and the default branch call the listener without a
                // null check, so a listener must be given for them.
                this.listener.onConfirm();
                this.dialog.dismiss();
                return;
            default:
                if (this.dialog.isShowing()) {
                    this.listener.onCancel();
                    this.dialog.dismiss();
                    return;
                }
                return;
        }
    }

    public DialogButtonClickListener(ConfirmListener dialogCallback, AlertDialog choiceDialog) {
        this.type = 1;
        this.listener = dialogCallback;
        this.dialog = choiceDialog;
    }
}
