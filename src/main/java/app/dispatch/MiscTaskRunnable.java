/*
 * Runs one parameterless housekeeping action chosen by kind. The actions are requesting an ads
 * configuration, clearing or closing state held by ViewRuntime, running the idle action,
 * refreshing cached lists, or dismissing the progress dialog. Kind 5 hands kind 6 to a worker
 * thread, so the cache refresh does not run on the caller's thread. Any kind without its own case,
 * including 1, falls to the default and dismisses the progress dialog.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.ads.ReleaseConfigCallback;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.mobile.live.MobileLiveCollectionActivity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ApiDataCache;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.UserIdleTracker;
import xyz.dortavo.view.ViewRuntime;

public final class MiscTaskRunnable implements Runnable {
    public final int kind;

    public MiscTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This loop counter is used only by the second loop of kind 6.
        int i = 0;
        switch (kind) {
            case 0:
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                AdManager adManager = AdManager.getInstance();
                // getClass() throws NullPointerException if getInstance() returned null, before
                // the callback is built around the instance.
                adManager.getClass();
                RemoteApiHelper.getInstance().getConfigByKey("ads_release_config", new ReleaseConfigCallback(adManager));
                return;
            case 2:
                int initialState = MobileLiveCollectionActivity.INITIAL_STATE;
                return;
            case 3:
                // The scheduler receiver's completion callback, which does nothing.
                return;
            case 4:
                ViewRuntime.clearLastProcessId();
                return;
            case 5:
                // A new cached thread pool is created on each run and given a single task of kind
                // 6.
                Executors.newCachedThreadPool().execute(new MiscTaskRunnable(6));
                return;
            case 6:
                int[] primes = AppUtils.primes;
                // This reads the first three ids from AppUtils.primes, so that array needs at
                // least three entries. A top list is refreshed only when the cache already holds a
                // non-empty one, so ids with nothing cached are skipped.
                for (int index = 0; index < 3; index++) {
                    int id = primes[index];
                    ArrayList top = ApiDataCache.getInstance().getTopList(id);
                    if (top != null && !top.isEmpty()) {
                        ApiDataCache.getInstance().refreshTop(id);
                    }
                }
                int[] retryDelays = AppUtils.retryDelays;
                // The same rule applies to collections over the first five ids in
                // AppUtils.retryDelays. The lookup and the refresh both use the same arguments 1
                // and 3.
                while (i < 5) {
                    int id = retryDelays[i];
                    ArrayList collection = ApiDataCache.getInstance().getCollection(id, 1, 3);
                    if (collection != null && !collection.isEmpty()) {
                        ApiDataCache.getInstance().refreshCollection(id, 1, 3);
                    }
                    i++;
                }
                return;
            case 7:
                Runnable runnable = UserIdleTracker.idleAction;
                // idleAction is a shared static field that may be unset, in which case nothing
                // happens.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 8:
                ViewRuntime.closeAdultAction();
                return;
            default:
                UiUtils.dismissProgressDialog();
                return;
        }
    }
}
