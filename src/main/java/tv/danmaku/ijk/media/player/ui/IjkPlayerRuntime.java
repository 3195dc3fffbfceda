/*
 * Holds, as process-wide static state, the dependencies the player library needs: an application
 * Context, an OkHttp client, SharedPreferences and two callback providers. A Builder collects
 * them, and build() initialises CacheManager and publishes them as one Config through a volatile
 * field. Every accessor rereads the current Config on each call, so before build() they see an
 * all-null Config and fall back to defaults. Provider callbacks and preference reads and writes
 * catch exceptions, log them and continue with the fallback value.
 */
package tv.danmaku.ijk.media.player.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;

// 运行期依赖通过 Builder 注入，lib 自身只保留稳定运行期接口。
public final class IjkPlayerRuntime {

    /**
     * Live audio choices are stored per source. For example, path "a.m3u8" uses the key
     * "live_audio_a.m3u8".
     */
    private static final String LIVE_AUDIO_PREFIX = "live_audio_";
    private static final String TAG = "XyzStream";

    /**
     * These are preference keys. SP_AUDIO is read by both getAudioLanguage and
     * getDefaultAudioShortLanguage.
     */
    public static final String SP_HISTORY_BITRATE = "sp_history_bitrate";
    public static final String SP_LANGUAGE = "sp_language";
    public static final String SP_LIVE_BITRATE = "sp_live_bitrate";
    public static final String SP_LIVE_SUBTITLE = "sp_live_subtitle";
    public static final String SP_LIVE_SUBTITLE_ENABLE = "sp_live_subtitle_enable";
    public static final String SP_SUBTITLE_SIZE = "sp_subtitle_size";
    public static final String SP_VOD_VIDEO_RATIO = "sp_vod_video_ratio";
    public static final String SP_AUDIO = "flutter.spAudioLanguage";
    /**
     * This is the subtitle size getSubtitleSize returns when nothing is stored or no preferences
     * are configured.
     */
    public static final int SUBTITLE_SIZE_MEDIUM = 50;

    /**
     * Starts as an all-null Config so reads before build() take the fallback paths. It is volatile
     * so a Config published on one thread is visible to others.
     */
    private static volatile Config config = new Config(null, null, null, null, null);
    /**
     * Created lazily, and only used when the current Config carries no OkHttp client.
     */
    private static volatile OkHttpClient fallbackClient;

    private IjkPlayerRuntime() {
    }

    /**
     * Either method may return null. A null result falls through to the stored preferences.
     */
    public interface AudioLanguageProvider {
        @Nullable
        String getAudioLanguage();

        @Nullable
        String getDefaultAudioShortLanguage();
    }

    public interface PremiumUserProvider {
        boolean isPremiumUser();
    }

    /**
     * A snapshot of the injected dependencies. Its fields are final and package-private, and any
     * of them may be null.
     */
    public static final class Config {
        final Context context;
        final OkHttpClient okHttpClient;
        final SharedPreferences sharedPreferences;
        final AudioLanguageProvider audioLanguageProvider;
        final PremiumUserProvider premiumUserProvider;

        public Config(@Nullable Context context,
                      @Nullable OkHttpClient okHttpClient,
                      @Nullable SharedPreferences sharedPreferences,
                      @Nullable AudioLanguageProvider audioLanguageProvider,
                      @Nullable PremiumUserProvider premiumUserProvider) {
            this.context = context;
            this.okHttpClient = okHttpClient;
            this.sharedPreferences = sharedPreferences;
            this.audioLanguageProvider = audioLanguageProvider;
            this.premiumUserProvider = premiumUserProvider;
        }
    }

    /**
     * Fields not set before build() are stored as null and replace whatever the previous Config
     * held.
     */
    public static final class Builder {
        private final Context context;
        private OkHttpClient okHttpClient;
        private SharedPreferences sharedPreferences;
        private AudioLanguageProvider audioLanguageProvider;
        private PremiumUserProvider premiumUserProvider;

        private Builder(@Nullable Context context) {
            // Only the application context is kept, because this object ends up in static state
            // that outlives any single Activity.
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder okHttpClient(@Nullable OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder sharedPreferences(@Nullable SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
            return this;
        }

        public Builder audioLanguageProvider(@Nullable AudioLanguageProvider audioLanguageProvider) {
            this.audioLanguageProvider = audioLanguageProvider;
            return this;
        }

        public Builder premiumUserProvider(@Nullable PremiumUserProvider premiumUserProvider) {
            this.premiumUserProvider = premiumUserProvider;
            return this;
        }

        /**
         * CacheManager is initialised only when a context was supplied. The new Config replaces
         * the old one in full.
         */
        public void build() {
            if (context != null) {
                CacheManager.getInstance().init(context);
            }
            setConfig(new Config(
                    context,
                    okHttpClient,
                    sharedPreferences,
                    audioLanguageProvider,
                    premiumUserProvider
            ));
        }
    }

    /**
     * Setting the Config directly skips the CacheManager initialisation that build() performs.
     */
    public static void setConfig(@Nullable Config config) {
        IjkPlayerRuntime.config = config;
    }

    @NonNull
    public static Builder builder(@Nullable Context context) {
        return new Builder(context);
    }

    /**
     * Throws until a Config with a non-null context has been installed by build() or setConfig.
     */
    @NonNull
    public static Context requireApplicationContext() {
        Context context = config.context;
        if (context == null) {
            throw new IllegalStateException("IjkPlayerRuntime has not been initialized");
        }
        return context;
    }

    /**
     * The provider is asked first, and if it throws, the result is treated as null. After that,
     * the stored SP_AUDIO value decides: absent, empty or "original" (any case) gives "original",
     * and "Others" (any case) gives "other". Any other stored value, such as "English", gives
     * null.
     */
    @Nullable
    public static String getAudioLanguage() {
        String language = null;
        if (config.audioLanguageProvider != null) {
            try {
                language = config.audioLanguageProvider.getAudioLanguage();
            } catch (Exception error) {
                logError("getAudioLanguage error: " + error.getMessage());
            }
        }
        if (language != null) {
            return language;
        }

        String sharedLanguage = readString(SP_AUDIO, null);
        if (sharedLanguage == null || sharedLanguage.isEmpty() || sharedLanguage.equalsIgnoreCase("original")) {
            return "original";
        }
        if (sharedLanguage.equalsIgnoreCase("Others")) {
            return "other";
        }
        return null;
    }

    /**
     * Lookup order is the provider, then SP_AUDIO, then SP_LANGUAGE, and the result is mapped
     * through toShortLanguage. SP_LANGUAGE is consulted only when SP_AUDIO is absent. A stored
     * empty SP_AUDIO therefore yields null rather than falling back.
     */
    @Nullable
    public static String getDefaultAudioShortLanguage() {
        if (config.audioLanguageProvider != null) {
            try {
                String language = config.audioLanguageProvider.getDefaultAudioShortLanguage();
                if (language != null) {
                    return language;
                }
            } catch (Exception error) {
                logError("getDefaultAudioShortLanguage error: " + error.getMessage());
            }
        }

        String language = readString(SP_AUDIO, null);
        if (language == null) {
            language = readString(SP_LANGUAGE, null);
        }
        return toShortLanguage(language);
    }

    /**
     * Returns "0" when no value is stored or no preferences are configured.
     */
    @Nullable
    public static String getHistoryBitrate() {
        return readString(SP_HISTORY_BITRATE, "0");
    }

    public static void setHistoryBitrate(@Nullable String quality) {
        writeString(SP_HISTORY_BITRATE, quality);
    }

    /**
     * A null path returns null without touching preferences.
     */
    @Nullable
    public static String getLiveAudio(@Nullable String path) {
        if (path == null) {
            return null;
        }
        return readString(LIVE_AUDIO_PREFIX + path, null);
    }

    /**
     * A null path is ignored. A null trackId is written through putString, which SharedPreferences
     * treats as removing the key.
     */
    public static void setLiveAudio(@Nullable String path, @Nullable String trackId) {
        if (path == null) {
            return;
        }
        writeString(LIVE_AUDIO_PREFIX + path, trackId);
    }

    public static int getLiveBitrate(int defaultValue) {
        return readInt(SP_LIVE_BITRATE, defaultValue);
    }

    public static void setLiveBitrate(int bitrate) {
        writeInt(SP_LIVE_BITRATE, bitrate);
    }

    @Nullable
    public static String getLiveSubtitle() {
        return readString(SP_LIVE_SUBTITLE, null);
    }

    public static void setLiveSubtitle(@Nullable String trackId) {
        writeString(SP_LIVE_SUBTITLE, trackId);
    }

    /**
     * A configured client always wins and is rechecked on every call. Otherwise double-checked
     * locking on the volatile field creates at most one fallback client. That client is then
     * reused whenever a later Config also lacks one.
     */
    @NonNull
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = config.okHttpClient;
        if (client != null) {
            return client;
        }
        if (fallbackClient == null) {
            synchronized (IjkPlayerRuntime.class) {
                if (fallbackClient == null) {
                    fallbackClient = new OkHttpClient();
                }
            }
        }
        return fallbackClient;
    }

    public static int getSubtitleSize() {
        return readInt(SP_SUBTITLE_SIZE, SUBTITLE_SIZE_MEDIUM);
    }

    public static int getVodVideoRatio(int defaultValue) {
        return readInt(SP_VOD_VIDEO_RATIO, defaultValue);
    }

    /**
     * 直播字幕总开关：true=允许展示（用户已开启），false=强制关闭
     */
    public static boolean isLiveSubtitleEnabled() {
        // Defaults to true when nothing is stored or no preferences are configured.
        return readBoolean(SP_LIVE_SUBTITLE_ENABLE, true);
    }

    /**
     * Returns false when no provider is set or the provider throws.
     */
    public static boolean isPremiumUser() {
        if (config.premiumUserProvider != null) {
            try {
                return config.premiumUserProvider.isPremiumUser();
            } catch (Exception error) {
                logError("isPremiumUser error: " + error.getMessage());
            }
        }
        return false;
    }

    public static void logDebug(@Nullable String message) {
        safeMessage(message);
    }

    public static void logError(@Nullable String message) {
        safeMessage(message);
    }

    public static void saveLog(@Nullable String message) {
        saveLog(TAG, message);
    }

    public static void saveLog(@Nullable String tag, @Nullable String message) {
        safeMessage(message);
    }

    /**
     * Returns the default when preferences are missing or the read throws, for example a
     * ClassCastException when the key holds a non-string value. The int and boolean readers below
     * follow the same rule.
     */
    @Nullable
    private static String readString(@NonNull String key, @Nullable String defaultValue) {
        SharedPreferences sharedPreferences = config.sharedPreferences;
        if (sharedPreferences == null) {
            return defaultValue;
        }
        try {
            return sharedPreferences.getString(key, defaultValue);
        } catch (Exception error) {
            logError("readString error: " + error.getMessage());
            return defaultValue;
        }
    }

    private static boolean readBoolean(@NonNull String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = config.sharedPreferences;
        if (sharedPreferences == null) {
            return defaultValue;
        }
        try {
            return sharedPreferences.getBoolean(key, defaultValue);
        } catch (Exception error) {
            logError("readBoolean error: " + error.getMessage());
            return defaultValue;
        }
    }

    private static int readInt(@NonNull String key, int defaultValue) {
        SharedPreferences sharedPreferences = config.sharedPreferences;
        if (sharedPreferences == null) {
            return defaultValue;
        }
        try {
            return sharedPreferences.getInt(key, defaultValue);
        } catch (Exception error) {
            logError("readInt error: " + error.getMessage());
            return defaultValue;
        }
    }

    /**
     * apply() commits asynchronously, so a read immediately afterward sees the in-memory value but
     * the disk write may still be pending.
     */
    private static void writeString(@NonNull String key, @Nullable String value) {
        SharedPreferences sharedPreferences = config.sharedPreferences;
        if (sharedPreferences == null || key == null) {
            return;
        }
        try {
            sharedPreferences.edit().putString(key, value).apply();
        } catch (Exception error) {
            logError("writeString error: " + error.getMessage());
        }
    }

    private static void writeInt(@NonNull String key, int value) {
        SharedPreferences sharedPreferences = config.sharedPreferences;
        if (sharedPreferences == null) {
            return;
        }
        try {
            sharedPreferences.edit().putInt(key, value).apply();
        } catch (Exception error) {
            logError("writeInt error: " + error.getMessage());
        }
    }

    private static void writeBoolean(@NonNull String key, boolean value) {
        SharedPreferences sharedPreferences = config.sharedPreferences;
        if (sharedPreferences == null) {
            return;
        }
        try {
            sharedPreferences.edit().putBoolean(key, value).apply();
        } catch (Exception error) {
            logError("writeBoolean error: " + error.getMessage());
        }
    }

    /**
     * Checks run in order and the first match wins. They test English display names, region tags
     * and bare codes. Null or empty input gives null, and any unmatched text gives "en". For
     * example, "Español" gives "es" and "de" gives "en".
     */
    @Nullable
    public static String toShortLanguage(@Nullable String language) {
        if (language == null || language.isEmpty()) {
            return null;
        }
        if (language.contains("English") || language.contains("en-US") || language.equalsIgnoreCase("en")) {
            return "en";
        }
        if (language.contains("Português") || language.contains("pt-BR") || language.equalsIgnoreCase("pt")) {
            return "pt";
        }
        if (language.contains("Español") || language.contains("es-ES") || language.equalsIgnoreCase("es")) {
            return "es";
        }
        if (language.contains("العربية") || language.contains("ar") || language.equalsIgnoreCase("ar")) {
            return "ar";
        }
        if (language.contains("Français") || language.contains("fr-FR") || language.equalsIgnoreCase("fr")) {
            return "fr";
        }
        if (language.contains("Türkçe") || language.contains("tr-TR") || language.equalsIgnoreCase("tr")) {
            return "tr";
        }
        return "en";
    }

    @NonNull
    private static String safeMessage(@Nullable String message) {
        return message == null ? "null" : message;
    }
}
