/*
 * A Consumer that applies one DRM event to each EventDispatcher it is given, chosen by eventType.
 * Type 0 goes through DefaultDrmSession.notifyDispatcher, 1 reports keys removed, 2 reports keys
 * loaded, and any other value reports keys restored. Used as a DrmSessionReference, its release
 * does nothing.
 */
package androidx.media3.exoplayer.drm;

import androidx.media3.common.util.Consumer;

public final class DrmEventConsumer implements Consumer, DrmSessionManager.DrmSessionReference {
    public final int eventType;

    public DrmEventConsumer(int i) {
        this.eventType = i;
    }

    @Override
    public void accept(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultDrmSession.notifyDispatcher((DrmSessionEventListener.EventDispatcher) obj);
                return;
            case 1:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            case 2:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
        }
    }

    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.noOpRelease();
    }
}
