/*
 * Parses the data of a successful response into a list of ContentVideoSource objects and passes it
 * on through an AtomicReference and a CountDownLatch. Each path, including onFailure and a null or
 * data-less entity, stores a result (null when there is nothing usable) before counting down once.
 */
package xyz.dortavo.api.internal.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;

public final class SeriesListLatchCallback implements ResultCallback {
    public final AtomicReference resultRef;
    public final CountDownLatch latch;

    public SeriesListLatchCallback(AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.resultRef = atomicReference;
        this.latch = countDownLatch;
    }

    @Override // callback.ResultCallback
    public final void onFailure(String error) {
        this.resultRef.set(null);
        this.latch.countDown();
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object result) {
        BaseEntity baseEntity = (BaseEntity) result;
        if (baseEntity != null && baseEntity.getData() != null) {
            try {
                this.resultRef.set((List) JsonUtils.gson.fromJson(baseEntity.getData(), new TypeToken<List<ContentVideoSource>>() {}.getType()));
                this.latch.countDown();
                return;
            } catch (Exception e) {
                // A parse failure is logged with only its message and then reported as a null
                // result, the same value a waiter sees after onFailure.
                ApkInstaller.logWarning(e.getMessage());
                this.resultRef.set(null);
                this.latch.countDown();
                return;
            }
        }
        this.resultRef.set(null);
        this.latch.countDown();
    }
}
