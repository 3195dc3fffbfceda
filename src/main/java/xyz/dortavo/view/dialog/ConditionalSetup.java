/*
 * Applies one of two dialog setups, chosen by which constructor ran. Mode 0 runs a wrapped setup
 * only when its flag is true. Mode 1 fills a custom dialog's cancel text, or hides that view, and
 * gives the confirm view a key listener that receives the flag, the binding and the dialog.
 */
package xyz.dortavo.view.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DismissOnBackKeyListener;

import app.ui.binding.LayoutCustomDialogBinding;

import androidx.viewbinding.ViewBinding;

public final class ConditionalSetup implements BindingDialogBuilder.DialogSetup {
    /**
     * Holds a DialogSetup in mode 0 and a String in mode 1; the casts in setup rely on that
     * pairing.
     */
    public final Object target;
    public final int mode;
    public final boolean enabled;

    public ConditionalSetup(boolean enabled, BindingDialogBuilder.DialogSetup target) {
        this.mode = 0;
        this.enabled = enabled;
        this.target = target;
    }

    public ConditionalSetup(String target, boolean show) {
        this.mode = 1;
        this.target = target;
        this.enabled = show;
    }

    // mode 0 runs the wrapped setup only when enabled; mode 1 fills a custom dialog's message and key handling
    @Override
    public final void setup(ViewBinding binding, AlertDialog dialog) {
        switch (this.mode) {
            case 0:
                if (this.enabled) {
                    ((BindingDialogBuilder.DialogSetup) this.target).setup(binding, dialog);
                    return;
                }
                return;
            default:
                // Mode 1 requires a LayoutCustomDialogBinding; any other binding fails with a
                // ClassCastException.
                LayoutCustomDialogBinding layoutCustomDialogBinding = (LayoutCustomDialogBinding) binding;
                String message = (String) this.target;
                boolean finalIsTablet = this.enabled;
                // A null or empty message hides tvCancel instead of showing a blank label.
                if (message != null && !message.isEmpty()) {
                    layoutCustomDialogBinding.tvCancel.setText(message);
                } else {
                    layoutCustomDialogBinding.tvCancel.setVisibility(View.GONE);
                }
                layoutCustomDialogBinding.tvConfirm.setOnKeyListener(new DismissOnBackKeyListener(finalIsTablet, layoutCustomDialogBinding, dialog));
                return;
        }
    }
}
