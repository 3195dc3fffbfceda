/*
 * Runnable that builds play parameters from two keys and posts them, with the start position and
 * autoPlay, to a ChannelTask on the activity's UI thread. If anything is thrown, it logs the
 * message and posts DeferredPlayerAction kind 0, which gives onVideoUrlResult an empty map, so the
 * player still receives a result.
 */
package xyz.zenvevik.feature.vod.player;

import java.util.HashMap;

import app.live.ChannelTask;
import app.player.PlayerUrlHelper;

import xyz.dortavo.utils.AppUtils;

public final class VideoPlayDataLoader implements Runnable {
    public final PlayerActivity activity;
    public final String primaryKey;
    public final String secondaryKey;
    public final int startPosition;
    public final boolean autoPlay;

    public VideoPlayDataLoader(PlayerActivity activity, String primaryKey, String secondaryKey, int startPosition, boolean autoPlay) {
        this.activity = activity;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.startPosition = startPosition;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {
        String primaryKey = this.primaryKey;
        String secondaryKey = this.secondaryKey;
        int startPosition = this.startPosition;
        boolean autoPlay = this.autoPlay;
        PlayerActivity activity = this.activity;
        // This getClass sits outside the try, so a null activity fails here and is not caught.
        activity.getClass();
        try {
            // A null sourceResolver throws here, inside the try, and so takes the fallback path
            // below.
            activity.sourceResolver.getClass();
            HashMap map = PlayerUrlHelper.buildPlayParams(primaryKey, secondaryKey);
            activity.runOnUiThread(new ChannelTask(activity, map, startPosition, autoPlay));
        } catch (Throwable e) {
            AppUtils.logMessage("getVideoPlayData error: " + e.getMessage());
            activity.runOnUiThread(new DeferredPlayerAction(activity, startPosition, autoPlay, 0));
        }
    }
}
