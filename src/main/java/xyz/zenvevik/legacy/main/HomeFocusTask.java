/*
 * Runnable for HomeActivity whose mode picks one action. Mode 0 does start-up work, modes 1 to 10
 * move focus to the matching home menu item, and any other value opens the drawer through
 * toggleDrawer(true). The start-up branch requests app info, checks language and country through
 * the view model, applies player settings, starts the sync thread and loads notifications. Only a
 * logged-in user also gets the update check, two live-history sync tasks and sendDislike.
 */
package xyz.zenvevik.legacy.main;

import app.binding.HomeBinding;

import app.notification.NotificationRepository;

import settings.DefaultPlayerSettings;

import xyz.dortavo.api.database.live.LiveHistorySyncTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;

public final class HomeFocusTask implements Runnable {
    public final HomeActivity activity;
    public final int mode;

    public HomeFocusTask(HomeActivity activity, int mode0) {
        mode = mode0;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int m = mode;
        HomeActivity a = activity;
        switch (m) {
            case 0: {
                RemoteApiHelper.getInstance().getAppInfo();
                ((HomeViewModel) a.viewModel).checkLanguageCountry(a);
                DefaultPlayerSettings.getInstance().applySettings(a, false, false, true);
                RemoteApiHelper.getInstance().startSyncThread();
                NotificationRepository.loadNotifications();
                // For a guest the branch ends after loading notifications, so none of the session
                // work below is started.
                if (AppState.isLoggedIn()) {
                    RemoteApiHelper.getInstance().checkAppUpdate();
                    LiveRecordManager manager = LiveRecordManager.getInstance();
                    // Two LiveHistorySyncTask instances, mode 1 and then mode 0, are handed to the
                    // manager's executor in that order; when each runs depends on that executor.
                    manager.executor.execute(new LiveHistorySyncTask(manager, 1));
                    LiveRecordManager manager2 = LiveRecordManager.getInstance();
                    manager2.executor.execute(new LiveHistorySyncTask(manager2, 0));
                    RemoteApiHelper.getInstance().sendDislike();
                }
                return;
            }
            // Mode n from 1 to 10 focuses the nth menu item; for example, mode 3 focuses
            // thirdMenuItem.
            case 1: {
                ((HomeBinding) a.binding).firstMenuItem.requestFocus();
                return;
            }
            case 2: {
                ((HomeBinding) a.binding).secondMenuItem.requestFocus();
                return;
            }
            case 3: {
                ((HomeBinding) a.binding).thirdMenuItem.requestFocus();
                return;
            }
            case 4: {
                ((HomeBinding) a.binding).fourthMenuItem.requestFocus();
                return;
            }
            case 5: {
                ((HomeBinding) a.binding).fifthMenuItem.requestFocus();
                return;
            }
            case 6: {
                ((HomeBinding) a.binding).sixthMenuItem.requestFocus();
                return;
            }
            case 7: {
                ((HomeBinding) a.binding).seventhMenuItem.requestFocus();
                return;
            }
            case 8: {
                ((HomeBinding) a.binding).eighthMenuItem.requestFocus();
                return;
            }
            case 9: {
                ((HomeBinding) a.binding).ninthMenuItem.requestFocus();
                return;
            }
            case 10: {
                ((HomeBinding) a.binding).tenthMenuItem.requestFocus();
                return;
            }
            // This branch takes mode 11 and above as well as negative modes.
            default: {
                a.toggleDrawer(true);
                return;
            }
        }
    }
}
