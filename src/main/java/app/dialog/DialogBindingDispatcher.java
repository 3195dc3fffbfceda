/*
 * Routes several dialog-builder callbacks through one class whose behavior is picked by the
 * integer kind given at construction. One instance can act as a view lookup, a binding inflater, a
 * click handler or a mapping function, and each method switches on the same kind field. A kind
 * value therefore only has meaning for the role the caller uses it in. The binding passed to get
 * must be of the type that kind casts to, or the cast throws ClassCastException.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;


import app.ui.binding.AddListDialogBinding;
import app.ui.binding.ErrorTipDialogBinding;
import app.ui.binding.ForgetPwdDialogBinding;
import app.ui.binding.IptvAuthDialogBinding;
import app.ui.binding.LayoutCustomDialogBinding;
import app.ui.binding.LayoutCustomDialogInfoBinding;
import app.ui.binding.LayoutDialogQuickTipBinding;


import androidx.appcompat.app.AlertDialog;


import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class DialogBindingDispatcher implements
        BindingDialogBuilder.ViewProvider,
        BindingDialogBuilder.BindingInflater,
        BindingDialogBuilder.DialogClick,
        com.annimon.stream.function.Function {
    /**
     * Fixed at construction and read by every switch below; values a switch does not list fall to
     * that switch's default branch.
     */
    public final int kind;
    public DialogBindingDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 20 maps a TagVideoEntity to its tag id, so the instance can serve as a stream
        // mapping function over a list.
        switch (this.kind) {
            case 20:
                return ((TagVideoEntity) obj).getTagId();
            // Every other kind, including kinds meant for the other roles, treats the input as a
            // LanguageConfigEntity and yields its full name.
            default:
                return ((LanguageConfigEntity) obj).getFullName();
        }
    }

    @Override
    public View get(ViewBinding viewBinding) {
        // Picks which child view of the inflated binding the builder acts on; kinds 3 and 4
        // resolve to the same view, as do 7, 9 and 10.
        switch (this.kind) {
            case 0:
                return ((ErrorTipDialogBinding) viewBinding).tvErrorTip;
            case 1:
                return ((LayoutCustomDialogBinding) viewBinding).tvConfirm;
            case 3:
                return ((ForgetPwdDialogBinding) viewBinding).confirm;
            case 4:
                return ((ForgetPwdDialogBinding) viewBinding).confirm;
            case 6:
                return ((LayoutDialogQuickTipBinding) viewBinding).tvDialogContent;
            case 7:
                return ((LayoutDialogQuickTipBinding) viewBinding).tvConfirm;
            case 9:
                return ((LayoutDialogQuickTipBinding) viewBinding).tvConfirm;
            case 10:
                return ((LayoutDialogQuickTipBinding) viewBinding).tvConfirm;
            case 11:
                return ((LayoutDialogQuickTipBinding) viewBinding).tvCancel;
            case 12:
                return ((LayoutDialogQuickTipBinding) viewBinding).tvCancel;
            case 14:
                return ((LayoutCustomDialogBinding) viewBinding).tvCancel;
            case 17:
                return ((LayoutCustomDialogInfoBinding) viewBinding).infoDes;
            case 18:
                return ((LayoutCustomDialogBinding) viewBinding).tvConfirm;
            // Any unlisted kind, for example 2 or 20, is taken to hold a LayoutCustomDialogBinding
            // and returns its confirm view.
            default:
                return ((LayoutCustomDialogBinding) viewBinding).tvConfirm;
        }
    }

    @Override
    public ViewBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToParent false gives a root view that is not attached to any
        // parent, and no parent layout params are applied to it.
        switch (this.kind) {
            case 2:
                return ForgetPwdDialogBinding.inflate(layoutInflater, null, false);
            case 5:
                return LayoutDialogQuickTipBinding.inflate(layoutInflater, null, false);
            case 13:
                return AddListDialogBinding.inflate(layoutInflater, null, false);
            case 15:
                return IptvAuthDialogBinding.inflate(layoutInflater, null, false);
            // Kinds other than 2, 5, 13 and 15 get the info layout.
            default:
                return LayoutCustomDialogInfoBinding.inflate(layoutInflater, null, false);
        }
    }

    @Override
    public void onClick(ViewBinding viewBinding, AlertDialog itemDialog, View view) {
        // Ignores kind and the clicked view, so every click through this handler just closes the
        // dialog.
        itemDialog.dismiss();
    }
}
