/*
 * Writes a TimeWindow as two long fields, startMs numbered 1 and endMs numbered 2, using
 * descriptors built once at class load.
 */
package app.telemetry;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import encoding.descriptor.DataEncoderContext;
import encoding.descriptor.FieldDescriptor;
import encoding.descriptor.ObjectEncoder;

import metrics.TimeWindow;

public final class TimeWindowEncoder implements ObjectEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldDescriptor startMsDescriptor;
    public static final FieldDescriptor endMsDescriptor;

    static {

        // The number is set on each fresh a_2 before it is joined with the field name.
        ResultAndChoiceCallback startMsField = FieldDescriptor.ofTagged("startMs");
        com.google.firebase.encoders.proto.a_2 startMsTag = new com.google.firebase.encoders.proto.a_2();
        startMsTag.a = 1;

        startMsDescriptor = okio.StringConcat.a(startMsTag, startMsField);
        ResultAndChoiceCallback endMsField = FieldDescriptor.ofTagged("endMs");
        com.google.firebase.encoders.proto.a_2 endMsTag = new com.google.firebase.encoders.proto.a_2();
        endMsTag.a = 2;

        endMsDescriptor = okio.StringConcat.a(endMsTag, endMsField);
    }

    @Override
    public final void encode(Object value, Object context){
        // The casts require a TimeWindow and a DataEncoderContext. Both values go through addLong,
        // start before end, and nothing here checks that startMs is not after endMs.
        TimeWindow timeWindow = (TimeWindow) value;
        DataEncoderContext encoderContext = (DataEncoderContext) context;
        encoderContext.addLong(startMsDescriptor, timeWindow.startMs);
        encoderContext.addLong(endMsDescriptor, timeWindow.endMs);

        return;
    }
}
