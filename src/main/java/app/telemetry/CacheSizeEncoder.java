/*
 * Writes a StorageMetrics as two long fields, current and maximum cache size, using descriptors
 * built once when the class loads.
 */
package app.telemetry;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import encoding.descriptor.DataEncoderContext;
import encoding.descriptor.FieldDescriptor;
import encoding.descriptor.ObjectEncoder;

import metrics.StorageMetrics;

public final class CacheSizeEncoder implements ObjectEncoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldDescriptor currentCacheSizeDescriptor;
    public static final FieldDescriptor maxCacheSizeDescriptor;

    static {

        // Each descriptor pairs a tagged field name with an a_2 whose a value is set before the
        // two are combined: 1 for currentCacheSizeBytes and 2 for maxCacheSizeBytes, so no two
        // descriptors share a number.
        ResultAndChoiceCallback currentCacheSizeField = FieldDescriptor.ofTagged("currentCacheSizeBytes");
        com.google.firebase.encoders.proto.a_2 currentCacheSizeTag = new com.google.firebase.encoders.proto.a_2();
        currentCacheSizeTag.a = 1;

        currentCacheSizeDescriptor = okio.StringConcat.a(currentCacheSizeTag, currentCacheSizeField);
        ResultAndChoiceCallback maxCacheSizeField = FieldDescriptor.ofTagged("maxCacheSizeBytes");
        com.google.firebase.encoders.proto.a_2 maxCacheSizeTag = new com.google.firebase.encoders.proto.a_2();
        maxCacheSizeTag.a = 2;

        maxCacheSizeDescriptor = okio.StringConcat.a(maxCacheSizeTag, maxCacheSizeField);
    }

    @Override
    public final void encode(Object value, Object context){
        // The casts throw ClassCastException unless value is a StorageMetrics and context a
        // DataEncoderContext. Fields are added current first, then max.
        StorageMetrics storageMetrics = (StorageMetrics) value;
        DataEncoderContext encoderContext = (DataEncoderContext) context;

        encoderContext.addLong(currentCacheSizeDescriptor, storageMetrics.currentCacheSizeBytes);
        encoderContext.addLong(maxCacheSizeDescriptor, storageMetrics.maxCacheSizeBytes);

        return;
    }
}
