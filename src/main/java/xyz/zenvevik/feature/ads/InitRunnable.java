package xyz.zenvevik.feature.ads;

import android.app.Activity;

/**
 * Runnables of AdMobController. Mode 0 starts the splash ad flow: a countdown that shows the app
 * open ad or ends the flow, and the consent and SDK set-up that then loads it. Every other mode
 * loads the app open ad.
 */
public final class InitRunnable implements Runnable {
    public final int mode;
    public final Activity activity;
    public final AdMobController controller;
    public final AdCallback callback;

    public InitRunnable(int mode, Activity activity, AdMobController controller, AdCallback callback) {
        this.mode = mode;
        this.activity = activity;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                controller.cancelCountdown();
                controller.countDownTimer = new AdLoadTimeoutTimer(controller, activity, callback);
                controller.countDownTimer.start();
                controller.showWhenReady(activity, new InitRunnable(1, activity, controller, callback),
                        new AdCloseTask(callback, 0));
                return;
            default:
                controller.loadAd(activity, callback);
                return;
        }
    }
}
