package androidx.media3.exoplayer.analytics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/**
 * Static wrappers over the platform media-metrics builders and surface control. Each one forwards
 * a single call unchanged.
 */
public abstract class a0_2 {
    public static void y(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        // The transaction is applied together with the next drawn frame, not immediately.
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static NetworkEvent.Builder i() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder j() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder l() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder m() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * trackType is passed through unchanged and is not checked here.
     */
    public static TrackChangeEvent.Builder n(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void w(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }

    public static void x(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
