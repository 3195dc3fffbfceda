/*
 * Sets the activity's background alpha back to 1.0 through MaskOverLay when a dialog closes. Each
 * kind, 0, 1 or any other, does the same thing, so kind has no effect on the result.
 */
package xyz.zenvevik.core.player;

import android.app.Activity;
import android.content.DialogInterface;

import xyz.dortavo.view.MaskOverLay;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Activity activity;

    public DialogDismissListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                MaskOverLay.getInstance().backgroundAlpha(activity, 1.0f);
                break;
            case 1:
                MaskOverLay.getInstance().backgroundAlpha(activity, 1.0f);
                break;
            default:
                MaskOverLay.getInstance().backgroundAlpha(activity, 1.0f);
                break;
        }
    }
}
