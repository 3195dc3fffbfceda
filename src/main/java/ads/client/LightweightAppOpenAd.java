/*
 * Implements AppAdBase as an ad that never loads or shows anything. requestAd logs that Google
 * Play services is missing or out of date, posts a FallbackFailureTask for this ad to the
 * main-thread handler, and returns false. Every other method does nothing or returns null, false,
 * zero or an empty Bundle; the one exception is setListener, which keeps the listener in a public
 * field.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.i00;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.qo;

import callbacks.FallbackFailureTask;
import util.AdsLog;
import util.MainThread;
import wrapper.IWrapper;

/**
 * Lightweight implementation of {@link AppAdBase}.
 */
public final class LightweightAppOpenAd extends AppAdBase {

  /**
   * Public, and written only by setListener; getAdListener still returns null.
   */
  public AdEventListener listener;

  public LightweightAppOpenAd() {}

  @Override
  public final void setListener(AdEventListener listener) { this.listener = listener; }

  @Override
  public final String getMediationAdapterClassName() { return null; }

  @Override
  public final VideoControllerHandle getVideoController() { return null; }

  @Override
  public final void setCorrelationIdProvider(CorrelationIdProxy correlationIdProvider) {}

  @Override
  public final AdEventListener getAdListener() { return null; }

  /**
   * The false return is immediate, while the failure reaches the caller through the main thread's
   * message queue rather than from inside this call.
   */
  @Override
  public final boolean requestAd(AdLoadRequestParcel adLoadRequestParcel) {
    // The message is logged on every call, not once per instance.
    AdsLog.log(
        "This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play"
            + " services is either missing or out of date.");
    // The task receives this instance, so the failure it reports is tied to this ad.
    MainThread.handler.post(new FallbackFailureTask(this));
    return false;
  }

  @Override
  public final IWrapper getWrapper() { return null; }

  @Override
  public final void pause() {}

  @Override
  public final void resume() {}

  @Override
  public final void destroy() {}

  /**
   * Never ready; showAd and showInterstitial have empty bodies as well.
   */
  @Override
  public final boolean isReady() { return false; }

  @Override
  public final void showAd(IWrapper wrapper) {}

  @Override
  public final void setUserId(String userId) {}

  @Override
  public final void setAdUnitListener(AdEventCallback playStoreAdLoader) {}

  @Override
  public final void setAdRequest(AdRequestParcel adRequestParcel) {}

  /**
   * Unlike requestAd, this load path neither logs nor posts a failure, and this method never
   * invokes loadCallback.
   */
  @Override
  public final void loadAdWithCallback(AdLoadRequestParcel adLoadRequestParcel, LoadCallback loadCallback) {}

  @Override
  public final void setTestDeviceInfo(i00 i00) {}

  @Override
  public final void clear() {}

  @Override
  public final void showInterstitial() {}

  @Override
  public final void reload() {}

  @Override
  public final void setStreamListener(IntParcel streamListener) {}

  @Override
  public final void setRewardListener(FlagsParcel adLoadCallback) {}

  @Override
  public final void setImmersiveMode(boolean immersive) {}

  @Override
  public final void setVideoControllerHandle(VideoControllerHandle controller) {}

  @Override
  public final void stopLoading() {}

  @Override
  public final void setVideoOptions(nk videoOptions) {}

  @Override
  public final void setMuted(boolean muted) {}

  @Override
  public final void setAdLoadListener(AdsControl inAppSDKAdapter) {}

  @Override
  public final boolean isPaused() { return false; }

  @Override
  public final void setAdEventHandler(AdMetadataListener playStoreAdHandler) {}

  @Override
  public final void setAdSizeRequest(IntParcelable adSize) {}

  @Override
  public final String getAdUnitId() { return null; }

  @Override
  public final AdInfoHandle getAdInfo() { return null; }

  /**
   * Each call returns a new empty Bundle rather than null, so callers can read extras without a
   * null check.
   */
  @Override
  public final Bundle getExtras() { return new Bundle(); }

  @Override
  public final String getMediationAdapterName() { return null; }

  @Override
  public final void clearAds() {}

  @Override
  public final void setRewardedVideoAdListener(qo rewardedVideoAdListener) {}

  @Override
  public final ResponseInfoHandle getAdSize() { return null; }

  @Override
  public final AdRequestParcel getAdRequest() { return null; }

  @Override
  public final boolean isLoading() { return false; }

  @Override
  public final void setDelay(long delay) {}

  @Override
  public final long getTimestamp() { return 0L; }

  @Override
  public final void setOnPaidEventListenerAdded(PaidEventListener onPaidEventListener) {}
}
