/*
 * Setup step that applies one int to a view, with kind choosing the attribute: 0 sets a TextView's
 * text color, 1 sets visibility, and any other value sets a background resource.
 */
package xyz.dortavo.view.dialog;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.app.AlertDialog;

public final class ViewAttributeSetup implements BindingDialogBuilder.DialogSetup {
    public final int kind;
    public final BindingDialogBuilder.ViewProvider provider;
    public final int value;

    public ViewAttributeSetup(BindingDialogBuilder.ViewProvider provider, int value, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.value = value;
    }

    @Override
    public final void setup(ViewBinding binding, AlertDialog dialog) {
        switch(this.kind) {
            case 0: {
                ((TextView)this.provider.get(binding)).setTextColor(this.value);
                return;
            }
            case 1: {
                this.provider.get(binding).setVisibility(this.value);
                return;
            }
            // BindingDialogBuilder passes 2 here, but every kind other than 0 and 1 lands in this
            // branch.
            default: {
                this.provider.get(binding).setBackgroundResource(this.value);
                return;
            }
        }
    }
}
