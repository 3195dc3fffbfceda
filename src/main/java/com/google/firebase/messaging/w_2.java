package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.api.live.CategoryFetchCallback;
import xyz.dortavo.api.live.ChannelFetchCallback;
import xyz.dortavo.api.viewmodel.RecommendViewModel;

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
            case 2:
                CategoryFetchCallback fetchCallback = (CategoryFetchCallback) this.c;
                List list = (List) this.d;
                BaseLiveManager manager = fetchCallback.manager;
                ArrayList copyCategories = BaseLiveManager.copyCategories(list);
                // The chain carries whichever owner built the fetch callback: the repository when
                // there is one, otherwise the manager.
                ChannelFetchCallback callback = fetchCallback.repository != null
                        ? new ChannelFetchCallback(copyCategories, fetchCallback.repository, this.b)
                        : new ChannelFetchCallback(copyCategories, manager, this.b);
                RemoteApiHelper helper = RemoteApiHelper.getInstance();
                String str = "live/channels/list";
                HashMap hashMap = new HashMap();
                // nocache is sent only when b is true; ttl is always sent.
                if (this.b) {
                    hashMap.put("nocache", "1");
                }
                hashMap.put("ttl", String.valueOf(86400L));
                RemoteApiHelper.sendGet(str, helper.buildHeaders(), hashMap, new RemoteResponseHandler(helper, callback, str, hashMap, 2));
                return;
            case 3:
                RecommendViewModel.accessLoadRecentList((RecommendViewModel) this.c, this.b, (androidx.lifecycle.MutableLiveData) this.d);
                return;
        }
    }
}
