/*
 * Setup step queued by tabletConfirmStyle: it makes the confirm TextView unfocusable through
 * UiUtils, and the cancel view too when a provider is given, then gives the confirm view a fixed
 * text color int and a background drawable resource.
 */
package xyz.dortavo.view.dialog;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.app.AlertDialog;

import xyz.dortavo.view.UiUtils;

public final class UnfocusableTextSetup implements BindingDialogBuilder.DialogSetup {
    public final int backgroundRes;
    public final BindingDialogBuilder.ViewProvider cancelProvider;
    public final int textColor;
    public final BindingDialogBuilder.ViewProvider confirmProvider;

    public UnfocusableTextSetup(BindingDialogBuilder.ViewProvider confirmProvider, BindingDialogBuilder.ViewProvider cancelProvider, int textColor, int backgroundRes) {
        this.confirmProvider = confirmProvider;
        this.cancelProvider = cancelProvider;
        this.textColor = textColor;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public final void setup(ViewBinding binding, AlertDialog dialog) {
        TextView textView = (TextView)this.confirmProvider.get(binding);
        UiUtils.setUnFocusable(textView);
        // A null cancel provider skips the second view; the confirm provider is required.
        if(this.cancelProvider != null) {
            UiUtils.setUnFocusable(this.cancelProvider.get(binding));
        }
        textView.setTextColor(this.textColor);
        textView.setBackgroundResource(this.backgroundRes);
    }
}
