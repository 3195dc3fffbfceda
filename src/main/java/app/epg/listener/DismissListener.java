/*
 * Reacts to a dialog closing in one of three ways chosen by kind. With kind 0 it stops an
 * EpgController's EPG loading when the closing dialog is that controller's info dialog, and always
 * cancels its refresh timer. With kind 1 it restores the activity's overlay to full opacity and
 * forwards a cancel to the callback. With any other kind it clears a PlayerActivity's seek dialog
 * state. target and payload are cast according to kind, so a pair that does not match the kind
 * throws ClassCastException when the dialog closes.
 */
package app.epg.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import callback.ActionCallback;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.view.MaskOverLay;

/**
 * Dismiss listener whose behaviour is picked by {@link #kind}.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    /**
     * Selects the branch: 0 expects an EpgController target and Dialog payload, 1 an Activity and
     * ActionCallback, any other value a PlayerActivity and AlertDialog.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DismissListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                // EpgController: reset epg state when the list dialog closes
                EpgController controller = (EpgController) target;
                // Identity check, so a listener left over from an earlier dialog cannot invalidate
                // the work of a newer one; raising requestId makes every captured id fail
                // isRequestCurrent before the tasks are cancelled.
                if (controller.infoDialog == (Dialog) payload) {
                    controller.requestId++;
                    EpgManager.getInstance().cancelAllTasks();
                }
                // Runs whichever dialog closed, and nulls the field so a later check sees no
                // timer.
                if (controller.refreshTimer != null) {
                    controller.refreshTimer.cancel();
                    controller.refreshTimer = null;
                }
                return;
            }
            case 1: {
                MaskOverLay.getInstance().backgroundAlpha((Activity) target, 1.0f);
                ((ActionCallback) payload).onCancelClick();
                return;
            }
            default: {
                PlayerActivity activity = (PlayerActivity) target;
                // Only clears state if the closing dialog is still the current one, so a newer
                // seek dialog assigned in the meantime keeps its reference and pending flag.
                if (activity.seekDialog == (AlertDialog) payload) {
                    activity.seekDialog = null;
                    activity.isPendingPlay = false;
                }
                return;
            }
        }
    }
}
