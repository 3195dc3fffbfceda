/*
 * Receives request results for two screens, chosen by mode. Mode 0 serves the library page loader,
 * and any other mode serves the preview view model. Library results are parsed, filtered of hidden
 * videos and sent to the UI thread together with pageIndex and the PageInfo payload. Preview
 * results post the detail to LiveData, then start a background task and a similar-videos load that
 * gets pageIndex and the Bundle payload.
 */
package xyz.zenvevik.mobile.catalog;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import callback.ResultCallback;

import app.live.TaskRunnable;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public final class MobileDataCallback implements ResultCallback {
    public final Object target;
    public final int pageIndex;
    public final Object payload;
    public final int mode;

    public MobileDataCallback(Object target, int pageIndex, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.pageIndex = pageIndex;
        this.payload = payload;
    }

    @Override
    public final void onFailure(String msg) {
        switch (mode) {
            case 0 -> {
                // A library failure is handed to the UI thread with the page index and its
                // PageInfo.
                DelayedTaskRunnable task = new DelayedTaskRunnable(this, pageIndex, (PageInfo) payload);
                ((MobileLibraryActivity) target).runOnUiThread(task);
            }
            default -> {
                MobileVideoPreviewViewModel vm = (MobileVideoPreviewViewModel) target;
                // Once isClosed reports true, nothing is posted.
                if (!MobileVideoPreviewViewModel.isClosed(vm)) {
                    vm.loading.postValue(false);
                    vm.failed.postValue(true);
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object data) {
        Object objPayload = this.payload;
        Object objTarget = this.target;
        switch (this.mode) {
            case 0 -> {
                BaseEntity response = (BaseEntity) data;
                MobileLibraryActivity mobileLibraryActivity = (MobileLibraryActivity) objTarget;
                // Because the list starts empty, a null response or null data still delivers an
                // empty list to the UI thread.
                ArrayList videos = new ArrayList();
                if (response != null && response.getData() != null) {
                    Map map = (Map) JsonUtils.gson.fromJson(response.getData(), new LibraryPageTypeToken().getType());
                    if (map == null || map.get("list") == null) {
                        videos = new ArrayList();
                    } else {
                        // After the Map parse, the "list" entry holds generic Gson values, so it
                        // is turned back into a JSON tree and parsed again as the video list type.
                        List list = (List) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(map.get("list")), new LibraryVideoListTypeToken().getType());
                        if (list == null) {
                            videos = new ArrayList();
                        } else {
                            ArrayList kept = new ArrayList();
                            for (VideoEntity vod : (List<VideoEntity>) list) {
                                // Null entries and ids marked hidden are dropped, so a 20-item
                                // page with 2 hidden videos delivers 18.
                                if (vod != null && !PreferenceStore.isHidden(vod.getVideoId())) {
                                    kept.add(vod);
                                }
                            }
                            videos = kept;
                        }
                    }
                }
                mobileLibraryActivity.runOnUiThread(new TaskRunnable(this, pageIndex, (PageInfo) objPayload, videos, 13));
            }
            default -> {
                BaseEntity response2 = (BaseEntity) data;
                MobileVideoPreviewViewModel vm = (MobileVideoPreviewViewModel) objTarget;
                if (MobileVideoPreviewViewModel.isClosed(vm)) {
                    return;
                }
                VideoInfoEntity info = (response2 != null && response2.getData() != null) ? JsonUtils.gson.fromJson(response2.getData(), VideoInfoEntity.class) : null;
                // A missing body or a detail with no id counts as a failure and goes through
                // onFailure, which posts loading false and failed true.
                if (info != null && info.getId() != null) {
                    vm.detail.postValue(info);
                    vm.loading.postValue(false);
                    try {
                        // If the worker rejects the task, the exception is swallowed and the
                        // similar-videos load still runs.
                        MobileVideoPreviewViewModel.getWorker(vm).execute(new ScrollOrPreviewTask(2, this, info));
                    } catch (RejectedExecutionException e) {
                    }
                    MobileVideoPreviewViewModel.runLoadSimilar(vm, info, pageIndex, (Bundle) objPayload);
                    return;
                }
                onFailure("");
            }
        }
    }
}
