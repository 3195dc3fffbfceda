/*
 * Forwards the app-open ad's show, click and dismiss events to the controller's event reporting.
 * Only dismissal also ends the flow: it runs the load listener's callback through the controller,
 * so the held ads are cleared before the caller goes on.
 */
package xyz.zenvevik.ads;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

public class AppOpenInteractionListener implements PAGAppOpenAdInteractionListener {
    /**
     * Gives access to the controller and the callback that were captured when the ad was
     * requested.
     */
    public final AppOpenLoadListener loadListener;

    public AppOpenInteractionListener(AppOpenLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
    public void onAdShowed() {
        PangleController.reportInteractionOf(loadListener.controller, "open_ad", "Showed");
    }

    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
    public void onAdDismissed() {
        PangleController.reportInteractionOf(loadListener.controller, "open_ad", "Dismissed");
        PangleController.invokeCallback(loadListener.controller, loadListener.callback);
    }

    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
    public void onAdClicked() {
        PangleController.reportInteractionOf(loadListener.controller, "open_ad", "Clicked");
    }
}
