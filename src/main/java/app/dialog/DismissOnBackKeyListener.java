/*
 * Handles the hardware back key for a custom dialog, optionally clearing focus from its confirm
 * button and dismissing the dialog.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;

import app.ui.binding.LayoutCustomDialogBinding;

import androidx.appcompat.app.AlertDialog;

public final class DismissOnBackKeyListener implements View.OnKeyListener {
    public final boolean clearFocusOnBack;
    public final LayoutCustomDialogBinding binding;
    public final AlertDialog dialog;
    public DismissOnBackKeyListener(boolean clearFocusOnBack, LayoutCustomDialogBinding binding, AlertDialog dialog) {
        this.clearFocusOnBack = clearFocusOnBack;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Other keys and the key-up event pass through unhandled.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // The back press is consumed either way, so when clearFocusOnBack is false it is swallowed
        // and the dialog stays open.
        if (this.clearFocusOnBack) {
            this.binding.tvConfirm.clearFocus();
            this.dialog.dismiss();
        }
        return true;
    }
}
