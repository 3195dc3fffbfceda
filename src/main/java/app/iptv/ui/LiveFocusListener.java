/*
 * Handles focus changes on the live control bar's buttons, with the mode choosing the behavior.
 * Mode 0 sets the channel-list icon to match the focus state. Any other mode recomputes the like
 * state from stored favorites. In both modes, gaining focus restarts the 5000 ms auto-hide timer
 * on the activity's mainHandler.
 */
package app.iptv.ui;

import android.view.View;

import app.util2.AppUtils;

import app.ui.binding.ActivityLivePlayerBinding;
import xyz.zenvevik.feature.iptv.IptvLiveActivity;
import xyz.zenvevik.feature.live.tv.CustomLiveControl;

import app.update.ListenerAdapter;

public final class LiveFocusListener implements View.OnFocusChangeListener {
    public final int mode;

    public final IptvLiveActivity activity;

    public LiveFocusListener(IptvLiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        IptvLiveActivity activity = this.activity;
        switch (mode) {
            case 0: {
                ((ActivityLivePlayerBinding) activity.binding).liveControl.setChannelListIcon(focused);
                if (focused) {
                    // Removing before posting leaves exactly one pending hide; otherwise each
                    // focus gain would queue another.
                    activity.mainHandler.removeCallbacks(activity.hideControlsRunnable);
                    activity.mainHandler.postDelayed(activity.hideControlsRunnable, 5000);
                }
            }
            return;
            default: {
                CustomLiveControl liveControl = ((ActivityLivePlayerBinding) activity.binding).liveControl;
                ListenerAdapter liveManager = activity.liveManager;
                // Favorites are a stored string set named iptv_favorites_ plus the manager's
                // index, holding channel ids as strings. Example: index 2 and channel id 57 check
                // for "57" in iptv_favorites_2. A null manager, channel or id gives false.
                boolean isFavorite = liveManager != null && activity.currentChannel != null
                && activity.currentChannel.getId() != null
                && AppUtils.loadStringSet("iptv_favorites_" + liveManager.index)
                      .contains(String.valueOf(activity.currentChannel.getId()));
                // This runs on both focus gain and loss, so the like state is refreshed either
                // way.
                liveControl.setLiked(isFavorite);
                if (focused) {
                    activity.mainHandler.removeCallbacks(activity.hideControlsRunnable);
                    activity.mainHandler.postDelayed(activity.hideControlsRunnable, 5000);
                }
            }
        }
    }
}
