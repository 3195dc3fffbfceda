/*
 * Lets a VideoPlayerController serve as a download listener, index callback, mapping function and
 * predicate through one class. Indexes 1 and 2 make onResult scroll or open cast-and-crew details,
 * and any other index selects an episode. Index 3 makes test match download records by episode or
 * video id depending on source type, index 6 matches series entries, and any other index matches
 * by video id. onDownloadRequested always forwards to onDownload.
 */
package xyz.zenvevik.mobile.player;

import android.content.Intent;
import android.os.Parcelable;

import org.drive_hunter.R;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import listeners.DownloadListener;
import callback.IndexCallback;
import xyz.zenvevik.mobile.player.view.CastAndCrewDetailActivity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.download.DownloadFile;

/**
 * One callback object for the player, whose index selects the behavior of onResult and test;
 * apply always formats a season label.
 */
public final class PlayerCallbacks implements DownloadListener, IndexCallback, Function, Predicate {
    /**
     * Read only by onResult and test; for example, PlayerClickListener uses 5 for season labels
     * and 4 for activity callbacks.
     */
    public final int index;
    public final VideoPlayerController owner;

    public PlayerCallbacks(VideoPlayerController owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onDownloadRequested() {
        this.owner.onDownload();
    }

    @Override
    public Object apply(Object obj) {
        Integer num = (Integer) obj;
        VideoPlayerController videoPlayerController = this.owner;
        // Season number 2 becomes the localized season word, a space, then "2".
        return videoPlayerController.activity.getString(R.string.season) + " " + num;
    }

    @Override
    public void onResult(int i) {
        switch (this.index) {
            case 1:
                VideoPlayerController videoPlayerController = this.owner;
                // The scroll is queued on the UI thread, so this callback may be invoked from
                // another thread.
                videoPlayerController.activity.runOnUiThread(new ScrollTask(videoPlayerController, i, 1));
                break;
            case 2:
                VideoPlayerController videoPlayerController2 = this.owner;
                Intent intent = new Intent(videoPlayerController2.activity, (Class<?>) CastAndCrewDetailActivity.class);
                // The credit at position i is sent as a Parcelable extra, so i must index credits
                // and the element must be Parcelable.
                intent.putExtra("cast_crew", (Parcelable) videoPlayerController2.credits.get(i));
                videoPlayerController2.permissionLauncher.launch(intent, null);
                break;
            default:
                VideoPlayerController videoPlayerController3 = this.owner;
                // Without a playback listener nothing happens; otherwise the adapter selection
                // moves first, then the listener gets the video id of episode i.
                if (videoPlayerController3.playbackStateListener != null) {
                    videoPlayerController3.seasonAdapter.setSelectedPosition(i);
                    videoPlayerController3.playbackStateListener.onEpisodeSelected(((SeriesEntity) videoPlayerController3.seasonEpisodes.get(i)).getVideoId());
                }
                break;
        }
    }

    @Override
    public boolean test(Object obj) {
        boolean matches;
        switch (this.index) {
            case 3:
                DownloadFile downloadFile = (DownloadFile) obj;
                VideoPlayerController videoPlayerController = this.owner;
                // For source type 3 records match by episode id, and a null episode id never
                // matches; other types compare the video id.
                if (videoPlayerController.sourceType == 3) {
                    matches = downloadFile.getEpisodeId() != null && downloadFile.getEpisodeId().intValue() == videoPlayerController.downloadTaskId;
                } else {
                    matches = downloadFile.getVideoId().intValue() == videoPlayerController.downloadTaskId;
                }
                return matches;
            case 6:
                SeriesEntity seriesEntity = (SeriesEntity) obj;
                VideoPlayerController videoPlayerController2 = this.owner;
                // Matches the entry whose video id equals that of the controller's current series.
                return seriesEntity.getVideoId() == videoPlayerController2.series.getVideoId();
            default:
                DownloadFile downloadFile2 = (DownloadFile) obj;
                VideoPlayerController videoPlayerController3 = this.owner;
                // downloadTaskId is boxed, so equals compares values.
                return downloadFile2.getVideoId().equals(videoPlayerController3.downloadTaskId);
        }
    }
}
