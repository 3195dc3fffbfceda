package ads.client;

import android.os.IInterface;

/**
 * Callback for client notifications.
 */
public interface ClientCallback extends IInterface {
    /**
     * The only callback; it takes no arguments and returns nothing.
     */
    void onAdLoaded();
}
