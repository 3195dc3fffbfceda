/*
 * Turns AdMob full-screen show events into state changes on an AdMobController, with kind picking
 * the ad type: 0 for app open, 1 for rewarded, 2 for interstitial. On show, each type marks the
 * controller as showing and drops its ready marker (appOpenAd or adLoaded). On failure or
 * dismissal, showing is cleared and the AdCallback is passed on. App open ads go through
 * dismissOrDestroy followed by a new loadAd; the others go through dismissAd. A second constructor
 * fixes kind at 3 and passes open and close events to a MediationInterstitialListener instead.
 */
package xyz.zenvevik.feature.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import xyz.dortavo.utils.ApkInstaller;

/**
 * 全屏广告内容回调
 * 处理插屏、激励、开屏广告的显示状态变化
 */
public final class FullScreenCallback extends FullScreenContentCallback {

    /**
     * target is the AdMobController for kinds 0 to 2 and the mediation listener for kind 3;
     * adCallback is the AdCallback or the adapter to match.
     */
    public final int kind;
    public final Object adCallback;
    public final Object target;

    /**
     * 广告显示成功回调
     * 广告成功显示给用户时调用
     */
    @Override
    public void onAdShowedFullScreenContent() {
        switch (kind) {
            // 开屏广告显示成功
            case 0:
                AdMobController controller = (AdMobController) target;
                // 清除广告引用
                controller.appOpenAd = null;
                // 标记为显示状态
                controller.showing = true;
                ApkInstaller.logError("AdMob open ad was shown.");
                break;
            // 激励广告显示成功
            case 1:
                AdMobController controller2 = (AdMobController) target;
                // adLoaded is cleared as soon as the ad is on screen, not when it is dismissed.
                controller2.adLoaded = false;
                controller2.showing = true;
                ApkInstaller.logError("AdMob rewarded ad was shown.");
                break;
            // 插屏广告显示成功
            case 2:
                AdMobController controller3 = (AdMobController) target;
                controller3.adLoaded = false;
                controller3.showing = true;
                ApkInstaller.logError("AdMob interstitial ad was shown.");
                break;
            // 中介适配器回调
            default:
                ((MediationInterstitialListener) target).onAdOpened((AbstractAdViewAdapter) adCallback);
                break;
        }
    }

    /**
     * 广告显示失败回调
     *
     * @param adError 错误信息
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        String message = adError.getMessage();
        switch (kind) {
            // 开屏广告显示失败
            case 0:
                AdMobController controller = (AdMobController) target;
                // 清除广告引用
                controller.appOpenAd = null;
                controller.showing = false;
                ApkInstaller.logError("AdMob open ad failed to show: " + message);
                // dismissOrDestroy runs before loadAd(null, null), so the callback hears of the
                // failure before the next app open load starts.
                controller.dismissOrDestroy((AdCallback) adCallback);
                // 重新加载广告
                controller.loadAd(null, null);
                break;
            // 激励广告显示失败
            case 1:
                AdMobController controller2 = (AdMobController) target;
                // 标记广告未显示
                controller2.showing = false;
                ApkInstaller.logError("AdMob rewarded ad failed to show: " + message);
                // Rewarded and interstitial failures do not reload; dismissAd alone passes the
                // outcome to the callback.
                controller2.dismissAd((AdCallback) adCallback);
                break;
            // 插屏广告显示失败
            case 2:
                AdMobController controller3 = (AdMobController) target;
                // 标记广告未显示
                controller3.showing = false;
                ApkInstaller.logError("AdMob interstitial ad failed to show: " + message);
                controller3.dismissAd((AdCallback) adCallback);
                break;
        }
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        switch (kind) {
            // 开屏广告被关闭
            case 0:
                AdMobController controller = (AdMobController) target;
                // 清除广告引用
                controller.appOpenAd = null;
                controller.showing = false;
                ApkInstaller.logError("AdMob open ad was dismissed.");
                // As with a show failure, a dismissed app open ad calls loadAd(null, null) to
                // fetch a replacement.
                controller.dismissOrDestroy((AdCallback) adCallback);
                // 重新加载广告
                controller.loadAd(null, null);
                break;
            // 激励广告被关闭
            case 1:
                AdMobController controller2 = (AdMobController) target;
                controller2.showing = false;
                ApkInstaller.logError("AdMob rewarded ad was dismissed.");
                controller2.dismissAd((AdCallback) adCallback);
                break;
            // 插屏广告被关闭
            case 2:
                AdMobController controller3 = (AdMobController) target;
                controller3.showing = false;
                ApkInstaller.logError("AdMob interstitial ad was dismissed.");
                controller3.dismissAd((AdCallback) adCallback);
                break;
            // 中介适配器回调
            default:
                ((MediationInterstitialListener) target).onAdClosed((AbstractAdViewAdapter) adCallback);
                break;
        }
    }

    /**
     * The adapter form fixes kind at 3, so every event goes to the default branches, which pass
     * adCallback (the adapter) to the listener.
     */
    public FullScreenCallback(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener listener) {
        super();
        this.kind = 3;
        this.adCallback = abstractAdViewAdapter;
        this.target = listener;
    }

    /**
     * kind must be 0, 1 or 2 here. Any other value makes show failures a no-op and makes other
     * events cast target to MediationInterstitialListener.
     */
    public FullScreenCallback(AdMobController adMobController, AdCallback adCallback, int kind) {
        this.kind = kind;
        this.target = adMobController;
        this.adCallback = adCallback;
    }
}
