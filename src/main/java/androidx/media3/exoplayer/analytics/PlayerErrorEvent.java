/*
 * Keeps an event time, a playback exception and a kind. On invoke it hands the event time and
 * exception, with the listener, to a DefaultAnalyticsCollector handler chosen by the kind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;

public final class PlayerErrorEvent implements ListenerSet.Event {
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final PlaybackException c;

    public PlayerErrorEvent(AnalyticsListener.EventTime b, PlaybackException c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 selects c0. Any other kind selects U.
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.c0(this.b, this.c, (AnalyticsListener) listener);
                // The break stops kind 0 from falling through into U.
                break;
            default:
                DefaultAnalyticsCollector.U(this.b, this.c, (AnalyticsListener) listener);
        }
    }
}
