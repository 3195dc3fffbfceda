/*
 * Applies a single int to a view that the provider picks from the binding, with the mode choosing
 * which property is set.
 */
package xyz.dortavo.view.dialog;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.viewbinding.ViewBinding;

public final class ViewPropertySetup implements BindingDialogBuilder.DialogSetup {
    public final int mode;
    public final BindingDialogBuilder.ViewProvider provider;
    /**
     * Read according to mode: a color int, a drawable resource id, or a View visibility constant.
     */
    public final int value;

    public ViewPropertySetup(BindingDialogBuilder.ViewProvider provider, int value, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.value = value;
    }

    // mode 0: text color, 1: background resource, otherwise: visibility
    @Override
    public final void setup(ViewBinding binding, AlertDialog dialog) {
        switch (this.mode) {
            case 0:
                ((TextView) this.provider.get(binding)).setTextColor(this.value);
                return;
            case 1:
                this.provider.get(binding).setBackgroundResource(this.value);
                return;
            // Any mode other than 0 or 1 lands here; for example, mode 2 with View.GONE hides the
            // view.
            default:
                this.provider.get(binding).setVisibility(this.value);
                return;
        }
    }
}
