/*
 * On popup dismissal, restores full window opacity (alpha 1.0) on one of three targets chosen by
 * kind. The targets are the player controller's activity window, an AppCompatActivity through
 * MaskOverLay, or, for any other kind, the activity hosting a SettingsFragment.
 */
package xyz.zenvevik.feature.vod.player;

import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.handlers.SettingsFragment;
import xyz.dortavo.view.MaskOverLay;

public final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    public final int kind;
    /**
     * Its type depends on kind; a mismatch throws ClassCastException in onDismiss.
     */
    public final Object target;

    public WindowAlphaResetListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        Object target = this.target;

        switch (kind) {
            case 0 -> {
                VodPlayerController vodPlayerController = (VodPlayerController) target;
                // The attributes are edited and then set back, since changing alpha alone does not
                // update the window until setAttributes.
                WindowManager.LayoutParams attributes = vodPlayerController.activity.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                vodPlayerController.activity.getWindow().setAttributes(attributes);
            }
            case 1 -> MaskOverLay.getInstance()
                    .backgroundAlpha((AppCompatActivity) target, 1.0f);
            default -> {
                androidx.fragment.app.Fragment fragment = (SettingsFragment) target;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the popup closes.
                WindowManager.LayoutParams attrs = fragment.requireActivity().getWindow().getAttributes();
                attrs.alpha = 1.0f;
                fragment.requireActivity().getWindow().setAttributes(attrs);
            }
        }
    }
}
