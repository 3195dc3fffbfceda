package xyz.dortavo.utils

import java.util.HashMap

/**
 * Only codes 2, 3, 5 and 6 send an event. Any other value builds the params and sends nothing.
 */
class DashboardEventTask(private val sourceType: Int) : Runnable {
    override fun run() {
        try {
            val params = HashMap<String, Any?>()
            params["source_type"] = this.sourceType
            when (this.sourceType) {
                3 -> kotlin.jvm.internal.e_2.s("dashboard_series", params)
                5 -> kotlin.jvm.internal.e_2.s("dashboard_kid", params)
                2 -> kotlin.jvm.internal.e_2.s("dashboard_movie", params)
                6 -> kotlin.jvm.internal.e_2.s("dashboard_live", params)
            }
        } catch (e: Exception) {
            ApkInstaller.logWarning(e.message)
        }
    }
}
