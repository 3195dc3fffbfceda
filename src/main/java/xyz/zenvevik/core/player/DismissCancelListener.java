package xyz.zenvevik.core.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import callback.ActionCallback;

import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.dortavo.view.MaskOverLay;

/**
 * Kind 0 restores the activity background and reports a cancel. Every other kind tears down a
 * app.epg.EpgManager's loading state.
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
            default:
                app.epg.EpgManager captured = (app.epg.EpgManager) owner;
                Dialog capturedDialog = (Dialog) extra;
                // a dismissed loading dialog invalidates the running request
                if (captured.loadingDialog == capturedDialog) {
                    captured.requestSeq++;
                    EpgManager.getInstance().cancelAllTasks();
                }
                // The timer is cancelled and cleared on every dismiss, so a second dismiss finds
                // it null.
                if (captured.timer != null) {
                    captured.timer.cancel();
                    captured.timer = null;
                }
                break;
        }
    }
}
