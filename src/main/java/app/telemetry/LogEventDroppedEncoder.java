/*
 * Writes a LogEventDropped as two fields through a DataEncoderContext, using descriptors built
 * once at class load.
 */
package app.telemetry;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import encoding.descriptor.DataEncoderContext;
import encoding.descriptor.FieldDescriptor;
import encoding.descriptor.ObjectEncoder;

import java.io.IOException;

import metrics.LogEventDropped;

public final class LogEventDroppedEncoder implements ObjectEncoder {
    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
    public static final FieldDescriptor eventsDroppedCountDescriptor;
    public static final FieldDescriptor reasonDescriptor;

    static {

        // eventsDroppedCount is numbered 1 and reason 3, so number 2 is left unused by this
        // encoder.
        ResultAndChoiceCallback eventsDroppedCountField = FieldDescriptor.ofTagged("eventsDroppedCount");
        com.google.firebase.encoders.proto.a_2 eventsDroppedCountTag = new com.google.firebase.encoders.proto.a_2();
        eventsDroppedCountTag.a = 1;

        eventsDroppedCountDescriptor = okio.StringConcat.a(eventsDroppedCountTag, eventsDroppedCountField);
        ResultAndChoiceCallback reasonField = FieldDescriptor.ofTagged("reason");
        com.google.firebase.encoders.proto.a_2 reasonTag = new com.google.firebase.encoders.proto.a_2();
        reasonTag.a = 3;

        reasonDescriptor = okio.StringConcat.a(reasonTag, reasonField);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException{

        // The casts require a LogEventDropped and a DataEncoderContext. The count is written as a
        // long with addLong, while reason goes through add as an object, and any IOException from
        // add reaches the caller.
        LogEventDropped logEventDropped = (LogEventDropped) value;
        DataEncoderContext encoderContext = (DataEncoderContext) context;
        encoderContext.addLong(eventsDroppedCountDescriptor, logEventDropped.eventsDroppedCount);
        encoderContext.add(reasonDescriptor, logEventDropped.reason);

        return;
    }
}
