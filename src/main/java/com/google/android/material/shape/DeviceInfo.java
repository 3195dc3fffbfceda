package com.google.android.material.shape;

import android.content.Context;

import java.util.HashMap;

import xyz.dortavo.utils.AppUtils;

/**
 * The app's device-info statics.
 */
public final class DeviceInfo {

    /**
     * The security map added to login headers and handed to Dart ("getSecurityMap"). Its entries
     * come from code hidden from the reader, so the map stays empty.
     */
    public static HashMap<String, String> securityMap() {
        return new HashMap<>();
    }

    /** The Wi-Fi MAC address shown in the settings info row. */
    public static String wifiMac(Context context) {
        return AppUtils.getWifiMac(context);
    }

    /** The Ethernet (eth0) MAC address shown in the settings info row. */
    public static String ethernetMac() {
        return AppUtils.getEthernetMac();
    }
}
