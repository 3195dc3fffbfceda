package androidx.core.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import app.binding.ForgetPwdDialogBinding;
import app.binding.LayoutDialogQuickTipBinding;
import app.binding.ResultDialogBinding;
import app.ui.binding.LayoutExitDialogBinding;
import bindings.ChoiceDialogBinding;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * The app dialogs' binding factory and view picker; kind selects the binding inflate() creates or
 * the child view get() returns.
 */
public final class DialogViewPicker implements BindingDialogBuilder.BindingInflater, BindingDialogBuilder.ViewProvider,
        BindingDialogBuilder.DialogClick {
    public final int kind;

    public DialogViewPicker(int kind) {
        this.kind = kind;
    }

    @Override
    public final ViewBinding inflate(LayoutInflater inflater) {
        switch (this.kind) {
            case 10:
                // Login expired.
                return ChoiceDialogBinding.inflate(inflater, null, false);
            case 21:
                return ForgetPwdDialogBinding.inflate(inflater, null, false);
            case 24:
                return LayoutDialogQuickTipBinding.inflate(inflater, null, false);
            default:
                // Kind 20: the tip dialog.
                return ResultDialogBinding.inflate(inflater, null, false);
        }
    }

    /**
     * Kinds 0 to 9 are the exit dialog's views, 11 to 19 the login-expired dialog's, 22 and 23 the
     * forgotten-password dialog's and 25 to 29 the quick-login tip's.
     */
    @Override
    public final View get(ViewBinding binding) {
        switch (this.kind) {
            case 0:
            case 5:
            case 7:
            case 9:
                return ((LayoutExitDialogBinding) binding).tvConfirm;
            case 1:
            case 2:
            case 4:
            case 6:
            case 8:
                return ((LayoutExitDialogBinding) binding).tvCancel;
            case 3:
                return ((LayoutExitDialogBinding) binding).tvDialogContent;
            case 12:
            case 16:
            case 17:
                return ((ChoiceDialogBinding) binding).firstView;
            case 11:
            case 15:
            case 18:
            case 19:
                return ((ChoiceDialogBinding) binding).secondView;
            case 13:
            case 14:
                return ((ChoiceDialogBinding) binding).thirdView;
            case 22:
            case 23:
                return ((ForgetPwdDialogBinding) binding).tvConfirm;
            case 25:
                return ((LayoutDialogQuickTipBinding) binding).contentText;
            default:
                // Kinds 26, 28 and 29: the quick-login tip's confirm button.
                return ((LayoutDialogQuickTipBinding) binding).confirmText;
        }
    }

    @Override
    public final void onClick(ViewBinding binding, AlertDialog dialog, View view) {
        // Kind 27: the quick-login tip's confirm button only closes it.
        dialog.dismiss();
    }
}
