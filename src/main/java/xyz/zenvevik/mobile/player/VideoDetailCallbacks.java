package xyz.zenvevik.mobile.player;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.a0_2;
import androidx.core.view.n2_2;

import app.ui.binding.PlayerLayoutBinding;
import sources.VideoSourceListener;
import xyz.zenvevik.feature.vod.player.PlaybackCallback;

public final class VideoDetailCallbacks implements VideoSourceListener,
        a0_2, androidx.activity.result.b_2, PlaybackCallback {

    public final VideoDetailActivity activity;

    public VideoDetailCallbacks(final VideoDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onEvent() {
        VideoDetailActivity.handleSourceEvent(activity);
    }

    @Override
    public void b(final Object object) {
        final androidx.activity.result.a_2 result = (androidx.activity.result.a_2) object;
        final VideoDetailActivity videoDetailActivity = activity;
        // -1 is Activity.RESULT_OK; other results are ignored.
        if (result.a == -1) {
            final Intent data = result.b;
            if (data != null) {
                // Missing extras arrive as -1 and are passed to openVideo as is.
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
    public n2_2 n(final View view, final n2_2 insets) {
        final VideoDetailActivity detailActivity = activity;
        // top inset of status bars and display cutout
        final int statusBarHeight = insets.a.g(129).b;
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                ((PlayerLayoutBinding) detailActivity.binding).topBar.getLayoutParams();
        // Only sets layout params when the margin changes, avoiding extra layout passes.
        if (marginLayoutParams.topMargin != statusBarHeight) {
            marginLayoutParams.topMargin = statusBarHeight;
            ((PlayerLayoutBinding) detailActivity.binding).topBar.setLayoutParams(marginLayoutParams);
        }
        return insets;
    }

}
