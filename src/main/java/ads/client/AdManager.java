/*
 * Declares the Binder interface, via IInterface, for controlling one ad instance from outside its
 * process. It covers lifecycle calls, loading, listener and option setters, and getters for state
 * such as readiness, ad unit ID, size and duration. No implementation is given here, so the order
 * in which calls must be made is not fixed by this file.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.hj;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.ads.yx;

import wrapper.ObjectWrapper;

public interface AdManager extends IInterface {
    void clearAds();

    void destroy();

    ObjectWrapper getAdViewWrapper();

    Bundle getExtras();

    String getMediationAdapterClassName();

    String getMediationVersion();

    /**
     * Pause takes a wrapped object but resume takes no argument, so the two calls do not mirror
     * each other in signature.
     */
    void pause(ObjectWrapper wrapper);

    void refreshAd();

    void resume();

    void setAdFormat(@Nullable AdFormatInfo adFormatInfo) throws RemoteException;

    void setAdListenerDelegate(@Nullable AdListenerParcel adListenerParcel) throws RemoteException;

    void setAdLoaderListener(@Nullable AdLoaderHandle adLoaderHandle) throws RemoteException;

    void setAdRequestListener(@Nullable vm listener) throws RemoteException;

    void setManualRefresh(boolean enabled);

    void setNativeListener(@Nullable yx listener) throws RemoteException;

    void setNativeAdOptions(@Nullable NativeAdOptions nativeAdOptions) throws RemoteException;

    void setPurchaseListener(@Nullable FeatureFlags featureFlags) throws RemoteException;

    void setRefreshInterval(long interval);

    void setRewardedListener(@Nullable PriorityValue priorityValue) throws RemoteException;

    void stopLoading();

    boolean isReady();

    String getAdUnitId();

    AdListenerParcel getAdListener();

    void setAdCallback(CallbackStub callback);

    void setAdListener(hj listener);

    void setAdUnitId(String id);

    void setAppEventListener(EventParcel eventParcel);

    void setImmersive(boolean immersive);

    void setVideoOptions(StatusCode statusCode);

    void setVideoListener(ParcelPayload parcelPayload);

    /**
     * Returns a boolean, unlike loadAdWithCallback, which returns nothing and reports through the
     * callback it is given.
     */
    boolean loadAd(LocationRequest locationRequest);

    boolean isInitialized();

    AdLoaderHandle getAdLoader();

    void showAd();

    void stopAds();

    boolean isShowing();

    void startAds();

    void setAdSize(SessionConfig session);

    SessionConfig getAdSize();

    long getDuration();

    VersionInfo2 getVersionInfo();

    void loadAdWithCallback(LocationRequest request, AdRequestCallback callback);

    PlayStoreInfo getPlayStoreInfo();
}
