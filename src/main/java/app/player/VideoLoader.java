/*
 * Runnable that builds play parameters from a URL and play id and posts them to the UI thread as a
 * ChannelTask. Any Throwable during the build is logged with its message, and a
 * DeferredPlayerAction with code 0 is posted instead. The activity gets a UI-thread callback on
 * both paths.
 */
package app.player;

import java.util.HashMap;


import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.utils.ApkInstaller;

public final class VideoLoader implements Runnable{
    public final PlayerActivity activity;
    public final String url;
    public final String playId;
    public final int videoId;
    public final boolean local;

    public VideoLoader(PlayerActivity activity, String url, String playId, int videoId, boolean local){
        this.activity = activity;
        this.url = url;
        this.playId = playId;
        this.videoId = videoId;
        this.local = local;
    }

    @Override
    public final void run(){
        String url = this.url;
        String playId = this.playId;
        int videoId = this.videoId;
        boolean local = this.local;
        PlayerActivity activity = this.activity;
        try{
            HashMap<String, String> params = PlayerUrlHelper.buildPlayParams(url, playId);
            // The video id and the local flag are passed on to the UI-thread task unchanged.
            activity.runOnUiThread(new app.live.ChannelTask(activity, params, videoId, local));
        }catch(Throwable e){
            ApkInstaller.logWarning("getVideoPlayData error: " + e.getMessage());
            activity.runOnUiThread(new xyz.zenvevik.feature.vod.player.DeferredPlayerAction(activity, videoId, local, 0));
        }
    }
}
