/*
 * Handles the result of an AdMob rewarded ad load tied to one requestId. A result whose requestId
 * the controller no longer treats as current is only logged. A current success cancels the open
 * timeout and passes the ad to AdMobController.showRewardedAd. A current failure or any exception
 * ends in dismissAd for the AdCallback.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import xyz.dortavo.utils.ApkInstaller;

/**
 * Callback for rewarded ad loading
 * 激励广告加载回调
 * 
 * 处理逻辑：
 * 1. 加载成功：立即显示
 * 2. 加载失败：调用dismissAd
 * 3. 过期请求的结果被忽略
 */
public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {

    /**
     * AdMobController实例
     * 用于管理广告状态
     */
    public final AdMobController controller;

    /**
     * 请求ID
     * 用于忽略过期请求的结果
     */
    public final int requestId;

    /**
     * Activity实例
     * 用于显示广告
     */
    public final Activity activity;

    /**
     * 广告回调
     */
    public final AdCallback callback;

    /**
     * 构造RewardedAdLoadCallback
     * 
     * @param requestId 请求ID
     * @param activity Activity实例
     * @param controller AdMobController实例
     * @param callback 广告回调
     */
    public RewardedAdLoadCallback(
            int requestId, Activity activity, AdMobController controller, AdCallback callback) {
        super();
        this.controller = controller;
        this.requestId = requestId;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 广告加载成功时调用
     * 立即显示广告
     * 
     * @param rewardedAd 加载成功的激励广告
     */
    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        AdCallback adCallback = this.callback;
        AdMobController adMobController = this.controller;
        try {
            // A stale result returns without cancelling the open timeout or calling dismissAd.
            if (!adMobController.isCurrentRequest(this.requestId)) {
                // 过期的旧请求，忽略
                ApkInstaller.logError("Ignoring stale AdMob rewarded ad loaded.");
                return;
            }
            adMobController.cancelOpenTimeout();
            ApkInstaller.logError("AdMob rewarded ad loaded.");
            // Unlike the interstitial path, no null or Activity check happens here; the ad,
            // Activity and callback go straight to showRewardedAd.
            AdMobController.showRewardedAd(adMobController, this.activity, rewardedAd, adCallback);
        } catch (Throwable th) {
            AdMobController.logError("AdMob rewarded ad loaded callback error", th);
            // Any exception, including one from showRewardedAd, falls back to dismissAd so the
            // callback still hears back.
            adMobController.dismissAd(adCallback);
        }
    }

    /**
     * 广告加载失败时调用
     * 
     * @param loadAdError 加载错误信息
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdCallback callback = this.callback;
        AdMobController controller = this.controller;
        boolean isCurrent;
        try {
            // isCurrentRequest is guarded on its own so a throw there still dismisses the callback
            // before the error message is read.
            isCurrent = controller.isCurrentRequest(this.requestId);
        } catch (Throwable th) {
            AdMobController.logError("AdMob rewarded ad failed callback error", th);
            controller.dismissAd(callback);
            return;
        }
        String message = loadAdError.getMessage();
        try {
            if (!isCurrent) {
                ApkInstaller.logError("Ignoring stale AdMob rewarded ad load failure: " + message);
                return;
            }
            // The timeout is cancelled only for the current request, before dismissAd reports the
            // failure.
            controller.cancelOpenTimeout();
            ApkInstaller.logError("AdMob rewarded ad failed to load: " + message);
            controller.dismissAd(callback);
        } catch (Throwable th) {
            AdMobController.logError("AdMob rewarded ad failed callback error", th);
            controller.dismissAd(callback);
        }
    }
}
