/*
 * Runs one deferred UI step on the live screen, picked by an action code fixed at construction.
 * The steps are: 0 hides the loading overlay, 1 sets the first focus, 2 reads a state snapshot, 3
 * restarts playback after a stall, 4 clears the menu flag, 5 hides the back bar, 6 restores focus
 * in the channel panel, and any higher code focuses the gesture layout. Each step reads the
 * activity's fields when it runs, not when it was created.
 */
package app.live2;

import android.view.View;

import java.util.Objects;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppUtils;
import app.ui.binding.LiveActivityBinding;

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
                // Hides the loading overlay.
                activity.playerViews.switchBitrate.getRoot().setVisibility(View.GONE);
                return;
            case 1:
                {
                    // When the launching intent has a true categoryFocus extra, focus goes to tab
                    // 1 and the debug layout is left as it is.
                    if (activity.getIntent().getBooleanExtra("categoryFocus", false)) {
                        activity.focusTab(1);
                    } else {
                        activity.playerViews.gestureLayout.requestFocus();
                        // i is 0, which is the value of View.VISIBLE, so the debug layout shows
                        // only when showBitrate is set.
                        activity.playerViews.debugLayout.setVisibility(!activity.showBitrate ? View.GONE : i);
                    }
                    return;
                }
            case 2:
                // Runs only while the player, the views and the activity are alive. It reads
                // focus, channel id, playback state and ad state without changing anything.
                if (activity.videoView != null && !activity.isFinishing() && !activity.isDestroyed() && activity.playerViews != null) {
                    View currentFocus = activity.getCurrentFocus();
                    LiveChannelEntity entity = activity.currentChannel;
                    Objects.toString(entity == null ? "none" : entity.getId());
                    IjkVideoView videoView = activity.videoView;
                    (videoView == null ? "none" : Integer.valueOf(videoView.getPlaybackState())).toString();
                    activity.playerViews.liveControl.getVisibility();
                    boolean showing = AdManager.getInstance().adActive;
                    (currentFocus != null ? Integer.valueOf(currentFocus.getId()) : "none").toString();
                }
                return;
            case 3:
                {
                    // Reloads playback only while the screen is alive.
                    if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null) {
                        AppUtils.logMessage("Stuck detected over 5 seconds.");
                        activity.restartPlayback(true);
                    }
                    return;
                }
            case 4:
                // Clears the flag for a menu key press.
                activity.menuPressed = false;
                return;
            case 5:
                {
                    ((LiveActivityBinding) activity.binding).backBarBinding.root.setVisibility(View.GONE);
                    // The count is reset together with hiding the bar, so the next back press
                    // starts counting from zero.
                    activity.backPressCount = 0;
                    return;
                }
            case 6:
                {
                    // Acts only while the panel is open and the window has focus. It moves focus
                    // to the channel panel only when nothing is focused or the focused view is not
                    // shown.
                    if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && activity.playerViews != null && activity.panelOpen
                            && activity.hasWindowFocus()) {
                        View currentFocus = activity.getCurrentFocus();
                        if (currentFocus == null || !currentFocus.isShown()) {
                            ((LiveActivityBinding) activity.binding).clLiveChannel.requestFocus();
                        }
                    }
                    return;
                }
            default:
                {
                    // Any action code above 6 ends here.
                    activity.playerViews.gestureLayout.requestFocus();
                    return;
                }
        }
    }
}
