package app.dialog;

import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import bindings.ChoiceDialogBinding;

import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * Sets the cancel button of the AppDialogs confirm dialog: its label, and whether it stays on the
 * left of the confirm button or moves to its right.
 */
public final class CancelButtonSetup implements BindingDialogBuilder.DialogSetup {
    public final String cancelText;
    public final boolean isLeftCancel;

    public CancelButtonSetup(String cancelText, boolean isLeftCancel) {
        this.cancelText = cancelText;
        this.isLeftCancel = isLeftCancel;
    }

    @Override
    public final void setup(androidx.viewbinding.ViewBinding viewBinding, AlertDialog dialog) {
        ChoiceDialogBinding binding = (ChoiceDialogBinding) viewBinding;
        binding.firstView.setText(cancelText);
        if (!isLeftCancel) {
            ViewGroup parent = (ViewGroup) binding.firstView.getParent();
            parent.removeView(binding.firstView);
            parent.addView(binding.firstView);
        }
    }
}
