/*
 * Receives remote responses and routes them by type. Type 0 parses actor videos and hands them to
 * the actor screen on its UI thread. Type 1 posts popular channels to the live-search view model.
 * Other types post recommended videos to MobileSearchViewModel. Responses may be either a JSON
 * object with a "list" member or a bare array. Failure only acts for type 0, where it shows the
 * empty state.
 */
package xyz.zenvevik.mobile.search;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import callback.ResultCallback;
import app.live2.ActionTask;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.JsonUtils;

public final class SearchCallback implements ResultCallback {


    public final int type;
    public final Object target;

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 0:
                BaseEntity entity = (BaseEntity) result;
                if (entity != null && entity.getData() != null) {
                    JsonElement element = entity.getData();
                    // For example, {"list":[...]} yields the inner array and a bare array is used
                    // as is. An object with no "list" member gives null, which becomes an empty
                    // list below.
                    JsonElement array = element.isJsonObject()?element.getAsJsonObject().get("list"):element;
                    List items = array == null ? Collections.emptyList() :
                            JsonUtils.gson.fromJson(array, (new ActorVideoListTypeToken()).getType());
                    // ActionTask 29 receives this callback and the parsed list, and is run on the
                    // activity's UI thread because views are touched there.
                    Runnable action = new ActionTask(29, this , items);
                    ((MobileActorActivity)this.target).runOnUiThread(action);
                    return;
                }
                // A missing entity or missing data is treated as a failure, so the actor screen
                // shows its empty state instead of waiting.
                this.onFailure("");
                return;
            case 1:

                BaseEntity entity2 = (BaseEntity) result;
                // The result is dropped without any failure handling once the live view model is
                // cleared or the data is missing.
                if (!MobileLiveSearchViewModel.isCleared((MobileLiveSearchViewModel) this.target) && entity2 != null && entity2.getData() != null) {
                    MobileLiveSearchViewModel liveModel = (MobileLiveSearchViewModel) this.target;
                    MutableLiveData channels = liveModel.popular;
                    JsonElement data = entity2.getData();
                    Type listType = new PopularChannelListTypeToken().getType();
                    // postValue can be called from any thread, so this callback does not need to
                    // switch threads itself.
                    channels.postValue(JsonUtils.gson.fromJson(data, listType));
                }
                return;
            default:
                BaseEntity entity_3 = (BaseEntity) result;
                MobileSearchViewModel model = (MobileSearchViewModel) this.target;
                if (!MobileSearchViewModel.isCleared(model) && entity_3 != null && entity_3.getData() != null) {
                    JsonElement element2 = entity_3.getData();
                    // Unlike type 0, an object without a "list" array, or data that is not an
                    // array, is skipped silently and recommendations is left unchanged.
                    if (element2.isJsonObject()) {
                        element2 = element2.getAsJsonObject().get("list");
                    }
                    if (element2 != null && element2.isJsonArray()) {
                        MutableLiveData recommendations = model.recommendations;
                        Type entityType = new RecommendedVideoListTypeToken().getType();
                        List<VideoEntity> videos = JsonUtils.gson.fromJson(element2, entityType);
                        recommendations.postValue(videos);
                    }
                }
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        switch (this.type) {
            case 0:
                // ActionRunnable type 0 receives this callback and reaches the activity through
                // its target field.
                ActionRunnable action = new ActionRunnable(this ,0);
                ((MobileActorActivity)this.target).runOnUiThread(action);
                return;
            // Failures for other types are ignored, so their screens keep whatever they already
            // show.
            default:
                return;
        }
    }


    public SearchCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
