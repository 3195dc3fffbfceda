/*
 * Runs the work confirmed in the dialogs opened by LiveClickListener: action 0 refreshes the
 * channel categories, and any other action queues a LiveHistoryLoadTask on LiveRecordManager and
 * empties the in-memory favorites.
 */
package app.live2;

import android.content.Context;

import app.ui.home.LiveListCallback;
import client.ApiClient;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.live.LiveHistoryLoadTask;
import callback.ActionCallback;
import xyz.dortavo.view.UiUtils;

public final class LiveTaskCallback implements ActionCallback {
    public final int action;
    public final LiveChannelController controller;

    public LiveTaskCallback(LiveChannelController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onConfirmClick() {
        switch (this.action) {
            case 0:
                LiveChannelController controller = this.controller;
                UiUtils.showProgressDialog((Context) controller.activityRef.get());
                // The fetch is called with true and its result goes to LiveListCallback in mode 5;
                // the progress dialog is shown first so it is up while the request runs.
                ApiClient.getInstance().fetchCategories(true, new LiveListCallback(controller, 5));
                return;
            default:
                this.controller.getClass();
                LiveRecordManager liveDatabase = LiveRecordManager.getInstance();
                liveDatabase.getClass();
                liveDatabase.execute(new LiveHistoryLoadTask(liveDatabase, 2));
                this.controller.channelState.favoriteChannels.clear();
                this.controller.channelState.updateFavoriteCount();
                return;
        }
    }
}
