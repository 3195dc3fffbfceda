/*
 * Applies an update-check result on the UI thread. A non-null result posts a sticky UpdateEvent
 * and, when asked and the activity is still alive, opens the update dialog; a null result may show
 * the latest-version tip. The checker's cachedValue gates every tip, dialog and progress
 * dismissal.
 */
package app.stream.player;

import android.app.Activity;

import androidx.media3.exoplayer.analytics.SharedCallback;

import com.google.firebase.messaging.UpdateRequest;

import org.greenrobot.eventbus.EventBus;
import app.bridge.NoOpCallback;

import xyz.dortavo.api.entity.CheckUpdateEntity;
import xyz.dortavo.utils.event.UpdateEvent;
import xyz.dortavo.view.R;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

public final class UpdateResultTask implements Runnable {

    public final UpdateChecker checker;
    public final CheckUpdateEntity result;
    public final boolean manual;
    public final boolean showDialog;
    public final Activity activity;
    public final boolean showLatestTip;

    public UpdateResultTask(UpdateChecker checker, CheckUpdateEntity checkUpdateEntity, boolean manual, boolean showDialog, Activity activity, boolean showLatestTip) {
        this.checker = checker;
        this.result = checkUpdateEntity;
        this.manual = manual;
        this.showDialog = showDialog;
        this.activity = activity;
        this.showLatestTip = showLatestTip;
    }

    @Override
    public final void run() {
        UpdateChecker checker = this.checker;
        CheckUpdateEntity result = this.result;
        boolean manual = this.manual;
        boolean showDialog = this.showDialog;
        Activity activity = this.activity;
        boolean showLatestTip = this.showLatestTip;
        // A null result is handled as already up to date; see the branch after this block.
        if (result != null) {
            if (manual) {
                if (((NoOpCallback) checker.cachedValue) != null) {
                    UiUtils.dismissProgressDialog();
                }
            }
            // Sticky, so subscribers that register after this post still receive the latest
            // UpdateEvent.
            EventBus.getDefault().postSticky(new UpdateEvent(true));
            // The activity may have closed while the check ran in the background, so the dialog is
            // only built for one that is still live.
            if (showDialog && !activity.isFinishing() && !activity.isDestroyed()) {
                // Only a forceUpdate of exactly 1 forces the update; null or any other value gives
                // an optional one.
                boolean forceUpdate = result.getForceUpdate() != null && result.getForceUpdate().intValue() == 1;
                String version = result.getVersion();
                String updateContent = result.getUpdateContent();
                NoOpCallback updateView = (NoOpCallback) checker.cachedValue;
                if (updateView != null) {
                    UpdateRequest updateAction = new UpdateRequest(checker, forceUpdate, activity);
                    NoOpCallback defaultUpdateView = updateView;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // The dialog callback wraps the cached view together with the UpdateRequest
                    // built for this activity and force flag.
                    UpdateDialogController.show(activity, forceUpdate, version, updateContent, new SharedCallback(defaultUpdateView, updateAction, 19));
                    return;
                }
                return;
            }
            return;
        }
        if (showLatestTip && ((NoOpCallback) checker.cachedValue) != null) {
            UiUtils.showTip(activity, activity.getString(R.string.latest_version));
        }
        // Unlike the non-null branch, this dismissal does not depend on manual.
        if (((NoOpCallback) checker.cachedValue) != null) {
            UiUtils.dismissProgressDialog();
        }
    }

}
