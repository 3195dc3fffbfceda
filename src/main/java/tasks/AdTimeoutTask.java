package tasks;

import xyz.dortavo.utils.ApkInstaller;
import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.feature.ads.AdMobController;

/**
 * Timeout posted by AdMobController.scheduleTimeout: ends an ad request that got no answer in
 * time, so the callback still hears back.
 */
public final class AdTimeoutTask implements Runnable {
    public final AdMobController controller;
    public final int requestId;
    public final String label;
    public final AdCallback callback;
    public final int kind;

    public AdTimeoutTask(AdMobController controller, int requestId, String label, AdCallback callback, int kind) {
        this.controller = controller;
        this.requestId = requestId;
        this.label = label;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A superseded request keeps its own, newer timeout.
        if (!controller.isCurrentRequest(requestId)) {
            return;
        }
        ApkInstaller.logError("AdMob " + label + " ad load timeout");
        controller.dismissAd(callback);
    }
}
