/*
 * Handles the load result of one rewarded-ad request, tagged with the requestId it was issued
 * under. Each callback first checks with the controller whether that id is still current, and
 * stale results are only logged. A current result cancels the open timeout and then either shows
 * the ad on the stored activity or reports failure. An exception in either callback is logged and
 * turned into notifyFailure on the caller's AdCallback.
 */
package xyz.zenvevik.feature.ads;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import xyz.dortavo.utils.AppUtils;

public final class AdMobRewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdCallback callback;
    public final FragmentActivity activity;
    public final AdMobController controller;
    /**
     * Compared with the controller's current request id to tell a live result from one a newer
     * request has replaced.
     */
    public final int requestId;

    public AdMobRewardedLoadCallback(final AdMobController controller, final int requestId, final FragmentActivity activity, final AdCallback callback) {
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
        try {
            // A throw from the staleness check reports failure and returns, so current is never
            // read uninitialised.
            current = controller.isCurrentRequest(this.requestId);
        } catch (Throwable e) {
            AdMobController.logError("AdMob rewarded ad failed callback error", e);
            controller.notifyFailure(callback);
            return;
        }
        final String message = adError.getMessage();
        try {
            // A stale failure is dropped without notifying, because the caller's outcome now
            // depends on the newer request.
            if (!current) {
                AppUtils.logErrorMessage("Ignoring stale AdMob rewarded ad load failure: " + message);
                return;
            }
            // The open timeout is stopped only for the current request, so a late result cannot
            // cancel a newer one's timer.
            controller.cancelOpenTimeout();
            AppUtils.logErrorMessage("AdMob rewarded ad failed to load: " + message);
            controller.notifyFailure(callback);
        } catch (Throwable e) {
            AdMobController.logError("AdMob rewarded ad failed callback error", e);
            controller.notifyFailure(callback);
        }
    }

    @Override
    public final void onAdLoaded(final RewardedAd ad) {
        AdCallback callback = this.callback;
        AdMobController controller = this.controller;
        try {
            if (!controller.isCurrentRequest(this.requestId)) {
                AppUtils.logErrorMessage("Ignoring stale AdMob rewarded ad loaded.");
                return;
            }
            controller.cancelOpenTimeout();
            AppUtils.logErrorMessage("AdMob rewarded ad loaded.");
            // Shows the ad at once on the activity captured when the request was made; a throw
            // there reports failure.
            AdMobController.showRewardedAd(controller, this.activity, ad, callback);
        } catch (Throwable e) {
            AdMobController.logError("AdMob rewarded ad loaded callback error", e);
            controller.notifyFailure(callback);
        }
    }
}
