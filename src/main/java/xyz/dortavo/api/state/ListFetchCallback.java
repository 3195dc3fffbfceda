/*
 * Delivers one collection-list response to a thread blocked in fetchCollectionFromApi: it parses
 * data.list into VideoCollectionEntity items, places them in the shared AtomicReference and then
 * counts the latch down. The waiting thread reads the reference only after the latch opens, so the
 * result has to be set before countDown.
 */
package xyz.dortavo.api.state;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import callback.ResultCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.utils.JsonUtils;

public final class ListFetchCallback implements ResultCallback {
    public final AtomicReference<List<VideoCollectionEntity>> result;
    public final CountDownLatch latch;

    public ListFetchCallback(AtomicReference<List<VideoCollectionEntity>> result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onFailure(String message) {
        // A failure leaves result unset, so the waiting caller receives null.
        latch.countDown();
    }

    @Override
    public final void onSuccess(Object response) {
        BaseEntity entity = (BaseEntity) response;

        if (entity != null && entity.getData() != null) {
            JsonElement dataJson = entity.getData();
            JsonElement listElement = null;
            if (dataJson != null && dataJson.isJsonObject()) {
                listElement = dataJson.getAsJsonObject().get("list");
            }
            // Data that is not an object, or a missing or JSON-null list, also leaves result null.
            if (listElement != null && !listElement.isJsonNull()) {
                Gson gson = JsonUtils.gson;
                Type videoListType = new CollectionListFieldTypeToken().getType();
                List<VideoCollectionEntity> videoList = gson.fromJson(listElement, videoListType);
                result.set(videoList);
            }
        }
        // Release the waiting caller even when the response carries no list
        latch.countDown();
    }
}
