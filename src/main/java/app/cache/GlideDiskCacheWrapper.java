/*
 * Implements DiskCache through three constructors that fill the same three fields with different
 * types, and each method casts those fields to what one constructor supplied, so calling a method
 * on a wrapper built by another constructor fails with ClassCastException. putEntry keeps an entry
 * in the map inside context when its last argument fits a limit and otherwise hands it to backend.
 * put and get delegate to backend, and put also compares directory statistics before and after a
 * write under debug logging. loadRawEvents pages through the raw_events table using lastRowId as
 * its position.
 */
package app.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import coil3.m_2;

import com.google.android.gms.common.internal.v_2;
import com.google.android.gms.internal.ads.m91;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.j5_2;
import com.google.android.gms.internal.pal.l7_2;
import com.google.android.gms.measurement.internal.j_2;
import com.google.android.gms.measurement.internal.k_2;
import com.google.android.gms.measurement.internal.p0_2;
import com.google.android.gms.measurement.internal.s0_2;

import disk.DiskCache;
import disk.DiskCacheWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import keys.CacheKey;

import memory.MemoryEntry;
import memory.MemoryKey;

import xyz.dortavo.utils.glide.UnsafeOkHttpGlideModule;

public final class GlideDiskCacheWrapper implements DiskCache {
    /**
     * Holds the size limit for the first two constructors and the highest rowid read so far for
     * the third, where -1 lets the first query start below every row.
     */
    public long lastRowId;
    public final Object backend;
    public final Object context;

    public GlideDiskCacheWrapper(long maxSize, l7_2 fallbackCache) {
        lastRowId = maxSize;
        backend = fallbackCache;
        context = new m91(this, maxSize);
    }

    public void putEntry(MemoryKey key, m_2 value, Map headers, long expirationTime) {
        m91 memoryCache = (m91) context;
        long maxSize = memoryCache.a;
        Map map = (LinkedHashMap) memoryCache.c;
        // Example: with a equal to 100, a call with 40 stores the entry in the map, while a call
        // with 150 removes any entry for the key and passes the value to backend.
        if (expirationTime <= maxSize) {
            MemoryEntry entry = new MemoryEntry(value, headers, expirationTime);
            Object oldValue = map.put(key, entry);
            long currentSize = memoryCache.b();
            // The total in b grows by c(key, entry); when the put replaced an older value, the
            // next step takes c(key, oldValue) back out so each key is counted once.
            memoryCache.b = memoryCache.c(key, entry) + currentSize;
            if (oldValue != null) {
                memoryCache.b = memoryCache.b() - memoryCache.c(key, oldValue);
                memoryCache.a(key, oldValue, entry);
            }
            memoryCache.d(memoryCache.a);
        } else {
            // Removing first keeps the map from holding an older entry for a key whose newest
            // value went to backend.
            Object oldValue2 = map.remove(key);
            if (oldValue2 != null) {
                memoryCache.b = memoryCache.b() - memoryCache.c(key, oldValue2);
                memoryCache.a(key, oldValue2, null);
            }
            ((l7_2) backend).h(key, value, headers, expirationTime);
        }
    }

    public GlideDiskCacheWrapper(us cache, File file, long maxSize) {
        lastRowId = maxSize;
        backend = cache;
        context = file;
    }

    public GlideDiskCacheWrapper(j_2 measurement, String appId) {
        lastRowId = -1L;
        context = measurement;
        v_2.checkNotEmpty(appId);
        backend = appId;
    }

    public List loadRawEvents() {
        Cursor cursor = null;
        j_2 measurement = (j_2) context;
        ArrayList<k_2> events = new ArrayList<>();
        try {
            try {
                // Selects at most 1000 rows for this app id with rowid above lastRowId, ordered by
                // rowid, so successive calls move forward: after rows up to 1000 are read, the
                // next call asks for rowid > 1000.
                cursor = measurement.z().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", new String[]{(String) backend, String.valueOf(lastRowId)}, null, null, "rowid", "1000");
                if (!cursor.moveToFirst()) {
                    List emptyList = Collections.emptyList();
                    cursor.close();
                    return emptyList;
                }
                do {
                    long rowId = cursor.getLong(0);
                    long fingerprint = cursor.getLong(3);
                    boolean realtime = cursor.getLong(5) == 1;
                    byte[] blob = cursor.getBlob(4);
                    // lastRowId advances before the blob is parsed, so a row whose data fails to
                    // parse is passed over by later calls rather than read again.
                    if (rowId > this.lastRowId) {
                        this.lastRowId = rowId;
                    }
                    j5_2 builder;
                    try {
                        builder = (f3_2) s0_2.F(g3_2.B(), blob);
                    } catch (IOException e) {
                        measurement.zzj().f.a(p0_2.v((String) backend), e, "Data loss. Failed to merge raw event. appId");
                        // In a do-while, continue jumps to the moveToNext test, so only this row
                        // is skipped.
                        continue;
                    }
                    String string = cursor.getString(1);
                    if (string == null) {
                        string = "";
                    }
                    builder.e();
                    g3_2.w((g3_2) builder.b, string);
                    long timestamp = cursor.getLong(2);
                    builder.e();
                    g3_2.y(timestamp, (g3_2) builder.b);
                    events.add(new k_2(rowId, fingerprint, realtime, (g3_2) builder.c()));
                } while (cursor.moveToNext());
                cursor.close();
                return events;
            } catch (SQLiteException e) {
                measurement.zzj().f.a(p0_2.v((String) backend), e, "Data loss. Error querying raw events batch. appId");
                if (cursor != null) {
                    cursor.close();
                }
                return events;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    @Override
    public void put(CacheKey key, DiskCacheWriter callback) {
        // Without DEBUG logging for this tag, the write goes straight to backend with no
        // statistics work.
        boolean loggable = Log.isLoggable("GlideDiskCache", Log.DEBUG);
        us cache = (us) this.backend;
        if (!loggable) {
            cache.c(key, callback);
            return;
        }
        File cacheDir = (File) this.context;
        DiskCacheStats prevStats = new DiskCacheStats();
        UnsafeOkHttpGlideModule.collectStats(cacheDir, prevStats);
        // One-element arrays let countingCallback, which receives them, change values this method
        // reads after the write, such as bytesReadDuringFetch[0].
        boolean[] hasLastStart = {false};
        boolean[] hasLastEnd = {false};
        long[] bytesReadDuringFetch = {0L};
        androidx.media3.exoplayer.trackselection.c_2 countingCallback = new androidx.media3.exoplayer.trackselection.c_2(hasLastStart, hasLastEnd, callback, bytesReadDuringFetch);
        cache.c(key, countingCallback);
        DiskCacheStats currentStats = new DiskCacheStats();
        UnsafeOkHttpGlideModule.collectStats(cacheDir, currentStats);
        long endAfter = currentStats.endTime;
        long endBefore = prevStats.endTime;
        long endDelta = endAfter - endBefore;
        long startDelta = currentStats.startTime - prevStats.startTime;
        // Example: 500 before, 100 read during the fetch and 550 after gives 50; 700 after gives
        // -100, which Math.max clamps to 0.
        long bytesEvicted = Math.max(0L, endBefore + bytesReadDuringFetch[0] - endAfter);
        // The following values are computed but not used
        Objects.toString(key);
        long maxSize = this.lastRowId;
        UnsafeOkHttpGlideModule.formatSize(maxSize);
        prevStats.releaseStart();
        UnsafeOkHttpGlideModule.formatSize(bytesReadDuringFetch[0]);
        currentStats.releaseStart();
        String minus = "-";
        if (endDelta != 0L) {
            (endDelta > 0L ? "+" : "-").concat(UnsafeOkHttpGlideModule.formatSize(Math.abs(endDelta)));
        }
        UnsafeOkHttpGlideModule.formatSize(bytesEvicted);
        prevStats.releaseEnd();
        currentStats.releaseEnd();
        if (startDelta != 0L) {
            (startDelta > 0L ? "+" : minus).concat(UnsafeOkHttpGlideModule.formatSize(Math.abs(startDelta)));
        }
        currentStats.releaseAll();
        cacheDir.getAbsolutePath();
        long endNow = currentStats.endTime;
        // Returns early only when endTime and startTime are both within the limit and neither fell
        // below its earlier value; endTime rising past the limit or startTime shrinking leads to
        // the rechecks below.
        if (endNow <= maxSize) {
            long startNow = currentStats.startTime;
            if (startNow <= maxSize && endNow >= prevStats.endTime && startNow >= prevStats.startTime) {
                return;
            }
        }
        // Schedule follow-up work after each delay
        Handler handler = new Handler(Looper.getMainLooper());
        // Only the first three entries of recheckDelays are read; each task gets the before and
        // after stats, the key and its delay, and runs on the main thread.
        long[] delays = UnsafeOkHttpGlideModule.recheckDelays;
        for (int i = 0; i < 3; i++) {
            long delay = delays[i];
            handler.postDelayed(new androidx.media3.exoplayer.audio.FourArgTask(this, currentStats, key, delay, prevStats), delay);
        }
    }

    @Override
    public File get(CacheKey key) {
        return ((us) backend).get(key);
    }
}
