/*
 * Pangle SDK init callback that loads an app-open ad once initialization succeeds. It first
 * records the app id as the manager's adTag, then checks, in order, TV mode, SDK init state and
 * manager config, a non-empty open ad id, and premium status. Each failed check hands the listener
 * to destroyWithCallback. Only a non-premium user reaches PAGAppOpenAd.loadAd, and from there the
 * AppOpenAdLoadListener holds the listener.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class PangleInitAppOpenCallback implements PAGSdk.PAGInitCallback {
    public final PAGConfig config;
    public final Activity activity;
    public final AdCallback listener;
    public final PangleAdManager manager;

    public PangleInitAppOpenCallback(PangleAdManager pangleAdManager, PAGConfig pAGConfig, Activity activity, AdCallback listener) {
        this.manager = pangleAdManager;
        this.config = pAGConfig;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void fail(int code, String message) {
        AppUtils.logMessage("Pangle init fail: " + code + ", msg: " + message);
        // Init failure calls onAdFinished directly rather than going through the manager.
        listener.onAdFinished();
    }

    @Override
    public final void success() {
        PangleAdManager controller = manager;
        String appId = config.getAppId();
        // Stored before any check, so adTag is set even when TV mode or premium status skips the
        // ad.
        controller.adTag = appId;

        boolean isTv = AppState.getInstance().isTv();

        // TV mode skips app-open ads entirely.
        if (isTv) {
            controller.destroyWithCallback(listener);
            return;
        }
        if (!PAGSdk.isInitSuccess() || controller.config == null) {
            controller.destroyWithCallback(listener);
            return;
        }

        if (controller.config.getOpenAdId() == null || controller.config.getOpenAdId().isEmpty()) {
            controller.destroyWithCallback(listener);
            return;
        }

        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        // A missing check result or a missing premium flag counts as non-premium and lets the ad
        // load; only isPremium == 1 skips it.
        if (checkResult == null || checkResult.getIsPremium() == null || checkResult.getIsPremium() != 1) {
            // Configure auto size
            controller.adaptActivities();

            PAGAppOpenRequest request = new PAGAppOpenRequest();
            request.setTimeout(3000);

            PAGAppOpenAd.loadAd(controller.config.getOpenAdId(), request, new AppOpenAdLoadListener(controller, listener, activity));
        } else {
            // User is premium — release ads
            controller.destroyWithCallback(listener);
        }
    }
}
