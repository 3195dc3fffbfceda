/*
 * Holds an EventTime, an int and two longs. On invoke it forwards them, with the listener cast to
 * AnalyticsListener, to DefaultAnalyticsCollector.h when a is 0 and to d for any other value.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class IntLongPairEvent implements ListenerSet.Event {
    public final int a;
    public final int c;
    public final AnalyticsListener.EventTime b;
    public final long d;
    public final long e;

    /**
     * kind is the last parameter but is stored in a. first and second keep their order as d and e.
     */
    public IntLongPairEvent(AnalyticsListener.EventTime eventTime, int value, long first, long second, int kind) {
        this.a = kind;
        this.b = eventTime;
        this.c = value;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.h(this.b, this.c, this.d, this.e, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.d(this.b, this.c, this.d, this.e, analyticsListener);
                return;
        }
    }
}
