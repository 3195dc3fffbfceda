/*
 * Static forwarders that create android.media.metrics event builders and make single calls on
 * those builders and on AttachedSurfaceControl. Arguments pass straight through and no state is
 * kept.
 */
package androidx.media3.exoplayer.analytics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public abstract class MediaMetricsCalls {
    public static void applyTransactionOnDraw(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        // The boolean that the platform call returns is discarded here.
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        // Each builder call returns a new builder, which the caller fills and builds.
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
        // trackType goes to the builder constructor and is fixed for the life of that builder.
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        // These setters change the builder in place and return nothing, so callers keep using
        // their own reference.
        builder.setAudioSampleRate(sampleRate);
    }

    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
