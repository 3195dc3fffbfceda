/*
 * Builder contract for setting up an ad loader through listeners and option objects and then
 * producing it with build(). It extends IInterface so that an implementation such as
 * AdLoaderBuilderProxy can stand for an object reached over a binder.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.nu;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.rr;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.ads.yr;

public interface AdManagerBuilderHandle extends IInterface {
    /**
     * AdLoaderBuilderProxy returns null here when its reply carries no binder, so callers must
     * allow for a missing loader.
     */
    AdLoader build();

    /**
     * The click listener may be null; this is the only method here declared to throw
     * RemoteException.
     */
    void addCustomTemplateAd(String name, rr loadedListener, @Nullable or clickListener) throws RemoteException;

    void setOnPublisherAdListener(events.OnPublisherAdListener onPublisherAdListener);

    void setCustomTemplateAdLoadedListener(yr listener);

    void setNativeAdListener(lr listener);

    void setOnCustomClickListener(events.CustomClickListener customClickListener);

    void setNativeAdOptions(kq options);

    void setAdManagerAdViewOptions(nu object);

    void setPublisherAdOptions(hu options);

    void setVideoOptions(jr object);

    void setCorrelator(CorrelationIdProxy correlator);

    void setAdListener(AdEventListener adEventListener);

    void loadAdWithRequest(vr listener, AdRequestParcel request);
}
