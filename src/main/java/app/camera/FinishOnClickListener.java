/*
 * Dialog button listener that finishes the holder's capture activity whatever the which value.
 * showError uses it for the OK button.
 */
package app.camera;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ActivityHolder controller;
    public FinishOnClickListener(ActivityHolder captureActivityHandler) {
        this.controller = captureActivityHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.controller.activity.finish();
    }
}
