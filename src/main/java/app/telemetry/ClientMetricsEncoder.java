/*
 * Writes a ClientMetrics through a DataEncoderContext as four object-valued fields. It uses
 * descriptors that are built once when the class loads and shared by every call through INSTANCE.
 */
package app.telemetry;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import encoding.descriptor.DataEncoderContext;
import encoding.descriptor.FieldDescriptor;
import encoding.descriptor.ObjectEncoder;

import java.io.IOException;

import metrics.ClientMetrics;

public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    static {

        // Each step sets a fresh a_2 to the field's number before combining it with the name.
        // window, logSourceMetrics, globalMetrics and appNamespace take 1, 2, 3 and 4, so no two
        // descriptors share a number.
        ResultAndChoiceCallback windowField = FieldDescriptor.ofTagged("window");
        com.google.firebase.encoders.proto.a_2 windowTag = new com.google.firebase.encoders.proto.a_2();
        windowTag.a = 1;

        windowDescriptor = okio.StringConcat.a(windowTag, windowField);
        ResultAndChoiceCallback logSourceMetricsField = FieldDescriptor.ofTagged("logSourceMetrics");
        com.google.firebase.encoders.proto.a_2 logSourceMetricsTag = new com.google.firebase.encoders.proto.a_2();
        logSourceMetricsTag.a = 2;

        logSourceMetricsDescriptor = okio.StringConcat.a(logSourceMetricsTag, logSourceMetricsField);
        ResultAndChoiceCallback globalMetricsField = FieldDescriptor.ofTagged("globalMetrics");
        com.google.firebase.encoders.proto.a_2 globalMetricsTag = new com.google.firebase.encoders.proto.a_2();
        globalMetricsTag.a = 3;

        globalMetricsDescriptor = okio.StringConcat.a(globalMetricsTag, globalMetricsField);
        ResultAndChoiceCallback appNamespaceField = FieldDescriptor.ofTagged("appNamespace");
        com.google.firebase.encoders.proto.a_2 appNamespaceTag = new com.google.firebase.encoders.proto.a_2();
        appNamespaceTag.a = 4;

        appNamespaceDescriptor = okio.StringConcat.a(appNamespaceTag, appNamespaceField);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException{

        // value must be a ClientMetrics and context a DataEncoderContext, or the casts throw
        // ClassCastException.
        ClientMetrics clientMetrics = (ClientMetrics) value;
        DataEncoderContext encoderContext = (DataEncoderContext) context;
        // All four fields go through add, not addLong, in the same order as their numbers. Any
        // IOException thrown by add propagates to the caller of encode.
        encoderContext.add(windowDescriptor, clientMetrics.window);
        encoderContext.add(logSourceMetricsDescriptor, clientMetrics.logSourceMetrics);
        encoderContext.add(globalMetricsDescriptor, clientMetrics.globalMetrics);
        encoderContext.add(appNamespaceDescriptor, clientMetrics.appNamespace);

        return;
    }
}
