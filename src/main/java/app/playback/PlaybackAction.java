/*
 * Runs one deferred action on a PlaybackActivity, chosen by kind. It either mirrors the back icon
 * and time bar for the language check below, refreshes playback, or hides the back overlay and
 * resets the back-press counter.
 */
package app.playback;

import android.view.View;

import app.ui.binding.PlayBackActivityBinding;

import xyz.zenvevik.feature.live.playback.PlaybackActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;

public final class PlaybackAction implements Runnable {
    public final int kind;
    public final PlaybackActivity activity;

    public PlaybackAction(PlaybackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlaybackActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Apply language direction for RTL
                String curLang = AppState.getInstance().getLanguageTag();
                // This is a plain substring test, so any language tag containing "ar" anywhere
                // triggers the mirroring.
                if (curLang.contains("ar")) {
                    // Flip UI elements for RTL
                    ((PlayBackActivityBinding) activity.binding).controller.getIvBack().setScaleX(-1.0f);
                    View timeBar = ((PlayBackActivityBinding) activity.binding).controller.getTimeBar();
                    // A scale of -1 on the X axis mirrors the view horizontally without changing
                    // its layout size.
                    timeBar.setScaleX(-1.0f);
                    UiUtils.setViewRtl(((PlayBackActivityBinding) activity.binding).rootLayout, timeBar);
                }
                return;
            // Kinds 1 and 2 behave identically.
            case 1:
                activity.refreshPlayback();
                return;
            case 2:
                activity.refreshPlayback();
                return;
            default:
                ((PlayBackActivityBinding) activity.binding).backOverlay.root.setVisibility(View.GONE);
                // Resetting the counter makes the next back press count from zero again.
                activity.backPressCount = 0;
                return;
        }
    }
}
