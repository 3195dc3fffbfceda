/*
 * One object that adapts PlayerActivity to four callback interfaces. Dismissal closes the player,
 * ad completion and source messages are forwarded to the activity, and a screen event can send the
 * user back to HomeActivity.
 */
package app.player;

import android.content.Intent;

import app.callback.ActionCallback;
import app.callback.DismissCallback;

import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.home.HomeActivity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.ScreenEventListener;

public final class PlayerCallbacks implements DismissCallback,ScreenEventListener,ActionCallback,AdCallback{
    public final PlayerActivity activity;

    public PlayerCallbacks(PlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public final void closePlayer(){
        PlayerActivity activity = this.activity;
        activity.releaseResources();
        activity.finish();
    }

    @Override
    public final void onAdFinished(){
        activity.onAdFinished();
    }

    @Override
    public final void onMessage(String url){
        PlayerActivity.onVideoSourceSelect(activity, url);
    }

    @Override
    public final void onScreenEvent(){
        PlayerActivity activity = this.activity;
        // A finishing or destroyed activity is left alone, so no home navigation is started from
        // it.
        if(!activity.isFinishing() && !activity.isDestroyed()){
            PlayerEventListener playerController = activity.playerController;
            if(playerController != null){
                VideoInfoEntity videoInfo = playerController.videoInfo;
                // The player leaves only when the loaded video's tags satisfy hasRestrictedTag.
                // With no controller or no video info, nothing happens.
                if(videoInfo != null && PlayerActivity.hasRestrictedTag(videoInfo.getTags())){
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // When a HomeActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes
                    // the activities above it, including this player, instead of stacking a new
                    // one on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.releaseResources();
                    activity.finish();
                }
            }
        }
    }
}
