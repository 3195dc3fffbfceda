/*
 * Relays subtitle playback events to the player activity: start pauses playback and completion
 * resumes it through the player controller, errors and pauses are posted to the UI thread, and a
 * selected subtitle is applied by PlayerActivity.applySubtitleSelection.
 */
package app.player;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.media.SubtitlePlayListener;

public final class SubtitleCallbacks implements SubtitlePlayListener
{
    public final PlayerActivity activity;

    public SubtitleCallbacks(PlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage)
    {
        activity.runOnUiThread(new androidx.activity.MultiArgTask(activity, errorCode, errorMessage, 16));
    }

    @Override
    public void onStart()
    {
        // Start and completion are skipped silently when no controller exists yet.
        if (activity.playerController != null)
        {
            activity.playerController.pausePlayback();
        }
    }

    @Override
    public void onPause()
    {
        // Nothing is posted without a player view; PlayerTask action 6 runs on the UI thread.
        if (activity.playerView != null)
        {
            activity.runOnUiThread(new PlayerTask(activity, 6));
        }
    }

    @Override
    public void onComplete()
    {
        if (activity.playerController != null)
        {
            activity.playerController.resumePlayback();
        }
    }

    @Override
    public void onSubtitleSelected(SubtitlePlayEntity entity)
    {
        PlayerActivity.applySubtitleSelection(activity, entity);
    }
}
