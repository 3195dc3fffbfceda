/*
 * Packs an event time, a format, a decoder reuse evaluation and a kind, so that a listener set can
 * later deliver them to each listener through one of two static DefaultAnalyticsCollector
 * handlers.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

/**
 * Event carrying a format and a decoder reuse evaluation. Kind 0 calls n0, and every other kind
 * calls W with the same arguments.
 */
public final class InputFormatEvent implements ListenerSet.Event {
    public final int a;
    public final Format c;
    public final DecoderReuseEvaluation d;
    public final AnalyticsListener.EventTime b;

    /**
     * Argument order differs from field order: kind is the last parameter, and the event time goes
     * into b, not a.
     */
    public InputFormatEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int kind) {
        this.a = kind;
        this.b = eventTime;
        this.c = format;
        this.d = decoderReuseEvaluation;
    }

    @Override
    public final void invoke(Object obj) {
        // The cast throws ClassCastException for any listener that is not an AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.n0(this.b, this.c, this.d, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.W(this.b, this.c, this.d, analyticsListener);
                return;
        }
    }
}
