/*
 * Client side of an ad-loader builder reached through an IBinder; the constructor binds it to the
 * IAdLoaderBuilder descriptor. Five builder methods put their arguments into a Parcel from N() and
 * pass it with a code fixed per method. build() instead calls H0 and reads an ad loader back from
 * the parcel that call returns.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.nu;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.rr;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.ads.yi;
import com.google.android.gms.internal.ads.yr;

public final class AdLoaderBuilderProxy extends yi implements AdManagerBuilderHandle {
    public AdLoaderBuilderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder", 0);
    }

    @Override
    public final void setCustomTemplateAdLoadedListener(yr listener) {
        Parcel parcel = N();
        aj.d(parcel, listener);
        Q0(10, parcel);
    }

    @Override
    public final void setAdListener(AdEventListener adEventListener) {
        Parcel parcel = N();
        aj.d(parcel, adEventListener);
        Q0(2, parcel);
    }

    @Override
    public final void setNativeAdOptions(kq options) {
        Parcel parcel = N();
        aj.b(parcel, options);
        Q0(6, parcel);
    }

    @Override
    public final AdLoader build() {
        // build() is the one call here that reads a reply: the parcel returned by H0 holds a
        // strong binder for the loader, and that binder may be null.
        Parcel parcel = H0(1, N());
        IBinder binder = parcel.readStrongBinder();
        AdLoader adLoader;
        if (binder == null) {
            adLoader = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
            // A binder from this process is used as the AdLoader directly; any other binder is
            // wrapped in an AdLoaderProxy bound to the IAdLoader descriptor.
            adLoader = localInterface instanceof AdLoader ? (AdLoader) localInterface
                    : new AdLoaderProxy(binder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
        }
        // The binder has already been read out, so the reply parcel can be recycled here; reading
        // from it after this line would be invalid.
        parcel.recycle();
        return adLoader;
    }

    @Override
    public final void addCustomTemplateAd(String s, rr loadedListener, or clickListener) {
        Parcel parcel = N();
        // The parcel carries the name, then the loaded listener, then the click listener;
        // reordering these writes changes the message sent under code 5.
        parcel.writeString(s);
        aj.d(parcel, loadedListener);
        aj.d(parcel, clickListener);
        Q0(5, parcel);
    }

    @Override
    public final void setAdManagerAdViewOptions(nu object) {

    }

    @Override
    public final void setVideoOptions(jr object) {

    }

    @Override
    public final void setNativeAdListener(lr listener) {

    }

    @Override
    public final void setCorrelator(CorrelationIdProxy correlator) {

    }

    @Override
    public final void setOnCustomClickListener(events.CustomClickListener customClickListener) {

    }

    @Override
    public final void loadAdWithRequest(vr listener, AdRequestParcel request) {

    }

    @Override
    public final void setOnPublisherAdListener(events.OnPublisherAdListener onPublisherAdListener) {

    }

    @Override
    public final void setPublisherAdOptions(hu options) {

    }
}
