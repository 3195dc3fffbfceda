/*
 * Attaches a suppressed exception to its cause. Below SDK 19 it uses the SuppressionHelper
 * implementation; at 19 or above, or when the version is null, it calls Throwable.addSuppressed
 * directly.
 */
package app.suppress

import exceptions.SuppressionHelper

open class SuppressingThrowableStrategy : SuppressionHelper() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion: Int? = AndroidVersion.sdkVersion
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
