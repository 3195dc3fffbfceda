/*
 * Maps gestures from VideoGestureFrameLayout onto the player activity: single and double taps go
 * to the activity's player controller when one exists, and a finished seek gesture moves the
 * player view to the given position.
 */
package app.player;

import android.view.MotionEvent;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class GestureCallbacks implements VideoGestureFrameLayout.VideoGestureListener
{
    public final PlayerActivity activity;

    public GestureCallbacks(PlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent event)
    {
        if (activity.playerController != null)
        {
            activity.playerController.togglePlayPause();
        }
    }

    @Override
    public final void onSeekGestureCommit(long position)
    {
        // A seek is dropped unless there is a player view, its duration is positive and its
        // playback state is above 2; each check calls getPlayerView again.
        if (null == PlayerActivity.getPlayerView(activity))
        {
            return;
        }
        if (PlayerActivity.getPlayerView(activity)
                .getDuration() <= 0)
        {
            return;
        }
        // ignore seeks until the player is past the buffering state
        if (PlayerActivity.getPlayerView(activity)
                .getPlaybackState() <= 2)
        {
            return;
        }
        PlayerActivity.getPlayerView(activity)
                .seekTo(position);
    }

    @Override
    public final void onSingleTapGesture(MotionEvent event)
    {
        if (activity.playerController != null)
        {
            activity.playerController.toggleControls();
        }
    }
}
