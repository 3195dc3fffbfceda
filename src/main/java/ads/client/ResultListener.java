/*
 * Binder interface through which onResult delivers an AdMetadata value.
 */
package ads.client;

import android.os.IInterface;

public interface ResultListener extends IInterface {
    void onResult(AdMetadata adMetadata);
}
