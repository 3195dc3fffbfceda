package xyz.zenvevik.feature.ads;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import io.flutter.plugin.common.MethodChannel;

/**
 * 原生广告预绘制监听器
 * 在广告视图绘制前监听，用于调整容器高度并绑定广告数据
 */
public final class NativeAdPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    // AdMob控制器实例
    public final AdMobController controller;
    // 广告视图
    public final NativeAdView adView;
    // 备用高度
    public final int minHeight;
    // 广告容器
    public final FrameLayout adContainer;
    // 加载回调
    public final Object loadCallback;
    // 原生广告数据
    public final NativeAd nativeAd;

    /**
     * 构造原生广告预绘制监听器
     * 
     * @param controller AdMob控制器
     * @param adView 广告视图
     * @param minHeight 备用高度
     * @param adContainer 广告容器
     * @param loadCallback 加载回调
     * @param nativeAd 原生广告数据
     */
    public NativeAdPreDrawListener(
            AdMobController controller,
            NativeAdView adView,
            int minHeight,
            FrameLayout adContainer,
            Object loadCallback,
            NativeAd nativeAd) {
        this.controller = controller;
        this.adView = adView;
        this.minHeight = minHeight;
        this.adContainer = adContainer;
        this.loadCallback = loadCallback;
        this.nativeAd = nativeAd;
    }

    /**
     * 预绘制回调
     * 广告视图有尺寸后绑定广告数据并移除监听器
     * 
     * @return 始终返回true，继续绘制
     */
    @Override
    public boolean onPreDraw() {
        // 检查广告视图是否有有效的尺寸
        if (adView.getWidth() > 0 && adView.getHeight() > 0) {
            // 移除预绘制监听器，避免重复触发
            if (adView.getViewTreeObserver().isAlive()) {
                // isAlive is checked because removing a listener from a dead ViewTreeObserver
                // throws IllegalStateException. Removal makes the sizing and binding run once.
                adView.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // 计算最终高度
            int height = adView.getHeight();
            if (height <= 0) {
                height = minHeight;
            }
            // 设置容器高度以匹配广告内容
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // The height in dp is rounded to nearest: 263 px at density 2.625 gives 100.19, plus
            // 0.5, truncated to 100.
            adContainer.setLayoutParams(layoutParams);
            // 将像素转换为dp
            int heightDp = (int) (height
                    / controller.context.getResources().getDisplayMetrics().density + 0.5f);
            // 把高度（dp）传给回调
            AdMobController.sendHeight(loadCallback, heightDp);
            // The height is sent before binding, so the callback gets a height even when
            // setNativeAd fails and the container is hidden.
            try {
                // 将原生广告数据绑定到视图
                adView.setNativeAd(nativeAd);
            } catch (Throwable th) {
                // 绑定失败，隐藏广告容器
                AdMobController.logError("AdMob native ad bind error", th);
                controller.hideNativeAd(adContainer, loadCallback);
            }
        }
        // Returning true lets this frame draw. While the view has no size the listener stays
        // registered and runs again on the next pre-draw.
        return true;
    }
}
