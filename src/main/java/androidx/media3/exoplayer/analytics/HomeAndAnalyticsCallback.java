package androidx.media3.exoplayer.analytics;

import android.view.View;

import androidx.media3.common.util.ListenerSet;

import java.util.List;

import app.home.TrendingController;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.CustomImageView;
import xyz.zenvevik.mobile.home.HomeCallbackWrapper;
import xyz.zenvevik.mobile.home.HomeDataConsumer;

/**
 * Listener event bound to one EventTime. Kinds 0 to 4 each select their own
 * AnalyticsListener callback, and every other value goes to onPlayerReleased.
 * The app's callbacks take the kind first and two captures: kind 16 is a banner logo's load
 * failure, 27 the random-video request of the home page.
 */
public final class HomeAndAnalyticsCallback implements ListenerSet.Event, CustomImageView.OnImageLoadListener, HomeDataConsumer {
    public final int kind;
    public final Object target;
    public final Object argument;

    public HomeAndAnalyticsCallback(AnalyticsListener.EventTime eventTime, int kind) {
        this.kind = kind;
        this.target = eventTime;
        this.argument = null;
    }

    public HomeAndAnalyticsCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onImageFailed() {
        // Kind 16: without the logo the banner shows its title text instead.
        TrendingController controller = (TrendingController) this.target;
        controller.binding.ivLogo.setVisibility(View.GONE);
        controller.binding.tvTitle.setText(((VideoInfoEntity) this.argument).getTitle());
        controller.binding.tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public final void accept(HomeCallbackWrapper wrapper) {
        // Kind 27: three random videos of the given source type and certificates.
        RemoteApiHelper.getInstance().getRandomVideos(3, (Integer) this.target, (List) this.argument, wrapper);
    }

    @Override
    public final void invoke(Object obj) {
        // Throws ClassCastException if the listener set holds anything but AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        switch (this.kind) {
            case 0:
                analyticsListener.onDrmKeysLoaded(eventTime);
                return;
            case 1:
                analyticsListener.onDrmKeysRestored(eventTime);
                return;
            case 2:
                analyticsListener.onDrmKeysRemoved(eventTime);
                return;
            case 3:
                analyticsListener.onDrmSessionReleased(eventTime);
                return;
            case 4:
                analyticsListener.onSeekStarted(eventTime);
                return;
            default:
                analyticsListener.onPlayerReleased(eventTime);
                return;
        }
    }
}
