/*
 * Registers seven value types with their encoders on an encoder builder.
 */
package app.telemetry;

import encoding.config.EncoderConfigurator;

import metrics.ClientMetrics;
import metrics.GlobalMetrics;
import metrics.LogEventDropped;
import metrics.LogSourceMetrics;
import metrics.StorageMetrics;
import metrics.TimeWindow;

public final class EncoderRegistry {
    public static final EncoderRegistry INSTANCE = new EncoderRegistry();
    public final void configure(EncoderConfigurator configurator) {
        ProtoEncoderStub stub = ProtoEncoderStub.INSTANCE;
        // configure accepts only an e_2 and throws ClassCastException for any other
        // EncoderConfigurator. The pairings do not follow the names: GlobalMetrics goes to
        // StorageMetricsEncoder, which writes its storageMetrics field, and StorageMetrics goes to
        // CacheSizeEncoder.
        com.google.firebase.encoders.proto.e_2 encoderBuilder = (com.google.firebase.encoders.proto.e_2) configurator;
        encoderBuilder.a(EncoderConfig.class, stub);
        encoderBuilder.a(ClientMetrics.class, ClientMetricsEncoder.INSTANCE);
        encoderBuilder.a(TimeWindow.class, TimeWindowEncoder.INSTANCE);
        encoderBuilder.a(LogSourceMetrics.class, LogSourceEncoder.INSTANCE);
        encoderBuilder.a(LogEventDropped.class, LogEventDroppedEncoder.INSTANCE);
        encoderBuilder.a(GlobalMetrics.class, StorageMetricsEncoder.INSTANCE);
        encoderBuilder.a(StorageMetrics.class, CacheSizeEncoder.INSTANCE);
        return;
    }

}
