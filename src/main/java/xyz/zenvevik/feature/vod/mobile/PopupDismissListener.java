/*
 * Each `kind` value maps to one owner type, and `onDismiss` casts `target` to that type. Kinds 0
 * and 2 reset an activity's background through the `MaskOverLay` singleton. Kinds 1 and 3 write
 * alpha 1.0 straight into the owning activity's window attributes, and so does any other value,
 * which treats `target` as a `SettingsFragment`. A `target` that does not match its `kind` fails
 * the cast with a `ClassCastException` when the popup closes.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.player.PlayerEventListener;
import app.settings.SettingsFragment;

import xyz.zenvevik.feature.vod.mobile.view.EpisodesActivity;
import xyz.dortavo.view.MaskOverLay;

/** Restores the window's full opacity when a popup closes. */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Selects the owner type that `target` must have: 0 `Activity`, 1 `VideoDetailPresenter`, 2
     * `EpisodesActivity`, 3 `PlayerEventListener`, and any other value `SettingsFragment`.
     */
    public final int kind;
    public final Object target;

    public PopupDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                MaskOverLay.getInstance().backgroundAlpha((Activity) target, 1.0f);
                break;
            case 1:
                VideoDetailPresenter presenter = (VideoDetailPresenter) target;
                // The attributes are read, changed and passed back to `setAttributes`, because
                // Android applies a change to `LayoutParams` only when they are set again.
                WindowManager.LayoutParams layoutParams = presenter.activity.getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                presenter.activity.getWindow().setAttributes(layoutParams);
                break;
            case 2:
                EpisodesActivity activity = (EpisodesActivity) target;
                MaskOverLay.getInstance().backgroundAlpha(activity, 1.0f);
                break;
            case 3:
                PlayerEventListener player = (PlayerEventListener) target;
                WindowManager.LayoutParams layoutParams2 = player.activity.getWindow().getAttributes();
                layoutParams2.alpha = 1.0f;
                player.activity.getWindow().setAttributes(layoutParams2);
                break;
            default:
                androidx.fragment.app.Fragment settingsFragment = (SettingsFragment) target;
                // `requireActivity` throws `IllegalStateException` if the fragment is no longer
                // attached when the popup closes.
                WindowManager.LayoutParams layoutParams3 = settingsFragment.requireActivity().getWindow().getAttributes();
                layoutParams3.alpha = 1.0f;
                settingsFragment.requireActivity().getWindow().setAttributes(layoutParams3);
                break;
        }
    }
}
