/*
 * Runnable that carries out one of several ad start-up steps on an AdMobController for a given
 * activity and callback, chosen by the mode set in the constructor. Every mode except 2 loads an
 * app-open ad. Mode 2 starts a fresh AdInitThread and requests consent through the shared
 * AdEventRouter. When ads may already be requested, it also marks the controller ready and passes
 * a mode 3 task to initAndRun.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class ActivityAdTask implements Runnable {
    public final int mode;

    public final AdMobController controller;

    public final Activity activity;

    public final androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback callback;


    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.controller.loadAppOpenAd(this.activity, this.callback);
                return;
            case 1:

                this.controller.loadAppOpenAd(this.activity, this.callback);
                return;
            case 2:
                AdMobController adMobController01 = this.controller;
                // Called before initThread is overwritten by the new AdInitThread started on the
                // next line.
                adMobController01.cancelInitThread();
                androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback callback01 = this.callback;
                Activity activity01 = this.activity;
                (adMobController01.initThread = new AdInitThread(adMobController01, activity01, callback01)).start();
                // One shared instance for the whole app, built from the application context.
                Context applicationContext = activity01.getApplicationContext();
                // Created lazily on first use; later mode 2 runs reuse the same router.
                if (AdEventRouter.defaultInstance == null) {
                    AdEventRouter.defaultInstance = new AdEventRouter(applicationContext);
                }
                (adMobController01.adLoader = AdEventRouter.defaultInstance).requestConsent(activity01, new androidx.media3.exoplayer.hls.a_2(adMobController01, activity01, callback01, 10));
                // Checked right after the consent request. If the consent information already
                // allows ad requests, the controller is marked ready and a mode 3 task is handed
                // to initAndRun; mode 3 falls to the default branch and loads an app-open ad.
                if (((ConsentInformation) adMobController01.adLoader.consentInformation).canRequestAds()) {
                    adMobController01.ready.set(true);
                    ActivityAdTask task = new ActivityAdTask(adMobController01, activity01, callback01, 3);
                    adMobController01.initAndRun(task);
                }
                return;
            default:
                this.controller.loadAppOpenAd(this.activity, this.callback);
                return;


        }
    }


    // Constructor
    public ActivityAdTask(AdMobController adMobController, Activity activity, androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback callback, int mode) {
        this.mode = mode;
        this.controller = adMobController;
        this.activity = activity;
        this.callback = callback;
    }


}
