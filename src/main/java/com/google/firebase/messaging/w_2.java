package com.google.firebase.messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.w11;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pager.PageHolder;
import prefs.PreferencesProvider;
import tasks.CompletionSource;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteCallback;
import xyz.dortavo.api.internal.remote.RemoteClient;
import xyz.dortavo.api.live.ChannelListCallback;
import xyz.dortavo.api.live.LiveChannelManager;
import xyz.dortavo.api.live.LiveChannelTask;
import xyz.dortavo.api.viewmodel.RecommendViewModel;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

// Runs one of several deferred actions; the action is selected by {@code a}.
public final class w_2 implements Runnable {
    public final int a;
    public final Object c;
    public final boolean b;
    public final Object d;

    /**
     * Argument order differs from field order: the selector comes last.
     */
    public w_2(Object c, boolean b, Object d, int a) {
        this.a = a;
        this.c = c;
        this.b = b;
        this.d = d;
    }

    @Override
    public final void run() {
        // c and d are cast per case, so the selector must match the objects passed in or a
        // ClassCastException follows.
        switch (this.a) {
            case 0:
                Context context = (Context) this.c;
                CompletionSource taskSource = (CompletionSource) this.d;
                try {
                    // Preferences and notification state change only for the app's own uid; other
                    // callers fall through, yet the task still completes.
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        SharedPreferences.Editor edit = PreferencesProvider.getPreferences(context).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        if (this.b) {
                            w11.o(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            w11.y(notificationManager);
                        }
                    } else {
                        context.getPackageName();
                    }
                } finally {
                    // Runs even if the block above throws, so anyone waiting on the task is always
                    // released.
                    taskSource.trySetResult(null);
                }
                return;
            case 1:
                DashboardActivity dashboardActivity = (DashboardActivity) this.c;
                PageHolder pageHolder = (PageHolder) this.d;
                ArrayList<VideoEntity> arrayList = dashboardActivity.videos;
                int size = arrayList.size();
                dashboardActivity.animating = false;
                int i;
                if (this.b) {
                    // Moving forward: the old previous page is reused as the new next page.
                    dashboardActivity.currentIndex = (dashboardActivity.currentIndex + 1) % size;
                    PageHolder recycledPage = dashboardActivity.previousPage;
                    dashboardActivity.previousPage = dashboardActivity.currentPage;
                    dashboardActivity.currentPage = dashboardActivity.nextPage;
                    dashboardActivity.nextPage = recycledPage;
                    dashboardActivity.bindPage(recycledPage, arrayList.get((dashboardActivity.currentIndex + 1) % size));
                    i = dashboardActivity.currentIndex;
                    dashboardActivity.bindPage(dashboardActivity.previousPage, arrayList.get(((i + -1) + size) % size));
                } else {
                    // Moving back: the old next page is reused as the new previous page.
                    dashboardActivity.currentIndex = ((dashboardActivity.currentIndex + -1) + size) % size;
                    PageHolder recycledPage = dashboardActivity.nextPage;
                    dashboardActivity.nextPage = dashboardActivity.currentPage;
                    dashboardActivity.currentPage = dashboardActivity.previousPage;
                    dashboardActivity.previousPage = recycledPage;
                    dashboardActivity.bindPage(recycledPage, arrayList.get(((dashboardActivity.currentIndex + -1) + size) % size));
                    dashboardActivity.bindPage(dashboardActivity.nextPage, arrayList.get((dashboardActivity.currentIndex + 1) % size));
                }
                // The page passed in is deactivated and its horizontal offset reset after the page
                // roles rotate.
                pageHolder.setActive(false);
                ((ViewGroup) pageHolder.root).setTranslationX(0.0f);
                return;
            case 2:
                LiveChannelTask liveChannelTask = (LiveChannelTask) this.c;
                List list = (List) this.d;
                LiveChannelManager manager = liveChannelTask.manager;
                ArrayList copyCategories = LiveChannelManager.copyCategories(list);
                ChannelListCallback callback = new ChannelListCallback(copyCategories, manager, this.b);
                RemoteClient client = RemoteClient.getInstance();
                String str = "live/channels/list";
                HashMap hashMap = new HashMap();
                // nocache is sent only when b is true; ttl is always sent.
                if (this.b) {
                    hashMap.put("nocache", "1");
                }
                hashMap.put("ttl", String.valueOf(86400L));
                RemoteClient.request(str, client.getBaseUrl(), hashMap, new RemoteCallback(client, callback, str, hashMap, 3));
                return;
            case 3:
                RecommendViewModel.dispatchResult((RecommendViewModel) this.c, this.b, (androidx.lifecycle.MutableLiveData) this.d);
                return;
            case 4:
                DownloadManager.handleFileUpdate((DownloadManager) this.c, this.b, (DownloadFile) this.d);
                return;
            // Every selector value not handled above, including negatives, lands here.
            default:
                TvRecyclerView.handleChildFocus((TvRecyclerView) this.c, this.b, (View) this.d);
                return;
        }
    }
}
