package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MobileMainActivity for WifiManager.NETWORK_STATE_CHANGED_ACTION while the activity
 * lives. What the app does on a Wi-Fi change is not shown by any caller, so a broadcast is only
 * received.
 */
public final class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
