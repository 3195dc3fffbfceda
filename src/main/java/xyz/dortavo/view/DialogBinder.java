/*
 * Adapts the generated error-tip binding to two BindingDialogBuilder callbacks: one creates the
 * binding from a LayoutInflater, the other takes the tip TextView from a binding the first one
 * made.
 */
package xyz.dortavo.view;

import android.view.LayoutInflater;
import android.widget.TextView;

import xyz.dortavo.view.databinding.LayoutDialogErrorTipBinding;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * The error tip dialog for BindingDialogBuilder: kind 1 inflates its layout, kind 2 gives its tip
 * text view.
 */
public final class DialogBinder implements BindingDialogBuilder.BindingInflater<LayoutDialogErrorTipBinding>,
        BindingDialogBuilder.ViewProvider<LayoutDialogErrorTipBinding, TextView> {
    public final int kind;

    public DialogBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public LayoutDialogErrorTipBinding inflate(LayoutInflater inflater) {
        // Uses the single-argument form, so the layout is inflated without a parent container.
        return LayoutDialogErrorTipBinding.inflate(inflater);
    }

    @Override
    public TextView get(LayoutDialogErrorTipBinding binding) {
        // Reads from the given binding and inflates nothing, so the binding must come from
        // inflate.
        return binding.tvErrorTip;
    }
}
