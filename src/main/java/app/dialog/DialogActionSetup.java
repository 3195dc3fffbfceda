package app.dialog;

import androidx.appcompat.app.AlertDialog;

import bindings.MessageDialogBinding;
import app.binding.CustomDialogInfoBinding;
import app.binding.ForgetPwdDialogBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * The kind fixes which binding type setup expects. A binding from a different layout fails the
 * cast.
 */
public final class DialogActionSetup implements BindingDialogBuilder.DialogSetup {
    public final int k;

    public DialogActionSetup(int kind) {
        this.k = kind;
    }

    @Override
    public final void setup(androidx.viewbinding.ViewBinding viewBinding, AlertDialog choiceDialog) {
        switch (k){
            case 0:
                MessageDialogBinding qRh = (MessageDialogBinding) viewBinding;
                qRh.image.setImageResource(R.mipmap.qr_help);
                return;
            case 1:
                MessageDialogBinding aDh = (MessageDialogBinding) viewBinding;
                // 0 is View.VISIBLE. The close button is shown and then wired to close this
                // dialog.
                aDh.closeButton.setVisibility(0);

                // Each case passes its own kind to DialogDismissClick. Kinds 0 to 2 there dismiss
                // only while the dialog is showing.
                DialogDismissClick dDC = new DialogDismissClick(choiceDialog,0);
                aDh.closeButton.setOnClickListener(dDC);
                return;
            case 2:
                ForgetPwdDialogBinding fWh = (ForgetPwdDialogBinding) viewBinding;
                fWh.ivClose.setVisibility(0);
                DialogDismissClick ddc = new DialogDismissClick(choiceDialog,1);
                fWh.ivClose.setOnClickListener(ddc);

                return;
            // Any kind other than 0, 1 and 2 expects the info dialog binding.
            default:
                CustomDialogInfoBinding cIWh = (CustomDialogInfoBinding)viewBinding;
                cIWh.ivClose.setVisibility(0);
                DialogDismissClick ddC = new DialogDismissClick(choiceDialog,2);
                cIWh.ivClose.setOnClickListener(ddC);

                return;
        }
    }
}
