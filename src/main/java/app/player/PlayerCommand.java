/*
 * Runnable that carries a value for PlayerActivity. Action 0 loads the episode record for that
 * value. Any other action rebuilds the player and uses the value as the start position.
 */
package app.player;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.entity.SeriesEntity;

public final class PlayerCommand implements Runnable{
    public final PlayerActivity activity;
    public final int value;
    public final int action;

    public PlayerCommand(PlayerActivity activity, int value, int action){
        this.action = action;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run(){
        int action = this.action;
        int value = this.value;
        PlayerActivity activity = this.activity;
        switch(action){
            case 0:
                PlayerActivity.loadEpisodeRecord(activity, value);
                return;
            default:
                // With no controller, the whole restart is skipped.
                PlayerEventListener playerController = activity.playerController;
                if(playerController != null){
                    playerController.toggleControls();
                    PlayerEventListener controller = activity.playerController;
                    // The title is refreshed only when selectedIndex lies inside a non-empty
                    // series list and video info exists. For a list of 3 items, index 2 passes and
                    // index 3 does not.
                    if(controller.seriesList != null && !controller.seriesList.isEmpty() && controller.selectedIndex >= 0 && controller.selectedIndex < controller.seriesList.size() && controller.videoInfo != null){
                        // Uses the selected episode's cover when it is present and non-empty, and
                        // otherwise the video's backdrop path.
                        controller.title = ((SeriesEntity)controller.seriesList.get(controller.selectedIndex)).getCover() == null || ((SeriesEntity)controller.seriesList.get(controller.selectedIndex)).getCover().isEmpty() ? controller.videoInfo.getBackdropPath() : ((SeriesEntity)controller.seriesList.get(controller.selectedIndex)).getCover();
                    }
                    BasePlayerView playerView = activity.playerView;
                    if(playerView != null){
                        // The listener is detached from the view before the player is released and
                        // rebuilt.
                        playerView.removeListener();
                    }
                    activity.releasePlayer();
                    // value becomes the start position that the following initData and
                    // initListener calls rebuild playback from.
                    activity.startPosition = value;
                    activity.initData();
                    activity.initListener();
                }
        }
    }
}
