/*
 * Logs one dashboard analytics event named by the source type, with that type as its only
 * parameter; exceptions are caught and logged as warnings.
 */
package xyz.dortavo.utils

import java.util.HashMap

class DashboardEventTask(private val sourceType: Int) : Runnable {
    override fun run() {
        try {
            val params = HashMap<String, Any?>()
            params["source_type"] = this.sourceType
            // Types other than 2, 3, 5 and 6 send no event.
            when (this.sourceType) {
                3 -> xyz.dortavo.utils.AppUtils.logAnalyticsEvent(params, "dashboard_series")
                5 -> xyz.dortavo.utils.AppUtils.logAnalyticsEvent(params, "dashboard_kid")
                2 -> xyz.dortavo.utils.AppUtils.logAnalyticsEvent(params, "dashboard_movie")
                6 -> xyz.dortavo.utils.AppUtils.logAnalyticsEvent(params, "dashboard_live")
            }
        } catch (e: Exception) {
            ApkInstaller.logWarning(e.message)
        }
    }
}
