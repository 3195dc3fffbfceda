/*
 * Runs the three steps of a cached home-data load, chosen by the constructor used. Kind 0 runs on
 * the executor: it hashes the account key and endpoint into a cache key, reads the stored or
 * bundled copy, and delivers it. It then posts kind 1 to the main thread when nothing was
 * delivered or the copy is an hour old or more. Kind 1 gives the consumer a HomeCallbackWrapper,
 * whose success path queues kind 2 on the executor to write the DiskLruCache entry and then
 * deliver it. Kinds 0 and 1 check the account key before acting, and kind 2 checks it before
 * delivering.
 */
package xyz.zenvevik.mobile.home;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import callback.ResultCallback;
import com.bumptech.glide.disklrucache.DiskLruCache;
import xyz.dortavo.api.entity.BaseEntity;

public final class HomeLoadTask implements Runnable {
    public final int kind;
    public final Context context;
    /**
     * Kinds 0 and 1 hold the account key here. Kind 2 holds the cache key here and the account key
     * in endpoint, because kind 1 passes them to HomeCallbackWrapper in the reverse slots.
     */
    public final String account;
    /**
     * A HomeDataConsumer for kinds 0 and 1, a JsonElement for kind 2.
     */
    public final Object payload;
    /**
     * In kind 0 this is the caller's flag, and true skips delivering the stored copy. In kinds 1
     * and 2 it tells whether the stored copy was already delivered.
     */
    public final boolean fromCache;
    public final String endpoint;
    public final ResultCallback callback;

    /**
     * Kind 2 constructor, used by HomeCallbackWrapper.onSuccess.
     */
    public HomeLoadTask(Context context, String account, JsonElement jsonElement, boolean fromCache, String endpoint, ResultCallback resultCallback) {
        this.kind = 2;
        this.context = context;
        this.account = account;
        this.payload = jsonElement;
        this.fromCache = fromCache;
        this.endpoint = endpoint;
        this.callback = resultCallback;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
                // Deliver stored (or bundled) data first, then ask for fresh data when needed.
                Context context = this.context;
                String accountKey = this.account;
                String shaEndpoint;
                try {
                    StringBuilder builder = new StringBuilder();
                    // The hex SHA-256 of account key, a newline and the endpoint is a 64-character
                    // lowercase cache key, so each account and endpoint pair gets its own entry.
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest((accountKey + "\n" + this.endpoint).getBytes(StandardCharsets.UTF_8));
                    for (byte b : digest) {
                        builder.append(String.format(Locale.ROOT, "%02x", b));
                    }
                    shaEndpoint = builder.toString();
                } catch (NoSuchAlgorithmException e) {
                    // Every Java platform must provide SHA-256, so this path is not expected to
                    // run.
                    throw new AssertionError(e);
                }
                JsonObject fileJson = null;
                try {
                    DiskLruCache.Value snapshot = HomeRepository.openCache(context).get(shaEndpoint);
                    if (snapshot != null) {
                        JsonObject json = JsonParser.parseString(snapshot.getString(0)).getAsJsonObject();
                        // An entry is used only with a non-negative savedAt and non-null data.
                        // Unreadable or malformed entries, including swallowed parse errors, fall
                        // back to the bundled assets.
                        if (json.has("savedAt") && json.get("savedAt").getAsLong() >= 0L
                                && json.has("data") && !json.get("data").isJsonNull()) {
                            fileJson = json;
                        }
                    }
                } catch (Exception e) {}
                if (fileJson == null) {
                    // Fall back to the data bundled with the app.
                    try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("mobile/default_api_caches/cache_index.json"), StandardCharsets.UTF_8)) {
                        // The index maps "api_" plus the endpoint to a file name; an endpoint
                        // without an entry leaves fileJson null.
                        JsonObject entry = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("api_" + this.endpoint);
                        if (entry != null) {
                            try (InputStreamReader dataReader = new InputStreamReader(context.getAssets().open("mobile/default_api_caches/" + entry.get("fileName").getAsString()), StandardCharsets.UTF_8)) {
                                JsonObject json = new JsonObject();
                                // savedAt 0 makes bundled data count as stale: its age equals the
                                // current time in milliseconds, far above one hour, so a refresh
                                // always follows.
                                json.addProperty("savedAt", 0L);
                                JsonElement data = JsonParser.parseReader(dataReader);
                                if (data != null && !data.isJsonNull()) {
                                    json.add("data", data);
                                    fileJson = json;
                                }
                            }
                        }
                    } catch (Exception e) {
                        fileJson = null;
                    }
                }
                // If the account key changed since fetchHomeData captured it, nothing is delivered
                // and no refresh is requested.
                if (accountKey.equals(HomeRepository.currentAccountKey())) {
                    boolean delivered = false;
                    if (!this.fromCache && fileJson != null) {
                        BaseEntity cachedEntity = HomeRepository.toEntity(fileJson.get("data"));
                        try {
                            this.callback.onSuccess(cachedEntity);
                            delivered = true;
                        } catch (RuntimeException e) {
                            delivered = false;
                        }
                    }
                    // 3,600,000 ms is one hour. Data saved 30 minutes ago (1,800,000 ms) is
                    // delivered with no refresh, while 90 minutes triggers one. When delivered is
                    // true, fileJson is non-null, so the age test never reads null.
                    if (!delivered || System.currentTimeMillis() - fileJson.get("savedAt").getAsLong() >= 3600000L) {
                        // delivered becomes the fromCache of kind 1, which keeps
                        // HomeCallbackWrapper silent on failure and stops kind 2 from delivering
                        // twice.
                        HomeRepository.mainHandler.post(new HomeLoadTask(accountKey, (HomeDataConsumer)payload, context, shaEndpoint, delivered, callback));
                    }
                }
                return;
            case 1:
                // Request fresh data if the account did not change meanwhile.
                if (account.equals(HomeRepository.currentAccountKey())) {
                    HomeDataConsumer consumer = (HomeDataConsumer) payload;
                    Context appContext = this.context;
                    consumer.accept(new HomeCallbackWrapper(appContext, this.endpoint, this.fromCache, this.account, this.callback));
                }
                return;
            default:
                // Store the fresh data, then deliver it.
                Context context2 = this.context;
                String key = this.account;
                JsonElement jsonElement = (JsonElement) payload;
                DiskLruCache.Editor openEntryEditor = null;
                try {
                    // A null editor skips the write, but delivery below still happens.
                    openEntryEditor = HomeRepository.openCache(context2).edit(key);
                    if (openEntryEditor != null) {
                        JsonObject jsonObject = new JsonObject();
                        // Same savedAt and data shape that kind 0 reads and checks.
                        jsonObject.addProperty("savedAt", System.currentTimeMillis());
                        jsonObject.add("data", jsonElement);
                        String jsonStr = jsonObject.toString();
                        OutputStreamWriter writer = null;
                        try {
                            writer = new OutputStreamWriter(new FileOutputStream(openEntryEditor.getFile(0)), StandardCharsets.UTF_8);
                            writer.write(jsonStr);
                        } catch (Throwable t) {
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (RuntimeException e) {
                                    throw e;
                                } catch (Exception ignored) {}

                            }
                            throw t;
                        }
                        try {
                            writer.close();
                        } catch (RuntimeException e) {
                            throw e;
                        } catch (Exception ignored) {}
                        // Committed only after the writer is closed, so the entry holds the full
                        // text.
                        openEntryEditor.commit();
                    }
                } catch (Exception e) {
                    if (openEntryEditor != null) {
                        try {
                            openEntryEditor.abort();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // The data is already stored at this point: an earlier delivery or an account
                // change only stops handing it to the callback.
                if (fromCache || !endpoint.equals(HomeRepository.currentAccountKey())) {
                    return;
                }
                BaseEntity baseEntity = HomeRepository.toEntity(jsonElement);
                try {
                    this.callback.onSuccess(baseEntity);
                } catch (RuntimeException ignored) {
                    this.callback.onFailure("Invalid home data");
                }
                return;
        }
    }

    /**
     * Kind 0 constructor, queued by fetchHomeData.
     */
    public HomeLoadTask(String account, String endpoint, Context context, boolean fromCache, ResultCallback resultCallback, HomeDataConsumer consumer) {
        this.kind = 0;
        this.account = account;
        this.endpoint = endpoint;
        this.context = context;
        this.fromCache = fromCache;
        this.callback = resultCallback;
        this.payload = consumer;
    }

    /**
     * Kind 1 constructor, posted to the main thread by kind 0.
     */
    public HomeLoadTask(String account, HomeDataConsumer consumer, Context context, String endpoint, boolean fromCache, ResultCallback resultCallback) {
        this.kind = 1;
        this.account = account;
        this.payload = consumer;
        this.context = context;
        this.endpoint = endpoint;
        this.fromCache = fromCache;
        this.callback = resultCallback;
    }
}
