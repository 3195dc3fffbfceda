package app.live2;

import android.view.View;

import java.util.Objects;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppUtils;
import app.ui.binding.LiveActivityBinding;

/**
 * One runnable per small UI action on the live screen, selected by the action code passed at
 * construction.
 */
public final class LiveActivityAction implements Runnable {
    public final int action;
    public final LiveActivity activity;

    public LiveActivityAction(LiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = 0;
        LiveActivity activity = this.activity;
        switch (action) {
            case 0:
                // 8 is View.GONE: hides the loading overlay.
                activity.overlayBinding.loadingLayout.rootView.setVisibility(8);
                return;
            case 1:
                {
                    // When the screen was opened with the categoryFocus extra, the channel panel
                    // gets focus instead of the default focus view.
                    if (activity.getIntent().getBooleanExtra("categoryFocus", false)) {
                        activity.showChannelPanel(false);
                    } else {
                        activity.overlayBinding.defaultFocus.requestFocus();
                        // i is always 0 (View.VISIBLE) here, so the side panel is shown only while
                        // sidePanelVisible is true, otherwise GONE.
                        activity.overlayBinding.sidePanel.setVisibility(!activity.sidePanelVisible ? 8 : i);
                    }
                    return;
                }
            case 2:
                // Skips the diagnostics step once the activity is released, finishing or
                // destroyed, or the overlay binding is null, so no dead views are touched.
                if (!activity.isReleased && !activity.isFinishing() && !activity.isDestroyed() && activity.overlayBinding != null) {
                    View currentFocus = activity.getCurrentFocus();
                    LiveChannelEntity entity = activity.currentChannel;
                    Objects.toString(entity == null ? "none" : entity.getId());
                    IjkVideoView videoView = activity.videoView;
                    (videoView == null ? "none" : Integer.valueOf(videoView.getPlaybackState())).toString();
                    activity.overlayBinding.infoPanel.getVisibility();
                    boolean showing = AdManager.getInstance().adActive;
                    (currentFocus != null ? Integer.valueOf(currentFocus.getId()) : "none").toString();
                    activity.diagnostics.report();
                }
                return;
            case 3:
                {
                    // Reloads playback only while the screen is alive and playback was not paused
                    // on purpose.
                    if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && !activity.playbackPaused) {
                        AppUtils.log("Stuck detected over 5 seconds.");
                        activity.reloadPlayback(true);
                    }
                    return;
                }
            case 4:
                // Unlocks the menu key again.
                activity.menuKeyLocked = false;
                return;
            case 5:
                {
                    ((LiveActivityBinding) activity.binding).numberLayout.rootView.setVisibility(8);
                    activity.channelNumber = 0;
                    return;
                }
            case 6:
                {
                    // Restores focus only when nothing visible holds it, and never in fullscreen
                    // or without window focus.
                    if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && activity.overlayBinding != null && !activity.isFullscreen
                            && activity.hasWindowFocus()) {
                        View currentFocus = activity.getCurrentFocus();
                        if (currentFocus == null || !currentFocus.isShown()) {
                            activity.overlayBinding.defaultFocus.requestFocus();
                        }
                    }
                    return;
                }
            default:
                {
                    activity.overlayBinding.defaultFocus.requestFocus();
                    return;
                }
        }
    }
}
