package androidx.compose.runtime.snapshots;

import tv.danmaku.ijk.media.player.ui.PreloadManager;
import xyz.zenvevik.feature.vod.player.PlayerActivity;

/**
 * App lambda group parked in this package. Only the kinds whose callers compile are written out:
 * kind 23 is the VOD player's option state (VodPlayerController.optionState, owner PlayerActivity).
 * Kinds 6 (MyListFragment item listener), 13 (ActivityHolder resume callback) and 24
 * (PlayerDialogHost online-subtitle listener) are built with this constructor but need interfaces
 * not written here; for them {@link #r} and {@link #s} do nothing.
 */
public final class m_2 {
    public final int a;
    public final Object b;

    public m_2(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    /** Plays the given source (a downloaded file path or a chosen source URL) from the current position. */
    public void r(String url) {
        if (a == 23) {
            PlayerActivity.onVideoSourceSelect((PlayerActivity) b, url);
        }
    }

    /**
     * Applies the decode mode (1 hardware, 0 software) and rebuilds the player on the current URL
     * from the current position, as the decoder-error path does.
     */
    public void s(int mode) {
        if (a == 23) {
            PlayerActivity activity = (PlayerActivity) b;
            PreloadManager.getInstance().hardwareDecode = mode;
            if (activity.player == null || activity.url == null || activity.url.isEmpty()) {
                return;
            }
            activity.seekPosition = (int) activity.player.getCurrentPosition();
            PreloadManager.getInstance().isPreloading = false;
            activity.releasePlayer();
            activity.playId = null;
            activity.startPlay(false);
        }
    }
}
