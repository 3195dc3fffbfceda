/*
 * Parses the data of a BaseEntity reply into video lists and posts them to a view model picked by
 * kind: 0 for PersonViewModel, 1 for SearchResultViewModel, anything else for the
 * VideoInfoViewModel video source LiveData. Kinds 0 and 1 unwrap the array under the "list" key of
 * an object payload and keep only items a ContentFilter accepts. The default kind reads the
 * payload directly as a ContentVideoSource list, with no filtering. For missing or empty results
 * each kind makes the same call its onFailure branch makes, so observers get one signal for both
 * network errors and empty data.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import app.settings.ContentFilter;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.utils.JsonUtils;

public final class ApiResultCallback implements ResultCallback {
    public final ApiViewModel viewModel;
    /**
     * Fixes both the concrete view model type and the branch taken; a view model that does not
     * match the kind fails at the cast.
     */
    public final int kind;

    public ApiResultCallback(ApiViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object data) {
        // Every successful result is cast to BaseEntity; a null result passes through and is
        // handled inside each branch.
        handleResult((BaseEntity) data);
    }

    @Override
    public final void onFailure(String message) {
        switch (kind) {
            case 0:
                ((PersonViewModel) viewModel).personLiveData.postValue(null);
                break;
            case 1:
                common.ErrorLogger.postEmpty(((SearchResultViewModel) viewModel).searchLiveData);
                break;
            default:
                common.ErrorLogger.postEmpty(VideoInfoViewModel.getVideoSourceLiveData((VideoInfoViewModel) viewModel));
                break;
        }
    }

    public final void handleResult(BaseEntity data) {
        switch (kind) {
            case 0: {
                if (data == null || data.getData() == null) {
                    ((PersonViewModel) viewModel).personLiveData.postValue(null);
                    return;
                }
                JsonElement element = data.getData();
                // The payload is an object, so it is parsed as a map first. Only its "list" value
                // is re-serialized and parsed as VideoEntity, and other keys are ignored.
                Type mapType = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map map = JsonUtils.gson.fromJson(element, mapType);
                // If any of the four checks fails there is nothing to show, so null is posted
                // instead of an empty list.
                if (map == null || map.isEmpty() || !map.containsKey("list") || map.get("list") == null) {
                    ((PersonViewModel) viewModel).personLiveData.postValue(null);
                    return;
                }
                // Gson turns the "list" value into plain maps and lists when it parses into
                // Object, so it is rebuilt as a JSON tree before being read as typed VideoEntity
                // objects.
                JsonElement listElement = JsonUtils.gson.toJsonTree(map.get("list"));
                Type listType = new TypeToken<List<VideoEntity>>() {
                }.getType();
                List<VideoEntity> personList = JsonUtils.gson.fromJson(listElement, listType);
                if (personList == null || personList.isEmpty()) {
                    ((PersonViewModel) viewModel).personLiveData.postValue(null);
                    return;
                }
                // Only items accepted by the ContentFilter built with 13 are posted. The posted
                // list can be empty even when the parsed list was not.
                List<VideoEntity> filtered = com.annimon.stream.Stream.of(personList)
                        .filter(new ContentFilter(13))
                        .toList();
                ((PersonViewModel) viewModel).personLiveData.postValue(filtered);
                break;
            }
            case 1: {
                if (data == null || data.getData() == null) {
                    common.ErrorLogger.postEmpty(((SearchResultViewModel) viewModel).searchLiveData);
                    return;
                }
                JsonElement element = data.getData();
                Map dataMap = JsonUtils.gson.fromJson(element, Map.class);
                if (dataMap == null || dataMap.isEmpty() || !dataMap.containsKey("list") || dataMap.get("list") == null) {
                    common.ErrorLogger.postEmpty(((SearchResultViewModel) viewModel).searchLiveData);
                    return;
                }
                // Unlike kind 0, the parsed list is kept in the view model's trendingList before
                // filtering, so that field holds the unfiltered items even when the posted list is
                // shorter.
                JsonElement listElement = JsonUtils.gson.toJsonTree(dataMap.get("list"));
                Type listType = new TypeToken<List<VideoEntity>>() {
                }.getType();
                ((SearchResultViewModel) viewModel).trendingList = JsonUtils.gson.fromJson(listElement, listType);
                // A missing or empty trendingList is reported the same way as a missing payload.
                if (((SearchResultViewModel) viewModel).trendingList == null || ((SearchResultViewModel) viewModel).trendingList.isEmpty()) {
                    common.ErrorLogger.postEmpty(((SearchResultViewModel) viewModel).searchLiveData);
                    return;
                }
                List<VideoEntity> trendingFiltered = com.annimon.stream.Stream.of(((SearchResultViewModel) viewModel).trendingList)
                        .filter(new ContentFilter(16))
                        .toList();
                ((SearchResultViewModel) viewModel).searchLiveData.postValue(trendingFiltered);
                break;
            }
            default: {
                if (data == null || data.getData() == null) {
                    common.ErrorLogger.postEmpty(VideoInfoViewModel.getVideoSourceLiveData((VideoInfoViewModel) viewModel));
                    return;
                }
                // The payload itself must be a JSON array here. A null parse result is posted as
                // is, with no emptiness check.
                JsonElement element = data.getData();
                Type listType = new TypeToken<List<ContentVideoSource>>() {
                }.getType();
                List list = JsonUtils.gson.fromJson(element, listType);
                VideoInfoViewModel.getVideoSourceLiveData((VideoInfoViewModel) viewModel).postValue(list);
                break;
            }
        }
    }
}
