/*
 * Bridges playback events to the player activity: setTitle posts a UiUpdater to the UI thread,
 * onSavePosition hands off to PlayerActivity.savePlaybackPosition, and reportPlayback gathers
 * identifiers from the activity and hands a PlayAnalyticsTask to a background executor.
 */
package app.player;

import app.binding.PlayerActivityBinding;
import app.playback.LiveViewCallbacks;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.utils.AsyncLogger;
import xyz.dortavo.utils.PlayAnalyticsTask;

public final class ActivityCallbacks implements LiveViewCallbacks
{
    public final PlayerActivity activity;

    public ActivityCallbacks(PlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void setTitle(String s)
    {
        activity.runOnUiThread(new UiUpdater(0, s, activity));
    }

    @Override
    public final void onSavePosition()
    {
        PlayerActivity.savePlaybackPosition(activity);
    }

    @Override
    public final void reportPlayback()
    {
        // Report play information
        String imdbId = "";
        // The IMDb id stays an empty string when the controller or its video info is not set yet,
        // so the report still goes out without it.
        if (activity.playerController != null && activity.playerController.videoInfo != null)
        {
            imdbId = activity.playerController.videoInfo.getImdbId();
        }
        
        int videoId = activity.videoId;
        
        // Get video title
        String fileName = ((PlayerActivityBinding) activity.binding).playerControls.getTitleView().getText().toString();
        String sessionId = activity.sessionId;
        
        // Run the report asynchronously
        PlayAnalyticsTask task = new PlayAnalyticsTask(imdbId, fileName, sessionId, videoId);
        AsyncLogger.EXECUTOR.execute(task);
    }
}
