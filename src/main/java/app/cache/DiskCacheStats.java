/*
 * Plain holder for five pairs of time and count fields; callers pass an instance with a cache
 * directory to collectStats before reading it, and each release method passes selected time fields
 * to formatSize and keeps no result.
 */
package app.cache;

import xyz.dortavo.utils.glide.UnsafeOkHttpGlideModule;

public final class DiskCacheStats {
    public long endTime;
    public long lastTime;
    public long midTime;
    public int endCount;
    public int lastCount;
    public int midCount;
    public long startTime;
    public int startCount;
    public long tailTime;
    public int tailCount;

    public final void releaseStart() {
        UnsafeOkHttpGlideModule.formatSize(endTime);
    }

    public final void releaseEnd() {
        UnsafeOkHttpGlideModule.formatSize(startTime);
    }

    /**
     * Covers endTime, midTime, lastTime and tailTime but not startTime.
     */
    public final void releaseAll() {
        UnsafeOkHttpGlideModule.formatSize(endTime);
        UnsafeOkHttpGlideModule.formatSize(midTime);
        UnsafeOkHttpGlideModule.formatSize(lastTime);
        UnsafeOkHttpGlideModule.formatSize(tailTime);
    }
}
