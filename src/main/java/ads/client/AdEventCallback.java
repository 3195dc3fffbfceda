/*
 * Five ad lifecycle events declared on an IInterface, so an implementation such as AdCallbackProxy
 * can stand for an object reached through a binder.
 */
package ads.client;

import android.os.IInterface;

public interface AdEventCallback extends IInterface {
    void onAdLoaded(AdLoadedInfo adLoadedInfo);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdImpression();
}
