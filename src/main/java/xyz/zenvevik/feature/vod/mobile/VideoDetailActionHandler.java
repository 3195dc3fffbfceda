/*
 * One object serves as the click, item and stream callbacks for the detail screen, and `action`
 * picks its behaviour. `onAction` starts a download whatever `action` is. `onItemClick` opens cast
 * details (1), posts a `VideoDetailDelayedTask` (2), or plays the episode at the clicked position
 * (any other value). `apply` maps a season number to its label. `test` is the filter predicate
 * that `VideoDetailTask` passes to annimon streams to find the download file or episode matching
 * the presenter's current ids.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import org.drive_hunter.R;


import listeners.ActionListener;
import xyz.dortavo.view.list.OnItemListener;

import xyz.zenvevik.feature.vod.mobile.view.CastAndCrewDetailActivity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.download.DownloadFile;

public final class VideoDetailActionHandler implements ActionListener, OnItemListener, com.annimon.stream.function.Predicate, com.annimon.stream.function.Function {

    public final VideoDetailPresenter presenter;
    public final int action;

    public VideoDetailActionHandler(VideoDetailPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void onAction() {
        presenter.startDownload();
    }

    @Override
    public final void onItemClick(View view, int position) {
        VideoDetailPresenter presenter = this.presenter;
        switch (this.action) {
            case 1:
                Intent intent = new Intent(presenter.activity, CastAndCrewDetailActivity.class);
                // `position` indexes `similarList`, which `VideoDetailTask` action 7 fills with
                // the creators followed by the actors.
                intent.putExtra("cast_crew", (Parcelable) presenter.similarList.get(position));
                presenter.activityLauncher.launch(intent, null);
                break;
            case 2:
                // `runOnUiThread` runs the task at once when called on the UI thread, which is
                // where item clicks arrive.
                presenter.activity.runOnUiThread(new VideoDetailDelayedTask(presenter, position, 0));
                break;
            default:
                // Without an episode listener, a click does nothing at all, not even highlighting
                // the season adapter row.
                if (presenter.episodeSelectListener != null) {
                    presenter.seasonAdapter.setSelectedPosition(position);
                    presenter.episodeSelectListener.playSourceAt(
                            ((SeriesEntity) presenter.episodeList.get(position)).getVideoId());
                }
                break;
        }
    }

    @Override
    public final Object apply(Object value) {
        // For example, 2 becomes the localized season string followed by " 2".
        Integer season = (Integer) value;
        return presenter.activity.getString(R.string.season) + " " + season;
    }

    @Override
    public final boolean test(Object o) {
        boolean result = false;
        VideoDetailPresenter presenter = this.presenter;
        switch (action) {
            case 3:
                DownloadFile downloadFile = (DownloadFile) o;
                // For `videoType` 3 a file matches by episode id, and a file whose episode id is
                // null never matches; every other type matches by video id.
                if (presenter.videoType == 3) {
                    if (downloadFile.getEpisodeId() != null) {
                        result = downloadFile.getEpisodeId().intValue() == presenter.downloadId;
                    }
                } else {
                    result = downloadFile.getVideoId().intValue() == presenter.downloadId;
                }
                break;
            case 6:
                // Action 6 finds `currentEpisode` in a list of episodes by video id.
                SeriesEntity series = (SeriesEntity) o;
                result = series.getVideoId() == presenter.currentEpisode.getVideoId();
                break;
            case 8:
                DownloadFile file = (DownloadFile) o;
                result = file.getVideoId().equals(presenter.downloadId);
                break;
            default:
                // `VideoDetailTask` uses this branch as action 9, to pick the episode whose video
                // id equals `initialPosition`.
                SeriesEntity entity = (SeriesEntity) o;
                result = entity.getVideoId() == presenter.initialPosition;
                break;
        }
        return result;
    }
}
