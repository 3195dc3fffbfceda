/*
 * Runs one of two jobs for an AdManager, chosen by taskType. A value of 0 requests the
 * "ads_release_config" remote config and hands the reply to ReleaseConfigCallback. Any other value
 * acts as an ad-load timeout check. That check works only with ImaAdEventListener, which writes
 * each event's type name into pendingAdUrl.
 */
package xyz.zenvevik.feature.ads;

import android.view.View;

import java.util.HashMap;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppUtils;

/** IMA 广告任务：刷新广告配置，或处理广告加载超时。 */
public final class AdTaskRunnable implements Runnable {
    public final int taskType;
    public final AdManager controller;

    public AdTaskRunnable(AdManager controller, int taskType) {
        this.taskType = taskType;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 0:
                RemoteApiHelper.getInstance().getConfigByKey("ads_release_config", new ReleaseConfigCallback(this.controller));
                return;
            default:
                // A null pendingAdUrl while adActive is set means no IMA event arrived, since any
                // event, even AD_PROGRESS, fills it.
                if (controller.adActive && controller.pendingAdUrl == null) {
                    // 超时前未收到任何广告事件
                    AppUtils.logMessage("IMA Ad Timeout");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("error_code", "AD_TIMEOUT");
                    map.put("message", "Ad loading timeout after " + 8000 + " ms");
                    map.put("status", "ERROR");
                    AppUtils.logAnalyticsEvent(map, "ima_ad_event");
                    controller.adActive = false;
                    // Without a playerView, adActive is still cleared, but the view is not hidden,
                    // the player is not released and onAdFinished is never sent.
                    if (controller.playerView != null) {
                        controller.playerView.setVisibility(View.GONE);
                        controller.releaseAdPlayer();
                        if (controller.callback != null) {
                            controller.callback.onAdFinished();
                        }
                    }
                }
                return;
        }
    }
}
