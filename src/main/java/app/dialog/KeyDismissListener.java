/*
 * Key listener for the input field that acts only on a back-key press-down. If dismissOnBack is
 * set, it clears the field's focus and closes the dialog. Other keys and the back key's release
 * return false, so default handling still receives them.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.InputDialogBinding;

public final class KeyDismissListener implements View.OnKeyListener {
    public final boolean dismissOnBack;
    public final InputDialogBinding input;
    public final AlertDialog dialog;

    public KeyDismissListener(boolean dismissOnBack, InputDialogBinding input, AlertDialog choiceDialog) {
        this.dismissOnBack = dismissOnBack;
        this.input = input;
        this.dialog = choiceDialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (dismissOnBack) {
            input.etInput.clearFocus();
            dialog.dismiss();
        }
        // The back press is consumed even when the dialog stays open
        return true;
    }
}
