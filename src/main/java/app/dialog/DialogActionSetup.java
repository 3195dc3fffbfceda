/*
 * Configures an inflated dialog binding by kind. Kind 0 sets the image of a message dialog. Kinds
 * 1, 2 and any other value make a close control visible and attach a DialogDismissClick that
 * closes the passed dialog. Each branch casts to the binding type it expects, so a kind paired
 * with a different binding throws ClassCastException.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bindings.MessageDialogBinding;
import app.binding.CustomDialogInfoBinding;
import app.binding.ForgetPwdDialogBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class DialogActionSetup implements BindingDialogBuilder.DialogSetup {
    /**
     * Fixed at construction. Only 0, 1 and 2 have their own branches; every other value takes the
     * CustomDialogInfoBinding branch.
     */
    public final int kind;

    public DialogActionSetup(int kind) {
        this.kind = kind;
    }

    @Override
    public final void setup(androidx.viewbinding.ViewBinding viewBinding, AlertDialog choiceDialog) {
        switch (kind){
            case 0:
                MessageDialogBinding helpBinding = (MessageDialogBinding) viewBinding;
                helpBinding.image.setImageResource(R.mipmap.qr_help);
                return;
            case 1:
                MessageDialogBinding messageBinding = (MessageDialogBinding) viewBinding;
                // The close button is shown and then wired to close this dialog.
                messageBinding.closeButton.setVisibility(View.VISIBLE);

                // The three branches pass DialogDismissClick kinds 0, 1 and 2. In that class all
                // three just dismiss the dialog if it is showing.
                messageBinding.closeButton.setOnClickListener(new DialogDismissClick(choiceDialog,0));
                return;
            case 2:
                ForgetPwdDialogBinding forgetPwdBinding = (ForgetPwdDialogBinding) viewBinding;
                forgetPwdBinding.ivClose.setVisibility(View.VISIBLE);
                forgetPwdBinding.ivClose.setOnClickListener(new DialogDismissClick(choiceDialog,1));

                return;
            default:
                CustomDialogInfoBinding infoBinding = (CustomDialogInfoBinding)viewBinding;
                infoBinding.ivClose.setVisibility(View.VISIBLE);
                infoBinding.ivClose.setOnClickListener(new DialogDismissClick(choiceDialog,2));

                return;
        }
    }
}
