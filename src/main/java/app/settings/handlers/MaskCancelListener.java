/*
 * When a dialog is cancelled, calls MaskOverLay's backgroundAlpha with 1.0f on the stored target
 * object, falling back to the activity whenever target is null.
 */
package app.settings.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import xyz.dortavo.view.MaskOverLay;

public final class MaskCancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final Activity activity;

    public MaskCancelListener(Object target, Activity activity) {
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        MaskOverLay.getInstance().backgroundAlpha(target == null ? activity : target, 1.0f);
    }
}
