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

// Runs one of several deferred loads; the load is selected by {@code kind}.
public final class BackgroundLoadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object value;

    /**
     * Argument order differs from field order: the selector comes last.
     */
    public BackgroundLoadTask(Object target, boolean flag, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        // target and value are cast per case, so the selector must match the objects passed in or a
        // ClassCastException follows.
        switch (this.kind) {
            case 2:
                CategoryFetchCallback fetchCallback = (CategoryFetchCallback) this.target;
                List list = (List) this.value;
                BaseLiveManager manager = fetchCallback.manager;
                ArrayList copyCategories = BaseLiveManager.copyCategories(list);
                // The chain carries whichever owner built the fetch callback: the repository when
                // there is one, otherwise the manager.
                ChannelFetchCallback callback = fetchCallback.repository != null
                        ? new ChannelFetchCallback(copyCategories, fetchCallback.repository, this.flag)
                        : new ChannelFetchCallback(copyCategories, manager, this.flag);
                RemoteApiHelper helper = RemoteApiHelper.getInstance();
                String str = "live/channels/list";
                HashMap hashMap = new HashMap();
                // nocache is sent only when flag is true; ttl is always sent.
                if (this.flag) {
                    hashMap.put("nocache", "1");
                }
                hashMap.put("ttl", String.valueOf(86400L));
                RemoteApiHelper.sendGet(str, helper.buildHeaders(), hashMap, new RemoteResponseHandler(helper, callback, str, hashMap, 2));
                return;
            case 3:
                RecommendViewModel.accessLoadRecentList((RecommendViewModel) this.target, this.flag, (androidx.lifecycle.MutableLiveData) this.value);
                return;
        }
    }
}
