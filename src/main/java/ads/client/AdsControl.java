/*
 * Binder interface with one call, invokeCallback, that takes no arguments.
 */
package ads.client;

import android.os.IInterface;

public interface AdsControl extends IInterface {
    void invokeCallback();
}
