/*
 * A Runnable that releases DRM session state on whichever thread runs it. taskType 0 releases a
 * PreacquiredSessionReference, and any other value releases a DefaultDrmSession through
 * ReferenceCountListenerImpl. The target must be of the matching type.
 */
package androidx.media3.exoplayer.drm;

public final class DrmSessionRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public DrmSessionRunnable(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                DefaultDrmSessionManager.PreacquiredSessionReference.releaseOnHandler((DefaultDrmSessionManager.PreacquiredSessionReference) this.target);
                return;
            default:
                DefaultDrmSessionManager.ReferenceCountListenerImpl.releaseSession((DefaultDrmSession) this.target);
                return;
        }
    }
}
