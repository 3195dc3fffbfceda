/*
 * Reports the Content-Length header of an HTTP response to a listener as a string through
 * NetworkClient.notifySuccess. Transport failures, and exceptions raised while reporting, go to
 * notifyError along with a log line carrying the tag.
 */
package xyz.dortavo.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class HeadRequestCallback implements Callback {
    public final String contentLengthHeader;
    public final NetworkClient owner;
    public final Request request;
    public final ResultListener listener;
    public final String tag;

    public HeadRequestCallback(NetworkClient networkClient, Request request, ResultListener resultListener, String tag) {
        this.owner = networkClient;
        this.request = request;
        this.listener = resultListener;
        this.tag = tag;
        // The header name is fixed, so every instance reads Content-Length.
        this.contentLengthHeader = "Content-Length";
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        NetworkClient networkClient = this.owner;
        Request request = this.request;
        ResultListener resultListener = this.listener;
        networkClient.getClass();
        NetworkClient.notifyError(request, e, resultListener);
        AppLogger.getInstance().logError("okhttp", "head failed | " + this.tag + " | " + e);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        ResultListener resultListener = this.listener;
        NetworkClient networkClient = this.owner;
        try {
            // The header string is passed on unparsed; OkHttp's header() returns null when the
            // header is absent, so the listener may receive null.
            String header = response.header(this.contentLengthHeader);
            NetworkClient.notifySuccess(networkClient, header, resultListener);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().logError("okhttp", "head error | " + this.tag + " | " + e);
            Request request = this.request;
            networkClient.getClass();
            NetworkClient.notifyError(request, e, resultListener);
        }
    }
}
