/*
 * Pangle SDK init callback that, on success, stores the configured app id as adTag on the manager
 * reached through the config callback. A failure only logs the code and message, so no ad callback
 * runs.
 */
package xyz.zenvevik.feature.ads;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import xyz.dortavo.utils.AppUtils;

public final class PangleAppIdCallback implements PAGSdk.PAGInitCallback {
    public final PAGConfig config;
    public final PangleConfigCallback configCallback;

    public PangleAppIdCallback(PangleConfigCallback configCallback, PAGConfig pAGConfig) {
        this.configCallback = configCallback;
        this.config = pAGConfig;
    }

    @Override
    public final void fail(int code, String message) {
        AppUtils.logMessage("Pangle init fail: " + code + ", msg: " + message);
    }

    @Override
    public final void success() {
        PangleAdManager controller = configCallback.manager;
        controller.adTag = config.getAppId();
    }
}
