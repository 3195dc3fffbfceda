/*
 * Holds an event time, a string, two longs and a kind. When a listener set invokes it, all of
 * these go with the listener to one of two static DefaultAnalyticsCollector handlers, chosen by
 * the kind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class DecoderInitializedEvent implements ListenerSet.Event {
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final String c;
    public final long d;
    public final long e;

    /**
     * Kind is the last parameter, after the two longs, even though it is stored in the first
     * field, a.
     */
    public DecoderInitializedEvent(AnalyticsListener.EventTime b, String c, long d, long e, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * d and e are passed through in that order. Kind 0 selects d0 and any other kind selects b0.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.d0(this.b, this.c, this.d, this.e, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.b0(this.b, this.c, this.d, this.e, (AnalyticsListener) listener);
                return;
        }
    }
}
