/*
 * Carries an EventTime, an int and a boolean. On invoke it casts the listener to AnalyticsListener
 * and forwards all three to DefaultAnalyticsCollector.H, g or y, chosen by a.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class IntBooleanEvent implements ListenerSet.Event {
    public final int a;
    public final boolean d;
    public final AnalyticsListener.EventTime b;
    public final int c;

    /**
     * The parameter order differs from the field order: kind goes to a and value goes to c.
     */
    public IntBooleanEvent(AnalyticsListener.EventTime eventTime, int value, int kind, boolean flag) {
        this.a = kind;
        this.b = eventTime;
        this.d = flag;
        this.c = value;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.H(this.b, this.c, this.d, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.g(this.b, this.c, this.d, analyticsListener);
                return;
            // Any a other than 0 or 1 falls through to y.
            default:
                DefaultAnalyticsCollector.y(this.b, this.c, this.d, analyticsListener);
                return;
        }
    }

    /**
     * Equivalent to passing 1 as the kind to the four-argument constructor.
     */
    public IntBooleanEvent(AnalyticsListener.EventTime eventTime, int value, boolean flag) {
        this.a = 1;
        this.b = eventTime;
        this.c = value;
        this.d = flag;
    }
}
