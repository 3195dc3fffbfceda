/*
 * Reacts to IMA ad events for an AdManager and keeps the content container and ad player in step
 * with them. STARTED hides the container and forwards a message. ALL_ADS_COMPLETED restores the
 * container, hides and releases the ad player, clears adActive and signals onAdFinished. A fixed
 * set of other types is only logged.
 */
package xyz.zenvevik.feature.ads;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.HashMap;

import xyz.dortavo.utils.AppUtils;

/** 处理 IMA 广告事件并联动播放器显示。 */
public final class ImaAdEventListener implements AdEvent.AdEventListener {
    public final AdManager controller;

    public ImaAdEventListener(AdManager controller) {
        this.controller = controller;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        AdEvent.AdEventType type = adEvent.getType();
        // Stored before any filtering, so every event type, AD_PROGRESS included, tells the
        // timeout task that the ad responded.
        controller.pendingAdUrl = type.name();

        if (type == AdEvent.AdEventType.AD_PROGRESS) {
            return;
        }

        if (type == AdEvent.AdEventType.STARTED) {
            if (controller.container != null) controller.container.setVisibility(View.GONE);
            if (controller.callback != null) controller.callback.onAdMessage(type.name());
            String adId = AdManager.safeGetAdId(adEvent);
            // The map starts with status STARTED, and ad_id is added only when safeGetAdId returns
            // a value.
            HashMap map = com.google.android.gms.internal.pal.CommonHelpers.singleEntryMap("status", "STARTED");
            if (adId != null) map.put("ad_id", adId);
            AppUtils.logAnalyticsEvent(map, "ima_ad_event");
        } else if (type == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
            HashMap<String, Object> completed = new HashMap<>();
            completed.put("status", "COMPLETED");
            AppUtils.logAnalyticsEvent(completed, "ima_ad_event");
            // Restored before the ad view is hidden, so content is shown again as the ad ends;
            // onAdFinished comes last, after adActive is false.
            if (controller.container != null) controller.container.setVisibility(View.VISIBLE);
            if (controller.playerView != null) controller.playerView.setVisibility(View.GONE);
            controller.releaseAdPlayer();
            controller.adActive = false;
            if (controller.callback != null) controller.callback.onAdFinished();
        } else if (type == AdEvent.AdEventType.SKIPPED || type == AdEvent.AdEventType.CLICKED
                || type == AdEvent.AdEventType.LOADED
                || type == AdEvent.AdEventType.AD_BREAK_STARTED || type == AdEvent.AdEventType.AD_BREAK_ENDED
                || type == AdEvent.AdEventType.AD_BREAK_FETCH_ERROR) {
            // These types are logged with their own name as status; any type not listed here,
            // apart from those handled above, is neither logged nor acted on.
            String adId = AdManager.safeGetAdId(adEvent);
            HashMap<String, Object> map = new HashMap<>();
            map.put("status", type.name());
            if (adId != null) map.put("ad_id", adId);
            AppUtils.logAnalyticsEvent(map, "ima_ad_event");
        }
    }
}
