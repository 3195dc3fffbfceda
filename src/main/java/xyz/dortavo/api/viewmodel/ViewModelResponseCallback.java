/*
 * Serves as one ResultCallback for several view models, with mode choosing both how the response
 * is parsed and what the two Object fields hold. The two-argument constructor fixes mode 2 and
 * stores two MutableLiveData. The other constructor takes an owner view model and a target, which
 * the branches cast to a Context, Activity, TagLiveEntity or CountDownLatch. List modes parse with
 * Gson, filter or wrap the items, and post them to the owner's live data. Mode 3 stores its result
 * and then releases a latch, and the login modes post the raw entity and report errors. A mode
 * paired with a mismatched owner or target throws ClassCastException at the cast.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import callback.ResultCallback;
import common.ErrorLogger;
import filter.ItemFilter;
import xyz.dortavo.api.database.live.LiveActionTask;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.utils.JsonUtils;

public final class ViewModelResponseCallback implements ResultCallback {
    /**
     * A per-mode extra object: a MutableLiveData, Context, Activity, TagLiveEntity or
     * CountDownLatch, cast by the branch that uses it.
     */
    public final Object payload;
    /**
     * The owner view model in every mode except 2; in mode 2 it is a second MutableLiveData that
     * receives responses whose code is not 200.
     */
    public final Object viewModel;
    // Selects which request this callback handles
    public final int mode;

    /**
     * In mode 2, liveData receives the parsed list or null, and viewModelLiveData receives any
     * entity whose code is not 200.
     */
    public ViewModelResponseCallback(androidx.lifecycle.MutableLiveData liveData, androidx.lifecycle.MutableLiveData viewModelLiveData) {
        this.mode = 2;
        this.payload = liveData;
        this.viewModel = viewModelLiveData;
    }

    public ViewModelResponseCallback(ApiViewModel owner, Object target, int mode) {
        this.mode = mode;
        this.viewModel = owner;
        this.payload = target;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (mode) {
            case 0: {
                BaseEntity entity = (BaseEntity) data;
                AdultViewModel vm = (AdultViewModel) viewModel;
                if (entity != null && entity.getData() != null) {
                    JsonElement json = entity.getData();
                    Type type = new AdultResponseTypeToken().getType();
                    Gson gson = JsonUtils.gson;
                    Map map = (Map) gson.fromJson(json, type);
                    // The list is read only when the map is non-empty and holds a non-null "list"
                    // entry; every other shape goes to ErrorLogger.postEmpty.
                    if (map != null && !map.isEmpty() && map.containsKey("list") && map.get("list") != null) {
                        List list = (List) gson.fromJson(gson.toJsonTree(map.get("list")),
                                new AdultListTypeToken().getType());
                        if (list != null && !list.isEmpty()) {
                            // ItemFilter(23) decides which items are kept. The filtered result is
                            // posted even when no item passes, so the posted list can be empty.
                            ArrayList filtered = (ArrayList) com.annimon.stream.Stream.of(list).filter(new ItemFilter(23)).toList();
                            AdultViewModel.getListLiveData(vm).postValue(filtered);
                        } else {
                            ErrorLogger.postEmpty(AdultViewModel.getListLiveData(vm));
                        }
                    } else {
                        ErrorLogger.postEmpty(AdultViewModel.getListLiveData(vm));
                    }
                } else {
                    ErrorLogger.postEmpty(AdultViewModel.getListLiveData(vm));
                }
                break;
            }
            case 1: {
                BaseEntity entity = (BaseEntity) data;
                BaseLiveViewModel vm = (BaseLiveViewModel) viewModel;
                if (entity != null && entity.getData() != null) {
                    JsonElement json = entity.getData();
                    JsonElement listElement;
                    // The "list" member is read directly from the JSON object without an
                    // intermediate map. Data that is not an object, or a JSON null list, is
                    // treated as empty.
                    if (json != null && json.isJsonObject()) {
                        listElement = json.getAsJsonObject().get("list");
                    } else {
                        listElement = null;
                    }
                    if (listElement != null && !listElement.isJsonNull()) {
                        Type type = new TagChannelListTypeToken().getType();
                        List list = (List) JsonUtils.gson.fromJson(listElement, type);
                        if (list != null && !list.isEmpty()) {
                            // The TagLiveEntity passed in as the target is itself given the
                            // channel list and posted alone in a one-item list.
                            TagLiveEntity tag = (TagLiveEntity) payload;
                            tag.setVideoList(list);
                            ArrayList tags = new ArrayList<>();
                            tags.add(tag);
                            vm.firstCollectionLiveData.postValue(tags);
                        } else {
                            ErrorLogger.postEmpty(vm.firstCollectionLiveData);
                        }
                    } else {
                        ErrorLogger.postEmpty(vm.firstCollectionLiveData);
                    }
                } else {
                    ErrorLogger.postEmpty(vm.firstCollectionLiveData);
                }
                break;
            }
            case 2: {
                BaseEntity entity = (BaseEntity) data;
                androidx.lifecycle.MutableLiveData target = (androidx.lifecycle.MutableLiveData) payload;
                // A null entity or null data posts null to the target. A non-200 code first posts
                // the whole entity to the second live data and then null to the target, so the
                // target receives null on every error.
                if (entity == null) {
                    target.postValue(null);
                } else if (entity.getCode() != 200) {
                    ((androidx.lifecycle.MutableLiveData) viewModel).postValue(entity);
                    target.postValue(null);
                } else if (entity.getData() == null) {
                    target.postValue(null);
                } else {
                    JsonElement json = entity.getData();
                    Type type = new RoleListTypeToken().getType();
                    target.postValue((List) JsonUtils.gson.fromJson(json, type));
                }
                break;
            }
            case 3: {
                BaseEntity entity = (BaseEntity) data;
                VideoActionViewModel vm = (VideoActionViewModel) viewModel;
                if (entity != null && entity.getData() != null) {
                    JsonElement json = entity.getData();
                    Type type = new GenreTagsListTypeToken().getType();
                    // The result holder is set before the latch below counts down, on success and
                    // on failure alike. A thread waiting on the latch therefore finds the stored
                    // list once it is released.
                    VideoActionViewModel.setResultHolder(vm, (List) JsonUtils.gson.fromJson(json, type));
                } else {
                    VideoActionViewModel.setResultHolder(vm, new ArrayList<>());
                }
                ((CountDownLatch) payload).countDown();
                break;
            }
            case 4: {
                BaseEntity entity = (BaseEntity) data;
                VideoActionViewModel vm = (VideoActionViewModel) viewModel;
                if (entity != null && entity.getData() != null) {
                    JsonElement json = entity.getData();
                    Type type = new HistoryResponseTypeToken().getType();
                    Gson gson = JsonUtils.gson;
                    Map map = (Map) gson.fromJson(json, type);
                    if (map != null && !map.isEmpty() && map.containsKey("list") && map.get("list") != null) {
                        List list = (List) gson.fromJson(gson.toJsonTree(map.get("list")),
                                new HistoryListTypeToken().getType());
                        if (list != null && !list.isEmpty()) {
                            // Same parse shape as mode 0, but the items pass through
                            // ItemFilter(28) and go to the history live data.
                            ArrayList filtered = (ArrayList) com.annimon.stream.Stream.of(list).filter(new ItemFilter(28)).toList();
                            VideoActionViewModel.getHistoryLiveData(vm).postValue(filtered);
                        } else {
                            ErrorLogger.postEmpty(VideoActionViewModel.getHistoryLiveData(vm));
                        }
                    } else {
                        ErrorLogger.postEmpty(VideoActionViewModel.getHistoryLiveData(vm));
                    }
                } else {
                    ErrorLogger.postEmpty(VideoActionViewModel.getHistoryLiveData(vm));
                }
                break;
            }
            case 5: {
                BaseEntity entity = (BaseEntity) data;
                int code = entity.getCode();
                Activity activity = (Activity) payload;
                LoginViewModel vm = (LoginViewModel) viewModel;
                // On code 200, a LiveActionTask built from 11, the activity and the entity is
                // posted to the main looper before the entity is posted. On any other code the
                // entity is still posted, and its message goes to handleError.
                if (code == 200) {
                    new Handler(Looper.getMainLooper()).post(new LiveActionTask(11, activity, entity));
                    LoginViewModel.getSendCodeLiveData(vm).postValue(entity);
                } else {
                    LoginViewModel.getSendCodeLiveData(vm).postValue(entity);
                    vm.handleError(activity, entity.getMsg());
                }
                break;
            }
            default: {
                BaseEntity entity = (BaseEntity) data;
                int code = entity.getCode();
                LoginViewModel vm = (LoginViewModel) viewModel;
                // Both branches post the entity, so observers must check its code; only a non-200
                // code also calls handleError, with the payload used as a Context.
                if (code == 200) {
                    LoginViewModel.getLostPasswordLiveData(vm).postValue(entity);
                } else {
                    LoginViewModel.getLostPasswordLiveData(vm).postValue(entity);
                    vm.handleError((Context) payload, entity.getMsg());
                }
            }
        }
    }

    @Override
    public final void onFailure(String error) {
        // Each failure leaves the same empty or null result as the matching success path's error
        // case. Modes 0 and 4 also report the error through the owner's handleError, and mode 5
        // only reports it, without posting anything.
        switch (mode) {
            case 0: {
                AdultViewModel adultVm = (AdultViewModel) viewModel;
                ErrorLogger.postEmpty(AdultViewModel.getListLiveData(adultVm));
                adultVm.handleError((Context) payload, error);
                break;
            }
            case 1:
                ErrorLogger.postEmpty(((BaseLiveViewModel) viewModel).firstCollectionLiveData);
                break;
            case 2:
                ((androidx.lifecycle.MutableLiveData) payload).postValue(null);
                break;
            case 3:
                // An empty list is stored and the latch is still released, so a waiting thread is
                // not left blocked by a failed request.
                List<Object> vs = new ArrayList<>();
                VideoActionViewModel.setResultHolder(((VideoActionViewModel) viewModel), vs);
                ((CountDownLatch) payload).countDown();
                break;
            case 4: {
                VideoActionViewModel videoVm = (VideoActionViewModel) viewModel;
                ErrorLogger.postEmpty(VideoActionViewModel.getHistoryLiveData(videoVm));
                videoVm.handleError((Context) payload, error);
                break;
            }
            case 5:
                ((LoginViewModel) viewModel).handleError((Activity) payload, error);
                break;
            default:
                LoginViewModel loginVm = (LoginViewModel) viewModel;
                loginVm.handleError((Context) payload, error);
                // A BaseEntity with code 500 and the error text is built and posted, so
                // lost-password observers see a failure in the same shape as a server error.
                BaseEntity fail = new BaseEntity();
                fail.setCode(500);
                fail.setMsg(error);
                LoginViewModel.getLostPasswordLiveData(loginVm).postValue(fail);
        }
    }
}
