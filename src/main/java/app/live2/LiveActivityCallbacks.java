package app.live2;

import cj.AdultContentGuard;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.LiveExitCallback;

/**
 * Callbacks for leaving the live screen and for the adult content guard.
 */
public final class LiveActivityCallbacks implements LiveExitCallback, AdultContentGuard {
    public final LiveActivity activity;

    public LiveActivityCallbacks(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit() {
        activity.finish();
    }

    @Override
    public void onDismiss() {
        LiveActivity activity = this.activity;
        // Does nothing once the activity is already finishing or destroyed, so finish is not
        // repeated.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Leaves the screen when the current channel is an adult one
            LiveChannelEntity entity = activity.currentChannel;
            // 1 is the adult value of getIsAdult; any other value keeps the screen open.
            if (entity != null && entity.getIsAdult() == 1) {
                activity.finish();
            }
        }
    }
}
