/*
 * Builds one shared EncoderBundle at class load. EncoderRegistry fills a fresh e_2, whose a and b
 * maps are copied and then passed along with its c value and 28.
 */
package app.telemetry;

import java.util.HashMap;

import xyz.dortavo.utils.EncoderBundle;

public abstract class EncoderConfig {
    public static final EncoderBundle encoderConfig;

    static {
        com.google.firebase.encoders.proto.e_2 encoderBuilder = new com.google.firebase.encoders.proto.e_2();
        EncoderRegistry.INSTANCE.configure(encoderBuilder);
        encoderConfig = new EncoderBundle(new HashMap(encoderBuilder.a), new HashMap(encoderBuilder.b), encoderBuilder.c, 28);
    }
}
