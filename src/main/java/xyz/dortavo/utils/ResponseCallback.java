/*
 * Adapts an OkHttp call result to a ResultListener through NetworkClient's notify helpers.
 */
package xyz.dortavo.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import xyz.zenvevik.core.api.IntervalCallback;

public final class ResponseCallback implements Callback {
    public final NetworkClient client;
    public final Request request;
    public final ResultListener listener;

    public ResponseCallback(NetworkClient client, Request request, IntervalCallback listener) {
        this.client = client;
        this.request = request;
        // An IntervalCallback is stored as a ResultListener, so it must extend that interface.
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        NetworkClient.notifyError(request, iOException, listener);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // A 2xx response delivers the whole body as a string, or null when there is no body.
            NetworkClient.notifySuccess(client, response.body() != null ? response.body().string() : null, listener);
            return;
        } else {
            // Non-2xx codes become a plain Exception carrying only the reason phrase, not the
            // status code.
            Exception exception = new Exception(response.message());
            NetworkClient.notifyError(request, exception, listener);
        }
    }
}
