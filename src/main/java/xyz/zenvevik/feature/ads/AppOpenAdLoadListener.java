/*
 * Handles a PAG app open ad load, and reports every result through reportAdEvent under open_ad. A
 * loaded non-null ad is stored on the PangleAdManager, given a ListenerAdapter for its
 * interactions and shown on the given Activity. An error passes the callback to
 * destroyWithCallback.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import xyz.dortavo.api.state.ListenerAdapter;

/**
 * PAG开屏广告加载监听器
 * 处理开屏广告加载成功后的展示
 */
public final class AppOpenAdLoadListener implements PAGAppOpenAdLoadListener {

    // PAG广告管理器实例
    public final PangleAdManager adManager;
    // 广告回调
    public final AdCallback callback;
    // 当前Activity
    public final Activity activity;

    /**
     * 构造开屏广告加载监听器
     * 
     * @param adManager PAG广告管理器
     * @param callback 广告回调
     * @param activity 当前Activity
     */
    public AppOpenAdLoadListener(PangleAdManager adManager, AdCallback callback, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * 广告加载成功回调
     * 记录加载成功事件并展示开屏广告
     * 
     * @param pagAppOpenAd 加载成功的开屏广告对象
     */
    @Override
    public void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {
        adManager.reportAdEvent("open_ad", null, "Loaded", null);

        // 保存开屏广告实例并展示
        if (pagAppOpenAd != null) {
            adManager.appOpenAd = pagAppOpenAd;
            // The interaction listener is attached before show so it is in place when the ad
            // appears.
            pagAppOpenAd.setAdInteractionListener(new ListenerAdapter(this));
            adManager.appOpenAd.show(activity);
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
        // The SDK error code and message go into the report before the callback is passed on.
        adManager.reportAdEvent("open_ad", code, "Error", message);

        // 加载失败时交由管理器处理回调
        adManager.destroyWithCallback(callback);
    }
}
