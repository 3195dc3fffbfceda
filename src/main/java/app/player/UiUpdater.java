/*
 * UI-thread task on PlayerActivity. Action 0 shows text in the loading label. Any other action
 * restarts playback and replaces the URL only when the text is non-empty.
 */
package app.player;

import app.ui.binding.ActivityPlayerBinding;

import xyz.zenvevik.feature.vod.player.PlayerActivity;

public final class UiUpdater implements Runnable{
    public final int action;
    public final PlayerActivity activity;
    public final String text;

    public UiUpdater(int action, String text, PlayerActivity activity){
        this.action = action;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run(){
        int action = this.action;
        String text = this.text;
        PlayerActivity activity = this.activity;
        switch(action){
            case 0:
                ((ActivityPlayerBinding)activity.binding).loadingText.setText(text);
                return;
            default:
                // A finishing or destroyed activity is not restarted.
                if(!activity.isFinishing() && !activity.isDestroyed()){
                    activity.releasePlayer();
                    if(text != null && !text.isEmpty()){
                        activity.url = text;
                    }
                    // playId is cleared on every restart, whether or not the URL changed.
                    activity.playId = null;
                    activity.startPlayback(true);
                }
        }
    }
}
