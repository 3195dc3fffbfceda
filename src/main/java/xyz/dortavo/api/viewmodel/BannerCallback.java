/*
 * Parses a response either into banner channels or into collections of tagged channels, chosen by
 * the kind given at construction, and posts the result to the matching live data on the view
 * model. Unlike the other list callbacks here, it keeps no request id and checks no version
 * counter, so every response it receives is posted. Banner entries are matched against channels
 * held by the shared BaseLiveManager, and known ones are replaced by the cached object. A non-200
 * code, null data, or an empty parsed list sends the target live data to
 * common.ErrorLogger.postEmpty, and a failure does the same for whichever live data the kind
 * selects.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.utils.JsonUtils;

public final class BannerCallback implements ResultCallback {

    /**
     * Zero routes everything to bannerLiveData; any other value routes to collectionLiveData, in
     * both onSuccess and onFailure.
     */
    public final int kind;
    public final BaseLiveViewModel viewModel;

    public BannerCallback(BaseLiveViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((BaseEntity) t);
    }

    public void handleResponse(BaseEntity entity) {
        switch (this.kind) {
            case 0 -> {
                if (entity.getCode() != 200) {
                    common.ErrorLogger.postEmpty(this.viewModel.bannerLiveData);
                    return;
                }
                if (entity.getData() == null) {
                    common.ErrorLogger.postEmpty(this.viewModel.bannerLiveData);
                    return;
                }
                JsonElement data = entity.getData();
                // The data is expected to be a JSON object whose list entry holds the banner
                // channels.
                Map<String, Object> tagRespMap = JsonUtils.gson.fromJson(data, new TypeToken<Map<String, Object>>() {
                }.getType());
                List<LiveChannelEntity> result = JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(tagRespMap.get("list")),
                        new TypeToken<List<LiveChannelEntity>>() {
                        }.getType());
                if (result == null || result.isEmpty()) {
                    common.ErrorLogger.postEmpty(this.viewModel.bannerLiveData);
                    return;
                }
                BaseLiveManager cache = BaseLiveManager.getSharedInstance();
                List<LiveChannelEntity> newList = new ArrayList<>();
                for (LiveChannelEntity entity2 : result) {
                    // With no shared manager every lookup yields null, so every banner entry takes
                    // the else branch below.
                    LiveChannelEntity entity3 = cache == null ? null : cache.findChannel(entity2.getId());
                    if (entity3 != null) {
                        // A known channel is reused, but its cover URL is overwritten with the
                        // banner's, so the cached object itself changes.
                        entity3.setCoverUrl(entity2.getCoverUrl());
                        newList.add(entity3);
                    } else {
                        // An entry with no cached match has its id set to zero before it is
                        // posted.
                        entity2.setId(0);
                        newList.add(entity2);
                    }
                }
                this.viewModel.bannerLiveData.postValue(newList);
            }
            default -> {
                if (entity.getCode() != 200) {
                    common.ErrorLogger.postEmpty(this.viewModel.collectionLiveData);
                    return;
                }
                if (entity.getData() == null) {
                    common.ErrorLogger.postEmpty(this.viewModel.collectionLiveData);
                    return;
                }
                JsonElement data = entity.getData();
                Map<String, Object> tagRespMap = JsonUtils.gson.fromJson(data, new TypeToken<Map<String, Object>>() {
                }.getType());
                // A missing map or missing list entry ends in postEmpty, before any list parsing
                // is attempted.
                if (tagRespMap == null || tagRespMap.get("list") == null) {
                    common.ErrorLogger.postEmpty(this.viewModel.collectionLiveData);
                    return;
                }
                List<Object> dataList = JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(tagRespMap.get("list")),
                        new TypeToken<List<Object>>() {
                        }.getType());
                if (dataList != null && !dataList.isEmpty()) {
                    List<TagLiveEntity> tagEntities = new ArrayList<>();
                    for (Object obj : dataList) {
                        Map<String, Object> map = JsonUtils.gson.fromJson(
                                JsonUtils.gson.toJsonTree(obj),
                                new TypeToken<Map<String, Object>>() {
                                }.getType()
                        );
                        String title = (String) map.get("title");
                        // String.valueOf turns a missing id into the text "null" rather than
                        // failing.
                        String tagId = String.valueOf(map.get("id"));

                        List<LiveChannelEntity> channels = JsonUtils.gson.fromJson(
                                JsonUtils.gson.toJsonTree(map.get("channels")),
                                new TypeToken<List<LiveChannelEntity>>() {
                                }.getType()
                        );

                        // Collections with null or empty channel lists are dropped, so if every
                        // one is dropped an empty list is posted instead of going through
                        // postEmpty.
                        if (channels != null && !channels.isEmpty()) {
                            TagLiveEntity tagLiveEntity = new TagLiveEntity(tagId, title, channels);
                            tagEntities.add(tagLiveEntity);
                        }
                    }
                    this.viewModel.collectionLiveData.postValue(tagEntities);
                    return;
                }
                // Reached only when the list parsed to null or to an empty array.
                common.ErrorLogger.postEmpty(this.viewModel.collectionLiveData);
            }
        }
    }

    @Override
    public void onFailure(String errMsg) {
        switch (this.kind) {
            case 0 -> common.ErrorLogger.postEmpty(this.viewModel.bannerLiveData);
            default -> common.ErrorLogger.postEmpty(this.viewModel.collectionLiveData);
        }
    }
}
