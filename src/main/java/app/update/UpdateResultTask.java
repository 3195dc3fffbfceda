/*
 * UI-thread half of an update check. A non-null entity posts UpdateEvent(true) and, when
 * showDialog is set and the activity is alive, opens the update dialog; a null entity (fetch
 * failed or returned null) runs only tip and progress-dialog handling. A non-null
 * owner.connectivityManager gates both progress dismissal and the tip.
 */
package app.update;

import android.app.Activity;

import androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback;

import org.greenrobot.eventbus.EventBus;

import app.startup.EmptyHolder;

import xyz.dortavo.api.entity.CheckUpdateEntity;
import xyz.dortavo.utils.event.UpdateEvent;
import xyz.dortavo.view.R;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

public final class UpdateResultTask implements Runnable {
    public final UpdateChecker owner;
    public final CheckUpdateEntity entity;
    public final boolean manual;
    public final boolean showDialog;
    public final Activity activity;
    public final boolean showTip;

    public UpdateResultTask(final UpdateChecker updateChecker, final CheckUpdateEntity checkUpdate,
                         final boolean autoCheck, final boolean collectData,
                         final Activity privateActivity, final boolean pushUpdate) {
        this.owner = updateChecker;
        this.entity = checkUpdate;
        this.manual = autoCheck;
        this.showDialog = collectData;
        this.activity = privateActivity;
        this.showTip = pushUpdate;
    }

    @Override
    public final void run() {
        if (entity != null) {

            if (manual) {
                if (owner.connectivityManager != null) {
                    UiUtils.dismissProgressDialog();
                }
            }

            // Posted for every non-null result, before and regardless of the dialog checks.
            EventBus.getDefault().post(new UpdateEvent(true));

            // Dialogs are only shown on an activity that is neither finishing nor destroyed; the
            // check is repeated just before show.
            if (showDialog && !activity.isFinishing() && !activity.isDestroyed()) {
                // Integer flag: only exactly 1 forces the update; null or 0 gives false, and the
                // null check comes first so unboxing cannot throw.
                final boolean forceUpdate = entity.getForceUpdate() != null && entity.getForceUpdate() == 1;
                final String version = entity.getVersion();
                final String updateContent = entity.getUpdateContent();

                // Without the owner's holder no dialog is shown, though UpdateEvent has already
                // been posted.
                final EmptyHolder emptyHolder = (EmptyHolder) owner.connectivityManager;
                if (emptyHolder == null) {
                    return;
                }

                final HomeAndAnalyticsCallback localCallback = new HomeAndAnalyticsCallback(
                        owner,
                        forceUpdate,
                        activity
                );

                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    final HomeAndAnalyticsCallback dialogCallback = new HomeAndAnalyticsCallback(
                            21,
                            emptyHolder,
                            localCallback
                    );
                    UpdateDialogController.show(
                            activity, forceUpdate, version, updateContent, dialogCallback);
                }

            }

        } else {
            // The tip needs showTip, but progress dismissal here ignores manual, unlike the
            // success branch.
            if (showTip && owner.connectivityManager != null) {
                UiUtils.showTip(activity, activity.getString(R.string.latest_version));
            }
            if (owner.connectivityManager != null) {
                UiUtils.dismissProgressDialog();
            }
        }
    }
}
