/*
 * When a dialog is dismissed, puts the activity's background alpha back to 1.0 through
 * MaskOverLay. Every type value runs the same call.
 */
package account;

import android.app.Activity;
import android.content.DialogInterface;

import xyz.dortavo.view.MaskOverLay;

public final class MaskDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Activity activity;

    public MaskDismissListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0 -> MaskOverLay.getInstance().backgroundAlpha(this.activity, 1.0f);
            case 1 -> MaskOverLay.getInstance().backgroundAlpha(this.activity, 1.0f);
            default -> MaskOverLay.getInstance().backgroundAlpha(this.activity, 1.0f);
        }
    }
}
