/*
 * Runnable that carries a target, a position and a flag and, on run, dispatches by kind. Kind 0
 * calls onVideoUrlResult on a PlayerActivity with a new empty HashMap, and every other kind calls
 * applyFavoriteResult on a MobilePlaybackViewModel. The target is cast inside run, so its type
 * must match the kind. VideoPlayDataLoader posts kind 0 when it cannot build play parameters.
 */
package xyz.zenvevik.feature.vod.player;

import java.util.HashMap;

import xyz.zenvevik.mobile.player.MobilePlaybackViewModel;

public final class DeferredPlayerAction implements Runnable {
    public final boolean flag;
    public final int kind;
    public final int position;
    public final Object target;

    public DeferredPlayerAction(Object target, int position, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        boolean flag = this.flag;
        int position = this.position;
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) target;
                // getClass is called only for its side effect: a null target fails here with a
                // NullPointerException before any call is made.
                playerActivity.getClass();
                playerActivity.onVideoUrlResult(new HashMap<>(), position, flag);
                return;
            default:
                ((MobilePlaybackViewModel) target).applyFavoriteResult(position, flag);
                return;
        }
    }
}
