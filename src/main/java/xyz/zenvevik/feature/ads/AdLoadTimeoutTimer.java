package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.os.CountDownTimer;

import xyz.dortavo.utils.ApkInstaller;

/**
 * Timer for ad loading timeout
 * 广告加载超时定时器
 * 
 * 工作原理：
 * 1. 倒计时5秒
 * 2. 每秒触发onTick（什么都不做）
 * 3. 5秒后触发onFinish，控制器就绪时显示开屏广告
 */
public final class AdLoadTimeoutTimer extends CountDownTimer {

    /**
     * AdMobController实例
     */
    public final AdMobController controller;

    /**
     * Activity实例
     * 用于显示开屏广告
     */
    public final Activity activity;

    /**
     * 广告回调
     */
    public final AdCallback callback;

    /**
     * 构造AdLoadTimeoutTimer
     * 
     * @param controller AdMobController实例
     * @param activity Activity实例
     * @param callback 广告回调
     */
    public AdLoadTimeoutTimer(AdMobController controller, Activity activity, AdCallback callback) {
        // 5秒倒计时，1秒间隔
        super(5000L, 1000L);
        // The 5000 ms total with 1000 ms ticks only sets the delay. Ticks are ignored and only
        // onFinish acts.
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 每秒触发
     * 参数：剩余毫秒数
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * 定时器结束时触发
     */
    @Override
    public void onFinish() {
        // 控制器未就绪时不处理
        if (!controller.isReady()) {
            // When the controller is not ready, the timer ends silently: no ad is shown and the
            // callback is not called.
            return;
        }
        ApkInstaller.logError("AdMobController: Timer finished");
        // 显示开屏广告
        AdMobController.showAppOpenAd(controller, activity, callback);
    }
}
