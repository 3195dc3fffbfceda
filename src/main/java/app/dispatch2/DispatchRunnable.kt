package app.dispatch2

import io.flutter.plugin.common.MethodChannel

import xyz.zenvevik.app.MyApplication
import xyz.zenvevik.bridge.flutter.LivePlayerPlugin
import xyz.dortavo.utils.ApkInstaller

/**
 * Dispatches on kind. payload must be the type each branch casts it to; a mismatch throws
 * ClassCastException, which is not caught here. The app builds kinds 21, 28 and 29; the other kinds that R8 had merged
 * into this class were library lambdas (animation, transition, camera, plug-in and SDK internals) that the app never
 * builds, and the libraries that own them carry them.
 */
class DispatchRunnable(private val payload: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            21 -> {
                (payload as MethodChannel.Result).notImplemented()
            }

            28 -> {
                MyApplication.closeAdult(payload as MyApplication)
            }

            else -> {
                // Every kind not listed above lands here, so payload must be a LivePlayerPlugin.
                // The stuckReported guard limits this to one release and restart while the flag
                // stays true.
                val connection = payload as LivePlayerPlugin
                if (!connection.stuckReported) {
                    ApkInstaller.logError("Stuck detected over 5 seconds.")
                    // Order is release, then flag, then restart.
                    connection.releasePlayer()
                    connection.stuckReported = true
                    connection.startPlayback()
                }
            }
        }
    }
}
