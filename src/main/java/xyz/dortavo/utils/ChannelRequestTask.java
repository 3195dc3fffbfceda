package xyz.dortavo.utils;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.internal.consent_sdk.d0_2;
import com.google.android.gms.internal.consent_sdk.j0_2;
import com.google.android.gms.internal.consent_sdk.k0_2;
import com.google.android.gms.internal.consent_sdk.m0;
import com.google.android.gms.internal.consent_sdk.t6_2;
import com.google.android.gms.internal.consent_sdk.u6_2;
import com.google.android.gms.internal.consent_sdk.v5_2;
import com.google.android.gms.internal.pal.l7_2;
import com.google.firebase.installations.remote.TokenResult;
import com.google.gson.Gson;
import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import adapter.EpisodeAdapter;
import audio.AudioCallback;
import auth.TokenResultData;
import bytes.ByteArrayValue;
import cache.CacheWriter;
import cmac.CmacParameters;
import cmac.CmacVariant;
import app.tagged.SchedulerConfigProvider;
import data.InsertionAdapter;
import data.ResponseCallback;
import data.UpdateAdapter;
import app.binding.VodInfoBinding;
import encoding.Encoder;
import encoding.EncoderOptions;
import functional.TaggedPredicate;
import gcm.GcmKey;
import gcm.GcmParameters;
import gcm.GcmVariant;
import helpers.CommonHelper;
import location.LocationState;
import matrix.BitGrid;
import pool.BasicPool;
import pool.Pool;
import pooling.InstanceFactory;
import pooling.Poolable;
import prefix.OutputPrefixes;
import reminder.ReminderTimerTask;
import reset.Resetter;
import runtime.TransportEngine;
import scheduling.WorkScheduler;
import siv.SivKey;
import siv.SivParameters;
import siv.SivVariant;
import storage.EventStoreProvider;
import store.EventStore;
import subtitle.SubtitleDownloadCallback;
import supply.ValueSupplier;
import symbol.SymbolVersion;
import format.BracketFormatter;
import time.WallClock;
import upload.SchedulerConfig;
import upload.TransportJobScheduler;
import upload.Uploader;
import upload.WorkInitializer;
import uptime.UptimeClock;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.mobile.search.HotChannelsCallback;
import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.record.InitializerProvider;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.api.entity.SubtitleDownloadResult;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.AdultChannelsCallback;
import xyz.dortavo.api.media.SubtitleListCallback;
import xyz.dortavo.api.state.TopVideoCallback;
import xyz.dortavo.api.viewmodel.ChannelPropertiesCallback;
import xyz.dortavo.api.viewmodel.CollectionChannelsCallback;
import xyz.dortavo.api.viewmodel.UserCallback;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.utils.entity.MatchReminderEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.list.OnItemListener;

/**
 * Multi-purpose helper whose behaviour is selected by {@link #type}; the three
 * object slots hold whatever the selected behaviour needs.
 */
public final class ChannelRequestTask implements CacheWriter, u6_2, OnItemListener, Pool, ValueSupplier, ResponseCallback, UtilsContract {
    /**
     * volatile is required for the double-checked locking in getInstance; without it another
     * thread could see a partly built instance.
     */
    public static volatile ChannelRequestTask instance;
    public static ChannelRequestTask defaultInstance;
    public final int type;
    public Object third;
    public Object first;
    public Object second;

    /**
     * The byte marker only selects this overload. All three slots stay null.
     */
    public ChannelRequestTask(byte marker, int type) {
        this.type = type;
    }

    public static String appendQuery(HashMap map, String url) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Keys are appended as given, without encoding; values are URL-encoded as UTF-8, and a
            // null value gives "key=". Order follows HashMap iteration, not insertion order.
            builder.append((String) entry.getKey());
            builder.append("=");
            builder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            builder.append("&");
            builder.append((String) next.getKey());
            builder.append("=");
            builder.append(next.getValue() != null ? URLEncoder.encode((String) next.getValue(), "UTF-8") : "");
        }
        String query = builder.toString();
        // An empty map returns the url unchanged, with no "?" added.
        if (query.isEmpty()) {
            return url;
        }
        // If a query already exists, the new pairs are joined with "&" unless the url already ends
        // in "&". For example, "list?b=1" plus {a: "x y"} gives "list?b=1&a=x+y".
        if (url.contains("?")) {
            return BracketFormatter.concat(url, !url.endsWith("&") ? "&".concat(query) : query);
        }
        return BracketFormatter.concat(url, "?", query);
    }

    /**
     * Lazily creates a single type-0 instance whose slots are all null.
     */
    public static ChannelRequestTask getInstance() {
        if (instance == null) {
            synchronized (ChannelRequestTask.class) {
                if (instance == null) {
                    instance = new ChannelRequestTask((byte) 0, 0);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean write(File file) {
        Object data = second;
        EncoderOptions options = (EncoderOptions) this.third;
        return ((Encoder) first).encode(data, file, options);
    }

    @Override
    public Object acquire() {
        Object item = ((BasicPool) third).acquire();
        // An empty pool falls back to the factory.
        if (item == null) {
            item = ((InstanceFactory) first).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                item.getClass().toString();
            }
        }
        // Marks the item as live so its state verifier can tell it apart from a released one.
        if (item instanceof Poolable) {
            ((Poolable) item).getStateVerifier().released = false;
        }
        return item;
    }

    @Override
    public boolean release(Object item) {
        if (item instanceof Poolable) {
            ((Poolable) item).getStateVerifier().released = true;
        }
        // Items are cleared as lists for every resetter kind except 6.
        switch (((Resetter) second).kind) {
            case 6:
                break;
            default:
                ((List) item).clear();
                break;
        }
        // Returns whatever the pool reports, so a full pool may refuse the item.
        return ((BasicPool) third).release(item);
    }

    public void appendByte(char value) {
        ((StringBuilder) first).append((char) (value & 0xff));
    }

    public void applyEci(int value) throws FormatException {
        // Pending bytes must be decoded with the charset in force when they were read, so they are
        // flushed before the charset is switched.
        flushBytes();
        CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByValue(value);
        // An unknown ECI value ends decoding with a FormatException, and the charset stays
        // unchanged.
        if (eci == null) {
            throw FormatException.getFormatInstance();
        }
        third = Charset.forName(eci.name());
    }

    public TokenResultData buildTokenResult() {
        String missing;
        // Only the expiration timestamp is required; token and response code may be null.
        if ((Long) second == null) {
            missing = " tokenExpirationTimestamp";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TokenResultData((String) first, (Long) second, (TokenResult.ResponseCode) third, 0);
    }

    public GcmKey buildGcmKey() throws GeneralSecurityException {
        GcmParameters parameters = (GcmParameters) this.first;
        if (parameters != null) {
            DataHolder keyMaterial = (DataHolder) second;
            if (keyMaterial != null) {
                int length = ((ByteArrayValue) keyMaterial.value).array.length;
                // Key material must be exactly keySizeBytes long, and an ID must be present
                // exactly when the parameters require one.
                if (parameters.keySizeBytes != length) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.hasIdRequirement() && (Integer) this.third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((GcmParameters) this.first).hasIdRequirement() && (Integer) this.third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                GcmVariant variant = ((GcmParameters) this.first).variant;
                ByteArrayValue prefix;
                // The output prefix follows the variant: empty for NO_PREFIX, and derived from the
                // ID for LEGACY and STANDARD.
                if (variant == GcmVariant.NO_PREFIX) {
                    prefix = OutputPrefixes.EMPTY;
                } else if (variant == GcmVariant.LEGACY) {
                    prefix = OutputPrefixes.legacyPrefix((Integer) this.third);
                } else {
                    if (variant != GcmVariant.STANDARD) {
                        throw new IllegalStateException("Unknown AesGcmParameters.Variant: " + ((GcmParameters) this.first).variant);
                    }
                    prefix = OutputPrefixes.standardPrefix((Integer) this.third);
                }
                return new GcmKey((GcmParameters) this.first, (DataHolder) second, prefix, (Integer) this.third);
            }
        }
        // Missing parameters or key material ends here with a GeneralSecurityException.
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    @Override
    public Object get() {
        // Each call builds a new object from the current provider values; nothing is cached.
        switch (type) {
            case 16:
                {
                    WallClock wallClock = new WallClock();
                    UptimeClock uptimeClock = new UptimeClock();
                    WorkScheduler scheduler = (WorkScheduler) ((coil3.d_2) first).get();
                    Uploader uploader = (Uploader) ((com.bumptech.glide.load.engine.o_2) second).get();
                    WorkInitializer initializer = (WorkInitializer) ((InitializerProvider) third).get();
                    return new TransportEngine(wallClock, uptimeClock, scheduler, uploader, initializer);
                }
            default:
                {
                    Context context = (Context) ((coil3.k_2) first).a;
                    EventStore eventStore = (EventStore) ((EventStoreProvider) second).get();
                    SchedulerConfig config = (SchedulerConfig) ((SchedulerConfigProvider) third).get();
                    return new TransportJobScheduler(context, eventStore, config);
                }
        }
    }

    public SivKey buildSivKey() throws GeneralSecurityException {
        SivParameters parameters = (SivParameters) this.first;
        if (parameters != null) {
            DataHolder keyMaterial = (DataHolder) second;
            if (keyMaterial != null) {
                int length = ((ByteArrayValue) keyMaterial.value).array.length;
                if (parameters.keySizeBytes != length) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.hasIdRequirement() && (Integer) third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((SivParameters) this.first).hasIdRequirement() && (Integer) third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                SivVariant variant = ((SivParameters) this.first).variant;
                ByteArrayValue prefix;
                if (variant == SivVariant.NO_PREFIX) {
                    prefix = OutputPrefixes.EMPTY;
                } else if (variant == SivVariant.LEGACY) {
                    prefix = OutputPrefixes.legacyPrefix((Integer) third);
                } else {
                    if (variant != SivVariant.STANDARD) {
                        throw new IllegalStateException("Unknown AesSivParameters.Variant: " + ((SivParameters) this.first).variant);
                    }
                    prefix = OutputPrefixes.standardPrefix((Integer) third);
                }
                return new SivKey((SivParameters) this.first, (DataHolder) second, prefix, (Integer) third);
            }
        }
        // Missing parameters or key material ends here with an IllegalArgumentException, not a
        // GeneralSecurityException.
        throw new IllegalArgumentException("Cannot build without parameters and/or key material");
    }

    public CmacParameters buildCmacParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) this.first;
        // Key size, tag size and variant must all be set before building.
        if (keySize == null) {
            throw new GeneralSecurityException("key size not set");
        }
        if ((Integer) second == null) {
            throw new GeneralSecurityException("tag size not set");
        }
        if ((CmacVariant) third == null) {
            throw new GeneralSecurityException("variant not set");
        }
        return new CmacParameters(keySize, (Integer) second, (CmacVariant) third);
    }

    @Override
    public void onResponse(String response) {
        // Slot layout depends on type. For 20 to 25, first is the callback, second the request
        // params and third the api. For 26 and above, first is the params and second the callback.
        // For 24 and 25, the params in second are already a string.
        switch (type) {
            case 20:
                {
                    HashMap params = (HashMap) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    AdultChannelsCallback callback = (AdultChannelsCallback) this.first;
                    try {
                        // A null or malformed entity makes getCode throw, which lands in the catch
                        // and is reported as a failure. An exception thrown inside onSuccess is
                        // caught and reported there too.
                        BaseEntity entity = JsonUtils.GSON.fromJson(response, BaseEntity.class);
                        // For this type the callback receives the entity even when the code is not
                        // 200; the error is reported afterwards.
                        callback.onSuccess(entity);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "live/channels/adult", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "live/channels/adult", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 21:
                {
                    HashMap params = (HashMap) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    ChannelPropertiesCallback callback = (ChannelPropertiesCallback) this.first;
                    try {
                        BaseEntity entity = JsonUtils.GSON.fromJson(response, BaseEntity.class);
                        callback.onSuccess(entity);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "live/channels/properties", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "live/channels/properties", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 22:
                {
                    HashMap params = (HashMap) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    HotChannelsCallback callback = (HotChannelsCallback) this.first;
                    try {
                        BaseEntity entity = JsonUtils.GSON.fromJson(response, BaseEntity.class);
                        callback.onSuccess(entity);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "live/channels/hot", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "live/channels/hot", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 23:
                {
                    HashMap params = (HashMap) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    SubtitleListCallback callback = (SubtitleListCallback) this.first;
                    try {
                        BaseEntity entity = JsonUtils.GSON.fromJson(response, BaseEntity.class);
                        // A 404 is turned into a success with an empty list. Other non-200 codes,
                        // or a 200 without data, are reported and never passed to onSuccess.
                        if (entity.getCode() == 404) {
                            // no subtitles found: deliver an empty list
                            entity.setData(new ArrayList<>());
                            callback.onSuccess(entity);
                        } else if (entity.getCode() == 200 && entity.getData() != null) {
                            callback.onSuccess(entity);
                        } else {
                            RemoteApiHelper.logErrorCode(api, "cms/subtitle", entity.getCode(), entity.getMsg(),
                                    JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "cms/subtitle", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 24:
                {
                    SubtitleDownloadCallback callback = (SubtitleDownloadCallback) this.first;
                    try {
                        Gson gson = JsonUtils.GSON;
                        BaseEntity entity = gson.fromJson(response, BaseEntity.class);
                        // The data field is parsed a second time into SubtitleDownloadResult. A
                        // non-200 code goes to onFailure with the server message, not to
                        // reportError.
                        if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
                            callback.onSuccess((SubtitleDownloadResult) gson.fromJson(entity.getData(),
                                    SubtitleDownloadResult.class));
                        } else {
                            callback.onFailure(entity == null ? "subtitle download failed" : entity.getMsg());
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError((RemoteApiHelper) this.third,
                                "subtitle/download", callback, e, (String) second);
                    }
                    return;
                }
            case 25:
                {
                    String params = (String) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    AudioCallback callback = (AudioCallback) this.first;
                    try {
                        BaseEntity entity = JsonUtils.GSON.fromJson(response, BaseEntity.class);
                        callback.onSuccess(entity);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "media/audio", entity.getCode(), entity.getMsg(),
                                    params);
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "media/audio", callback, e, params);
                    }
                    return;
                }
            case 26:
                {
                    HashMap params = (HashMap) this.first;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    TopVideoCallback callback = (TopVideoCallback) second;
                    try {
                        BaseEntity entity = JsonUtils.GSON.fromJson(response, BaseEntity.class);
                        // Only a 200 with non-null data reaches the callback; anything else is
                        // reported and dropped.
                        if (entity.getCode() == 200 && entity.getData() != null) {
                            callback.onSuccess(entity);
                        } else {
                            RemoteApiHelper.logErrorCode(api, "video/top", entity.getCode(), entity.getMsg(),
                                    JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "video/top", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 27:
                {
                    HashMap params = (HashMap) this.first;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    CollectionChannelsCallback callback = (CollectionChannelsCallback) second;
                    try {
                        BaseEntity entity = JsonUtils.GSON.fromJson(response, BaseEntity.class);
                        if (entity.getCode() == 200 && entity.getData() != null) {
                            callback.onSuccess(entity);
                        } else {
                            RemoteApiHelper.logErrorCode(api, "live-collection/channel/list", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "live-collection/channel/list", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 28:
                {
                    UserCallback callback = (UserCallback) second;
                    HashMap params = (HashMap) this.first;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    try {
                        BaseEntity entity = JsonUtils.GSON.fromJson(response, BaseEntity.class);
                        // Here the error is reported first, and the callback still receives the
                        // entity whatever its code.
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "user/lock", entity.getCode(), entity.getMsg(),
                                    JsonUtils.toJson(params));
                        }
                        callback.onSuccess(entity);
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "user/lock", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            default:
                {
                    UserCallback callback = (UserCallback) second;
                    HashMap params = (HashMap) this.first;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    try {
                        BaseEntity entity = JsonUtils.GSON.fromJson(response, BaseEntity.class);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "user/send/email", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                        callback.onSuccess(entity);
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "user/send/email", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
        }
    }

    /**
     * Shares the instance lock with scheduleNextReminder. The fields are cleared because a
     * cancelled Timer cannot schedule again, so the next schedule creates a new one.
     */
    public synchronized void cancelTimer() {
        TimerTask task = (ReminderTimerTask) this.third;
        if (task != null) {
            task.cancel();
            this.third = null;
        }
        Timer timer = (Timer) this.first;
        if (timer != null) {
            timer.cancel();
            this.first = null;
        }
    }

    /**
     * Decodes the pending raw bytes with the current charset and moves them to the result.
     */
    public void flushBytes() {
        // Requires third and first to be non-null. The result builder in second stays null until
        // the first non-empty flush.
        Charset current = (Charset) this.third;
        Charset charset = StandardCharsets.ISO_8859_1;
        // Raw chars already are ISO-8859-1 text, so they move straight into the result without
        // re-decoding. Both branches leave first as a fresh empty builder.
        if (current.equals(charset)) {
            if (((StringBuilder) first).length() > 0) {
                StringBuilder result = (StringBuilder) second;
                if (result == null) {
                    second = (StringBuilder) first;
                    first = new StringBuilder();
                } else {
                    result.append((StringBuilder) first);
                    first = new StringBuilder();
                }
            }
        } else if (((StringBuilder) first).length() > 0) {
            // ISO-8859-1 maps chars 0..255 one-to-one onto bytes, so this recovers the raw bytes
            // that appendByte stored. Decoding them with the current charset then joins multi-byte
            // sequences; under UTF-8, 0xC3 0xA9 becomes "é".
            byte[] bytes = ((StringBuilder) first).toString().getBytes(charset);
            first = new StringBuilder();
            StringBuilder result = (StringBuilder) second;
            if (result == null) {
                second = new StringBuilder(new String(bytes, (Charset) this.third));
            } else {
                result.append(new String(bytes, (Charset) this.third));
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Reads the slots in the same per-type layout as onResponse, so both methods must change
        // together.
        switch (type) {
            case 20:
                {
                    String params = JsonUtils.toJson((HashMap) second);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "live/channels/adult",
                            (AdultChannelsCallback) this.first, e, params);
                    return;
                }
            case 21:
                {
                    String params = JsonUtils.toJson((HashMap) second);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third,
                            "live/channels/properties", (ChannelPropertiesCallback) this.first, e, params);
                    return;
                }
            case 22:
                {
                    String params = JsonUtils.toJson((HashMap) second);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "live/channels/hot",
                            (HotChannelsCallback) this.first, e, params);
                    return;
                }
            case 23:
                {
                    String params = JsonUtils.toJson((HashMap) second);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "cms/subtitle",
                            (SubtitleListCallback) this.first, e, params);
                    return;
                }
            case 24:
                {
                    SubtitleDownloadCallback callback = (SubtitleDownloadCallback) this.first;
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "subtitle/download", callback,
                            e, (String) second);
                    return;
                }
            case 25:
                {
                    AudioCallback callback = (AudioCallback) this.first;
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "media/audio", callback, e,
                            (String) second);
                    return;
                }
            case 26:
                {
                    String params = JsonUtils.toJson((HashMap) this.first);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "video/top",
                            (TopVideoCallback) second, e, params);
                    return;
                }
            case 27:
                {
                    String params = JsonUtils.toJson((HashMap) this.first);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third,
                            "live-collection/channel/list", (CollectionChannelsCallback) second, e, params);
                    return;
                }
            case 28:
                {
                    String params = JsonUtils.toJson((HashMap) this.first);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "user/lock",
                            (UserCallback) second, e, params);
                    return;
                }
            default:
                {
                    String params = JsonUtils.toJson((HashMap) this.first);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "user/send/email",
                            (UserCallback) second, e, params);
                    return;
                }
        }
    }

    public l7_2 executeGet() throws IOException {
        try {
            com.google.firebase.crashlytics.internal.concurrency.a_2.b();
            InputStream stream = null;
            Object body = null;
            HttpsURLConnection connection;
            Throwable failure;
            request: {
                try {
                    String baseUrl = (String) this.first;
                    String url = appendQuery((HashMap) second, baseUrl);
                    connection = (HttpsURLConnection) new URL(url).openConnection();
                } catch (Throwable t) {
                    failure = t;
                    connection = null;
                    break request;
                }
                int responseCode;
                try {
                    // Connect and read each give up after 10 seconds.
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(10000);
                    connection.setRequestMethod("GET");
                    // Every entry of the header map in third is added as a request header. An
                    // empty map sends none.
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) third).entrySet()) {
                        connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                    connection.connect();
                    responseCode = connection.getResponseCode();
                    // HttpURLConnection throws an IOException from getInputStream for error
                    // statuses, so those responses end in an exception rather than an l7_2.
                    stream = connection.getInputStream();
                } catch (Throwable t) {
                    failure = t;
                    break request;
                }
                if (stream != null) {
                    try {
                        Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                        // The response is read as UTF-8 in 8192-char chunks until end of stream.
                        // An empty response gives an empty body string.
                        char[] buffer = new char[8192];
                        StringBuilder builder = new StringBuilder();
                        while (true) {
                            int read = reader.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            builder.append(buffer, 0, read);
                        }
                        body = builder.toString();
                    } catch (Throwable t) {
                        failure = t;
                        // Setting body to the stream makes the cleanup below close the stream.
                        // When getInputStream itself fails, body stays null, and no stream is
                        // closed.
                        body = stream;
                        break request;
                    }
                }
                if (stream != null) {
                    stream.close();
                }
                connection.disconnect();
                return new l7_2(responseCode, body);
            }
            if (body != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw failure;
        } catch (Throwable thrown) {
            // Failures, including IOException and those from the first call, propagate as the
            // original throwable, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        VodInfoActivity activity = (VodInfoActivity) this.third;
        ViewModel viewModel = activity.viewModel;
        // Reselecting the current episode does nothing.
        if (((VideoInfoViewModel) viewModel).episodes.selectedIndex == position) {
            return;
        }
        ((VideoInfoViewModel) viewModel).episodes.select(position);
        EpisodeAdapter adapter = (EpisodeAdapter) this.first;
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        // Both the old and the new row are rebound so the highlight moves.
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        activity.reloadEpisodes(false, false, false);
    }

    @Override
    public void onItemFocus(View view, int position) {
        // A null view is ignored.
        if (view != null) {
            UiUtils.scrollViewScrollToCenter(((VodInfoBinding) ((VodInfoActivity) third).binding).scrollView, view);
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        // Action 0 is ACTION_DOWN. Right on the last item and left on the first are consumed, so
        // focus cannot leave the row at either end.
        if (UiUtils.isDpadRight(keyCode) && event.getAction() == 0 && position == ((ArrayList) second).size() - 1) {
            return true;
        }
        if (UiUtils.isDpadLeft(keyCode) && event.getAction() == 0 && position == 0) {
            return true;
        }
        // D-pad up: move focus to the selected season
        if (keyCode == 19 && event.getAction() == 0) {
            BaseActivity activity = (VodInfoActivity) this.third;
            // With one season or fewer, focus goes to the primary view and the scroll view is
            // reset instead.
            if (((VideoInfoViewModel) activity.viewModel).episodes.seasons.size() <= 1) {
                ((VodInfoBinding) activity.binding).playButton.requestFocus();
                ((VodInfoBinding) activity.binding).scrollView.w(0);
                return true;
            }
            com.annimon.stream.Optional match = com.annimon.stream.Stream.of(((VideoInfoViewModel) activity.viewModel).episodes.seasons).filter(new TaggedPredicate(this, 29)).findFirst();
            // The first season is the fallback when no season matches. If its view is not laid
            // out, the key is not consumed.
            Object fallback = (SeasonCollectionBeaEntity) ((VideoInfoViewModel) activity.viewModel).episodes.seasons.get(0);
            Object found = match.orElse(null);
            SeasonCollectionBeaEntity entity = (SeasonCollectionBeaEntity) (found != null ? found : fallback);
            int index = ((VideoInfoViewModel) activity.viewModel).episodes.seasons.indexOf(entity);
            View target = CommonHelper.childAt(((VodInfoBinding) activity.binding).seasonRecycler, index);
            if (target != null) {
                target.requestFocus();
                return true;
            }
        }
        return false;
    }

    public void refreshReminders() {
        loadReminders();
        // When pruning leaves nothing, neither the stored list nor any scheduled timer is changed.
        if (!((ArrayList) second).isEmpty()) {
            Collections.sort((ArrayList) second, new androidx.compose.runtime.p_2(21));
            // The sorted, pruned list is saved before scheduling, so the stored order matches the
            // order in which entries are taken from index 0.
            DataHolder.getInstance().putList("sp_match_reminder_list", (ArrayList) second);
            scheduleNextReminder();
        }
    }

    public void loadReminders() {
        ArrayList list = DataHolder.getInstance().getList(MatchReminderEntity.class, "sp_match_reminder_list");
        second = list;
        if (!list.isEmpty()) {
            // Iterates backwards so removing an entry does not shift entries not yet checked.
            // Entries whose time fails to parse (0 or less) or has passed are dropped. Only the
            // in-memory list changes.
            for (int i = ((ArrayList) second).size() - 1; i >= 0; i--) {
                long time = DateUtils.parseMillis(((MatchReminderEntity) ((ArrayList) second).get(i)).getTime(), "yyyy-MM-dd HH:mm:ss");
                if (time <= 0L || time <= System.currentTimeMillis()) {
                    ((ArrayList) second).remove(i);
                }
            }
        }
    }

    /**
     * Reads one module, wrapping positions that fall outside the symbol, and marks it as read.
     */
    public boolean readModule(int row, int column, int numRows, int numColumns) {
        // Positions that fall off the symbol wrap to the opposite edge and shift along the other
        // axis. For example, with 10 rows, row -1 becomes row 9 and the column moves by 4 - (14 &
        // 7) = -2.
        if (row < 0) {
            row += numRows;
            column += 4 - (numRows + 4 & 7);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - (numColumns + 4 & 7);
        }
        if (row >= numRows) {
            row -= numRows;
        }
        ((BitGrid) second).set(column, row);
        // BitGrid is addressed as (x, y), so the column comes before the row here.
        return ((BitGrid) first).get(column, row);
    }

    /**
     * Reads the eight modules of a standard-shaped codeword into one byte value.
     */
    public int readCodeword(int row, int column, int numRows, int numColumns) {
        // The eight modules are read most significant bit first. The module two rows up and two
        // columns left becomes bit 7, and (row, column) itself becomes bit 0, so the result is
        // always 0..255.
        int twoRowsUp = row - 2;
        int twoColumnsLeft = column - 2;
        int bits = (readModule(twoRowsUp, twoColumnsLeft, numRows, numColumns) ? 1 : 0) << 1;
        int oneColumnLeft = column - 1;
        bits = (readModule(twoRowsUp, oneColumnLeft, numRows, numColumns) ? bits | 1 : bits) << 1;
        int oneRowUp = row - 1;
        bits = (readModule(oneRowUp, twoColumnsLeft, numRows, numColumns) ? bits | 1 : bits) << 1;
        bits = (readModule(oneRowUp, oneColumnLeft, numRows, numColumns) ? bits | 1 : bits) << 1;
        bits = (readModule(oneRowUp, column, numRows, numColumns) ? bits | 1 : bits) << 1;
        bits = (readModule(row, twoColumnsLeft, numRows, numColumns) ? bits | 1 : bits) << 1;
        bits = (readModule(row, oneColumnLeft, numRows, numColumns) ? bits | 1 : bits) << 1;
        return readModule(row, column, numRows, numColumns) ? bits | 1 : bits;
    }

    @Override
    public String toString() {
        switch (type) {
            case 6:
                {
                    StringBuilder builder = new StringBuilder(32);
                    builder.append((String) this.first);
                    builder.append('{');
                    // second is a head node whose own value is skipped; printing starts at its
                    // successor.
                    ValueNode node = (ValueNode) ((ValueNode) second).next;
                    String separator = "";
                    while (node != null) {
                        Object value = node.value;
                        builder.append(separator);
                        if (value != null && value.getClass().isArray()) {
                            // Arrays are wrapped so deepToString prints their contents. The outer
                            // brackets are then trimmed, so an int array {1, 2} prints as "[1,
                            // 2]".
                            String text = Arrays.deepToString(new Object[]{value});
                            builder.append(text, 1, text.length() - 1);
                        } else {
                            builder.append(value);
                        }
                        node = (ValueNode) node.next;
                        separator = ", ";
                    }
                    return builder.append('}').toString();
                }
            case 13:
                {
                    // Flushes first so pending bytes appear in the text. Before any output, the
                    // result is "".
                    flushBytes();
                    StringBuilder result = (StringBuilder) second;
                    return result == null ? "" : result.toString();
                }
            default:
                return super.toString();
        }
    }

    public synchronized void scheduleNextReminder() {
        TimerTask task = (ReminderTimerTask) this.third;
        if (task != null) {
            task.cancel();
            this.third = null;
        }
        ArrayList reminders = (ArrayList) second;
        if (reminders != null && !reminders.isEmpty()) {
            if ((Timer) first == null) {
                first = new Timer();
            }
            // A TimerTask cannot be scheduled twice, so a fresh task is created on every call.
            this.third = new ReminderTimerTask(this, 1);
            // Assumes entry 0 is the reminder to fire next.
            MatchReminderEntity entity = (MatchReminderEntity) ((ArrayList) second).get(0);
            long time = DateUtils.parseMillis(entity.getTime(), "yyyy-MM-dd HH:mm:ss");
            // An unparseable first entry is removed and saved, then scheduling retries. Recursion
            // depth equals the number of bad entries in a row.
            if (time <= 0L) {
                ((ArrayList) second).remove(entity);
                DataHolder.getInstance().putList("sp_match_reminder_list", (ArrayList) second);
                scheduleNextReminder();
                return;
            }
            // fire five minutes before the match starts
            long delay = Math.max(0L, time - 300000L - System.currentTimeMillis());
            ((Timer) first).schedule((ReminderTimerTask) this.third, delay);
            return;
        }
        // With no reminders left, the timer is cancelled as well.
        cancelTimer();
    }

    public void setKeySizeBytes(int size) throws InvalidAlgorithmParameterException {
        // Only 16 or 32 bytes are accepted. The message reports bits, so 24 gives "Invalid key
        // size 192".
        if (size != 16 && size != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(size * 8)));
        }
        first = size;
    }

    public void setTagSizeBytes(int size) throws GeneralSecurityException {
        // Accepts tag sizes from 10 to 16 bytes inclusive.
        if (size < 10 || 16 < size) {
            throw new GeneralSecurityException(CommonHelper.withNumber(size, "Invalid tag size for AesCmacParameters: "));
        }
        second = size;
    }

    @Override
    public Object zzb() {
        com.google.android.gms.internal.consent_sdk.b_2 component = (com.google.android.gms.internal.consent_sdk.b_2) ((t6_2) this.first)
                .zzb();
        Application application = (Application) ((v5_2) second).b;
        j0_2 executor = k0_2.b;
        m0.d(executor);
        com.google.android.gms.internal.consent_sdk.c0_2 loader = (com.google.android.gms.internal.consent_sdk.c0_2) ((t6_2) third)
                .zzb();
        return new d0_2(application, executor, loader, false);
    }

    public ChannelRequestTask(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The three object overloads differ only in their trailing marker: int stores (first, second,
     * third), byte stores (third, first, second), boolean stores (third, second, first). Switching
     * the marker type silently reorders the slots.
     */
    public ChannelRequestTask(Object third, Object first, Object second, int type, byte marker) {
        this.type = type;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Callers that pass a boolean marker give the slots in reverse order. Every method casts slots
     * by position, so a swapped argument fails only later, as a ClassCastException.
     */
    public ChannelRequestTask(Object third, Object second, Object first, int type, boolean flag) {
        this.type = type;
        this.third = third;
        this.second = second;
        this.first = first;
    }

    /**
     * The adapters are created once per database instance.
     */
    public ChannelRequestTask(AppDatabase_Impl database) {
        type = 18;
        this.first = database;
        second = new InsertionAdapter(5);
        third = new UpdateAdapter(6);
    }

    /**
     * Text-decoding state: pending raw bytes in first, decoded result in second, charset in third,
     * starting as ISO-8859-1.
     */
    public ChannelRequestTask() {
        type = 13;
        third = StandardCharsets.ISO_8859_1;
        first = new StringBuilder();
    }

    public ChannelRequestTask(BitGrid grid) throws FormatException {
        type = 17;
        int rows = grid.height;
        // Accepts only heights from 8 to 144 and even widths and heights. The size must also match
        // one of the first 48 entries of SymbolVersion.VERSIONS; otherwise a FormatException is
        // thrown.
        if (rows >= 8 && rows <= 144) {
            int rowParity = rows & 1;
            if (rowParity == 0) {
                int columns = grid.width;
                if (rowParity != 0 || (columns & 1) != 0) {
                    throw FormatException.getFormatInstance();
                }
                SymbolVersion[] versions = SymbolVersion.VERSIONS;
                for (int index = 0; index < 48; index++) {
                    SymbolVersion version = versions[index];
                    int versionRows = version.rows;
                    if (versionRows == rows) {
                        int versionColumns = version.columns;
                        if (versionColumns == columns) {
                            this.third = version;
                            if (grid.height != versionRows) {
                                throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
                            }
                            int regionRows = version.regionRows;
                            int regionRowCount = versionRows / regionRows;
                            int regionColumns = version.regionColumns;
                            int regionColumnCount = versionColumns / regionColumns;
                            BitGrid mapping = new BitGrid(regionColumnCount * regionColumns, regionRowCount * regionRows);
                            // copy the data regions, skipping the alignment patterns around them
                            for (int regionRow = 0; regionRow < regionRowCount; regionRow++) {
                                int rowOffset = regionRow * regionRows;
                                for (int regionColumn = 0; regionColumn < regionColumnCount; regionColumn++) {
                                    int columnOffset = regionColumn * regionColumns;
                                    for (int i = 0; i < regionRows; i++) {
                                        // Each data region is framed by a one-module border on
                                        // every side, so reads skip one leading module and two per
                                        // earlier region. With 14-row regions, the first row of
                                        // the second region is read from grid row 17 and written
                                        // to row 14.
                                        int readRow = (regionRows + 2) * regionRow + 1 + i;
                                        int writeRow = rowOffset + i;
                                        for (int j = 0; j < regionColumns; j++) {
                                            if (grid.get((regionColumns + 2) * regionColumn + 1 + j, readRow)) {
                                                mapping.set(columnOffset + j, writeRow);
                                            }
                                        }
                                    }
                                }
                            }
                            // first holds the border-free data bits, and second starts empty and
                            // is filled by readModule as modules are read.
                            this.first = mapping;
                            second = new BitGrid(mapping.width, mapping.height);
                            return;
                        }
                    }
                }
                throw FormatException.getFormatInstance();
            }
        }
        throw FormatException.getFormatInstance();
    }

    public ChannelRequestTask(int capacity) {
        type = 13;
        third = StandardCharsets.ISO_8859_1;
        first = new StringBuilder(capacity);
    }

    public ChannelRequestTask(HashMap params, String url) {
        type = 11;
        this.first = url;
        second = params;
        // Starts with no headers; callers fill this map before executeGet sends it.
        third = new HashMap<>();
    }

    public ChannelRequestTask(Context context, LocationManager locationManager) {
        type = 8;
        third = new LocationState();
        this.first = context;
        second = locationManager;
    }

    public ChannelRequestTask(String className) {
        type = 6;
        // second and third start at the same empty node; toString prints from second's successor.
        third = second = new ValueNode(8, false);
        this.first = className;
    }

    /**
     * The unchecked cast is erased, so any Throwable, checked or not, is rethrown unchanged. The
     * RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler sees
     * the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
