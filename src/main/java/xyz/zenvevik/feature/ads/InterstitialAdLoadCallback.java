/*
 * Handles the result of an AdMob interstitial load tied to one requestId. A result whose requestId
 * the controller no longer treats as current is only logged. A current success cancels the open
 * timeout and shows the ad in immersive mode on the Activity, with a kind-2 FullScreenCallback. A
 * null ad, a finishing or destroyed Activity, a load failure or any exception ends in dismissAd,
 * so the AdCallback still hears back.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import xyz.dortavo.utils.ApkInstaller;

/**
 * Callback for interstitial ad loading
 * 插屏广告加载回调
 * 
 * 处理逻辑：
 * 1. 加载成功：立即显示
 * 2. 加载失败：调用dismissAd
 * 3. 过期请求的结果被忽略
 */
public final class InterstitialAdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {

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
     * 构造InterstitialAdLoadCallback
     * 
     * @param requestId 请求ID
     * @param activity Activity实例
     * @param controller AdMobController实例
     * @param callback 广告回调
     */
    public InterstitialAdLoadCallback(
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
     * @param interstitialAd 加载成功的插屏广告
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdCallback adCallback = this.callback;
        AdMobController adMobController = this.controller;
        try {
            // A stale result returns without touching the open timeout or the callback.
            if (!adMobController.isCurrentRequest(this.requestId)) {
                // 过期的旧请求，忽略
                ApkInstaller.logError("Ignoring stale AdMob interstitial ad loaded.");
                return;
            }
            adMobController.cancelOpenTimeout();
            ApkInstaller.logError("AdMob interstitial ad loaded.");
            Activity act = this.activity;
            // An Activity that is finishing or destroyed is not used for the show; dismissAd
            // reports the outcome instead.
            if (interstitialAd == null || act.isFinishing() || act.isDestroyed()) {
                // Activity已销毁或广告为空
                adMobController.dismissAd(adCallback);
                return;
            }
            try {
                // 设置全屏广告内容回调
                FullScreenCallback fullScreenCallback = new FullScreenCallback(adMobController, adCallback, 2);
                // The content callback is attached before show, so the shown, failed and dismissed
                // events all reach the controller.
                interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                // 远程调用失败时仅记录日志
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException from setImmersiveMode is only logged, and the ad is still
                    // shown.
                    interstitialAd.setImmersiveMode(true);
                } catch (RemoteException remoteException) {
                    AdMobController.logError("#007 Could not call remote method.", remoteException);
                }
                // 显示插屏广告
                interstitialAd.show(act);
            } catch (Throwable th) {
                AdMobController.logError("AdMob interstitial ad show error", th);
                // Errors while setting up or showing fall back to dismissAd, so the AdCallback is
                // not left waiting.
                adMobController.dismissAd(adCallback);
            }
        } catch (Throwable th) {
            AdMobController.logError("AdMob interstitial ad loaded callback error", th);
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
            // isCurrentRequest runs in its own try so that, if it throws, the callback is still
            // dismissed and the error message is never read.
            isCurrent = controller.isCurrentRequest(this.requestId);
        } catch (Throwable th) {
            AdMobController.logError("AdMob interstitial ad failed callback error", th);
            controller.dismissAd(callback);
            return;
        }
        String message = loadAdError.getMessage();
        try {
            if (!isCurrent) {
                ApkInstaller.logError("Ignoring stale AdMob interstitial ad load failure: " + message);
                return;
            }
            // For a current request, the open timeout is cancelled before dismissAd, as on
            // success.
            controller.cancelOpenTimeout();
            ApkInstaller.logError("AdMob interstitial ad failed to load: " + message);
            controller.dismissAd(callback);
        } catch (Throwable th) {
            AdMobController.logError("AdMob interstitial ad failed callback error", th);
            controller.dismissAd(callback);
        }
    }
}
