/*
 * Runs one player UI step chosen by action; LoadVideoTask posts these through owner.runOnUi.
 */
package app.player;

import android.view.View;

import app.playback.PlaybackListener;

public final class PlayerActionTask implements Runnable
{
    public final int action;
    public final PlayerEventListener owner;

    public PlayerActionTask(PlayerEventListener owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Actions 0, 1 and any unknown value fall through to updateQualityButton; 0 first hides
        // the next button and afterwards refreshes the title, while 2 and 3 return before the
        // quality button is touched.
        switch (action)
        {
            case 0:
                owner.controlView.getBtnNext()
                        .setVisibility(View.GONE);
                break;
            case 1:
                break;
            case 2:
                // With no matched download file the task does nothing.
                if (owner.downloadFile != null)
                {
                    PlaybackListener pl = owner.playbackListener;
                    if (pl != null)
                    {
                        pl.setVideoUrl(owner.downloadFile.getFilePath());
                    }
                    owner.setTitles(owner.downloadFile.getFileName(), "");
                }
                return;
            case 3:
                owner.setTitles(owner.videoInfo.getTitle(), "");
                return;
            default:
                break;
        }
        owner.updateQualityButton();
        if (action == 0)
        {
            owner.refreshTitle();
        }
    }
}
