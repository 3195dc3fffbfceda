/*
 * Turns a server response into either the banner list or the collection list of a
 * BaseLiveViewModel, depending on the mode fixed at construction. Each success path checks for
 * code 200 and non-null data. It then parses the data with Gson twice, first the whole object into
 * a map and then its "list" entry into a typed list. The result is posted to bannerLiveData or
 * collectionLiveData. Non-200 codes, null data, missing or empty lists and every failure go to
 * ErrorLogger.postEmpty with that same live data, so observers hear back on error as well as on
 * success.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import common.ErrorLogger;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.utils.JsonUtils;

public final class BannerCollectionCallback implements ResultCallback {
    public final BaseLiveViewModel model;
    // 0 = banner request, otherwise collection request
    public final int mode;

    public BannerCollectionCallback(BaseLiveViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void onSuccess(Object result) {
        // Mode 0 handles the banner response; any other value takes the collection branch.
        switch (mode) {
            case 0: {
                BaseEntity response = (BaseEntity) result;
                BaseLiveViewModel vm = model;
                if (response.getCode() == 200) {
                    if (response.getData() == null) {
                        ErrorLogger.postEmpty(vm.bannerLiveData);
                    } else {
                        JsonElement rawData = response.getData();
                        Type type = new BannerResponseTypeToken().getType();
                        // Parsing to a map first and then re-serialising the "list" value with
                        // toJsonTree lets Gson turn its generic map and list values into typed
                        // LiveChannelEntity objects.
                        Map<String, Object> map = (Map<String, Object>) JsonUtils.gson.fromJson(rawData, type);
                        List<LiveChannelEntity> list = JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(map.get("list")), new BannerChannelListTypeToken().getType());
                        if (list == null || list.isEmpty()) {
                            ErrorLogger.postEmpty(vm.bannerLiveData);
                        } else {
                            // currentSession may return null; the null check below then sends
                            // every item down the uncached branch.
                            LiveCategoryRepository cacheProvider = LiveCategoryRepository.currentSession();
                            List<LiveChannelEntity> resultList = new ArrayList<>();
                            for (LiveChannelEntity item : list) {
                                LiveChannelEntity cache = cacheProvider == null ? null : cacheProvider.getChannelById(item.getId());
                                // When a cached channel exists, that cached object is posted in
                                // place of the server item and takes only the server's cover URL,
                                // so all its other cached fields are kept. For example, server
                                // item 7 with a new cover posts cached channel 7 carrying that new
                                // cover.
                                if (cache != null) {
                                    cache.setCoverUrl(item.getCoverUrl());
                                    resultList.add(cache);
                                } else {
                                    // Items with no cached channel have their id set to 0 before
                                    // posting, so observers receive them with id 0 rather than the
                                    // server id.
                                    item.setId(0);
                                    resultList.add(item);
                                }
                            }
                            // resultList matches the server list one to one and in order; no item
                            // is dropped here.
                            vm.bannerLiveData.postValue(resultList);
                        }
                    }
                } else {
                    ErrorLogger.postEmpty(vm.bannerLiveData);
                }
                break;
            }
            default: {
                BaseEntity response = (BaseEntity) result;
                BaseLiveViewModel vm = model;
                if (response.getCode() == 200) {
                    if (response.getData() == null) {
                        ErrorLogger.postEmpty(vm.collectionLiveData);
                    } else {
                        JsonElement rawData = response.getData();
                        Type type = new CollectionResponseTypeToken().getType();
                        Map<String, Object> map = (Map<String, Object>) JsonUtils.gson.fromJson(rawData, type);
                        // Unlike the banner path, a null map or a missing "list" entry is treated
                        // as empty here.
                        if (map == null || map.get("list") == null) {
                            ErrorLogger.postEmpty(vm.collectionLiveData);
                        } else {
                            List list = (List) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(map.get("list")), new CollectionListTypeToken().getType());
                            if (list == null || list.isEmpty()) {
                                ErrorLogger.postEmpty(vm.collectionLiveData);
                            } else {
                                ArrayList liveList = new ArrayList<>();
                                for (Object item : list) {
                                    Gson gson = JsonUtils.gson;
                                    // Each entry is converted back to a map so its title, id and
                                    // channels can be read by key. The id goes through
                                    // String.valueOf(Object), so a missing id becomes the text
                                    // "null".
                                    Map itemMap = (Map) gson.fromJson(gson.toJsonTree(item), new CollectionItemTypeToken().getType());
                                    String title = (String) itemMap.get("title");
                                    String id = String.valueOf(itemMap.get("id"));
                                    List channelList = (List) gson.fromJson(gson.toJsonTree(itemMap.get("channels")), new CollectionChannelListTypeToken().getType());
                                    // Collections without channels are skipped, so the posted list
                                    // can be shorter than the server list. If no collection has
                                    // channels, an empty list is posted through postValue.
                                    if (channelList != null && !channelList.isEmpty()) {
                                        liveList.add(new TagLiveEntity(id, title, channelList));
                                    }
                                }
                                vm.collectionLiveData.postValue(liveList);
                            }
                        }
                    }
                } else {
                    ErrorLogger.postEmpty(vm.collectionLiveData);
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(String errorMsg) {
        // The error message is not used; the same live data the success path would fill is handed
        // to ErrorLogger.postEmpty.
        switch (mode) {
            case 0:
                ErrorLogger.postEmpty(model.bannerLiveData);
                break;
            default:
                ErrorLogger.postEmpty(model.collectionLiveData);
        }
    }
}
