package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import io.flutter.plugin.common.MethodChannel;
import xyz.zenvevik.bridge.flutter.BackgroundTask;

/**
 * PAG原生广告加载监听器
 * 处理原生广告加载成功或失败后的回调
 */
public final class NativeAdLoadListener implements PAGNativeAdLoadListener {

    // PAG广告管理器实例
    public final PangleAdManager adManager;
    // 当前Activity
    public final Activity activity;
    // 广告容器
    public final FrameLayout adContainer;
    // 加载回调: the Flutter view's height channel, or the phone home row's AdLoadToken
    public final Object loadCallback;

    /**
     * 构造原生广告加载监听器
     * 
     * @param adManager PAG广告管理器
     * @param activity 当前Activity
     * @param adContainer 广告容器
     * @param loadCallback 加载回调
     */
    public NativeAdLoadListener(
            PangleAdManager adManager, Activity activity, FrameLayout adContainer, Object loadCallback) {
        this.adManager = adManager;
        this.activity = activity;
        this.adContainer = adContainer;
        this.loadCallback = loadCallback;
    }

    /**
     * 广告加载成功回调
     * 记录加载成功事件并在主线程处理广告
     * 
     * @param pagNativeAd 加载成功的原生广告对象
     */
    @Override
    public void onAdLoaded(PAGNativeAd pagNativeAd) {
        // Only the event report runs on the calling thread. Container work is posted with
        // runOnUiThread, which runs it at once if already on the UI thread.
        adManager.reportAdEvent("native_ad", null, "Loaded", null);
        // 在主线程中处理加载结果
        activity.runOnUiThread(
                new BackgroundTask(this, activity, adContainer, pagNativeAd, loadCallback, 1));
    }

    /**
     * 广告加载失败回调
     * 记录错误事件并在主线程处理失败
     * 
     * @param code 错误代码
     * @param message 错误消息
     */
    @Override
    public void onError(int code, String message) {
        adManager.reportAdEvent("native_ad", code, "Error", message);
        // 在主线程中处理加载失败
        androidx.emoji2.text.TripleCaptureTask failureTask = new androidx.emoji2.text.TripleCaptureTask(this, adContainer, loadCallback, 17);
        // Failure handling touches the container view, so it is also posted to the UI thread
        // rather than run on the SDK's thread.
        activity.runOnUiThread(failureTask);
    }
}
