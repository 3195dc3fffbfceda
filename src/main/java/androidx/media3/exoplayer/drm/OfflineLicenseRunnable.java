/*
 * A Runnable that hands a DrmSession, an OfflineLicenseHelper and a SettableFuture to one of three
 * static OfflineLicenseHelper steps chosen by taskType. Type 0 calls processSession, 1
 * handleSession, and any other value finishWithSession.
 */
package androidx.media3.exoplayer.drm;

import com.google.common.util.concurrent.SettableFuture;

public final class OfflineLicenseRunnable implements Runnable {
    public final SettableFuture licenseFuture;
    public final OfflineLicenseHelper helper;
    public final int taskType;
    public final DrmSession session;

    /**
     * Fixes taskType to 1, so run always calls handleSession. Its parameter order differs from the
     * other constructor's.
     */
    public OfflineLicenseRunnable(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture) {
        this.taskType = 1;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.licenseFuture = settableFuture;
    }

    /**
     * Takes taskType explicitly, so callers can pick any of the three steps.
     */
    public OfflineLicenseRunnable(OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture, DrmSession drmSession, int i) {
        this.taskType = i;
        this.helper = offlineLicenseHelper;
        this.licenseFuture = settableFuture;
        this.session = drmSession;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                OfflineLicenseHelper.processSession(this.session, this.helper, this.licenseFuture);
                return;
            case 1:
                OfflineLicenseHelper.handleSession(this.session, this.helper, this.licenseFuture);
                return;
            default:
                OfflineLicenseHelper.finishWithSession(this.session, this.helper, this.licenseFuture);
                return;
        }
    }
}
