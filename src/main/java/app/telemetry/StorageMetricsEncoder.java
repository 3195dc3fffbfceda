/*
 * Writes a GlobalMetrics as one field, storageMetrics, numbered 1 by its descriptor.
 * EncoderRegistry maps GlobalMetrics, not StorageMetrics, to this encoder.
 */
package app.telemetry;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import encoding.descriptor.DataEncoderContext;
import encoding.descriptor.FieldDescriptor;
import encoding.descriptor.ObjectEncoder;

import java.io.IOException;

import metrics.GlobalMetrics;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsDescriptor;

    static {

        ResultAndChoiceCallback storageMetricsField = FieldDescriptor.ofTagged("storageMetrics");
        com.google.firebase.encoders.proto.a_2 storageMetricsTag = new com.google.firebase.encoders.proto.a_2();
        storageMetricsTag.a = 1;

        storageMetricsDescriptor = okio.StringConcat.a(storageMetricsTag, storageMetricsField);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException{

        // The casts require a GlobalMetrics and a DataEncoderContext. The nested storageMetrics
        // value is passed whole to add rather than split into fields here, and any IOException
        // from add propagates.
        GlobalMetrics globalMetrics = (GlobalMetrics) value;
        DataEncoderContext encoderContext = (DataEncoderContext) context;
        encoderContext.add(storageMetricsDescriptor, globalMetrics.storageMetrics);

        return;
    }
}
