/*
 * Declares a Binder-facing ad service. Callers set load flags and an event listener, get
 * per-ad-unit handles, adapter creators or native builders, and then load or query ads. Every
 * method except the two setters declares RemoteException, and every lookup may return null, so
 * callers must handle both cases.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.jk;
import com.google.android.gms.internal.ads.s00;
import com.google.android.gms.internal.ads.xv;

import ads.client.p3_2;

public interface AdManagerService extends IInterface {
    void setLoadFlags(int flags);
    void setAdEventListener(xv listener);
    @Nullable
    AdManagerHandle getInterstitialAdProxy(String adUnitId) throws RemoteException;
    @Nullable
    AdManagerHandle getRewardedAdProxy(String adUnitId) throws RemoteException;

    @Nullable
    jk getAdapterCreator(String adUnitId) throws RemoteException;

    @Nullable
    jk getAdapterCreatorFor(String adUnitId) throws RemoteException;

    @Nullable
    s00 getNativeAdBuilder(String adUnitId) throws RemoteException;

    @Nullable
    s00 getNativeAdBuilderFor(String adUnitId) throws RemoteException;

    /**
     * Only adOptions is marked nullable; adUnitId and adInfo carry no such annotation.
     */
    boolean loadAd(String adUnitId, p3_2 adInfo, @Nullable AdOptions adOptions) throws RemoteException;

    @Nullable p3_2 getAdInfo(int kind, String adUnitId) throws RemoteException;
}
