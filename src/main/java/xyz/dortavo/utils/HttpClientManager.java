/*
 * Wraps one shared OkHttpClient to download files, post JSON reports and send GET requests, and
 * hands every outcome to a ResultCallback. Each request is enqueued asynchronously with its own
 * callback object (DownloadCallback, DialogActionHandler or TextRequestCallback), and toListener
 * turns the ResultListener events those report into notifySuccess and notifyFailure calls. The
 * static client is assigned by the constructor, so creating any instance rebuilds the client that
 * downloadFile and postReport use; get instead sends through the client its caller passes in.
 */
package xyz.dortavo.utils;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import xyz.dortavo.api.internal.remote.DialogActionHandler;

public final class HttpClientManager {
    /**
     * Creating the instance when the class loads runs the constructor, so client is built before
     * any static method reads it.
     */
    public static HttpClientManager instance = new HttpClientManager();
    /**
     * Shared by downloadFile and postReport; every constructor call replaces it with a newly
     * configured client.
     */
    public static OkHttpClient client;

    /**
     * Any exception thrown by the callback's onSuccess is caught and printed, so it stops here
     * instead of reaching the network callback; a null callback ends up as a printed
     * NullPointerException.
     */
    public static void notifySuccess(HttpClientManager httpClientManager, String str, ResultCallback resultCallback) {
        httpClientManager.getClass();
        try {
            resultCallback.onSuccess(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null callback is skipped, but exceptions thrown by onFailure are not caught here.
     */
    public static void notifyFailure(Request request, Exception exc, ResultCallback resultCallback) {
        if (resultCallback != null) {
            resultCallback.onFailure(exc);
        }
    }

    /**
     * Passes what the NetworkClient callbacks report on to resultCallback.
     */
    public static ResultListener toListener(HttpClientManager httpClientManager, Request request, ResultCallback resultCallback) {
        return new ResultListener() {
            @Override
            public void onSuccess(String result) {
                notifySuccess(httpClientManager, result, resultCallback);
            }

            @Override
            public void onError(Exception exception) {
                notifyFailure(request, exception, resultCallback);
            }

            @Override
            public void onProgress(int progress) {
                // Progress goes straight to the callback, whose default onProgress does nothing.
                resultCallback.onProgress(progress);
            }
        };
    }

    /**
     * Downloads url into directory under name fileName, deleting any older file first; a
     * directory that cannot be created fails at once through the callback.
     */
    public static void downloadFile(String url, String fileName, String directory, ResultCallback resultCallback) {
        HttpClientManager httpClientManager = getInstance();
        httpClientManager.getClass();
        File file = new File(directory, fileName);
        if (!new File(directory).exists() && !new File(directory).mkdirs()) {
            notifyFailure(null, new IOException("mkdirs failed"), resultCallback);
            return;
        }
        // The result of delete is ignored; the download then writes to a fresh File for the same
        // path.
        if (file.exists()) {
            file.delete();
        }
        File file2 = new File(directory, fileName);
        Request build = new Request.Builder().url(url).build();
        Call newCall = client.newCall(build);
        long currentTimeMillis = System.currentTimeMillis();
        // DownloadCallback receives the NetworkClient singleton, the target file, the enqueue
        // time, the url, the request and the adapted listener.
        newCall.enqueue(new DownloadCallback(NetworkClient.getInstance(), file2, currentTimeMillis, url, build, toListener(httpClientManager, build, resultCallback)));
    }

    /**
     * Lazy fallback for when instance has been set to null; it is not synchronized, and each new
     * instance replaces the shared client.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    public static void postReport(String str, ResultCallback reportCallback) {
        HttpClientManager httpClientManager = getInstance();
        httpClientManager.getClass();
        // The report string is sent unchanged as a body with the JSON media type.
        RequestBody create = RequestBody.create(str, MediaType.parse("application/json"));
        Request build = new Request.Builder().url("https://reports.example/events/report").post(create).build();
        client.newCall(build).enqueue(new DialogActionHandler(httpClientManager, build, reportCallback, 1));
    }

    public HttpClientManager() {
        client = new OkHttpClient();
        try {
            // Every timeout is 30 minutes, the pool keeps up to 32 idle connections for 30
            // seconds, caching is off and connections bypass any system proxy; if building throws,
            // client stays the default OkHttpClient created above.
            client = client.newBuilder().cache(null).proxy(Proxy.NO_PROXY).callTimeout(30L, TimeUnit.MINUTES).connectTimeout(30L, TimeUnit.MINUTES).readTimeout(30L, TimeUnit.MINUTES).writeTimeout(30L, TimeUnit.MINUTES).connectionPool(new ConnectionPool(32, 30L, TimeUnit.SECONDS)).retryOnConnectionFailure(true).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Query parameters come from the new empty queryParameters, so the loop never runs and the url
     * goes out as trimmed; headers become the request's headers.
     */
    public final void get(String url, HashMap headers, ResultCallback resultCallback, OkHttpClient okHttpClient) {
        HashMap queryParameters = new HashMap();
        String trimmed = url == null ? "" : url.trim();
        StringBuilder sb = new StringBuilder(trimmed);
        boolean first = true;
        for (Map.Entry entry : (Set<Map.Entry>) queryParameters.entrySet()) {
            // If parameters were present, the first would get "?" unless the url already has one,
            // and later ones "&"; for example "a?x=1" plus y=2 gives "a?x=1&y=2".
            if (!first || trimmed.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
                first = false;
            }
            sb.append((String) entry.getKey());
            sb.append("=");
            sb.append((String) entry.getValue());
        }
        String sb2 = sb.toString();
        Request build;
        try {
            // A malformed url, or a null name or value in headers, makes the builder throw; the
            // error is logged twice and reported through the callback, and nothing is sent.
            build = new Request.Builder().headers(Headers.of(headers)).url(sb2).build();
        } catch (Exception e) {
            AppUtils.logMessage("get invalid url: " + sb2 + " | " + e.getMessage());
            AppLogger.getInstance().log("okhttp", "get invalid url | " + sb2 + " | " + e);
            notifyFailure(null, e, resultCallback);
            return;
        }
        // Uses the caller's okHttpClient rather than the shared static client.
        okHttpClient.newCall(build).enqueue(new TextRequestCallback(NetworkClient.getInstance(), build, toListener(this, build, resultCallback), sb2));
    }
}
