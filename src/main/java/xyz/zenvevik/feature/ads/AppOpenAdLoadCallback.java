/*
 * Handles the result of an AdMob app open ad load, working on the controller's shared state. On
 * success it clears loadingAd and keeps the ad only while the controller is ready. It then stamps
 * loadTime and, when both an Activity and an AdCallback were given, stops the countdown and shows
 * the ad at once; without them the ad stays cached on the controller. A failure, or an exception
 * on either path, clears loadingAd and passes the callback to dismissOrDestroy. A failure while
 * the controller is not ready does nothing more.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import xyz.dortavo.utils.ApkInstaller;

/**
 * Callback for app open ad loading
 * 应用开屏广告加载回调
 * 
 * 处理逻辑：
 * 1. 加载成功：缓存广告，有Activity和回调时立即显示
 * 2. 加载失败：调用dismissOrDestroy
 */
public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    /**
     * AdMobController实例
     * 用于管理广告状态
     */
    public final AdMobController controller;

    /**
     * Activity实例
     * 用于显示广告
     */
    public final Activity activity;

    /**
     * 广告回调
     * 在广告加载失败时使用
     */
    public final AdCallback callback;

    /**
     * 构造AppOpenAdLoadCallback
     * 
     * @param controller AdMobController实例
     * @param activity Activity实例
     * @param callback 广告回调
     */
    public AppOpenAdLoadCallback(AdMobController controller, Activity activity, AdCallback callback) {
        super();
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 广告加载成功时调用
     * 缓存广告并立即显示
     * 
     * @param loadedAd 加载成功的应用开屏广告
     */
    @Override
    public void onAdLoaded(AppOpenAd loadedAd) {
        AdCallback adCallback = this.callback;
        AdMobController adMobController = this.controller;
        try {
            // The ad is stored and loadingAd cleared before the readiness check, so loadingAd is
            // false even when the ad is then dropped.
            adMobController.appOpenAd = loadedAd;
            adMobController.loadingAd = false;
            // 控制器未就绪时丢弃广告
            if (!adMobController.isReady()) {
                adMobController.appOpenAd = null;
                return;
            }
            ApkInstaller.logError("AdMob open ad loaded.");
            // loadTime is the moment this load succeeded, in epoch milliseconds.
            adMobController.loadTime = new Date().getTime();
            Activity act = this.activity;
            if (act == null || adCallback == null) {
                return;
            }
            adMobController.cancelCountdown();
            AdMobController.showAppOpenAd(adMobController, act, adCallback);
        } catch (Throwable th) {
            // 异常处理：清除缓存的广告
            adMobController.appOpenAd = null;
            adMobController.loadingAd = false;
            AdMobController.logError("AdMob open ad loaded callback error", th);
            adMobController.dismissOrDestroy(adCallback);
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
        try {
            controller.loadingAd = false;
            // When the controller is not ready, the failure is only dropped: dismissOrDestroy is
            // not called and the callback is not told.
            if (!controller.isReady()) return;
            ApkInstaller.logError("AdMob open ad failed to load: " + loadAdError.getMessage());
            // 调用dismissOrDestroy处理失败
            controller.dismissOrDestroy(callback);
        } catch (Throwable th) {
            // 异常处理：重置状态并处理失败
            controller.loadingAd = false;
            AdMobController.logError("AdMob open ad failed callback error", th);
            controller.dismissOrDestroy(callback);
        }
    }
}
