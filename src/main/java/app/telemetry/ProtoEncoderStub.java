package app.telemetry;

import com.google.android.gms.internal.pal.b1_2;

import encoding.descriptor.DataEncoderContext;
import encoding.descriptor.FieldDescriptor;
import encoding.descriptor.ObjectEncoder;

/**
 * EncoderRegistry binds this encoder to EncoderConfig.class.
 */
public final class ProtoEncoderStub implements ObjectEncoder {
    public static final ProtoEncoderStub INSTANCE = new ProtoEncoderStub();
    static {

        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public final void encode(Object value, Object context){
        b1_2.x(value);
        DataEncoderContext encoderContext = (DataEncoderContext) context;
        throw null;
    }
}
