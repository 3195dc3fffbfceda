/*
 * Writes a LogSourceMetrics as two fields, logSource and logEventDropped. Its descriptors are
 * built once at class load and shared through INSTANCE.
 */
package app.telemetry;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import encoding.descriptor.DataEncoderContext;
import encoding.descriptor.FieldDescriptor;
import encoding.descriptor.ObjectEncoder;

import java.io.IOException;

import metrics.LogSourceMetrics;

public final class LogSourceEncoder implements ObjectEncoder {
    public static final LogSourceEncoder INSTANCE = new LogSourceEncoder();
    public static final FieldDescriptor logSourceDescriptor;
    public static final FieldDescriptor logEventDroppedDescriptor;

    static {

        // Each descriptor joins the tagged name with a fresh a_2 whose a is set first: 1 for
        // logSource and 2 for logEventDropped.
        ResultAndChoiceCallback logSourceField = FieldDescriptor.ofTagged("logSource");
        com.google.firebase.encoders.proto.a_2 logSourceTag = new com.google.firebase.encoders.proto.a_2();
        logSourceTag.a = 1;

        logSourceDescriptor = okio.StringConcat.a(logSourceTag, logSourceField);
        ResultAndChoiceCallback logEventDroppedField = FieldDescriptor.ofTagged("logEventDropped");
        com.google.firebase.encoders.proto.a_2 logEventDroppedTag = new com.google.firebase.encoders.proto.a_2();
        logEventDroppedTag.a = 2;

        logEventDroppedDescriptor = okio.StringConcat.a(logEventDroppedTag, logEventDroppedField);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException{

        // value must be a LogSourceMetrics and context a DataEncoderContext, or the casts throw.
        // Both fields go through add, logSource first, and any IOException from add propagates to
        // the caller.
        LogSourceMetrics logSourceMetrics = (LogSourceMetrics) value;
        DataEncoderContext encoderContext = (DataEncoderContext) context;
        encoderContext.add(logSourceDescriptor, logSourceMetrics.logSource);
        encoderContext.add(logEventDroppedDescriptor, logSourceMetrics.logEventDropped);

        return;
    }
}
