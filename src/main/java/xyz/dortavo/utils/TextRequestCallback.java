/*
 * Delivers a text HTTP result to a listener in one of two modes chosen by the constructor: the
 * tag-second signature sets mode 0 and the tag-last one sets mode 1. A successful response reads
 * the whole body as a string and reports it through NetworkClient.notifySuccess. Failures are
 * logged under the tag with a mode-specific prefix. Transport failures notify the listener in both
 * modes, but an unsuccessful status notifies it only in mode 1, as an HttpStatusException.
 */
package xyz.dortavo.utils;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TextRequestCallback implements Callback {
    // 0: upload request, otherwise: get request
    public final int mode;
    public final NetworkClient owner;
    public final String tag;
    public final Request request;
    public final ResultListener listener;

    /**
     * This argument order is the only way to get mode 0.
     */
    public TextRequestCallback(NetworkClient networkClient, String tag, Request request, ResultListener logUploadTask) {
        this.mode = 0;
        this.owner = networkClient;
        this.tag = tag;
        this.request = request;
        this.listener = logUploadTask;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        int mode = this.mode;
        String tag = this.tag;
        ResultListener resultListener = this.listener;
        Request request = this.request;
        NetworkClient networkClient = this.owner;
        switch (mode) {
            case 0:
                AppLogger.getInstance().logError("okhttp", "upload error | " + tag + " | " + e);
                networkClient.getClass();
                NetworkClient.notifyError(request, e, resultListener);
                return;
            default:
                networkClient.getClass();
                NetworkClient.notifyError(request, e, resultListener);
                AppLogger.getInstance().logError("okhttp", "get failed | " + tag + " | " + e);
                return;
        }
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        switch (this.mode) {
            case 0:
                // isSuccessful covers every 2xx status, and a missing body is reported as null.
                if (response.isSuccessful()) {
                    NetworkClient.notifySuccess(this.owner, response.body() != null ? response.body().string() : null, this.listener);
                    return;
                }
                // A non-2xx status in this mode is only logged; the listener receives neither
                // success nor error.
                AppLogger.getInstance().logError("okhttp", new StringBuilder("upload failed | ").append(this.tag).append(" | ").append(response.code()).append(" | ").append(response.message()).toString());
                return;
            default:
                if (response.isSuccessful()) {
                    ResultListener resultListener = this.listener;
                    ResponseBody body = response.body();
                    // A null body throws NullPointerException here and leaves onResponse without
                    // notifying the listener.
                    Objects.requireNonNull(body);
                    // string() reads the full body into memory, and an IOException from it
                    // propagates out of onResponse.
                    NetworkClient.notifySuccess(this.owner, body.string(), resultListener);
                    return;
                }
                AppLogger.getInstance().logError("okhttp", new StringBuilder("get failed | ").append(this.tag).append(" | ").append(response.code()).append(" | ").append(response.message()).toString());
                // The status code and message reach the listener inside HttpStatusException.
                HttpStatusException statusException = new HttpStatusException(response.code(), response.message());
                Request request = this.request;
                NetworkClient networkClient = this.owner;
                ResultListener resultListener2 = this.listener;
                networkClient.getClass();
                NetworkClient.notifyError(request, statusException, resultListener2);
                return;
        }
    }

    public TextRequestCallback(NetworkClient networkClient, Request request, ResultListener resultListener, String tag) {
        this.mode = 1;
        this.owner = networkClient;
        this.request = request;
        this.listener = resultListener;
        this.tag = tag;
    }
}
