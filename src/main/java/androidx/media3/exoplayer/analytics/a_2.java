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
 * The app's lambda group under the same name takes the kind first and two captures: kind 16 is a
 * banner logo's load failure, 27 the random-video request of the home page.
 */
public final class a_2 implements ListenerSet.Event, CustomImageView.OnImageLoadListener, HomeDataConsumer {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(AnalyticsListener.EventTime eventTime, int kind) {
        this.a = kind;
        this.b = eventTime;
        this.c = null;
    }

    public a_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void onImageFailed() {
        // Kind 16: without the logo the banner shows its title text instead.
        TrendingController controller = (TrendingController) this.b;
        controller.binding.ivLogo.setVisibility(View.GONE);
        controller.binding.tvTitle.setText(((VideoInfoEntity) this.c).getTitle());
        controller.binding.tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public final void accept(HomeCallbackWrapper wrapper) {
        // Kind 27: three random videos of the given source type and certificates.
        RemoteApiHelper.getInstance().getRandomVideos(3, (Integer) this.b, (List) this.c, wrapper);
    }

    @Override
    public final void invoke(Object obj) {
        // Throws ClassCastException if the listener set holds anything but AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.b;
        switch (this.a) {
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
