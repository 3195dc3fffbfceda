/*
 * Forwards a dialog button click to an AdultContentGuard callback and then closes the dialog, with
 * the integer kind choosing whether the confirm or cancel callback fires. Kinds 0 and 3 confirm,
 * kinds 1, 2 and 4 cancel, and any other kind confirms.
 */
package app.dialog;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import guard.AdultContentGuard;

import androidx.appcompat.app.AlertDialog;

import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class DialogClickDispatcher implements BindingDialogBuilder.DialogClick {
    public final int kind;
    public final AdultContentGuard callback;
    public DialogClickDispatcher(AdultContentGuard callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(ViewBinding viewBinding, AlertDialog itemDialog, View view) {
        switch (this.kind) {
            // Kinds 0 to 3 call the callback without a null check, so those kinds need a non-null
            // callback or the click throws NullPointerException before dismiss runs.
            case 0:
                this.callback.onConfirmClick();
                itemDialog.dismiss();
                return;
            case 1:
                this.callback.onCancelClick();
                itemDialog.dismiss();
                return;
            case 2:
                this.callback.onCancelClick();
                itemDialog.dismiss();
                return;
            case 3:
                this.callback.onConfirmClick();
                itemDialog.dismiss();
                return;
            // Kind 4 and the default branch accept a null callback and still dismiss the dialog.
            case 4:
                AdultContentGuard adultContentGuard = this.callback;
                if (adultContentGuard != null) {
                    adultContentGuard.onCancelClick();
                }
                itemDialog.dismiss();
                return;
            default:
                AdultContentGuard adultContentGuard2 = this.callback;
                if (adultContentGuard2 != null) {
                    adultContentGuard2.onConfirmClick();
                }
                itemDialog.dismiss();
                return;
        }
    }
}
