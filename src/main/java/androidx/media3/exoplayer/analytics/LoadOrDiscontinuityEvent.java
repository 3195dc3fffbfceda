/*
 * One object serves two dispatch paths. accept treats b as a
 * MediaSourceEventListener.EventDispatcher and forwards d, e and c to EventDispatcher.c. invoke
 * treats b as an EventTime and calls DefaultAnalyticsCollector.R with load data when a is 0, or b
 * with two Player.PositionInfo values otherwise. The untyped d and e slots hold whichever pair
 * applies.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadOrDiscontinuityEvent implements ListenerSet.Event, Consumer {
    public final int a;
    public final Object b;
    public final Object d;
    public final Object e;
    public final int c;

    /**
     * Pass an EventDispatcher as target for accept, or an EventTime with kind 0 for invoke.
     */
    public LoadOrDiscontinuityEvent(Object target, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int value, int kind) {
        this.a = kind;
        this.b = target;
        this.d = loadEventInfo;
        this.e = mediaLoadData;
        this.c = value;
    }

    @Override
    public final void accept(Object obj) {
        // accept ignores a, and its casts expect LoadEventInfo and MediaLoadData in d and e.
        MediaSourceEventListener.EventDispatcher.c((MediaSourceEventListener.EventDispatcher) this.b, (LoadEventInfo) this.d, (MediaLoadData) this.e, this.c, (MediaSourceEventListener) obj);
    }

    @Override
    public final void invoke(Object obj) {
        // This cast runs before the switch, so invoke throws ClassCastException when b is not an
        // EventTime, whatever a holds.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.b;
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.R(eventTime, (LoadEventInfo) this.d, (MediaLoadData) this.e, this.c, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.b(eventTime, this.c, (Player.PositionInfo) this.d, (Player.PositionInfo) this.e, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Fixes a to 1, so invoke takes the position-change path. Use these objects only with invoke,
     * because accept's casts expect load data.
     */
    public LoadOrDiscontinuityEvent(AnalyticsListener.EventTime eventTime, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int value) {
        this.a = 1;
        this.b = eventTime;
        this.c = value;
        this.d = positionInfo;
        this.e = positionInfo2;
    }
}
