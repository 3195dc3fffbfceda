/*
 * Turns device orientation callbacks into actions for one of two targets, chosen by kind. For a
 * VideoDetailActivity, sensor angles map to state 1 or 2, and a change of state may toggle the
 * player's fullscreen mode and pause this listener for a while. For a RotationTracker, the display
 * rotation is compared with the last one seen, and each change schedules deferred work on the
 * camera preview's handler.
 */
package app.camera;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import app.rotation.RotationTracker;

import com.journeyapps.barcodescanner.CameraPreview;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.mobile.player.VideoDetailTask;
import xyz.zenvevik.mobile.player.VideoPlayerController;
import xyz.dortavo.utils.PreferenceStore;

public final class RotationListener extends android.view.OrientationEventListener
{
    /**
     * Selects the branch in onOrientationChanged: 0 for a RotationTracker, 1 for a
     * VideoDetailActivity; any non-zero value takes the activity branch.
     */
    public final     int      kind;
    /**
     * Cast back to the type that matches kind on every callback.
     */
    public final     Object   target;

    /**
     * The first argument becomes the target whose state is updated; the second only supplies the
     * Context for the listener.
     */
    public RotationListener(VideoDetailActivity second, VideoDetailActivity context) {
        super(context);
        kind = 1;
        this.target = second;
    }

    public RotationListener(RotationTracker tracker, Context context) {
        // Passes 3 as the sensor sampling rate of the OrientationEventListener.
        super(context, 3);
        kind = 0;
        this.target = tracker;
    }
    @Override
    public final void onOrientationChanged(int orientation) {
        int kind = this.kind;
        switch (kind)
        {
            default:
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat, so nothing changes.
                if (orientation == -1) {
                    break;
                }

                // 1 for angles near 0 or 180 degrees, 2 for angles near 90 or 270 degrees
                int newOrientation;
                // The bands leave gaps (31-59, 121-149, 211-239, 301-329) where the current state
                // is kept, so wobbling near a diagonal doesn't flip it. For example, 100 gives 2,
                // 45 is ignored and 200 gives 1.
                if (orientation >= 330 || orientation <= 30) {
                    newOrientation = 1;
                } else if ((orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300)) {
                    newOrientation = 2;
                } else {
                    if (orientation < 150 || orientation > 210) {
                        break;
                    }

                    newOrientation = 1;
                }
                final VideoDetailActivity activity = (VideoDetailActivity) this.target;
                // Only a change of state acts, so repeated callbacks within one band do nothing.
                if (newOrientation != activity.orientation)
                {
                    activity.orientation = newOrientation;
                    final VideoPlayerController playerController = activity.playerController;
                    final VideoDetailTask detailTask = activity.detailTask;
                    final Handler handler = activity.handler;
                    if (newOrientation == 1)
                    {
                        // On returning to state 1, the toggle happens only while controls are
                        // hidden and playback is not embedded.
                        if (playerController.controlsHidden && !playerController.isPlaybackEmbedded)
                        {
                            playerController.toggleFullscreen();
                            // The listener is disabled and detailTask is reposted 1500 ms later.
                            // Removing it first keeps a single pending run even if this branch
                            // fires again.
                            activity.orientationListener.disable();
                            handler.removeCallbacks(detailTask);
                            handler.postDelayed(detailTask, 1500);
                        }
                    }
                    else
                    {
                        // In state 2, the toggle happens only while controls are shown.
                        if (!playerController.controlsHidden)
                        {
                            playerController.toggleFullscreen();
                            activity.orientationListener.disable();
                            handler.removeCallbacks(detailTask);
                            handler.postDelayed(detailTask, 1500);
                        }
                    }
                }
                break;
            case 0:
                // Both tracker fields are untyped and cast here; a null in either leaves nothing
                // to notify.
                RotationTracker tracker = (RotationTracker) this.target;
                WindowManager windowManager = (WindowManager) tracker.windowManager;
                PreferenceStore callback = (PreferenceStore) tracker.callback;
                if (windowManager == null || callback == null) {
                    break;
                }
                // The display rotation, not the raw sensor angle, is compared, so work is
                // scheduled only when the screen itself rotated.
                final int rotation = windowManager.getDefaultDisplay().getRotation();
                if (rotation == tracker.lastRotation) {
                    break;
                }
                // The rotation is recorded before scheduling, so later callbacks at the same
                // rotation are ignored. The work runs 250 ms later on the preview's stateHandler.
                tracker.lastRotation = rotation;
                ((CameraPreview) callback.host).stateHandler.postDelayed(new DeferredWorkRunnable(callback, 0), 250L);
                break;
        }
    }
}
