/*
 * Dialog setup step that passes a required primary view, and an optional secondary one, to
 * UiUtils.setUnFocusable. It then restyles the primary as a TextView with the stored text colour
 * and background resource.
 */
package xyz.dortavo.view.dialog;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.UiUtils;

public final class FocusLockSetup implements BindingDialogBuilder.DialogSetup {

    public final BindingDialogBuilder.ViewProvider primary;
    public final BindingDialogBuilder.ViewProvider secondary;
    /**
     * textColor is a resolved colour value passed straight to setTextColor, while backgroundResId
     * is a drawable resource id.
     */
    public final int textColor;
    public final int backgroundResId;

    public FocusLockSetup(BindingDialogBuilder.ViewProvider primary,
                          BindingDialogBuilder.ViewProvider secondary,
                          int textColor,
                          int backgroundResId) {
        this.primary = primary;
        this.secondary = secondary;
        this.textColor = textColor;
        this.backgroundResId = backgroundResId;
    }

    @Override
    public final void setup(
            ViewBinding binding,
            AlertDialog dialog
    ) {
        TextView button1 = (TextView) primary.get(binding);
        UiUtils.setUnFocusable(button1);
        // secondary may be null, and then only the primary view is handled.
        if (secondary != null) {
            UiUtils.setUnFocusable(secondary.get(binding));
        }

        button1.setTextColor(textColor);
        button1.setBackgroundResource(backgroundResId);
    }
}
