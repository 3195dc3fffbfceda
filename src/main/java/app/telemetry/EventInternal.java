/*
 * Immutable event value with six fields, compared and hashed field by field so equal events match
 * as map keys. BaseEvent's helpers read its transportName and metadata directly.
 */
package app.telemetry;

import androidx.annotation.Nullable;

import java.util.Map;

public final class EventInternal extends BaseEvent {
    public final String transportName;
    public final Integer code;
    public final com.google.android.datatransport.runtime.EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map autoMetadata;


    @Override
    public boolean equals(Object object){
        boolean equal = true;

        if (object == this) {
            return true;
        }
        // Any BaseEvent that gets past this check must be an EventInternal, because it is cast
        // below.
        if (!(object instanceof BaseEvent)) return false;

        BaseEvent event = (BaseEvent) object;


        if (!this.transportName.equals(((EventInternal) event).transportName)) return false;
        // Null-safe code check: two null codes match, but a null and a non-null code do not.
        // transportName, by contrast, must be non-null or equals throws.
        if ((this.code == null)?(event.getCode()!=null):(!this.code.equals(event.getCode())))
            return false;

        EventInternal other = (EventInternal) event;
        if ((!(this.encodedPayload.equals(other.encodedPayload))) ||
                (this.eventMillis != other.eventMillis) ||
                (this.uptimeMillis != other.uptimeMillis) ||
                (!(this.autoMetadata.equals(other.autoMetadata)))) {
            return false;
        }
        return equal;
    }

    @Override
    @Nullable
    public Integer getCode(){

        return this.code;
    }

    @Override
    public int hashCode(){

        // 0xf4243 is 1000003, the multiplier used at every step. Each field is XORed into the
        // running value before multiplying, and a null code contributes 0.
        int result = (this.transportName.hashCode() ^ 0xf4243) * 1000003;
        result = ((result ^ (this.code == null?0:this.code.hashCode())) * 1000003 ^ this.encodedPayload.hashCode()) * 1000003;
        long eventMillis = this.eventMillis;
        long uptimeMillis = this.uptimeMillis;
        // Each long is folded to an int by XORing its high half into the low half: eventMillis
        // 2^32+5 gives 5 XOR 1, which is 4.
        result = (result ^ (int) (eventMillis ^ (eventMillis >>> 32))) * 1000003 ^ (int) (uptimeMillis ^ (uptimeMillis >>> 32));
        return result * 1000003 ^ this.autoMetadata.hashCode();
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("EventInternal{");
        sb.append("transportName=");
        sb.append(this.transportName);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", encodedPayload=");
        sb.append(this.encodedPayload);
        sb.append(", eventMillis=");
        sb.append(this.eventMillis);
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append(", autoMetadata=");
        sb.append(this.autoMetadata);
        sb.append("}");

        return sb.toString();
    }

    private EventInternal(String transportName, @Nullable Integer code,
                          com.google.android.datatransport.runtime.EncodedPayload encodedPayload,long eventMillis, long uptimeMillis, Map<String, String> autoMetadata) {

        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    /**
     * The marker argument is ignored. The metadata map is stored as passed, not copied, so later
     * changes to it alter the results of equals, hashCode and getMetadata.
     */
    public EventInternal(String transportName, Integer code, com.google.android.datatransport.runtime.EncodedPayload encodedPayload, long eventMillis,
                         long uptimeMillis, Map autoMetadata, int marker) {
        this(transportName, code, encodedPayload, eventMillis, uptimeMillis, autoMetadata);
    }
}
