/*
 * Handles a dialog button press: it closes the dialog, then passes any resolution PendingIntent
 * that availability returns for reqCode to the activity-result launcher.
 */
package app.playservices.resolution

import android.app.Activity
import android.content.DialogInterface

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Dismisses the dialog and launches the error resolution, if one is available.
 */
class ResolutionClickListener(
    @JvmField val availability: GoogleApiAvailability,
    @JvmField val activity: Activity,
    @JvmField val reqCode: Int,
    @JvmField val launcher: ActivityResultLauncher<IntentSenderRequest>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        // If availability returns null, no resolution exists; the dialog stays dismissed and
        // nothing is launched.
        val pendingIntent = availability.getErrorResolutionPendingIntent(activity, reqCode, 0) ?: return
        // The launcher gets only the intent sender, and the null argument passes no launch
        // options.
        launcher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build(), null)
    }
}
