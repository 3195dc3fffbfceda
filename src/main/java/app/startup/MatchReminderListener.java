/*
 * Serves two roles for the splash activity: its confirm click recreates the activity, which the
 * migration retry dialog relies on, and its handler routes a match reminder to the reminded
 * channel's live screen.
 */
package app.startup;

import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.event.MatchReminderEvent;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.base.BaseActivity;

import client.ApiClient;
import guard.AdultContentGuard;

public final class MatchReminderListener implements ViewRuntime.MatchReminderHandler, AdultContentGuard {
    public final SplashActivity activity;

    public MatchReminderListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onConfirmClick() {
        this.activity.recreate();
    }

    @Override
    public void handle(BaseActivity baseActivity, Object arg) {
        // The argument must be a MatchReminderEvent or null; a null event, or one without a
        // reminder entity, does nothing.
        MatchReminderEvent event = (MatchReminderEvent) arg;
        int mode = SplashActivity.DEFAULT_TYPE;
        this.activity.getClass();
        if (event != null && event.matchReminderEntity != null) {
            LiveChannelEntity channel = ApiClient.getInstance().getChannelById(event.matchReminderEntity.getChannelId());
            String currentActivityName = baseActivity.getClass().getSimpleName();
            // Screens are matched by simple class name: on a live screen the channel plays in
            // place, with no new activity.
            if (currentActivityName.equals("LiveActivity") || currentActivityName.equals("LivePlayActivity")) {
                baseActivity.playReminderLive(channel);
            } else {
                // Player screens are finished before the live screen is launched; any other screen
                // is left open.
                if (currentActivityName.equals("PlayerActivity") || currentActivityName.equals("IptvLiveActivity") || currentActivityName.equals("PlaybackActivity")) {
                    baseActivity.finish();
                }
                if (channel != null) {
                    LiveActivity.launch(baseActivity, channel, channel.getCategoryId());
                }
            }
        }
    }
}
