package com.google.android.material.shape;

import java.util.HashMap;

/**
 * The app's device-info statics parked under this name.
 */
public final class f_2 {

    /**
     * The security map added to login headers and handed to Dart ("getSecurityMap"). Its entries
     * come from code hidden from the reader, so the map stays empty.
     */
    public static HashMap<String, String> k() {
        return new HashMap<>();
    }
}
