package xyz.dortavo.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

public final class ReceiverRegistry {

    public static volatile ReceiverRegistry instance;
    /**
     * Keyed by Activity. Each activity stays referenced until unregister removes it.
     */
    public final HashMap receivers;

    public ReceiverRegistry(int type) {
        if (type != 1) {
            if (type != 2) {
                receivers = new HashMap<>();
                return;
            }
            receivers = new HashMap<>();
            return;
        }
        receivers = new HashMap<>();
    }

    /**
     * Lazy singleton with double-checked locking. The volatile field makes the published instance
     * visible to other threads.
     */
    public static ReceiverRegistry getInstance() {
        if (instance == null) {
            synchronized (ReceiverRegistry.class) {
                if (instance == null) {
                    instance = new ReceiverRegistry(0);
                }
            }
        }

        return instance;
    }

    /**
     * Register {@link HomeKeyReceiver} for the passed in Activity
     * @param activity The activity used as the map key and for registering
     * @param listener The listener notified by the receiver
     */
    public void register(Activity activity, ScreenEventListener listener) {
        // Look up the receiver already registered for this activity
        BroadcastReceiver receiver = (BroadcastReceiver) receivers.get(activity);
        
        // Only register new receiver if it's not created
        if (receiver == null) {
            // Create object 
            receiver = new HomeKeyReceiver(listener);

            // Add it to map along with Activity as Key
            receivers.put(activity, receiver);

            // Create filters
            IntentFilter screenStateFilter = new IntentFilter();
            // A second register for the same activity keeps the first receiver and ignores the new
            // listener. HomeKeyReceiver acts only on screen-off and close-dialogs; screen-on and
            // user-present arrive and are dropped.
            screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
            screenStateFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

            // Register receivers, not exported to other apps
            ContextCompat.registerReceiver(activity, receiver, screenStateFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Use this method to unregister the receiver created earlier via {@link #register(Activity, ScreenEventListener)} method
     * @param activity The Activity for which the receiver was created & registered
     */
    public void unregister(Activity activity) {
        // Look up the receiver registered for this activity
        BroadcastReceiver receiver = (BroadcastReceiver) receivers.get(activity);

        // Only unregister if it's created
        if (receiver != null) {
            // The entry is removed after unregistering, so a later register for this activity
            // creates a fresh receiver.
            activity.unregisterReceiver(receiver);
            receivers.remove(activity);
        }
    }

}
