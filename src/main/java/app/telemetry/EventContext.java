package app.telemetry;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;

/**
 * A transport context: name, optional extras and priority. TransportContextData is the value.
 */
public abstract class EventContext {
    @Nullable
    public abstract byte[] getExtras();

    /**
     * A new builder starts at the default priority.
     */
    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder();
        builder.setPriority(Priority.DEFAULT);
        return builder;
    }
}
