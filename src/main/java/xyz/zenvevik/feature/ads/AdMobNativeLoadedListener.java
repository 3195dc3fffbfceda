package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import io.flutter.plugin.common.MethodChannel;

/**
 * Listener for AdMob native ad loading result
 * 接收AdMob原生广告加载完成的回调
 * 
 * 这个监听器负责：
 * 1. 接收AdMob SDK返回的原生广告对象
 * 2. 验证广告是否属于当前加载以及Activity状态
 * 3. 将加载的广告传递给populateNativeAd进行渲染
 * 4. 处理加载过程中的异常情况
 */
public final class AdMobNativeLoadedListener extends AdListener implements NativeAd.OnNativeAdLoadedListener {

    // AdMob控制器实例
    public final AdMobController controller;
    // 发起加载时的标识，用于与控制器当前值比较
    public final int adKind;
    // 当前Activity，用于检查生命周期
    public final Activity activity;
    // 广告容器FrameLayout
    public final FrameLayout adContainer;
    // 加载完成回调
    public final MethodChannel loadCallback;

    /**
     * 构造原生广告加载监听器
     * 
     * @param controller AdMob控制器，用于管理广告状态
     * @param adKind 发起加载时的标识
     * @param activity 当前Activity，用于生命周期检查
     * @param adContainer 广告容器，用于展示广告
     * @param loadCallback 加载完成回调
     */
    public AdMobNativeLoadedListener(
            AdMobController controller,
            int adKind,
            Activity activity,
            FrameLayout adContainer,
            MethodChannel loadCallback) {
        // adKind is the controller generation captured when the load began. If generation differs
        // when the ad arrives, the ad is released and dropped.
        this.controller = controller;
        this.adKind = adKind;
        this.activity = activity;
        this.adContainer = adContainer;
        this.loadCallback = loadCallback;
    }

    /**
     * 广告加载完成回调
     * 负责验证和处理加载的广告
     * 
     * 处理流程：
     * 1. 验证广告是否属于当前加载
     * 2. 取消加载超时定时器
     * 3. 验证Activity状态有效性
     * 4. 释放旧广告资源（如果存在）
     * 5. 渲染新广告到UI
     * 
     * 错误处理：
     * - 任何异常都会清理已加载的广告对象
     * - 隐藏广告容器避免显示错误状态
     * 
     * @param nativeAd AdMob加载的原生广告对象
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Each exit either stores nativeAd on the controller or releases it, and every non-stale
        // failure hides the container.
        try {
            // 检查广告是否属于当前加载
            if (adKind != controller.generation) {
                // 广告已过期，释放资源
                nativeAd.destroy();
                // A stale result leaves the timeout and the container alone, since those now
                // belong to the newer load.
                return;
            }
            // 取消加载超时定时器
            controller.cancelLoadTimeout();
            // Activity是否有效
            if (activity.isFinishing() || activity.isDestroyed()) {
                // Activity已销毁，释放广告资源并隐藏容器
                nativeAd.destroy();
                controller.hideNativeAd(adContainer, loadCallback);
                return;
            }
            // 释放之前的原生广告实例（如果存在）
            NativeAd previousAd = controller.nativeAd;
            // The previous ad is released before it is replaced, so the controller holds one
            // native ad at a time.
            if (previousAd != null) {
                previousAd.destroy();
            }
            controller.nativeAd = nativeAd;
            // 渲染广告到容器
            controller.populateNativeAd(activity, adContainer, nativeAd, loadCallback);
        } catch (Throwable throwable) {
            // 异常处理：释放资源并隐藏容器
            try {
                // Release has its own try so that a second failure cannot stop the log and the
                // hide below.
                nativeAd.destroy();
            } catch (Throwable ignored) {
            }
            AdMobController.logError("AdMob native ad loaded callback error", throwable);
            controller.hideNativeAd(adContainer, loadCallback);
        }
    }

    /**
     * A failed load hides the container, unless a newer load has begun meanwhile.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (adKind != controller.generation) {
            return;
        }
        controller.cancelLoadTimeout();
        AdMobController.logError("AdMob native ad failed to load", new Exception(error.getMessage()));
        controller.hideNativeAd(adContainer, loadCallback);
    }
}
