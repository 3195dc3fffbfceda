/*
 * Collects a name, optional extras and a priority through chained setters, and build passes them
 * to TransportContextData.
 */
package app.telemetry;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;

/**
 * Builder of TransportContextData.
 */
public final class TransportContextBuilder {
    public String name;
    public byte[] extras;
    public Priority priority;

    public final TransportContextBuilder setName(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.name = name;
        return this;
    }

    public final TransportContextBuilder setPriority(Priority priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        return this;
    }

    /**
     * Extras may be null, unlike name and priority, whose setters throw NullPointerException on
     * null.
     */
    public final TransportContextBuilder setExtras(@Nullable byte[] extras) {
        this.extras = extras;
        return this;
    }

    /**
     * Unset fields pass through as they are; priority starts at DEFAULT only when the builder
     * comes from EventContext.builder.
     */
    public final TransportContextData build() {
        return new TransportContextData(name, extras, priority, 0);
    }
}
