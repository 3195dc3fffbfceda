/*
 * Listener for LiveActivity that finishes it in two cases: when a confirm dialog is accepted, and
 * when a screen event arrives while the current channel is marked adult.
 */
package app.live.ui2;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.ScreenEventListener;

import callback.ActionCallback;

public final class LiveActivityCallbacks implements ScreenEventListener, ActionCallback {
    public final LiveActivity activity;

    public LiveActivityCallbacks(LiveActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onConfirmClick() {
        this.activity.finish();
    }

    @Override
    public final void onScreenEvent() {
        LiveActivity activity = this.activity;
        // A finishing or destroyed activity is ignored, so finish() is not requested twice.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            LiveChannelEntity channel = activity.currentChannel;
            // Only a getIsAdult() value of exactly 1 counts as adult, and a null channel never
            // triggers finish.
            if (channel != null && channel.getIsAdult() == 1) {
                activity.finish();
            }
        }
    }
}
