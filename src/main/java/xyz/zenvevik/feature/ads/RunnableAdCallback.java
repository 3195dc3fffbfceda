package xyz.zenvevik.feature.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Pairs a runnable with the AdMob controller for initialization completion.
 */
public final class RunnableAdCallback implements OnInitializationCompleteListener {
    public final AdMobController controller;
    public final Runnable runnable;

    public RunnableAdCallback(AdMobController adMobController, Runnable runnable) {
        this.controller = adMobController;
        this.runnable = runnable;
    }

    /**
     * Completes as the built twin AdCallbackHolder does: marks the SDK initialized, then runs the
     * work queued with the runnable; without it an app open ad is loaded.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        new AdCallbackHolder(controller, runnable).onInitializationComplete(status);
    }
}
