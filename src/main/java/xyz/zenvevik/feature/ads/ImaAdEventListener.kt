/*
 * Turns IMA ad events into controller state changes and "ima_ad_event" analytics records. Every
 * event first stores its type name in failedAdUrl. That makes the field non-null after the first
 * event, which is the condition AdTask's timeout check tests. STARTED and ALL_ADS_COMPLETED change
 * visibility and player state; a fixed set of other types is only logged. Types outside these
 * branches, such as PAUSED, update failedAdUrl and nothing else.
 */
package xyz.zenvevik.feature.ads

import android.view.View
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.gms.internal.pal.CommonHelpers

class ImaAdEventListener(val controller: ImaAdManager) : AdEvent.AdEventListener {

    override fun onAdEvent(event: AdEvent) {
        val eventType = event.type
        // Set before the AD_PROGRESS early return, so even progress ticks disarm the timeout.
        controller.failedAdUrl = eventType.name
        if (eventType === AdEvent.AdEventType.AD_PROGRESS) {
            return
        } else if (eventType === AdEvent.AdEventType.STARTED) {
            // On start the adContainer is hidden and the callback gets the event name. The status
            // map gains "ad_id" only when getAdIdSafely returns non-null.
            controller.adContainer?.visibility = View.GONE
            controller.callback?.onAdMessage(eventType.name)
            val adId = ImaAdManager.getAdIdSafely(event)
            val map = CommonHelpers.singleEntryMap("status", "STARTED")
            adId?.let {
                map["ad_id"] = it
            }
            xyz.dortavo.utils.AppUtils.logAnalyticsEvent(map, "ima_ad_event")
            return
        } else if (eventType === AdEvent.AdEventType.ALL_ADS_COMPLETED) {
            xyz.dortavo.utils.AppUtils.logAnalyticsEvent(hashMapOf("status" to "COMPLETED"), "ima_ad_event")
            // Completion reverses STARTED: the container is shown again, the player view hidden
            // and released, adPlaying cleared and the callback told no ad is available.
            controller.adContainer?.visibility = View.VISIBLE
            controller.playerView?.visibility = View.GONE
            controller.releaseAdPlayer()
            controller.adPlaying = false
            controller.callback?.onAdUnavailable()
            return
        } else if (eventType === AdEvent.AdEventType.SKIPPED || eventType === AdEvent.AdEventType.CLICKED ||
            eventType === AdEvent.AdEventType.LOADED || eventType === AdEvent.AdEventType.AD_BREAK_STARTED ||
            eventType === AdEvent.AdEventType.AD_BREAK_ENDED || eventType === AdEvent.AdEventType.AD_BREAK_FETCH_ERROR
        ) {
            // Both branches log the event type as status; "ad_id" is included only when it could
            // be read.
            val adId = ImaAdManager.getAdIdSafely(event)
            if (adId != null) {
                val map = hashMapOf("status" to eventType.name, "ad_id" to adId)
                xyz.dortavo.utils.AppUtils.logAnalyticsEvent(map, "ima_ad_event")
            } else {
                val map = hashMapOf("status" to eventType.name)
                xyz.dortavo.utils.AppUtils.logAnalyticsEvent(map, "ima_ad_event")
            }
        }
    }
}
