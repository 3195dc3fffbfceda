/*
 * Turns an asynchronous ResultCallback into a value a blocked thread can read: the waiter holds
 * the latch and the AtomicReference, and each onSuccess or onFailure call writes the reference, or
 * leaves it, then counts the latch down.
 */
package app.update;

import com.google.gson.JsonElement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.CheckUpdateEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.JsonUtils;

// Type 0 parses update info, any other type parses video info; the latch is released in every case.
public final class VersionResultCallback implements ResultCallback {
    public final int type;
    public final AtomicReference result;
    public final CountDownLatch latch;

    public VersionResultCallback(final AtomicReference result, final CountDownLatch latch, final int type) {
        this.type = type;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(final Object result) {
        switch (type) {
            case 0:
                final BaseEntity baseEntity = (BaseEntity) result;
                CountDownLatch latch = this.latch;
                if (baseEntity != null && baseEntity.getData() != null) {
                    try {
                        JsonElement data = baseEntity.getData();
                        CheckUpdateEntity checkUpdateEntity = JsonUtils.gson.fromJson(data, CheckUpdateEntity.class);
                        // A parsed entity without a version counts as no update, so the result is
                        // null.
                        this.result.set(checkUpdateEntity != null && checkUpdateEntity.getVersion() != null ? checkUpdateEntity : null);
                        // The value is set before countDown, and the latch's happens-before edge
                        // lets the released thread see it.
                        latch.countDown();
                    } catch (Exception error) {
                        // A malformed payload also yields null and still releases the waiter.
                        this.result.set(null);
                        latch.countDown();
                    }
                } else {
                    this.result.set(null);
                    latch.countDown();
                }
                break;
            default:
                final BaseEntity baseEntity2 = (BaseEntity) result;
                CountDownLatch latch2 = this.latch;
                // finally releases the waiter even if parsing throws; the exception then
                // propagates from onSuccess and the reference keeps its old value.
                try {
                    // Missing data leaves the reference unchanged rather than setting null.
                    if (baseEntity2 != null && baseEntity2.getData() != null) {
                        JsonElement data = baseEntity2.getData();
                        VideoInfoEntity notice = JsonUtils.gson.fromJson(data, VideoInfoEntity.class);
                        this.result.set(notice);
                    }
                } finally {
                    latch2.countDown();
                }
                break;
        }
    }

    @Override
    public final void onFailure(final String errorMessage) {
        switch (type) {
            case 0:
                this.result.set(null);
                latch.countDown();
                break;
            default:
                // Unlike type 0, failure here keeps whatever value the reference already held.
                latch.countDown();
                break;
        }
    }
}
