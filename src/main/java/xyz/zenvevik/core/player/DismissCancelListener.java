package xyz.zenvevik.core.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import callback.ActionCallback;

import xyz.dortavo.view.MaskOverLay;

/**
 * Kind 0 restores the activity background and reports a cancel. (The other kind served the
 * EPG loader of an older live screen copy and was dropped.)
 */
public final class DismissCancelListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object owner;
    public final Object extra;

    public DismissCancelListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                Activity activity = (Activity) owner;
                ActionCallback listener = (ActionCallback) extra;

                MaskOverLay.getInstance().backgroundAlpha(activity, 1.0f);
                if (listener != null) {
                    listener.onCancelClick();
                }
                break;
        }
    }
}
