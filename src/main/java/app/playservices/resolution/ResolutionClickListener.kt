package app.playservices.resolution

import android.app.Activity
import android.content.DialogInterface

import androidx.activity.result.c_2
import androidx.activity.result.j_2

/**
 * Dismisses the dialog and launches the error resolution, if one is available.
 */
class ResolutionClickListener(
    @JvmField val availability: ApiAvailability,
    @JvmField val activity: Activity,
    @JvmField val reqCode: Int,
    @JvmField val launcher: c_2<j_2>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed first, so it closes even when no resolution is available.
        dialog.dismiss()

        // With no pending intent there is nothing to launch, and only the dismissal takes effect.
        val pendingIntent = availability.getErrorResolutionPendingIntent(activity, reqCode, 0) ?: return
        launcher.launch(j_2(pendingIntent.intentSender, null, 0, 0), null)
    }
}
