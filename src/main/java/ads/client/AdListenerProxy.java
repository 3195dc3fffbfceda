/*
 * Forwards ad lifecycle events over a Binder to a remote object registered under the IAdListener
 * descriptor. Each callback builds a Parcel with N(), writes its one argument if it has any, and
 * hands it to Q0 with a fixed integer code.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.yi;

public final class AdListenerProxy extends yi implements AdEventListener {

    public AdListenerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override
    public final void onFailedToLoad(final int errorCode) {
        final Parcel parcel = N();
        parcel.writeInt(errorCode);
        // The nine methods use the distinct codes 1 through 9, but not in declaration order:
        // onAdMuted sends 9 and onAdClicked sends 7, so changing one code means checking the
        // others.
        Q0(2, parcel);
    }

    @Override
    public final void onAdMetadata(final AdMetadata metadata) {
        final Parcel parcel = N();
        aj.b(parcel, metadata);
        Q0(8, parcel);
    }

    @Override
    public final void onAdLoaded() {
        Q0(1, N());
    }

    @Override
    public final void onAdOpened() {
        Q0(3, N());
    }

    @Override
    public final void onAdClosed() {
        Q0(4, N());
    }

    @Override
    public final void onAdLeftApplication() {
        Q0(5, N());
    }

    @Override
    public final void onAdImpression() {
        Q0(6, N());
    }

    @Override
    public final void onAdMuted() {
        Q0(9, N());
    }

    @Override
    public final void onAdClicked() {
        Q0(7, N());
    }

}
