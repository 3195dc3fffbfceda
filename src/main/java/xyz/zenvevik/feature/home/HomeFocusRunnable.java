/*
 * Holds one deferred action for the home activity, chosen by an integer code, and runs it in
 * run(). Most codes move focus to one item of the activity's side menu through its binding. Code 3
 * runs a batch of start-up calls, with extra history and version work only for a logged-in user.
 * Code 4 makes the navigation focusable again.
 */
package xyz.zenvevik.feature.home;

import app.ui.binding.MainBinding;
import app.notification.NotificationCache;
import app.stream.player.UpdateChecker;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.live.LiveHistoryLoadTask;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;

public final class HomeFocusRunnable implements Runnable {
    /**
     * Selects the case in run(); it is fixed at construction, so each instance always performs the
     * same action.
     */
    public final int action;
    public final HomeActivity activity;

    public HomeFocusRunnable(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        // Each action either moves focus to a menu item or runs the deferred start-up work.
        switch (this.action) {
            // Cases 0-2 and 5-10 each focus one fixed menu item; any code not listed falls to the
            // default and focuses the download item.
            case 0: {
                ((MainBinding) this.activity.binding).llIptv.requestFocus();
                return;
            }
            case 1: {
                ((MainBinding) this.activity.binding).llSetting.requestFocus();
                return;
            }
            case 2: {
                ((MainBinding) this.activity.binding).llNotification.requestFocus();
                return;
            }
            case 3: {
                // These calls run in order on the posting thread; each one starts its own work
                // through a shared singleton.
                HomeActivity homeActivity = this.activity;
                RemoteApiHelper.getInstance().getAppInfo();
                homeActivity.viewModel.checkLanguageCountry(homeActivity);
                // The three flags are passed through unchanged to the update checker.
                UpdateChecker.getInstance().checkUpdate(homeActivity, false, false, true);
                RemoteApiHelper.getInstance().startBackgroundTask();
                NotificationCache.requestNotifications();
                // Without a logged-in user, the version check, the two history loads and the
                // dislike submission are skipped entirely.
                if (AppState.isLoggedIn()) {
                    RemoteApiHelper.getInstance().checkAppVersion();
                    LiveRecordManager liveDatabase = LiveRecordManager.getInstance();
                    // getClass() throws NullPointerException here if the manager instance is null,
                    // so the failure happens before any task is built.
                    liveDatabase.getClass();
                    // Two load tasks are queued on the same manager, one with code 1 and one with
                    // code 0, and each is handed to its execute method.
                    liveDatabase.execute(new LiveHistoryLoadTask(liveDatabase, 1));
                    LiveRecordManager liveDatabase2 = LiveRecordManager.getInstance();
                    liveDatabase2.getClass();
                    liveDatabase2.execute(new LiveHistoryLoadTask(liveDatabase2, 0));
                    RemoteApiHelper.getInstance().submitDislike();
                    return;
                }
                return;
            }
            case 4: {
                // Passes true to the activity's navigation-focus switch.
                this.activity.setNavFocusable(true);
                return;
            }
            case 5: {
                ((MainBinding) this.activity.binding).llUser.requestFocus();
                return;
            }
            case 6: {
                ((MainBinding) this.activity.binding).llHistory.requestFocus();
                return;
            }
            case 7: {
                ((MainBinding) this.activity.binding).llSearch.requestFocus();
                return;
            }
            case 8: {
                ((MainBinding) this.activity.binding).llHome.requestFocus();
                return;
            }
            case 9: {
                ((MainBinding) this.activity.binding).llSubscription.requestFocus();
                return;
            }
            case 10: {
                ((MainBinding) this.activity.binding).llMyList.requestFocus();
                return;
            }
            default: {
                ((MainBinding) this.activity.binding).llDownload.requestFocus();
                return;
            }
        }
    }
}
