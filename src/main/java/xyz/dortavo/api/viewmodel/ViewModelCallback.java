/*
 * Handles results for several view models through one class, with kind deciding which view model
 * viewModel really is, what target holds and which live data receives the outcome. The video and
 * channel kinds parse a list from the response and post it, or call common.ErrorLogger.postEmpty
 * when nothing usable arrives. The genre kind stores its result in the view model's resultHolder
 * and then releases a CountDownLatch so a waiting caller can read it. The login kinds post the raw
 * BaseEntity whatever its code and report errors to the view model with target as context. Kind
 * four skips parsing and receives a ready-made list.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import callback.ResultCallback;
import app.settings.ContentFilter;
import app.tasks.ActionRunnable;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.JsonUtils;

/**
 * Result callback shared by several view models; {@code kind} selects the request it belongs to.
 */
public final class ViewModelCallback implements ResultCallback {

    /**
     * Fixes the casts: 0 AdultViewModel with a Context target; 1 BaseLiveViewModel with a
     * TagLiveEntity; 2 VideoActionViewModel with a CountDownLatch; 3 VideoActionViewModel with a
     * Context; 4 a MutableLiveData target only; 5 LoginViewModel with an Activity; any other value
     * LoginViewModel with a Context. A pairing that does not match throws ClassCastException at
     * the cast.
     */
    public final int kind;
    public final ApiViewModel viewModel;
    /**
     * Typed only as Object because its meaning depends on kind, as listed above.
     */
    public final Object target;

    public ViewModelCallback(ApiViewModel viewModel, Object target, int kind) {
        this.viewModel = viewModel;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object t) {
        // Kind four receives the finished list instead of a BaseEntity, so it bypasses
        // handleResponse; every other kind must be given a BaseEntity.
        switch (this.kind) {
            case 4 -> {
                List<TagLiveEntity> newList = (List<TagLiveEntity>) t;
                if (newList == null || newList.isEmpty()) {
                    common.ErrorLogger.postEmpty((MutableLiveData) target);
                    return;
                }
                MutableLiveData liveData = (MutableLiveData) target;
                liveData.postValue(newList);
            }
            default -> handleResponse((BaseEntity) t);
        }
    }

    public void handleResponse(BaseEntity entity) {
        switch (this.kind) {
            case 0 -> {
                AdultViewModel vm = (AdultViewModel) this.viewModel;
                if (entity != null && entity.getData() != null) {
                    JsonElement data = entity.getData();
                    Type type = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    Gson gson = JsonUtils.gson;
                    Map<String, Object> map = gson.fromJson(data, type);
                    // A null map, an empty map or a missing or null list entry all fall through to
                    // postEmpty below.
                    if (map != null && !map.isEmpty() && map.containsKey("list") && map.get("list") != null) {
                        List<VideoEntity> videos = gson.fromJson(gson.toJsonTree(map.get("list")),
                                new TypeToken<List<VideoEntity>>() {
                                }.getType());
                        if (videos != null && !videos.isEmpty()) {
                            // Only the unfiltered list is checked for emptiness, so if the filter
                            // removes every video an empty list is still posted.
                            ArrayList filtered = (ArrayList) com.annimon.stream.Stream.of(videos).filter(new ContentFilter(12)).toList();
                            AdultViewModel.getVideosLiveData(vm).postValue(filtered);
                            return;
                        }
                    }
                }
                common.ErrorLogger.postEmpty(AdultViewModel.getVideosLiveData(vm));
            }
            case 1 -> {
                BaseLiveViewModel vm = (BaseLiveViewModel) this.viewModel;
                if (entity != null && entity.getData() != null) {
                    JsonElement data = entity.getData();
                    JsonElement listElement;
                    // Data that is not a JSON object, or that has no list member, leaves
                    // listElement null and ends in postEmpty.
                    if (data != null && data.isJsonObject()) {
                        listElement = data.getAsJsonObject().get("list");
                    } else {
                        listElement = null;
                    }
                    if (listElement != null && !listElement.isJsonNull()) {
                        List<LiveChannelEntity> channels = JsonUtils.gson.fromJson(listElement,
                                new TypeToken<List<LiveChannelEntity>>() {
                                }.getType());
                        if (channels != null && !channels.isEmpty()) {
                            // The caller's tag is filled in place with the channels and then
                            // posted as a single-element list.
                            TagLiveEntity tag = (TagLiveEntity) target;
                            tag.setVideoList(channels);
                            List<TagLiveEntity> result = new ArrayList<>();
                            result.add(tag);
                            vm.firstCollectionLiveData.postValue(result);
                            return;
                        }
                    }
                }
                common.ErrorLogger.postEmpty(vm.firstCollectionLiveData);
            }
            case 2 -> {
                VideoActionViewModel vm = (VideoActionViewModel) this.viewModel;
                if (entity != null && entity.getData() != null) {
                    JsonElement data = entity.getData();
                    Type type = new TypeToken<List<TagsEntity>>() {
                    }.getType();
                    List<TagsEntity> genres = JsonUtils.gson.fromJson(data, type);
                    // The result is stored before the latch is released, so a thread waiting on
                    // the latch sees this value once it resumes.
                    vm.resultHolder = genres;
                } else {
                    vm.resultHolder = new ArrayList<>();
                }
                ((CountDownLatch) target).countDown();
            }
            case 3 -> {
                VideoActionViewModel vm = (VideoActionViewModel) this.viewModel;
                if (entity != null && entity.getData() != null) {
                    JsonElement data = entity.getData();
                    Type type = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    Gson gson = JsonUtils.gson;
                    Map<String, Object> map = gson.fromJson(data, type);
                    if (map != null && !map.isEmpty() && map.containsKey("list") && map.get("list") != null) {
                        List<VideoEntity> videos = gson.fromJson(gson.toJsonTree(map.get("list")),
                                new TypeToken<List<VideoEntity>>() {
                                }.getType());
                        if (videos != null && !videos.isEmpty()) {
                            ArrayList filtered = (ArrayList) com.annimon.stream.Stream.of(videos).filter(new ContentFilter(17)).toList();
                            vm.videosLiveData.postValue(filtered);
                            return;
                        }
                    }
                }
                common.ErrorLogger.postEmpty(vm.videosLiveData);
            }
            case 5 -> {
                LoginViewModel vm = (LoginViewModel) this.viewModel;
                // Both branches post the entity to the send-code live data, so observers see
                // failures as well; success also queues an ActionRunnable on the main looper, and
                // failure passes the message to handleError.
                if (entity.getCode() == 200) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    Activity activity = (Activity) target;
                    handler.post(new ActionRunnable(activity, entity, 24));
                    LoginViewModel.getSendCodeLiveData(vm).postValue(entity);
                } else {
                    LoginViewModel.getSendCodeLiveData(vm).postValue(entity);
                    vm.handleError((Activity) target, entity.getMsg());
                }
            }
            default -> {
                LoginViewModel vm = (LoginViewModel) this.viewModel;
                // As with kind five, the entity is posted whatever its code; only a non-200 code
                // also reports the message to handleError.
                if (entity.getCode() == 200) {
                    LoginViewModel.getLostPasswordLiveData(vm).postValue(entity);
                } else {
                    LoginViewModel.getLostPasswordLiveData(vm).postValue(entity);
                    vm.handleError((Context) target, entity.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(String errMsg) {
        switch (this.kind) {
            case 0 -> {
                AdultViewModel vm = (AdultViewModel) this.viewModel;
                common.ErrorLogger.postEmpty(AdultViewModel.getVideosLiveData(vm));
                // The live data is emptied before the error is reported with target as the
                // context.
                vm.handleError((Context) target, errMsg);
            }
            case 1 -> {
                BaseLiveViewModel vm = (BaseLiveViewModel) this.viewModel;
                common.ErrorLogger.postEmpty(vm.firstCollectionLiveData);
            }
            case 2 -> {
                VideoActionViewModel vm = (VideoActionViewModel) this.viewModel;
                // Failure still sets resultHolder to an empty list and releases the latch, so a
                // caller waiting on it is not left blocked.
                vm.resultHolder = new ArrayList<>();
                ((CountDownLatch) target).countDown();
            }
            case 3 -> {
                VideoActionViewModel vm = (VideoActionViewModel) this.viewModel;
                common.ErrorLogger.postEmpty(vm.videosLiveData);
                vm.handleError((Context) target, errMsg);
            }
            case 4 -> {
                common.ErrorLogger.postEmpty((MutableLiveData) target);
            }
            case 5 -> {
                LoginViewModel vm = (LoginViewModel) this.viewModel;
                // Kind five failure only reports the error and posts nothing to the send-code live
                // data.
                vm.handleError((Activity) target, errMsg);
            }
            default -> {
                LoginViewModel vm = (LoginViewModel) this.viewModel;
                vm.handleError((Context) target, errMsg);
                // A BaseEntity with code 500 and the failure message is built so lost-password
                // observers get the same type they receive on a response.
                BaseEntity failureEntity = new BaseEntity();
                failureEntity.setCode(500);
                failureEntity.setMsg(errMsg);
                LoginViewModel.getLostPasswordLiveData(vm).postValue(failureEntity);
            }
        }
    }
}
