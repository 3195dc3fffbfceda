/*
 * Handles a PAG rewarded ad load, and reports every result under rewarded_ad. A non-null ad is
 * stored on the PangleAdManager, given a ConfigHolder built with code 26 for its interactions and
 * shown on the Activity. A null ad or an error passes the callback to destroyWithCallback.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

import xyz.dortavo.utils.ConfigHolder;

/**
 * PAG激励广告加载监听器
 * 处理激励广告加载成功或失败后的回调
 */
public final class RewardedAdLoadListener implements PAGRewardedAdLoadListener {

    // PAG广告管理器实例
    public final PangleAdManager adManager;
    // 广告回调
    public final AdCallback callback;
    // 当前Activity
    public final Activity activity;

    /**
     * 构造激励广告加载监听器
     * 
     * @param adManager PAG广告管理器
     * @param callback 广告回调
     * @param activity 当前Activity
     */
    public RewardedAdLoadListener(PangleAdManager adManager, AdCallback callback, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * 广告加载成功回调
     * 记录加载成功事件并展示激励广告
     * 
     * @param pagRewardedAd 加载成功的激励广告对象
     */
    @Override
    public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
        adManager.reportAdEvent("rewarded_ad", null, "Loaded", null);
        // A null ad is treated as a failure even though Loaded has already been reported.
        if (pagRewardedAd == null) {
            // 广告为空，交由管理器处理回调
            adManager.destroyWithCallback(callback);
        } else {
            // 保存广告实例并展示
            adManager.rewardedAd = pagRewardedAd;
            pagRewardedAd.setAdInteractionListener(new ConfigHolder(this, 26));
            // The field is set before show, so the manager holds the ad from the moment it is
            // shown.
            adManager.rewardedAd.show(activity);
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
        adManager.reportAdEvent("rewarded_ad", code, "Error", message);
        // 加载失败时交由管理器处理回调
        adManager.destroyWithCallback(callback);
    }
}
