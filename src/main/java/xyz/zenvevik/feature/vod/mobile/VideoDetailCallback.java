/*
 * One object serves three callbacks for VideoDetailActivity. As a URL callback it forwards to
 * handleUrl, and as an activity-result handler it starts playback from the returned extras. As a
 * stream predicate it matches a SeriesEntity to the presenter's current episode.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import callbacks.UrlCallback;
import xyz.dortavo.api.entity.SeriesEntity;

public final class VideoDetailCallback
        implements UrlCallback, ActivityResultCallback<ActivityResult>, com.annimon.stream.function.Predicate
{
    public final VideoDetailActivity activity;

    public VideoDetailCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrl(String url) {
        VideoDetailActivity.handleUrl(activity, url);
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        final VideoDetailActivity owner = this.activity;
        owner.getClass();
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();
        // A missing videoId or sourceType extra arrives as -1 and is passed to playVideo
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only RESULT_OK with a data intent reaches here; cancelled results start nothing.
            final int itemId = data.getIntExtra("videoId", -1);
            final int sourceType = data.getIntExtra("sourceType", -1);
            owner.playVideo(itemId, sourceType);
        }
    }

    @Override
    public boolean test(Object object) {
        final SeriesEntity seriesEntity = (SeriesEntity) object;
        final VideoDetailActivity owner = this.activity;
        owner.getClass();
        // Compares video ids, so filtering an episode list with this keeps the entries for the
        // episode now playing; currentEpisode must be set first.
        return seriesEntity.getVideoId() == owner.videoController.currentEpisode.getVideoId();
    }
}
