/*
 * Defers a load notification. The event time, load info, media load data and kind are stored at
 * construction. invoke then passes the first three, plus the listener, to a
 * DefaultAnalyticsCollector handler picked by the kind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadEvent implements ListenerSet.Event {
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final LoadEventInfo c;
    public final MediaLoadData d;

    public LoadEvent(AnalyticsListener.EventTime b, LoadEventInfo c, MediaLoadData d, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 selects M. Any other kind selects c.
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.M(this.b, this.c, this.d, (AnalyticsListener) listener);
                // Without this break, kind 0 would fall through and also call c.
                break;
            default:
                DefaultAnalyticsCollector.c(this.b, this.c, this.d, (AnalyticsListener) listener);
        }
    }
}
