/*
 * Bridges an asynchronous ResultCallback to a thread that waits on the caller's CountDownLatch and
 * then reads the caller's AtomicReference. Kinds 0 and 1 parse the response data into a
 * VideoInfoEntity. Any other kind parses a CheckUpdateEntity and keeps it only when its version is
 * set. Each path through handleResult and onFailure counts the latch down once, so the waiter is
 * released whether the request succeeds, fails or returns no data.
 */
package xyz.zenvevik.feature.vod.mobile;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.CheckUpdateEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.JsonUtils;

import callback.ResultCallback;

public final class VideoInfoCallback implements ResultCallback {

    public final int kind;
    public final Object data;
    public final AtomicReference result;
    public final CountDownLatch latch;

    public VideoInfoCallback(final Object data, final AtomicReference atomicReference, final CountDownLatch countDownLatch, final int kind) {
        this.kind = kind;
        this.data = data;
        result = atomicReference;
        latch = countDownLatch;
    }

    public final void handleResult(final BaseEntity baseEntity) {
        switch (kind) {
            case 0: {
                try {
                    // Without data the reference keeps its prior value; the finally block releases
                    // the waiter even if Gson throws, though that exception still leaves this
                    // method.
                    if (baseEntity != null && baseEntity.getData() != null) {
                        result.set(JsonUtils.gson.fromJson(baseEntity.getData(), VideoInfoEntity.class));
                    }
                } finally {
                    latch.countDown();
                }
                return;
            }
            case 1: {
                try {
                    if (baseEntity != null && baseEntity.getData() != null) {
                        result.set(JsonUtils.gson.fromJson(baseEntity.getData(), VideoInfoEntity.class));
                    }
                } finally {
                    latch.countDown();
                }
                return;
            }
            default: {
                // In this branch each outcome sets the reference: null for missing data, a parse
                // error, a null entity or a null version, otherwise the parsed entity.
                if (baseEntity != null && baseEntity.getData() != null) {
                    try {
                        final CheckUpdateEntity checkUpdateEntity = JsonUtils.gson.fromJson(baseEntity.getData(), CheckUpdateEntity.class);
                        result.set(checkUpdateEntity == null || checkUpdateEntity.getVersion() == null ? null : checkUpdateEntity);
                        latch.countDown();
                    } catch (Exception e) {
                        result.set(null);
                        latch.countDown();
                    }
                } else {
                    result.set(null);
                    latch.countDown();
                }
            }
        }
    }

    @Override
    public final void onFailure(final String message) {
        switch (kind) {
            // Kinds 0 and 1 leave the reference untouched on failure, so the waiter reads whatever
            // it held before.
            case 0: {
                latch.countDown();
                return;
            }
            case 1: {
                latch.countDown();
                return;
            }
            default: {
                result.set(null);
                latch.countDown();
            }
        }
    }

    @Override
    public final void onSuccess(final Object response) {
        // For every kind the response must be a BaseEntity and is passed to handleResult.
        switch (kind) {
            case 0: {
                handleResult((BaseEntity) response);
                return;
            }
            case 1: {
                handleResult((BaseEntity) response);
                return;
            }
            default: {
                handleResult((BaseEntity) response);
            }
        }
    }
}
