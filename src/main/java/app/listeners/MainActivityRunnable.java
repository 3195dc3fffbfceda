/*
 * Runs deferred work on the main screen activity. Kind 0 hands a kind 2 instance to the UI thread,
 * kind 1 recreates the activity, and any other kind refreshes the screen if the activity is still
 * alive.
 */
package app.listeners;

public final class MainActivityRunnable implements java.lang.Runnable {
    public final int kind;
    public final xyz.zenvevik.mobile.MobileMainActivity activity;

    public MainActivityRunnable(xyz.zenvevik.mobile.MobileMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                activity.runOnUiThread(new app.listeners.MainActivityRunnable(activity,2));
                break;
            }
            case 1: {
                activity.recreate();
                break;
            }
            default: {
                // Stops here if the activity has finished or been destroyed by the time this task
                // runs.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                listeners.MainScreenUpdater.update(activity);
                // On a supported device the tabs are rebuilt and every ListFragment held by the
                // fragment manager is refreshed; otherwise pending restore state is dropped and
                // the screen returns to tab 0 before a second update.
                if (!com.bumptech.glide.ConfigAndNotificationState.isDeviceUnsupported()) {
                    activity.resetTabs();
                    for (final androidx.fragment.app.d0_2 fragment : (java.util.List<androidx.fragment.app.d0_2>) activity.getSupportFragmentManager().c.d()) {
                        if (fragment instanceof listing.ListFragment) ((listing.ListFragment) fragment).refresh();
                    }
                } else {
                    activity.restoring = false;
                    activity.pendingAction = null;
                    if (activity.currentTab != 0) activity.selectTab(0);
                    listeners.MainScreenUpdater.update(activity);
                }
                break;
            }
        }
    }
}
