/*
 * Registered for EncoderConfig. encode ignores the value and never returns normally: after casting
 * context it executes throw null, which raises NullPointerException.
 */
package app.telemetry;

import com.google.android.gms.internal.pal.CommonHelpers;

import encoding.descriptor.DataEncoderContext;
import encoding.descriptor.FieldDescriptor;
import encoding.descriptor.ObjectEncoder;

public final class ProtoEncoderStub implements ObjectEncoder {
    public static final ProtoEncoderStub INSTANCE = new ProtoEncoderStub();
    static {

        // The clientMetrics descriptor is built here and then discarded.
        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public final void encode(Object value, Object context){
        CommonHelpers.ignore(value);
        DataEncoderContext encoderContext = (DataEncoderContext) context;
        throw null;
    }
}
