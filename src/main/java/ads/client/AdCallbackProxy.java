/*
 * Implements AdEventCallback over an IBinder. Each event method takes a Parcel from N() and hands
 * it to Q0 with its own fixed code, from 1 for onAdLoaded to 5 for onAdImpression. The constructor
 * passes the binder, descriptor and i unchanged to yi.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.yi;

public final class AdCallbackProxy extends yi implements AdEventCallback {
    public AdCallbackProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }

    @Override
    public final void onAdLoaded(AdLoadedInfo adLoadedInfo) {
        Parcel parcel = N();
        // Only onAdLoaded adds data to its parcel; the other four send the parcel exactly as N()
        // returns it.
        aj.b(parcel, adLoadedInfo);
        Q0(1, parcel);
    }

    @Override
    public final void onAdOpened() {
        Q0(2, N());
    }

    @Override
    public final void onAdClosed() {
        Q0(3, N());
    }

    @Override
    public final void onAdClicked() {
        Q0(4, N());
    }

    @Override
    public final void onAdImpression() {
        Q0(5, N());
    }
}
