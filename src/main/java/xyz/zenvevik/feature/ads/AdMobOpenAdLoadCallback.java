/*
 * Handles the result of loading an AdMob app-open ad and keeps the controller's open-ad fields in
 * step. A loaded ad is cached with its load time. When both an activity and a callback were
 * supplied, the countdown is cancelled and the ad is shown at once; without them the ad is only
 * cached. Load failures while ads may be shown, and any exception during handling, go through
 * retryOrDestroy after loadingOpenAd is cleared.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import xyz.dortavo.utils.AppUtils;

public final class AdMobOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Activity activity;
    public final AdMobController controller;
    public final androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback callback;

    public AdMobOpenAdLoadCallback(final AdMobController controller, final Activity activity, final androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback callback) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError adError) {
        final androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback callback = this.callback;
        final AdMobController controller = this.controller;
        try {
            // Cleared first so a new load can start whichever branch follows.
            controller.loadingOpenAd = false;
            // When ads may not be shown, the failure is dropped without calling retryOrDestroy.
            if (!controller.canShowAd()) {
                return;
            }
            AppUtils.logErrorMessage("AdMob open ad failed to load: " + adError.getMessage());
            controller.retryOrDestroy(callback);
        } catch (Throwable e) {
            controller.loadingOpenAd = false;
            AdMobController.logError("AdMob open ad failed callback error", e);
            controller.retryOrDestroy(callback);
        }
    }

    @Override
    public final void onAdLoaded(final AppOpenAd ad) {
        final androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback callback = this.callback;
        final AdMobController controller = this.controller;
        try {
            // Cached before the canShowAd check and removed again if ads are not allowed, so a
            // refused ad is not kept.
            controller.appOpenAd = ad;
            controller.loadingOpenAd = false;
            if (!controller.canShowAd()) {
                controller.appOpenAd = null;
                return;
            }
            AppUtils.logErrorMessage("AdMob open ad loaded.");
            // Epoch milliseconds of this load, stored on the controller next to the cached ad.
            controller.openLoadedTime = new Date().getTime();
            final Activity activity = this.activity;
            // A preload made with a null activity or callback stops here, leaving the ad cached
            // for a later show.
            if (activity == null || callback == null) {
                return;
            }
            controller.cancelCountDown();
            AdMobController.showAppOpenAd(controller, activity, callback);
        } catch (Throwable e) {
            // Both fields are reset so a half-handled ad is not reused and a new load is not
            // blocked.
            controller.appOpenAd = null;
            controller.loadingOpenAd = false;
            AdMobController.logError("AdMob open ad loaded callback error", e);
            controller.retryOrDestroy(callback);
        }
    }
}
