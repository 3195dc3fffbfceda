/*
 * Performs per-layout setup on a dialog once its binding exists, with the branch chosen by the
 * integer kind passed at construction. Each branch casts the binding to the layout it expects, so
 * the kind must match the binding the builder inflated. Most branches reveal a close icon and hook
 * it to a DismissClickListener over the same dialog.
 */
package app.dialog;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.sports.DismissClickListener;

import app.ui.binding.FeedbackDialogBinding;
import app.ui.binding.ForgetPwdDialogBinding;
import app.ui.binding.LayoutCustomDialogInfoBinding;
import app.ui.binding.LayoutExitDialogBinding;

import androidx.appcompat.app.AlertDialog;

import org.drive_hunter.R;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class DialogSetupDispatcher implements BindingDialogBuilder.DialogSetup {
    public final int kind;
    public DialogSetupDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void setup(ViewBinding viewBinding, AlertDialog itemDialog) {
        // Kind 0 moves focus to the confirm button only when the shared AppState flag enabled is
        // false; when it is true, focus is left unchanged.
        switch (this.kind) {
            case 0:
                LayoutExitDialogBinding layoutExitDialogBinding = (LayoutExitDialogBinding) viewBinding;
                if (!AppState.getInstance().enabled) {
                    layoutExitDialogBinding.tvConfirm.requestFocus();
                    return;
                }
                return;
            // Kind 1 only swaps the help image and shows no close icon.
            case 1:
                ((FeedbackDialogBinding) viewBinding).helpIcon.setImageResource(R.mipmap.qr_help);
                return;
            case 2:
                FeedbackDialogBinding feedbackDialogBinding = (FeedbackDialogBinding) viewBinding;
                // The close icon is shown and wired to dismiss only in this variant.
                feedbackDialogBinding.closeIcon.setVisibility(View.VISIBLE);
                feedbackDialogBinding.closeIcon.setOnClickListener(new DismissClickListener(itemDialog, 9));
                return;
            // Same pattern as kind 2 but for the forgot-password layout, with listener variant 10.
            case 3:
                ForgetPwdDialogBinding forgetPwdDialogBinding = (ForgetPwdDialogBinding) viewBinding;
                forgetPwdDialogBinding.closeIcon.setVisibility(View.VISIBLE);
                forgetPwdDialogBinding.closeIcon.setOnClickListener(new DismissClickListener(itemDialog, 10));
                return;
            // All other kinds assume the info layout and use its ivClose icon with listener
            // variant 12.
            default:
                LayoutCustomDialogInfoBinding layoutCustomDialogInfoBinding = (LayoutCustomDialogInfoBinding) viewBinding;
                layoutCustomDialogInfoBinding.ivClose.setVisibility(View.VISIBLE);
                layoutCustomDialogInfoBinding.ivClose.setOnClickListener(new DismissClickListener(itemDialog, 12));
                return;
        }
    }
}
