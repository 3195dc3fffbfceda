package xyz.zenvevik.feature.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * 持有AdMobController和Runnable的回调对象
 */
public final class AdCallbackHolder implements OnInitializationCompleteListener {

    /**
     * AdMobController实例
     */
    public final AdMobController controller;

    /**
     * 回调Runnable
     */
    public final Runnable runnable;

    /**
     * 构造AdCallbackHolder
     * 
     * @param controller AdMobController实例
     * @param runnable 回调Runnable
     */
    public AdCallbackHolder(AdMobController controller, Runnable runnable) {
        // This class only stores the controller and the runnable; no behaviour is defined in it.
        this.controller = controller;
        this.runnable = runnable;
    }

    /**
     * Marks the SDK initialized, then runs the work queued by requestAd; without queued work an
     * app open ad is loaded, as requestAd does once initialized.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        controller.initialized.set(true);
        if (runnable == null) {
            controller.loadAd(null, null);
        }
        controller.flushPendingRunnables();
    }
}
