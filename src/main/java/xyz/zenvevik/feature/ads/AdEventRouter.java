/*
 * Routes ad requests to one of two ad networks and reports Pangle ad interaction events.
 * getInstance lazily builds a shared router whose provider target picks either the AdMob
 * controller or the Pangle manager for preload, isAdShowing and showAd. showAd checks activity
 * state, premium status and the configured unit ids before it starts a load, and it marks the
 * chosen controller busy so that overlapping calls start no second load. Built with a kind and a
 * target, the same class also serves as the interaction listener for app-open, rewarded,
 * interstitial and native Pangle ads; on dismissal it releases the ad through the load listener
 * held as target.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.android.ump.UserMessagingPlatform;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class AdEventRouter implements PAGAppOpenAdInteractionListener, PAGRewardedAdInteractionListener, PAGInterstitialAdInteractionListener, PAGNativeAdInteractionListener {
    /**
     * Written only inside the synchronized block of getInstance; volatile so that the
     * unsynchronized first null check sees a fully built router.
     */
    public static volatile AdEventRouter instance;
    public static AdEventRouter defaultInstance;
    // 0: provider selector, 1: consent info, 2: app-open, 3: rewarded, 4: interstitial, other: native ad
    public final int kind;
    /**
     * Holds an AdProvider for kind 0 and the UMP consent information for kind 1; for kinds 2, 3
     * and 4 it holds the app-open, rewarded or interstitial load listener that onAdDismissed casts
     * it to.
     */
    public final Object target;

    /**
     * Attaches a router as the interaction listener of a loaded ad; target must match kind,
     * because onAdDismissed casts it without a check.
     */
    public AdEventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * "admob" is compared with "pangle", and these never match even ignoring case, so this
     * selector always holds PANGLE.
     */
    public AdEventRouter() {
        this.kind = 0;
        this.target = "admob".equalsIgnoreCase("PANGLE".toLowerCase())
                ? AdProvider.ADMOB
                : AdProvider.PANGLE;
    }

    /**
     * Builds a kind 1 router that keeps the consent information for the given context as its
     * target.
     */
    public AdEventRouter(Context context) {
        this.kind = 1;
        this.target = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each building a router.
     */
    public static AdEventRouter getInstance() {
        if (instance == null) {
            synchronized (AdEventRouter.class) {
                if (instance == null) {
                    instance = new AdEventRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Releases the current ad of the selected provider, through destroyAd on the AdMob controller
     * or destroyAds on the Pangle manager.
     */
    public void preload() {
        if (isAdMob()) {
            AdMobController.getInstance().destroyAd();
            return;
        }
        PangleAdManager.getInstance().destroyAds();
    }

    /**
     * For AdMob this is true while a request is in flight (adLoaded) or an ad is on screen; for
     * Pangle only the manager's loading flag counts.
     */
    public boolean isAdShowing() {
        if (isAdMob()) {
            AdMobController admob = AdMobController.getInstance();
            return admob.adLoaded || admob.showing;
        }
        return PangleAdManager.getInstance().loading;
    }

    public boolean isAdMob() {
        // Throws ClassCastException on a router whose target is not an AdProvider, such as kinds 1
        // to 4.
        return (AdProvider) target == AdProvider.ADMOB;
    }

    /**
     * adType 2 asks for a rewarded ad and 6 for an interstitial or live ad. For AdMob, true means
     * a load was queued, while on the Pangle path type 2 returns true in every case. Most early
     * exits hand the callback to dismissAd or destroyWithCallback.
     */
    public boolean showAd(int adType, FragmentActivity activity, AdCallback callback) {
        if (isAdMob()) {
            AdMobController admob = AdMobController.getInstance();
            // AdMob serves only types 2 and 6; any other type returns false without touching the
            // callback.
            if (adType != 2 && adType != 6) return false;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                admob.dismissAd(callback);
                return false;
            }
            if (AdMobController.isPremium()) {
                admob.dismissAd(callback);
                return false;
            }

            // Resolve ad unit IDs
            String interstitialId = null;
            if (admob.config != null) {
                // TV mode selects the TV ad unit ids; otherwise the mobile ids are used.
                interstitialId = AppState.getInstance().isTv()
                        ? AdMobController.nullIfBlank(admob.config.getInterstitialTv())
                        : AdMobController.nullIfBlank(admob.config.getInterstitialMobile());
            }
            // Example: type 6 with a null config or a blank interstitial id dismisses the callback
            // and returns false; the rewarded id is not needed for it.
            if (adType == 6 && AdMobController.isBlank(interstitialId)) {
                admob.dismissAd(callback);
                return false;
            }

            // Resolved even for type 6 and passed to the load task together with the interstitial
            // id.
            String rewardedId = null;
            if (admob.config != null) {
                rewardedId = AppState.getInstance().isTv()
                        ? AdMobController.nullIfBlank(admob.config.getRewardedTv())
                        : AdMobController.nullIfBlank(admob.config.getRewardedMobile());
            }
            if (adType == 2 && AdMobController.isBlank(rewardedId)) {
                admob.dismissAd(callback);
                return false;
            }

            // When a request is already in flight or an ad is on screen, the new call returns
            // false and leaves its callback untouched.
            if (admob.adLoaded || admob.showing) {
                return false;
            }

            // The incremented id is passed to both the timeout and the load task, so both are
            // tagged with this request.
            admob.requestId++;
            admob.cancelOpenTimeout();
            int requestId = admob.requestId;
            // Set before the load is queued, so a second showAd arriving in the meantime is
            // refused at the busy check above.
            admob.adLoaded = true;

            String scheduleType = (adType == 6) ? "interstitial" : "rewarded";
            admob.scheduleTimeout(requestId, scheduleType, callback);

            // The load runs on the main thread through the controller; showAd returns true as soon
            // as it is queued.
            admob.runOnMainThread(new AdMobLoadTask(admob, activity, requestId, adType, interstitialId, callback, rewardedId));
            return true;
        }

        // Pangle path
        PangleAdManager pangle = PangleAdManager.getInstance();
        if (adType == 2) { // VOD rewarded; reports true even when no ad is loaded
            if (!PAGSdk.isInitSuccess() || pangle.config == null) {
                pangle.destroyWithCallback(callback);
                return true;
            }
            CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
            if (checkResult != null && checkResult.getIsPremium() != null && checkResult.getIsPremium() == 1) {
                pangle.destroyWithCallback(callback);
                return true;
            }
            // An in-flight Pangle load makes this call a no-op that still reports true; the
            // callback is not released.
            if (pangle.loading) {
                return true;
            }
            pangle.adaptActivities();
            // Set before loadAd so that concurrent calls stop at the loading check; each load
            // listener receives the manager, callback and activity.
            pangle.loading = true;
            // The VOD rewarded unit is preferred. The VOD interstitial unit is tried only when the
            // rewarded id is null or empty, and with neither id the callback is released.
            if (pangle.config.getVodRewardedAdId() != null && !pangle.config.getVodRewardedAdId().isEmpty()) {
                PAGRewardedAd.loadAd(pangle.config.getVodRewardedAdId(), new PAGRewardedRequest(), new RewardedAdLoadListener(pangle, callback, activity));
                return true;
            }
            if (pangle.config.getVodInterstitialAdId() != null && !pangle.config.getVodInterstitialAdId().isEmpty()) {
                PAGInterstitialAd.loadAd(pangle.config.getVodInterstitialAdId(), new PAGInterstitialRequest(), new InterstitialAdLoadListener(pangle, callback, activity));
                return true;
            }
            pangle.destroyWithCallback(callback);
            return true;
        }
        if (adType == 6) { // Live rewarded/interstitial
            // Unlike type 2, failures and a busy manager return false here; only a started load
            // returns true.
            if (!PAGSdk.isInitSuccess() || pangle.config == null) {
                pangle.destroyWithCallback(callback);
                return false;
            }
            CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
            if (checkResult != null && checkResult.getIsPremium() != null && checkResult.getIsPremium() == 1) {
                pangle.destroyWithCallback(callback);
                return false;
            }
            if (pangle.loading) {
                return false;
            }
            pangle.adaptActivities();
            pangle.loading = true;
            // Same order as type 2: the live rewarded unit first, then the live interstitial unit.
            if (pangle.config.getLiveRewardedAdId() != null && !pangle.config.getLiveRewardedAdId().isEmpty()) {
                PAGRewardedAd.loadAd(pangle.config.getLiveRewardedAdId(), new PAGRewardedRequest(), new RewardedAdLoadListener(pangle, callback, activity));
                return true;
            }
            if (pangle.config.getLiveInterstitialAdId() != null && !pangle.config.getLiveInterstitialAdId().isEmpty()) {
                PAGInterstitialAd.loadAd(pangle.config.getLiveInterstitialAdId(), new PAGInterstitialRequest(), new InterstitialAdLoadListener(pangle, callback, activity));
                return true;
            }
            pangle.destroyWithCallback(callback);
            return false;
        }
        // The Pangle path ignores every type other than 2 and 6.
        return false;
    }

    @Override
    public void onAdClicked() {
        // Kinds 0, 1 and any value other than 2 to 4 fall to the default branch and are reported
        // as native ad events.
        switch (this.kind) {
            case 2:
                PangleAdManager.reportAdInteraction("open_ad", "Clicked");
                break;

            case 3:
                PangleAdManager.reportAdInteraction("rewarded_ad", "Clicked");
                break;

            case 4:
                PangleAdManager.reportAdInteraction("interstitial_ad", "Clicked");
                break;

            default:
                PangleAdManager.reportAdInteraction("native_ad", "Clicked");
                break;
        }
    }

    @Override
    public void onAdDismissed() {
        // Only kinds 2 to 4 release the ad, through the manager and callback kept in their load
        // listener target; native ad dismissals are only reported.
        switch (this.kind) {
            case 2:
                AppOpenAdLoadListener load = (AppOpenAdLoadListener) this.target;
                PangleAdManager.reportAdInteraction("open_ad", "Dismissed");
                load.adManager.destroyWithCallback(load.callback);
                break;

            case 3:
                RewardedAdLoadListener load5 = (RewardedAdLoadListener) this.target;
                PangleAdManager.reportAdInteraction("rewarded_ad", "Dismissed");
                AdCallback listener = load5.callback;
                load5.adManager.destroyWithCallback(listener);
                break;

            case 4:
                InterstitialAdLoadListener load11 = (InterstitialAdLoadListener) this.target;
                PangleAdManager.reportAdInteraction("interstitial_ad", "Dismissed");
                AdCallback listener2 = load11.callback;
                load11.adManager.destroyWithCallback(listener2);
                break;

            default:
                PangleAdManager.reportAdInteraction("native_ad", "Dismissed");
                break;
        }
    }

    @Override
    public void onAdShowed() {
        switch (this.kind) {
            case 2:
                PangleAdManager.reportAdInteraction("open_ad", "Showed");
                break;

            case 3:
                PangleAdManager.reportAdInteraction("rewarded_ad", "Showed");
                break;

            case 4:
                PangleAdManager.reportAdInteraction("interstitial_ad", "Showed");
                break;

            default:
                PangleAdManager.reportAdInteraction("native_ad", "Showed");
                break;
        }
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem p0) {
        // Reported as a rewarded ad event whatever this router's kind is.
        PangleAdManager.reportAdInteraction("rewarded_ad", "EarnedReward");
    }

    @Override
    public void onUserEarnedRewardFail(int p0, String p1) {
        // The error code and message are dropped; only the failure event is reported.
        PangleAdManager.reportAdInteraction("rewarded_ad", "EarnedRewardFail");
    }
}
