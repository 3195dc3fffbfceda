/*
 * Receives the result of an app-open ad request. A loaded ad is stored on the controller, given an
 * AppOpenInteractionListener built from this listener, and shown on the captured activity. A load
 * error is reported and finishes the flow through the controller's callback path.
 */
package xyz.zenvevik.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

public class AppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final PangleController controller;
    public final PangleCallback callback;
    public final Activity activity;

    public AppOpenLoadListener(PangleController controller, PangleCallback callback, Activity activity) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
    }

    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
    public void onAdLoaded(PAGAppOpenAd ad) {
        PangleController.reportStatusOf(controller, "open_ad", "Loaded");
        if (ad == null) {
            return;
        }
        // The ad is stored first so the getters below read it back. Keeping it on the controller
        // also lets destroy detach its listener later.
        PangleController.setAppOpenAd(controller, ad);
        PangleController.getAppOpenAd(controller).setAdInteractionListener(new AppOpenInteractionListener(this));
        PangleController.getAppOpenAd(controller).show(activity);
    }

    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
    public void onError(int code, String message) {
        PangleController.reportErrorOf(controller, "open_ad", "Error", code, message);
        PangleController.invokeCallback(controller, callback);
    }
}
