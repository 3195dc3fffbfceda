/*
 * Handles a PAG interstitial load, and reports every result under interstitial_ad. A non-null ad
 * is stored on the PangleAdManager, given an AdEventRouter with code 4 for its interactions and
 * shown on the Activity. A null ad or an error passes the callback to destroyWithCallback.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

/**
 * PAG插屏广告加载监听器
 * 处理插屏广告加载成功或失败后的回调
 */
public final class InterstitialAdLoadListener implements PAGInterstitialAdLoadListener {

    // PAG广告管理器实例
    public final PangleAdManager adManager;
    // 广告回调
    public final AdCallback callback;
    // 当前Activity
    public final Activity activity;

    /**
     * 构造插屏广告加载监听器
     * 
     * @param adManager PAG广告管理器
     * @param callback 广告回调
     * @param activity 当前Activity
     */
    public InterstitialAdLoadListener(PangleAdManager adManager, AdCallback callback, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * 广告加载成功回调
     * 记录加载成功事件并展示插屏广告
     * 
     * @param pagInterstitialAd 加载成功的插屏广告对象
     */
    @Override
    public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
        // Loaded is reported before the null check, so a null ad is still logged as loaded.
        adManager.reportAdEvent("interstitial_ad", null, "Loaded", null);

        // 检查广告是否有效
        if (pagInterstitialAd == null) {
            // 广告为空，交由管理器处理回调
            adManager.destroyWithCallback(callback);
        } else {
            adManager.interstitialAd = pagInterstitialAd;
            pagInterstitialAd.setAdInteractionListener(new AdEventRouter(this, 4));
            // 展示插屏广告
            adManager.interstitialAd.show(activity);
        }
    }

    /**
     * 广告加载失败回调
     * 记录错误事件并通知回调
     * 
     * @param code 错误代码
     * @param message 错误消息
     */
    @Override
    public void onError(int code, String message) {
        // The error report carries the SDK code and message; the callback then goes to
        // destroyWithCallback, as for a null load.
        adManager.reportAdEvent("interstitial_ad", code, "Error", message);
        // 加载失败时交由管理器处理回调
        adManager.destroyWithCallback(callback);
    }
}
