package com.google.android.material.shape;

import android.content.Context;

import java.util.HashMap;

import xyz.dortavo.utils.AppUtils;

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

    /** The Wi-Fi MAC address shown in the settings info row. */
    public static String l(Context context) {
        return AppUtils.getWifiMac(context);
    }

    /** The Ethernet (eth0) MAC address shown in the settings info row. */
    public static String i() {
        return AppUtils.getEthernetMac();
    }
}
