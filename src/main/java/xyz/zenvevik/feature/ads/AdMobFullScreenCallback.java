/*
 * Reacts to show events of AdMob full-screen ads by updating the controller's shared flags and
 * routing the outcome back to the caller. For rewarded and interstitial ads, a dismissal or a show
 * failure ends in notifyFailure on the caller's AdCallback. For the open ad, the cached appOpenAd
 * is dropped, retryOrDestroy handles the waiting callback, and a new open ad load starts with null
 * activity and callback. showingOpenAd is set when any ad shows and cleared when it is dismissed
 * or fails.
 */
package xyz.zenvevik.feature.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import xyz.dortavo.utils.AppUtils;

/**
 * Full-screen callback shared by three ad kinds. adType 0 is rewarded, 1 is interstitial, and any
 * other value is the open ad, whose callback must then be a HomeAndAnalyticsCallback.
 */
public final class AdMobFullScreenCallback extends FullScreenContentCallback {
    /**
     * Chooses the branch in every handler and never changes after construction.
     */
    public final int adType;
    public final AdCallback callback;
    public final AdMobController controller;

    public AdMobFullScreenCallback(AdMobController controller, AdCallback callback, int adType) {
        super();
        this.adType = adType;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A dismissal takes the same route as a show failure for rewarded and interstitial ads:
        // notifyFailure on the caller's callback.
        switch (adType) {
            case 0:
                AdCallback callback = this.callback;
                AdMobController controller = this.controller;
                controller.showingOpenAd = false;
                AppUtils.logErrorMessage("AdMob rewarded ad was dismissed.");
                controller.notifyFailure(callback);
                return;
            case 1:
                callback = this.callback;
                controller = this.controller;
                controller.showingOpenAd = false;
                AppUtils.logErrorMessage("AdMob interstitial ad was dismissed.");
                controller.notifyFailure(callback);
                return;
            default:
                // The cast throws ClassCastException if an open-ad instance was built with a plain
                // AdCallback.
                androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback c_callback = (androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback) this.callback;
                AdMobController c_controller = this.controller;
                c_controller.appOpenAd = null;
                c_controller.showingOpenAd = false;
                AppUtils.logErrorMessage("AdMob open ad was dismissed.");
                // retryOrDestroy runs after appOpenAd is cleared and before the reload, so it
                // never sees the ad that was just dismissed.
                c_controller.retryOrDestroy(c_callback);
                // The null arguments start a fresh load without naming an activity or callback to
                // show it on.
                c_controller.loadAppOpenAd(null, null);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (adType) {
            case 0:
                AdCallback callback = this.callback;
                AdMobController controller = this.controller;
                controller.showingOpenAd = false;
                // The SDK's error message is appended so the log says why the show failed.
                AppUtils.logErrorMessage("AdMob rewarded ad failed to show: " + adError.getMessage());
                controller.notifyFailure(callback);
                return;
            case 1:
                callback = this.callback;
                controller = this.controller;
                controller.showingOpenAd = false;
                AppUtils.logErrorMessage("AdMob interstitial ad failed to show: " + adError.getMessage());
                controller.notifyFailure(callback);
                return;
            default:
                androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback c_callback = (androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback) this.callback;
                AdMobController c_controller = this.controller;
                c_controller.appOpenAd = null;
                c_controller.showingOpenAd = false;
                AppUtils.logErrorMessage("AdMob open ad failed to show: " + adError.getMessage());
                // Same recovery as a dismissal: the ad is dropped, the callback goes through
                // retryOrDestroy, and a new load begins.
                c_controller.retryOrDestroy(c_callback);
                c_controller.loadAppOpenAd(null, null);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (adType) {
            case 0:
                AdMobController controller = this.controller;
                // adShown is reset to false for rewarded and interstitial ads only; the open-ad
                // branch leaves it alone.
                controller.adShown = false;
                controller.showingOpenAd = true;
                AppUtils.logErrorMessage("AdMob rewarded ad was shown.");
                return;
            case 1:
                controller = this.controller;
                controller.adShown = false;
                controller.showingOpenAd = true;
                AppUtils.logErrorMessage("AdMob interstitial ad was shown.");
                return;
            default:
                AdMobController c_controller = this.controller;
                // The cached open ad is cleared as soon as it shows; the dismissal and failure
                // branches clear it again.
                c_controller.appOpenAd = null;
                c_controller.showingOpenAd = true;
                AppUtils.logErrorMessage("AdMob open ad was shown.");
                return;
        }
    }
}
