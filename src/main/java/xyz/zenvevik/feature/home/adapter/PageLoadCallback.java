/*
 * Receives the reply to one collection row's page request and posts the resulting UI update to the
 * activity's UI thread. Mode 0 means a video row: the adapter is cast to VideoAdapter, and
 * failures or unusable replies go to PageLoadRunnable. Any other mode means a channel row: the
 * adapter is cast to ChannelAdapter, and those cases go to ChannelPageLoadRunnable. A parsed list
 * goes to PageAppendTask with append type 1 for videos or 2 for channels. The generation and
 * PageInfo captured at send time are passed unchanged into each runnable, which compares the
 * generation with the owner's loadGeneration.
 */
package xyz.zenvevik.feature.home.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import live.PageAppendTask;

import adapter.VideoAdapter;

import callback.ResultCallback;

import live.ui.ChannelAdapter;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.JsonUtils;

public final class PageLoadCallback implements ResultCallback {
    public final HomeCollectionAdapter owner;
    public final RecyclerView.Adapter adapter;
    public final PageInfo info;
    public final String collectionId;
    public final int generation;
    /**
     * 0 for a video row; every other value is handled as a channel row.
     */
    public final int mode;

    public PageLoadCallback(HomeCollectionAdapter homeCollectionAdapter, int generation, RecyclerView.Adapter adapterTmp, PageInfo pageInfoTmp, String label, int mode) {
        this.mode = mode;
        this.owner = homeCollectionAdapter;
        this.generation = generation;
        this.adapter = adapterTmp;
        this.info = pageInfoTmp;
        this.collectionId = label;
    }

    @Override
    public void onFailure(String message) {
        // Adapter and PageInfo changes are posted through runOnUiThread because view updates must
        // run on the UI thread.
        switch (mode) {
            default -> {
                Activity activity = this.owner.activity;
                ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                PageInfo pageInfoTmp = info;
                String label = collectionId;
                int gen = generation;
                // A failure always sends type 0, which keeps hasMore in ChannelPageLoadRunnable so
                // the same channel page can be asked for again.
                activity.runOnUiThread(new ChannelPageLoadRunnable(this, gen, channelAdapter, pageInfoTmp, label, 0));
            }
            case 0 -> {
                Activity activity = this.owner.activity;
                VideoAdapter videoAdapter = (VideoAdapter) adapter;
                PageInfo pageInfoTmp = info;
                String label = collectionId;
                int gen = generation;
                activity.runOnUiThread(new PageLoadRunnable(this, gen, videoAdapter, pageInfoTmp, label, 0));
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        int gen;
        switch (mode) {
            default -> {
                BaseEntity entity = (BaseEntity) response;
                ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                PageInfo pageInfoTmp = info;
                gen = generation;
                HomeCollectionAdapter owner = this.owner;
                if (entity == null || entity.getData() == null) {
                    owner.activity.runOnUiThread(new ChannelPageLoadRunnable(this, gen, channelAdapter, pageInfoTmp, collectionId, 1));
                } else {
                    JsonElement data = entity.getData();
                    JsonElement list = null;
                    // data must be a JSON object with a "list" member; a non-object data value and
                    // an absent member both take the no-list path.
                    if (data != null && data.isJsonObject()) {
                        JsonObject dataObj = data.getAsJsonObject();
                        list = dataObj.get("list");
                    }
                    if (list == null || list.isJsonNull()) {
                        owner.activity.runOnUiThread(new ChannelPageLoadRunnable(this, gen, channelAdapter, pageInfoTmp, collectionId, 2));
                    } else {
                        Type listType = new LiveChannelListTypeToken().getType();
                        List<LiveChannelEntity> listData = JsonUtils.gson.fromJson(list, listType);
                        // For channels, an empty list is treated as an end (type 3) and nothing is
                        // appended.
                        if (listData == null || listData.isEmpty()) {
                            owner.activity.runOnUiThread(new ChannelPageLoadRunnable(this, gen, channelAdapter, pageInfoTmp, collectionId, 3));
                        } else {
                            // A short page is taken as the last one: with pageSize 20 and 12
                            // items, hasMore becomes false, yet the 12 items are still appended.
                            if (listData.size() < pageInfoTmp.getPageSize()) {
                                pageInfoTmp.setHasMore(false);
                            }
                            owner.activity.runOnUiThread(new PageAppendTask(this, gen, channelAdapter, pageInfoTmp, collectionId, listData, 2));
                        }
                    }
                }
            }
            case 0 -> {
                BaseEntity entity = (BaseEntity) response;
                VideoAdapter videoAdapter = (VideoAdapter) adapter;
                PageInfo pageInfoTmp = info;
                gen = generation;
                HomeCollectionAdapter owner = this.owner;
                // 请求异常
                if (entity == null || entity.getData() == null) {
                    owner.activity.runOnUiThread(new PageLoadRunnable(this, gen, videoAdapter, pageInfoTmp, collectionId, 1));
                } else {
                    JsonElement data = entity.getData();
                    JsonElement list = null;
                    if (data != null && data.isJsonObject()) {
                        JsonObject dataObj = data.getAsJsonObject();
                        list = dataObj.get("list");
                    }
                    if (list == null || list.isJsonNull()) {
                        // 获取不到数据, 结束加载
                        owner.activity.runOnUiThread(new PageLoadRunnable(this, gen, videoAdapter, pageInfoTmp, collectionId, 2));
                    } else {
                        Type listType = new VideoListTypeToken().getType();
                        List<VideoEntity> listData = JsonUtils.gson.fromJson(list, listType);
                        // For videos, only a null parse result ends here; an empty list goes on to
                        // PageAppendTask, and since 0 is below any positive pageSize, hasMore is
                        // set to false.
                        if (listData == null) {
                            // 解析错误, 结束加载
                            owner.activity.runOnUiThread(new PageLoadRunnable(this, gen, videoAdapter, pageInfoTmp, collectionId, 3));
                        } else {
                            if (listData.size() < pageInfoTmp.getPageSize()) {
                                pageInfoTmp.setHasMore(false);
                            }
                            owner.activity.runOnUiThread(new PageAppendTask(this, gen, videoAdapter, pageInfoTmp, collectionId, listData, 1));
                        }
                    }
                }
            }
        }
    }
}
