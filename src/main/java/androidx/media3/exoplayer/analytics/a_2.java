package androidx.media3.exoplayer.analytics;

import android.view.View;
import android.widget.SeekBar;

import androidx.media3.common.util.ListenerSet;

import app.home.TrendingController;
import callback.IndexCallback;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.zenvevik.mobile.player.VideoPlayerController;

/**
 * Listener event bound to one EventTime. Kinds 0 to 4 each select their own
 * AnalyticsListener callback, and every other value goes to onPlayerReleased.
 * The app's lambda group under the same name takes the kind first and two captures: kind 16 is a
 * banner logo's load failure, 28 the speed seek bar's index.
 */
public final class a_2 implements ListenerSet.Event, CustomImageView.OnImageLoadListener, IndexCallback {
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
    public final void onResult(int index) {
        switch (this.a) {
            case 28: {
                // The speed list's choice moves the seek bar and sets the player's speed.
                VideoPlayerController controller = (VideoPlayerController) this.b;
                controller.speedIndex = index;
                ((SeekBar) this.c).setProgress(index);
                String label = (String) controller.speedLabels.get(index);
                controller.playerView.setSpeed(Float.parseFloat(label.replace("x", "").replace("\nNormal", "")));
                return;
            }
            default:
                // The other index kinds (the live record list's) are not written yet.
                return;
        }
    }

    public final void g(int index) {
        onResult(index);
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
