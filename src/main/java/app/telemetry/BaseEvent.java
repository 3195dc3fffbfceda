/*
 * Read helpers over an event's fields: metadata lookups with defaults, and conversion back to an
 * EventBuilder. Every helper casts this to EventInternal, so only that subclass is supported.
 */
package app.telemetry;

import androidx.annotation.Nullable;

import java.util.HashMap;

import builder.EventBuilder;

public abstract class BaseEvent {

    public final String getMetadata(String key){

        String str = (String) ((EventInternal)this).autoMetadata.get(key);
        if(str == null){
            str = "";
        }
        return str;
    }

    @Nullable
    public abstract Integer getCode();

    public final int getMetadataInt(String key){

        String str = (String) ((EventInternal)this).autoMetadata.get(key);
        // A missing key gives 0. A present but non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        return str == null?0:Integer.valueOf(str).intValue();
    }

    public final EventBuilder toBuilder(){

        EventBuilder eventBuilder = new EventBuilder(2);
        EventInternal event= ((EventInternal)this);
        String str = event.transportName;
        if(str == null){
            throw new NullPointerException("Null transportName");
        }else{

            eventBuilder.transportName = str;
            eventBuilder.code = this.getCode();
            com.google.android.datatransport.runtime.EncodedPayload encodedPayload = event.encodedPayload;
            eventBuilder.setEncodedPayload(encodedPayload);
            eventBuilder.eventMillis = event.eventMillis;
            eventBuilder.uptimeMillis = event.uptimeMillis;
            // The metadata map is copied, so edits made through the builder leave this event
            // unchanged.
            eventBuilder.autoMetadata = new HashMap(event.autoMetadata);

            return eventBuilder;
        }
    }
}
