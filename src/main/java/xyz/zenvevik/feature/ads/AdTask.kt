/*
 * Runs one of two jobs for an ImaAdManager, chosen by taskType. Type 0 requests the remote
 * "ads_release_config" entry and passes the result to AdsReleaseConfigCallback. Any other type is
 * an ad-load timeout check. It fires only while an ad is marked playing and failedAdUrl is still
 * null, the field ImaAdEventListener fills on every IMA event.
 */
package xyz.zenvevik.feature.ads

import android.view.View
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.ApkInstaller

class AdTask(val controller: ImaAdManager, val taskType: Int) : Runnable {
    override fun run() {
        if (taskType == 0) {
            RemoteApiHelper.getInstance().getConfigByKey("ads_release_config", AdsReleaseConfigCallback(controller))
            return
        }
        if (controller.adPlaying && controller.failedAdUrl == null) {
            ApkInstaller.logWarning("IMA Ad Timeout")
            xyz.dortavo.utils.AppUtils.logAnalyticsEvent(hashMapOf("error_code" to "AD_TIMEOUT", "message" to "Ad loading timeout after 8000 ms", "status" to "ERROR"), "ima_ad_event")
            controller.adPlaying = false
            // adPlaying is cleared in every timeout case, but the view is hidden, the player
            // released and the callback told only when playerView is non-null.
            controller.playerView?.run {
                visibility = View.GONE
                controller.releaseAdPlayer()
                controller.callback?.onAdUnavailable()
            }
        }
    }
}
