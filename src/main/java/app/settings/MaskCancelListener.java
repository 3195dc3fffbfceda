/*
 * When the dialog is cancelled, sets the background alpha back to fully opaque (1.0). It targets
 * the given dialog, or the activity when no dialog was given, matching the target
 * SettingsMenuClickListener dimmed to 0.3.
 */
package app.settings;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import xyz.dortavo.view.MaskOverLay;

public final class MaskCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        MaskOverLay.getInstance().backgroundAlpha(this.dialog != null ? this.dialog : this.activity, 1.0f);
    }

    public MaskCancelListener(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public final Activity activity;
    public final Object dialog;
}
