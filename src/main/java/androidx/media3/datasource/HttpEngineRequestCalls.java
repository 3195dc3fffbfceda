/*
 * Static forwarders onto android.net.http UrlRequest.Builder and UploadDataSink, each passing its
 * arguments through unchanged and adding no state.
 */
package androidx.media3.datasource;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class HttpEngineRequestCalls {
    public static void readSucceeded(UploadDataSink uploadDataSink) {
        // The false argument is the final-chunk flag, so this reports a completed read that is not
        // the last chunk.
        uploadDataSink.onReadSucceeded(false);
    }

    public static void addHeader(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }

    public static void setHttpMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    /**
     * Returns the builder so calls can be chained. The flag allows the request to run callbacks on
     * a direct executor.
     */
    public static UrlRequest.Builder allowDirectExecutor(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }

    /**
     * Header names are fixed here, and the values are passed on without any checks.
     */
    public static void addRangeHeader(UrlRequest.Builder builder, String range) {
        builder.addHeader("Range", range);
    }

    public static void setUploadDataProvider(UrlRequest.Builder builder, UploadDataProvider uploadDataProvider, Executor executor) {
        builder.setUploadDataProvider(uploadDataProvider, executor);
    }

    public static void addUserAgentHeader(UrlRequest.Builder builder, String userAgent) {
        builder.addHeader("User-Agent", userAgent);
    }
}
