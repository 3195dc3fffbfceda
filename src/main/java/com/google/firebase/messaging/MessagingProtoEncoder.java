/*
 * Builds one shared EncoderRegistry at class load from a builder set up by d_2.a, copying the
 * builder's two maps.
 */
package com.google.firebase.messaging;

import com.google.firebase.encoders.proto.e_2;

import java.util.HashMap;

import xyz.dortavo.utils.EncoderRegistry;

public abstract class MessagingProtoEncoder {
    public static final EncoderRegistry a;

    static {
        e_2 builder = new e_2();
        d_2.a.a(builder);
        a = new EncoderRegistry(new HashMap(builder.a), new HashMap(builder.b), builder.c, 28);
    }
}
