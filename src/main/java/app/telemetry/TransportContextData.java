/*
 * Immutable transport context made of a name, optional extras bytes and a Priority, with equality
 * taken over all three.
 */
package app.telemetry;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

public final class TransportContextData extends EventContext {
    public final String name;
    public final byte[] extras;
    public final Priority priority;

    @Override
    public boolean equals(Object object) {
        boolean v = true;
        if (object == this) {
            return v;
        }
        // Any EventContext passes this check, but the name and priority steps cast to
        // TransportContextData. Only the extras step falls back to getExtras for other types.
        if (!(object instanceof EventContext)) return false;
        if (!this.name.equals(((TransportContextData)object).name)) return false;
        byte[] r0;
        if(object instanceof TransportContextData){
            r0=((TransportContextData)object).extras;
        }else{
            r0=((EventContext)object).getExtras();
        }

        // Arrays.equals compares contents, and two null extras count as equal. Arrays.hashCode
        // likewise gives 0 for null extras.
        if (Arrays.equals(this.extras, r0)){

            TransportContextData ctx=(TransportContextData)object;
            if (this.priority.equals(ctx.priority)){

                return v;
            }
        }



        return false;
    }

    @Override
    @Nullable
    public byte[] getExtras(){
        return this.extras;
    }

    @Override
    public int hashCode(){
        return ((this.name.hashCode()^0xf4243)*1000003^Arrays.hashCode(this.extras))*1000003^this.priority.hashCode();
    }

    private TransportContextData(String name, @Nullable byte[] extras, Priority priority) {

        this.name = name;
        this.extras = extras;
        this.priority = priority;
    }

    /**
     * The marker is ignored, and extras keeps the caller's array reference, so later writes to
     * that array change the results of equals and hashCode.
     */
    public TransportContextData(String name, byte[] extras, Priority priority, int marker) {
        this(name, extras, priority);
    }
}
