package xyz.zenvevik.feature.vod.player;

import java.util.HashMap;

import xyz.zenvevik.mobile.player.MobilePlaybackViewModel;

/**
 * Runnable for a failed play-data load; kind 0 targets PlayerActivity, any other kind targets
 * MobilePlaybackViewModel.
 */
public final class DeferredPlayerAction implements Runnable {
    public final boolean flag;
    public final int kind;
    public final int position;
    public final Object target;

    public DeferredPlayerAction(Object obj, int i, boolean z, int i2) {
        this.kind = i2;
        this.target = obj;
        this.position = i;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        boolean z = this.flag;
        int i = this.position;
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) obj;
                playerActivity.getClass();
                // An empty map tells the activity no URLs were found, keeping its position and
                // autoplay flag.
                playerActivity.onVideoUrlResult(new HashMap<>(), i, z);
                return;
            default:
                ((MobilePlaybackViewModel) obj).applyFavoriteResult(i, z);
                return;
        }
    }
}
