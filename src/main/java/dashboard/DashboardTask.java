/*
 * Runs one of three dashboard jobs on a DashboardActivity, chosen by the action number fixed at
 * construction. Action 0 moves focus to the first tab, and 1 starts the app-info, config, history,
 * category and notification loads. Every other value starts an update check.
 */
package dashboard;

import android.view.View;

import app.binding.DashboardBinding;
import app.notification.NotificationRepository;

import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.ads.AdsReleaseConfigCallback;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.dortavo.api.database.live.LiveHistorySyncTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;

import app.live.ui.ChannelListCallback;

import app.stream.player.UpdateChecker;

import category.CategoryManager;

public final class DashboardTask implements Runnable {
    public final int action;
    public final DashboardActivity activity;

    public DashboardTask(DashboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        DashboardActivity activity = this.activity;
        switch (this.action) {
            // If the tab container has no child at index 0, nothing is focused and the task simply
            // ends.
            case 0:
                DashboardBinding dashboardBinding = (DashboardBinding) activity.binding;
                View rowItemView = dashboardBinding.tabContainer.getChildAt(0);
                if (rowItemView != null) {
                    rowItemView.requestFocus();
                    return;
                }
                return;
            case 1:
                activity.viewModel.checkLanguageCountry(activity);
                RemoteApiHelper.getInstance().getAppInfo();
                // The login-dependent loads are skipped for signed-out users, but the categories
                // and notifications below load either way.
                if (AppState.isLoggedIn()) {
                    AdManager imaAdManager = AdManager.getInstance();
                    // The getClass() result is discarded. The call only throws
                    // NullPointerException if getInstance returned null, and the same pattern
                    // repeats below.
                    imaAdManager.getClass();
                    AdsReleaseConfigCallback adConfigCallback = new AdsReleaseConfigCallback(imaAdManager);
                    RemoteApiHelper.getInstance().getConfigByKey("ads_release_config", adConfigCallback);
                    RecordRepository recordRepository = RecordRepository.getInstance();
                    recordRepository.getClass();
                    // fetchRecords is static, so the instance fetched above serves only that null
                    // check.
                    RecordRepository.fetchRecords(true, null);
                    LiveRecordManager liveRecordManager = LiveRecordManager.getInstance();
                    liveRecordManager.getClass();
                    // Two LiveHistorySyncTask jobs, with arguments 1 and then 0, are queued on the
                    // manager's executor. The order in which they run depends on that executor.
                    liveRecordManager.executor.execute(new LiveHistorySyncTask(liveRecordManager, 1));
                    LiveRecordManager liveRecordManager2 = LiveRecordManager.getInstance();
                    liveRecordManager2.getClass();
                    liveRecordManager2.executor.execute(new LiveHistorySyncTask(liveRecordManager2, 0));
                    RemoteApiHelper.getInstance().submitDislike();
                }
                CategoryManager.getInstance().fetchCategories(false, new ChannelListCallback(activity, 4));
                NotificationRepository.loadNotifications();
                return;
            // Any action other than 0 or 1, negative values included, reaches the update check.
            default:
                activity.getClass();
                UpdateChecker.getInstance().checkUpdate(activity, false, false, false);
                return;
        }
    }
}
