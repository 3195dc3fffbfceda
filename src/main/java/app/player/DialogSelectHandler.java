/*
 * Routes a dialog's selected position to the player activity. Action 0 picks an audio track, and
 * any other action selects an entity through the player manager.
 */
package app.player;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class DialogSelectHandler implements OnDialogSelectListener{
    public final int action;
    public final PlayerActivity activity;

    public DialogSelectHandler(PlayerActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position){
        int action = this.action;
        PlayerActivity activity = this.activity;
        // Only 0 is matched explicitly; every other action value falls through to entity
        // selection.
        switch(action){
            case 0:
                activity.audioManager.selectAudioTrack(position);
                return;
            default:
                activity.playerManager.selectEntity(position);
                return;
        }
    }
}
