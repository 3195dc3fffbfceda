package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

/**
 * Listener event bound to one EventTime. Kinds 0 to 4 each select their own
 * DefaultAnalyticsCollector handler, and every other value goes to r0.
 */
public final class a_2 implements ListenerSet.Event {
    public final int a;
    public final AnalyticsListener.EventTime b;

    public a_2(AnalyticsListener.EventTime eventTime, int kind) {
        this.a = kind;
        this.b = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        // Throws ClassCastException if the listener set holds anything but AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.V(this.b, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.T(this.b, analyticsListener);
                return;
            case 2:
                DefaultAnalyticsCollector.E(this.b, analyticsListener);
                return;
            case 3:
                DefaultAnalyticsCollector.l(this.b, analyticsListener);
                return;
            case 4:
                DefaultAnalyticsCollector.k(this.b, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.r0(this.b, analyticsListener);
                return;
        }
    }
}
