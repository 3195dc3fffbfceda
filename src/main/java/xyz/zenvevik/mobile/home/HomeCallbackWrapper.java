/*
 * Adapts a fresh network result for the home loader. A successful response with data is copied and
 * queued on the single-thread executor as a store-and-deliver HomeLoadTask. Failures are posted to
 * the main thread unless the caller already received stored data.
 */
package xyz.zenvevik.mobile.home;

import android.content.Context;

import com.google.gson.JsonElement;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;

public final class HomeCallbackWrapper implements ResultCallback {
    public final Context context;
    public final String account;
    /**
     * When true, failures are dropped and fresh data is only stored, not delivered again.
     */
    public final boolean fromCache;
    public final String endpoint;
    public final ResultCallback callback;

    public HomeCallbackWrapper(Context context, String account, boolean fromCache, String endpoint, ResultCallback resultCallback) {
        this.context = context;
        this.account = account;
        this.fromCache = fromCache;
        this.endpoint = endpoint;
        this.callback = resultCallback;
    }

    @Override
    public final void onFailure(String message) {
        // Failures stay silent when stored data already reached the caller, so the screen keeps
        // what it shows.
        if (!fromCache) {
            HomeRepository.mainHandler.post(new androidx.emoji2.text.MultiCaptureTask(endpoint, callback, message, 21));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        BaseEntity value = (BaseEntity) result;
        // A non-200 code, or missing or JSON-null data, counts as failure; a null result reports
        // an empty message.
        if (value == null || value.getCode() != 200 || value.getData() == null || value.getData().isJsonNull()) {
            onFailure(value == null ? "" : value.getMsg());
            return;
        }
        JsonElement element = value.getData().deepCopy();
        // The account and endpoint slots are forwarded as they are; the kind-2 task reads them as
        // cache key and account key.
        HomeRepository.executor.execute(new HomeLoadTask(context, account, element, fromCache, endpoint, callback));
    }
}
