/*
 * Runnable that drives AdMob ad loading in three modes, each picked by the constructor used. Mode
 * 0 waits through showWhenReady and then runs a mode 1 copy of itself. Mode 1 loads an
 * interstitial or rewarded ad, but only while its request id is still current, and arms a timeout
 * first. Mode 2 loads a native ad into a container and reports through a MethodChannel. Load
 * errors are logged and routed to dismissAd or hideNativeAd.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.live2.ActionTask;
import io.flutter.plugin.common.MethodChannel;
import xyz.dortavo.utils.AppUtils;

public final class AdMobLoadTask implements Runnable {
    public final int mode;
    public final AdMobController controller;
    public final int requestId;
    public final int adFormat;
    public final Activity activity;
    public final String interstitialUnitId;
    public final AdCallback callback;
    public final String rewardedUnitId;
    public final FrameLayout container;
    public final MethodChannel channel;

    /**
     * Mode 0 constructor; its request fields are kept so the mode 1 task built in run can carry
     * the same request.
     */
    public AdMobLoadTask(AdMobController adMobController, Activity activity, int requestId, int adFormat, String interstitialUnitId, AdCallback adCallback, String rewardedUnitId) {
        this.mode = 0;
        this.controller = adMobController;
        this.activity = activity;
        this.requestId = requestId;
        this.adFormat = adFormat;
        this.interstitialUnitId = interstitialUnitId;
        this.callback = adCallback;
        this.rewardedUnitId = rewardedUnitId;
        this.container = null;
        this.channel = null;
    }

    /**
     * Mode 1 constructor, told apart from the mode 0 one only by its parameter order (requestId
     * and adFormat before activity).
     */
    public AdMobLoadTask(AdMobController adMobController, int requestId, int adFormat, Activity activity, String interstitialUnitId, AdCallback adCallback, String rewardedUnitId) {
        this.mode = 1;
        this.controller = adMobController;
        this.requestId = requestId;
        this.adFormat = adFormat;
        this.activity = activity;
        this.interstitialUnitId = interstitialUnitId;
        this.callback = adCallback;
        this.rewardedUnitId = rewardedUnitId;
        this.container = null;
        this.channel = null;
    }

    /**
     * Native ad for the phone's native ad view (PagNativeView); the container stays hidden unless
     * an ad loads.
     */
    public AdMobLoadTask(AdMobController adMobController, FrameLayout container, MethodChannel channel, Activity activity) {
        this.mode = 2;
        this.controller = adMobController;
        this.container = container;
        this.channel = channel;
        this.activity = activity;
        this.requestId = 0;
        this.adFormat = 0;
        this.interstitialUnitId = null;
        this.callback = null;
        this.rewardedUnitId = null;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 2:
                this.controller.loadConfig();
                // With no config the unit id stays null. Premium users or a blank id get the
                // native view hidden instead of a load.
                String nativeUnitId = this.controller.config == null ? null : AdMobController.nullIfBlank(this.controller.config.getNativeMobile());
                if (AdMobController.isPremium() || AdMobController.isBlank(nativeUnitId)) {
                    this.controller.hideNativeAd(this.container, this.channel);
                    return;
                }
                // The listener gets the controller's current generation together with the
                // container and channel it reports to.
                AdMobNativeLoadedListener listener = new AdMobNativeLoadedListener(this.controller, this.controller.generation, this.activity, this.container, this.channel);
                new AdLoader.Builder(this.activity, nativeUnitId).forNativeAd(listener).withAdListener(listener).build().loadAd(AdMobController.buildAdRequest());
                return;
            case 0:
                try {
                    // The mode 1 copy is the action run once the controller is ready; the
                    // ActionTask, built with the same callback, is passed as the second action.
                    this.controller.showWhenReady(this.activity, new AdMobLoadTask(this.controller, this.requestId, this.adFormat, this.activity, this.interstitialUnitId, this.callback, this.rewardedUnitId), new ActionTask(12, this.controller, this.callback));
                    return;
                } catch (Throwable th) {
                    AdMobController.logError("AdMob prepare ad error", th);
                }
                // Reached only when showWhenReady throws, so the callback is dismissed instead of
                // left waiting.
                this.controller.dismissAd(this.callback);
                return;
            default:
                // A request id that is no longer current makes this step do nothing, so a
                // superseded request never starts a load.
                if (this.controller.isCurrentRequest(this.requestId)) {
                    AdCallback adCallback = this.callback;
                    // Format 6 selects an interstitial; every other format value loads a rewarded
                    // ad.
                    if (this.adFormat == 6) {
                        // The timeout is armed before the load call so it covers the whole load.
                        this.controller.scheduleTimeout(this.requestId, "interstitial", adCallback);
                        try {
                            // Interstitial loads use the controller's context, while the rewarded
                            // load below uses the activity.
                            InterstitialAd.load(this.controller.context, this.interstitialUnitId, AdMobController.buildAdRequest(), new InterstitialAdLoadCallback(this.requestId, this.activity, this.controller, adCallback));
                            return;
                        } catch (Throwable th) {
                            AdMobController.logError("AdMob interstitial ad load error", th);
                        }
                        this.controller.dismissAd(adCallback);
                        return;
                    }
                    this.controller.scheduleTimeout(this.requestId, "rewarded", adCallback);
                    AppUtils.logErrorMessage("Loading AdMob rewarded ad.");
                    try {
                        RewardedAd.load(this.activity, this.rewardedUnitId, AdMobController.buildAdRequest(), new RewardedAdLoadCallback(this.requestId, this.activity, this.controller, adCallback));
                        return;
                    } catch (Throwable th) {
                        AdMobController.logError("AdMob rewarded ad load error", th);
                    }
                    // Reached only when RewardedAd.load throws.
                    this.controller.dismissAd(adCallback);
                }
                return;
        }
    }

}
