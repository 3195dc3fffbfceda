/*
 * Delivers a decoder-counters event to an analytics listener. The constructor captures an event
 * time, the counters and a selector, and each invoke passes the time, the counters and the
 * listener to one static collector method, picked by the selector.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

public final class DecoderCountersEvent implements ListenerSet.Event {
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final DecoderCounters c;

    /**
     * The selector comes last in the argument list, after the event time and the counters.
     */
    public DecoderCountersEvent(AnalyticsListener.EventTime b, DecoderCounters c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * Kinds 0, 1 and 2 each have their own collector method. Any other value, not only 3, selects
     * f.
     */
    @Override
    public final void invoke(Object o) {
        int kind = this.a;
        AnalyticsListener.EventTime target = this.b;
        DecoderCounters argument = this.c;
        // A listener that is not an AnalyticsListener throws ClassCastException before any
        // collector method runs.
        AnalyticsListener listener = (AnalyticsListener) o;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.K(target, argument, listener);
                return;
            case 1:
                DefaultAnalyticsCollector.e(target, argument, listener);
                return;
            case 2:
                DefaultAnalyticsCollector.r(target, argument, listener);
                return;
            default:
                DefaultAnalyticsCollector.f(target, argument, listener);
                return;
        }
    }
}
