/*
 * Passes an event time and a long value to an analytics listener, using the int selector given at
 * construction to choose one of four static DefaultAnalyticsCollector handlers.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class LongValueEvent implements ListenerSet.Event {
    /**
     * Values 0, 1 and 2 each pick their own handler; any other value, such as 3 or -1, goes to the
     * default branch.
     */
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final long c;

    /**
     * The arguments come in the order (b, a, c), so the selector is second.
     */
    public LongValueEvent(AnalyticsListener.EventTime b, int a, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.t0(this.b, this.c, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.o0(this.b, this.c, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.L(this.b, this.c, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.B(this.b, this.c, (AnalyticsListener) listener);
                return;
        }
    }
}
