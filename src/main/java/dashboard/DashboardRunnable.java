/*
 * Runs one of three deferred jobs on the dashboard activity, picked by the action code. Code 0
 * starts an update check with all three flags false. Code 1 does the dashboard's startup loading,
 * with the account-dependent parts only for logged-in users. Any other code moves focus to the
 * first child of the dashboard list.
 */
package dashboard;

import android.view.View;

import app.notification.NotificationCache;
import app.stream.player.UpdateChecker;
import client.ApiClient;
import databinding.ActivityDashboardBinding;
import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.ads.ReleaseConfigCallback;
import xyz.zenvevik.feature.home.HomeViewModel;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.live.LiveHistoryLoadTask;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.base.BaseActivity;

public final class DashboardRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value.
     */
    public final int action;
    public final DashboardActivity activity;

    public DashboardRunnable(DashboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity host = activity;
        switch (action) {
            case 0: {
                host.getClass();
                UpdateChecker.getInstance().checkUpdate(host, false, false, false);
                return;
            }
            case 1: {
                ((HomeViewModel) host.viewModel).checkLanguageCountry(host);
                RemoteApiHelper.getInstance().startBackgroundTask();
                // Guests skip the ads release config, the record fetch, both live history loads
                // and submitDislike.
                if (AppState.isLoggedIn()) {
                    AdManager adManager = AdManager.getInstance();
                    adManager.getClass();
                    RemoteApiHelper.getInstance().getConfigByKey("ads_release_config", new ReleaseConfigCallback(adManager));
                    RecordRepository.getInstance().getClass();
                    RecordRepository.fetchRecords(true, null);
                    LiveRecordManager liveDatabase = LiveRecordManager.getInstance();
                    liveDatabase.getClass();
                    // Two load tasks are queued on the live record manager, with codes 1 and then
                    // 0.
                    liveDatabase.execute(new LiveHistoryLoadTask(liveDatabase, 1));
                    liveDatabase = LiveRecordManager.getInstance();
                    liveDatabase.getClass();
                    liveDatabase.execute(new LiveHistoryLoadTask(liveDatabase, 0));
                    RemoteApiHelper.getInstance().submitDislike();
                }

                // LiveListListener refreshes reminders once the channels arrive.
                ApiClient.getInstance().loadInBackground(new LiveListListener());
                NotificationCache.requestNotifications();
                UpdateChecker.getInstance().checkUpdate(host, false, false, true);
                return;
            }
            default: {
                View firstChild = ((ActivityDashboardBinding) host.binding).dashboardList.getChildAt(0);
                // A list with no children yet gets no focus change.
                if (firstChild != null) {
                    firstChild.requestFocus();
                    return;
                }
            }
        }

    }
}
