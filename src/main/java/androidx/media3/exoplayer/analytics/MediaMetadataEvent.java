/*
 * Stores an event time, media metadata and a kind, so that a listener set can later pass the event
 * time and metadata for each listener to one of two DefaultAnalyticsCollector handlers.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;

public final class MediaMetadataEvent implements ListenerSet.Event {
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final MediaMetadata c;

    public MediaMetadataEvent(AnalyticsListener.EventTime b, MediaMetadata c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * Kind 0 selects s. Every other kind selects a0.
     */
    @Override
    public final void invoke(Object o) {
        int kind = this.a;
        AnalyticsListener.EventTime target = this.b;
        MediaMetadata argument = this.c;
        // The cast throws ClassCastException if the listener set holds anything other than
        // AnalyticsListener objects.
        AnalyticsListener listener = (AnalyticsListener) o;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.s(target, argument, listener);
                return;
            default:
                DefaultAnalyticsCollector.a0(target, argument, listener);
                return;
        }
    }
}
