/*
 * A Runnable with two jobs chosen by taskType. Type 0 acquires a PreacquiredSessionReference for
 * the Format given as argument. Any other value lets OfflineLicenseHelper complete the
 * SettableFuture given as argument. Target and argument must match the chosen case, or the casts
 * in run throw.
 */
package androidx.media3.exoplayer.drm;

import androidx.media3.common.Format;

import com.google.common.util.concurrent.SettableFuture;

public final class DrmSessionTask implements Runnable {
    public final Object argument;
    public final int taskType;
    public final Object target;

    public DrmSessionTask(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                DefaultDrmSessionManager.PreacquiredSessionReference.acquireOnHandler((DefaultDrmSessionManager.PreacquiredSessionReference) this.target, (Format) this.argument);
                return;
            default:
                OfflineLicenseHelper.completeFuture((OfflineLicenseHelper) this.target, (SettableFuture) this.argument);
                return;
        }
    }
}
