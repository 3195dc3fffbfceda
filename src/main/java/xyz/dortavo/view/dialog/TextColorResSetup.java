/*
 * Setup step for BindingDialogBuilder.textColorRes: at setup time it resolves a color resource id
 * through the builder's activity and applies it to the TextView the provider returns. Holding the
 * builder rather than a color defers the lookup until show runs.
 */
package xyz.dortavo.view.dialog;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.app.AlertDialog;

public final class TextColorResSetup implements BindingDialogBuilder.DialogSetup {
    public final int colorRes;
    public final BindingDialogBuilder builder;
    public final BindingDialogBuilder.ViewProvider provider;

    public TextColorResSetup(BindingDialogBuilder builder, BindingDialogBuilder.ViewProvider provider, int colorRes) {
        this.builder = builder;
        this.provider = provider;
        this.colorRes = colorRes;
    }

    @Override
    public final void setup(ViewBinding binding, AlertDialog dialog) {
        ((TextView)this.provider.get(binding)).setTextColor(this.builder.activity.getColor(this.colorRes));
    }
}
