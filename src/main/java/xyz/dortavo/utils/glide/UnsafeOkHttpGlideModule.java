package xyz.dortavo.utils.glide;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttp client that image loading builds on; callers add their own TLS settings.
 */
public final class UnsafeOkHttpGlideModule {
    public static OkHttpClient client;

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
