/*
 * Turns the platform measurement manager's callback calls into suspend functions for registering
 * attribution sources and triggers and for reading the API status. Each working method suspends
 * the caller and hands the manager an executor plus an OutcomeReceiver built from the
 * continuation. It resumes when the platform reports back: a result resumes normally and an error
 * is thrown from the suspend call. All calls go through the one manager looked up from the Context
 * at construction.
 */
package adservices

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import androidx.core.os.asOutcomeReceiver
import androidx.media3.exoplayer.audio.AdServicesRequests
import androidx.media3.exoplayer.dash.offline.DirectOrBackgroundExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
    /**
     * Fetched once from the Context's system services and shared by every method below.
     */
    val manager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        // The Any result the receiver delivers is discarded; the function only waits until the
        // registration succeeds or fails.
        suspendCancellableCoroutine<Any> { cont ->
            manager.registerSource(
                uri, inputEvent, DirectOrBackgroundExecutor(0),
                cont.asOutcomeReceiver()
            )
        }
    }

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            manager.registerTrigger(
                trigger, DirectOrBackgroundExecutor(0),
                cont.asOutcomeReceiver()
            )
        }
    }

    @DoNotInline
    suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            AdServicesRequests.deletionRequest()
            throw NullPointerException()
        }
    }

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun registerWebSource(
        request: RegistrationRequest
    ) {
        suspendCancellableCoroutine<Unit> {
            AdServicesRequests.webSourceRequest()
            throw NullPointerException()
        }
    }

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun registerWebTrigger(
        request: WebTriggerParams
    ) {
        suspendCancellableCoroutine<Unit> {
            AdServicesRequests.webTriggerRequest()
            throw NullPointerException()
        }
    }

    /**
     * Resumes with the status Int the platform passes to the receiver, and that Int becomes the
     * function's return value.
     */
    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun getStatus(): Int = suspendCancellableCoroutine { cont ->
        manager.getMeasurementApiStatus(DirectOrBackgroundExecutor(0), cont.asOutcomeReceiver())
    }
}
