/*
 * Handles the load result of one interstitial request, tagged with the requestId it was issued
 * under. Each callback first asks the controller whether that id is still current. Stale results
 * are only logged. A current result cancels the open timeout and then either shows the ad on the
 * stored activity or reports failure. Any exception inside a callback is logged and turned into
 * notifyFailure on the caller's AdCallback.
 */
package xyz.zenvevik.feature.ads;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import xyz.dortavo.utils.AppUtils;

public final class AdMobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdCallback callback;
    public final FragmentActivity activity;
    public final AdMobController controller;
    /**
     * Compared with the controller's current request id to tell a live result from a superseded
     * one.
     */
    public final int requestId;

    public AdMobInterstitialLoadCallback(final AdMobController controller, final int requestId, final FragmentActivity activity, final AdCallback callback) {
        this.controller = controller;
        this.requestId = requestId;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError adError) {
        AdCallback callback = this.callback;
        AdMobController controller = this.controller;
        boolean current;
        // Kept in its own try so that a throw from the staleness check reports failure and returns
        // before current is read.
        try {
            current = controller.isCurrentRequest(this.requestId);
        } catch (Throwable e) {
            AdMobController.logError("AdMob interstitial ad failed callback error", e);
            controller.notifyFailure(callback);
            return;
        }
        final String message = adError.getMessage();
        try {
            // A stale failure is dropped without notifying, because it belongs to a request that
            // has been replaced.
            if (!current) {
                AppUtils.logErrorMessage("Ignoring stale AdMob interstitial ad load failure: " + message);
                return;
            }
            // Only the current request stops the open timeout, so a late result cannot cancel a
            // newer request's timer.
            controller.cancelOpenTimeout();
            AppUtils.logErrorMessage("AdMob interstitial ad failed to load: " + message);
            controller.notifyFailure(callback);
        } catch (Throwable e) {
            AdMobController.logError("AdMob interstitial ad failed callback error", e);
            controller.notifyFailure(callback);
        }
    }

    @Override
    public final void onAdLoaded(final InterstitialAd ad) {
        AdCallback callback = this.callback;
        AdMobController controller = this.controller;
        try {
            // A throw here or from showing the ad falls through to the catch, which reports
            // failure.
            if (!controller.isCurrentRequest(this.requestId)) {
                AppUtils.logErrorMessage("Ignoring stale AdMob interstitial ad loaded.");
                return;
            }
            controller.cancelOpenTimeout();
            AppUtils.logErrorMessage("AdMob interstitial ad loaded.");
            // The ad is shown right away on the activity captured when the request was made.
            AdMobController.showInterstitial(controller, this.activity, ad, callback);
        } catch (Throwable e) {
            AdMobController.logError("AdMob interstitial ad loaded callback error", e);
            controller.notifyFailure(callback);
        }
    }
}
