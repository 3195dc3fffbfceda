/*
 * Collects an event's fields one by one; build() passes them unchanged to EventInternal's
 * constructor with a trailing 0. kind is fixed at construction and is never passed on.
 */
package builder;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

import app.telemetry.EventInternal;

/**
 * Collects the fields of an EventInternal; build() hands them to its constructor.
 */
public final class EventBuilder {
    public final int kind;
    public String transportName;
    public Integer code;
    public EncodedPayload encodedPayload;
    public long eventMillis;
    public long uptimeMillis;
    public Map autoMetadata;

    public EventBuilder(int kind) {
        this.kind = kind;
    }

    public final void setEncodedPayload(EncodedPayload encodedPayload) {
        this.encodedPayload = encodedPayload;
    }

    public final EventInternal build() {
        return new EventInternal(transportName, code, encodedPayload, eventMillis, uptimeMillis, autoMetadata, 0);
    }
}
