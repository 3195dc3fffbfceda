/*
 * Starts playback of one video from the info page when run. It carries the URL, start position,
 * duration, quality, title, rating and source type captured at construction. The activity's
 * showcaseEntity is read at run time, not when the task is built.
 */
package app.vod;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;

public final class PlayerStartTask implements Runnable
{
    public final VodInfoActivity activity;
    public final String videoUrl;
    public final int startPosition;
    public final int duration;
    public final int quality;
    public final String title;
    public final Double rating;
    public final int sourceType;

    public PlayerStartTask(VodInfoActivity activity, String videoUrl, int startPosition, int duration, int quality, String title, Double rating, int sourceType)
    {
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.startPosition = startPosition;
        this.duration = duration;
        this.quality = quality;
        this.title = title;
        this.rating = rating;
        this.sourceType = sourceType;
    }

    @Override
    public final void run()
    {
        VodInfoActivity activity = this.activity;
        // Playback is skipped when the activity is finishing or already destroyed, which can
        // happen if the task runs after the page is closed.
        if (!activity.isFinishing() && !activity.isDestroyed())
        {
            if (PlayerActivity.checkAndPlay(startPosition, duration, quality, sourceType, activity, rating, videoUrl, title, activity.showcaseEntity))
            {
                // A true result from checkAndPlay sets skipPreloadRelease, and VodInfoLoadTask
                // clears it again before it prepares the next preload.
                activity.skipPreloadRelease = true;
            }
        }
    }
}
