/*
 * Handles IMA ad errors for an ImaAdManager. It may remember the failing ad URL, then logs the
 * error and reports it to analytics. It also stops the ad state, hiding and releasing the player
 * and reporting the ad as unavailable.
 */
package xyz.zenvevik.feature.ads

import android.view.View
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import xyz.dortavo.utils.ApkInstaller

class ImaAdErrorListener(val controller: ImaAdManager) : AdErrorEvent.AdErrorListener {
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // Only error number 303 records the URL; null or empty currentAdUrl values are never
        // added.
        if (adErrorEvent.error.errorCode.errorNumber == 303) {
            controller.currentAdUrl?.takeIf { it.isNotEmpty() }?.let {
                controller.failedUrls.add(it)
                // Caps failedUrls at 50 by repeatedly removing whatever element the iterator
                // yields first, so which entry goes depends on the collection's ordering.
                while (controller.failedUrls.size > 50) {
                    controller.failedUrls.remove(controller.failedUrls.iterator().next())
                }
            }
        }
        ApkInstaller.logWarning("IMA Ad Error: ${adErrorEvent.error.errorCode.name}, ErrorCodeNumber: ${adErrorEvent.error.errorCodeNumber}, Message:${adErrorEvent.error.message}")
        val map = hashMapOf(
            "error_code" to adErrorEvent.error.errorCode.name, "error_code_number" to adErrorEvent.error.errorCodeNumber.toString(),
            "message" to adErrorEvent.error.message, "status" to "ERROR"
        )
        xyz.dortavo.utils.AppUtils.logAnalyticsEvent(map, "ima_ad_event")
        // The teardown below runs for every error code, not just 303.
        controller.adPlaying = false
        controller.playerView?.run {
            visibility = View.GONE
            controller.releaseAdPlayer()
            controller.callback?.onAdUnavailable()
        }
    }
}
