/*
 * Starts update checks and lazily holds a shared connectivity object created by double-checked
 * locking.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Date;

import core.AppContext;

import util.Preconditions;

import xyz.dortavo.utils.DateUtils;

public final class UpdateChecker {
    public static volatile UpdateChecker sInstance;
    public Object context;
    public volatile Object connectivityManager;

    public void checkUpdate(final Activity activity, final boolean collectData, final boolean pushUpdate, final boolean autoCheck) {
        context = DateUtils.formatDate("MM-dd-yyyy HH:mm", new Date());
        // Each call starts a fresh thread with no pooling or de-duplication; collectData lands in
        // the task's manual slot, pushUpdate in showDialog and autoCheck in forceUpdate.
        new Thread(new UpdateCheckTask(
                this,
                collectData,
                activity,
                pushUpdate,
                autoCheck
        )).start();
    }

    public Object getConnectivityManager() {
        // The volatile field plus the second check under the lock ensure only one instance is
        // created and other threads see it fully built.
        if (connectivityManager == null) {
            synchronized (this) {
                if (connectivityManager == null) {
                    connectivityManager = Preconditions.checkNotNull((ConnectivityManager) ((AppContext) context).context.getSystemService(Context.CONNECTIVITY_SERVICE));
                }
            }
        }
        return connectivityManager;
    }
}
