/*
 * Bridges an asynchronous result callback into the blocking fetch in ApiDataCache. On success it
 * puts the parsed list field into the shared reference, and on both outcomes it counts the latch
 * down so the waiting thread resumes.
 */
package xyz.dortavo.api.state;

import com.google.gson.JsonElement;

import callback.ResultCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class LatchCallback implements ResultCallback {
    public final AtomicReference result;
    public final CountDownLatch latch;

    public LatchCallback(AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.result = atomicReference;
        this.latch = countDownLatch;
    }

    @Override
    public final void onFailure(String message) {
        // Leaves the reference unset, so the waiting fetch returns null.
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(Object object) {
        try {
            BaseEntity entity = (BaseEntity) object;
            if (entity != null && entity.getData() != null) {
                JsonElement data = entity.getData();
                JsonElement listElement;
                if (data != null && data.isJsonObject()) {
                    listElement = data.getAsJsonObject().get("list");
                } else {
                    listElement = null;
                }
                // A missing or JSON-null list leaves the reference unset, which the caller also
                // sees as null.
                if (listElement != null && !listElement.isJsonNull()) {
                    Type type = new CollectionListFieldTypeToken().getType();
                    List list = (List) JsonUtils.gson.fromJson(listElement, type);
                    this.result.set(list);
                }
            }
        } finally {
            // the waiting caller is released on every outcome
            this.latch.countDown();
        }
    }
}
