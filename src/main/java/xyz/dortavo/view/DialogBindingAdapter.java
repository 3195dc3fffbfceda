/*
 * Lets one class act as a binding inflater, a view provider and an insets listener, with the int
 * variant deciding which dialog layout is inflated and which child view is returned. The inflate
 * and get switches use separate variant numbers, so a binding inflated by one instance is read
 * back by another instance whose variant expects the same binding type. Insets handling ignores
 * the variant.
 */
package xyz.dortavo.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;


import xyz.dortavo.view.databinding.LayoutDialogErrorTipBinding;
import xyz.dortavo.view.databinding.LayoutDialogNoSpaceBinding;

import app.ui.binding.ErrorTipDialogBinding;
import app.ui.binding.FeedbackDialogBinding;
import app.ui.binding.LayoutCustomDialogBinding;
import app.ui.binding.LayoutExitDialogBinding;

/**
 * Shared implementation of several dialog callbacks; {@code variant} selects the behaviour.
 */
public final class DialogBindingAdapter implements xyz.dortavo.view.dialog.BindingDialogBuilder.BindingInflater,
        xyz.dortavo.view.dialog.BindingDialogBuilder.ViewProvider, OnApplyWindowInsetsListener {
    public final int variant;
    public DialogBindingAdapter(int variant) { this.variant = variant; }
    /**
     * Every variant reports the insets as fully consumed and applies no padding of its own.
     */
    @Override public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) { return WindowInsetsCompat.CONSUMED; }
    @Override public androidx.viewbinding.ViewBinding inflate(LayoutInflater inflater) {
        // Variants 3, 7, 1, 18 and 5 each pick a layout; any other value, including 0 or a
        // negative one, falls through to the error tip binding.
        switch (variant) {
            case 3: return LayoutDialogNoSpaceBinding.inflate(inflater);
            case 7: return LayoutExitDialogBinding.inflate(inflater, null, false);
            case 1: return LayoutDialogErrorTipBinding.inflate(inflater);
            case 18: return FeedbackDialogBinding.inflate(inflater, null, false);
            case 5: return LayoutCustomDialogBinding.inflate(inflater, null, false);
            default: return ErrorTipDialogBinding.inflate(inflater, null, false);
        }
    }
    @Override public View get(androidx.viewbinding.ViewBinding b) {
        // The binding is cast to the type this variant expects, so it must come from the matching
        // inflate case or the cast throws ClassCastException; for example, variant 8 expects the
        // exit dialog binding that variant 7 inflates, and returns its confirm view.
        switch (variant) {
            case 6: return ((LayoutCustomDialogBinding) b).tvConfirm;
            case 8: return ((LayoutExitDialogBinding) b).tvConfirm;
            case 9: return ((LayoutExitDialogBinding) b).tvCancel;
            case 10: return ((LayoutExitDialogBinding) b).tvDialogContent;
            case 11: return ((LayoutExitDialogBinding) b).tvConfirm;
            case 12: return ((LayoutExitDialogBinding) b).tvCancel;
            case 13: return ((LayoutExitDialogBinding) b).tvCancel;
            case 14: return ((LayoutExitDialogBinding) b).tvConfirm;
            case 2: return ((LayoutDialogErrorTipBinding) b).tvErrorTip;
            case 15: return ((LayoutCustomDialogBinding) b).tvCancel;
            case 16: return ((LayoutExitDialogBinding) b).tvCancel;
            case 17: return ((LayoutExitDialogBinding) b).tvConfirm;
            case 19: return ((LayoutCustomDialogBinding) b).tvConfirm;
            case 20: return ((LayoutCustomDialogBinding) b).tvCancel;
            case 21: return ((LayoutCustomDialogBinding) b).tvDialogContent;
            case 22: return ((LayoutCustomDialogBinding) b).tvDialogContent;
            case 23: return ((LayoutCustomDialogBinding) b).tvDialogContent;
            case 24: return ((LayoutCustomDialogBinding) b).tvConfirm;
            case 25: return ((LayoutCustomDialogBinding) b).tvCancel;
            case 26: return ((LayoutCustomDialogBinding) b).tvCancel;
            case 27: return ((LayoutCustomDialogBinding) b).tvConfirm;
            // Unlisted variants, including the ones used only for inflating, are also cast as a
            // custom dialog binding.
            default: return ((LayoutCustomDialogBinding) b).tvConfirm;
        }
    }
}
