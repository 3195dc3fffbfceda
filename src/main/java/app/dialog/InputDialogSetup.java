package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.InputDialogBinding;

import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class InputDialogSetup implements BindingDialogBuilder.DialogSetup {
    // 0: fills the input dialog, 1: runs the wrapped setup when the flag is set
    public final int kind;
    public final Object value;
    public final boolean flag;

    /**
     * Kind 0: text becomes the title, and dismissOnBack is passed on as the back-key dismiss flag of
     * the input field.
     */
    public InputDialogSetup(String text, boolean dismissOnBack) {
        this.kind = 0;
        this.value = text;
        this.flag = dismissOnBack;
    }

    public InputDialogSetup(boolean enabled, BindingDialogBuilder.DialogSetup bindingDialogBuilder) {
        this.kind = 1;
        this.flag = enabled;
        this.value = bindingDialogBuilder;
    }

    @Override
    public final void setup(androidx.viewbinding.ViewBinding viewBinding, AlertDialog choiceDialog) {
        boolean z = this.flag;
        Object obj = this.value;
        switch (this.kind) {
            case 0:
                String title = (String) obj;
                InputDialogBinding binding = (InputDialogBinding) viewBinding;
                // A null or empty title hides the title view (GONE) instead of showing a blank
                // line.
                if (title == null || title.isEmpty()) {
                    binding.tvTitle.setVisibility(View.GONE);
                } else {
                    binding.tvTitle.setText(title);
                }
                binding.etInput.setOnKeyListener(new KeyDismissListener(z, binding, choiceDialog));
                return;
            default:
                // With the flag unset, kind 1 leaves the dialog untouched and the wrapped setup
                // never runs.
                if (z) {
                    ((BindingDialogBuilder.DialogSetup) obj).setup(viewBinding, choiceDialog);
                    return;
                }
                return;
        }
    }
}
