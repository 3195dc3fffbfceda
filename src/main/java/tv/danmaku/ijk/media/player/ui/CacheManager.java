package tv.danmaku.ijk.media.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;
import java.util.ArrayList;

/**
 * The on-disk cache of played media: an URL played with the "ijkio:cache:ffio:" prefix through
 * {@link IjkVideoView} is stored here under the plain URL.
 */
@SuppressLint("UnsafeOptInUsageError")
public final class CacheManager {
    private static final long MAX_BYTES = 512L * 1024 * 1024;
    private static volatile CacheManager instance;
    private SimpleCache cache;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /** Opens the cache folder once; later calls keep the first cache. */
    public synchronized void init(Context context) {
        if (cache == null) {
            cache = new SimpleCache(new File(context.getCacheDir(), "media_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_BYTES), new StandaloneDatabaseProvider(context));
        }
    }

    /** The cache, or null before {@link #init}. */
    public synchronized SimpleCache getCache() {
        return cache;
    }

    /** Drops what is cached for one URL. */
    public synchronized void deleteCacheFile(String url) {
        if (cache != null && url != null) {
            cache.removeResource(url);
        }
    }

    /** Drops everything cached. */
    public synchronized void deleteCacheFile() {
        if (cache != null) {
            for (String key : new ArrayList<>(cache.getKeys())) {
                cache.removeResource(key);
            }
        }
    }
}
