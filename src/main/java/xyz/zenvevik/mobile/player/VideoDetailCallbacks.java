/*
 * Lets the detail activity receive four kinds of callbacks through one object. Source events and
 * selected URLs go to static handlers on the activity, an activity result opens another video, and
 * window insets move the toolbar below the top system bars. It holds only the activity reference,
 * so any state involved lives in the activity.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import sources.VideoSourceListener;
import xyz.zenvevik.feature.vod.player.PlaybackCallback;

public final class VideoDetailCallbacks implements VideoSourceListener,
        OnApplyWindowInsetsListener, ActivityResultCallback, PlaybackCallback {

    public final VideoDetailActivity activity;

    public VideoDetailCallbacks(final VideoDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onEvent() {
        VideoDetailActivity.handleSourceEvent(activity);
    }

    @Override
    public void onActivityResult(final Object object) {
        final ActivityResult result = (ActivityResult) object;
        final VideoDetailActivity videoDetailActivity = activity;
        // Other results are ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent data = result.getData();
            if (data != null) {
                // Missing extras default to -1, and that value is passed to openVideo unchanged.
                final int videoId = data.getIntExtra("videoId", -1);
                final int sourceType = data.getIntExtra("sourceType", -1);
                videoDetailActivity.openVideo(videoId, sourceType);
            }
        }
    }

    @Override
    public void onUrlSelected(final String url) {
        VideoDetailActivity.handleSelectedUrl(activity, url);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        final VideoDetailActivity detailActivity = activity;
        // top inset of status bars and display cutout
        final int statusBarHeight = insets.getInsets(129).top;
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                detailActivity.binding.llToolbar.getLayoutParams();
        // Layout params are reapplied only when the margin changes, which avoids requesting a new
        // layout each time the same insets are dispatched.
        if (marginLayoutParams.topMargin != statusBarHeight) {
            marginLayoutParams.topMargin = statusBarHeight;
            detailActivity.binding.llToolbar.setLayoutParams(marginLayoutParams);
        }
        // The insets are returned unchanged.
        return insets;
    }

}
