package app.live2;

import callback.ActionCallback;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.ScreenEventListener;

/**
 * Callbacks for leaving the live screen: the login-expired prompt, and the home key or screen-off
 * event, which closes an adult channel.
 */
public final class LiveActivityCallbacks implements ActionCallback, ScreenEventListener {
    public final LiveActivity activity;

    public LiveActivityCallbacks(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        activity.finish();
    }

    @Override
    public void onScreenEvent() {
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
