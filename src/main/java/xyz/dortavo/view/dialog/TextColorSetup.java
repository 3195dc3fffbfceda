/*
 * Dialog setup step that finds a TextView through the provider and sets its text colour from a
 * colour resource, resolved against the builder's activity.
 */
package xyz.dortavo.view.dialog;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.viewbinding.ViewBinding;

public final class TextColorSetup implements BindingDialogBuilder.DialogSetup {

    public final BindingDialogBuilder.ViewProvider viewProvider;
    public final BindingDialogBuilder builder;
    public final int colorResId;

    public TextColorSetup(BindingDialogBuilder builder,
                          BindingDialogBuilder.ViewProvider viewProvider,
                          int colorResId) {

        this.builder = builder;
        this.viewProvider = viewProvider;
        this.colorResId = colorResId;
    }

    @Override
    public final void setup(ViewBinding binding, AlertDialog dialog) {

        TextView tv = (TextView) viewProvider.get(binding);

        // builder.activity is read only when setup runs, so it must be non-null at that point
        // rather than at construction.
        int color = builder.activity.getColor(colorResId);

        tv.setTextColor(color);
    }
}
