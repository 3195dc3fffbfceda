/*
 * Works on one series entry for the video detail screen, with `mode` choosing what to do. Mode 0
 * runs on the UI thread and redraws that entry's row after its progress changed. Any other mode
 * loads the entry's saved play record, sets the decode setting, hands the record to a UI task, and
 * preloads the activity's last URL from the entry's saved position.
 */
package app.runnable;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.ui.PreloadManager;

import app.player.PlayerUrlHelper;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.SeriesEntity;

public final class VodInfoSeriesUpdater implements Runnable {
    // Selects which task this instance runs
    public final int mode;
    public final VodInfoActivity activity;
    public final SeriesEntity series;

    public VodInfoSeriesUpdater(VodInfoActivity activity, SeriesEntity seriesEntity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.series = seriesEntity;
    }

    @Override
    public final void run() {
        int defaultFlag;
        switch (mode) {
            case 0: {
                VodInfoActivity activity = this.activity;
                // The row is found by the entry's position in the activity's episode list, so this
                // works only if that list holds this same object.
                activity.episodeAdapter.notifyItemChanged(activity.episodeList.indexOf(this.series));
                return;
            }
            default: {
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                VodInfoActivity activity = this.activity;
                SeriesEntity series = this.series;
                activity.getClass();
                // Looks up the record by the series entry's own video id.
                RecordEntity entity = RecordRepository.getInstance().getRecordByVideo(series.getVideoId());
                if (entity != null) {
                    PreloadManager.getInstance().hardwareDecode = entity.getHardwareDecode();
                } else {
                    // With no saved record, decode value 1 is used.
                    PreloadManager.getInstance().hardwareDecode = 1;
                }
                // The record, which may be null, goes to the UI task in its mode 1.
                activity.runOnUiThread(new RecordPlayTask(activity, entity, 1));
                // The URL comes from the activity's last URL, not from the series entry.
                HashMap map = PlayerUrlHelper.buildPlayParams(null, activity.lastUrl);
                // Resets the flag before preparing so the new preload is not skipped when
                // released.
                activity.skipPreloadRelease = false;
                // Playback starts at the entry's current duration, which mode 0 of VodInfoLoadTask
                // fills from saved records.
                PreloadManager.getInstance().preparePlayer((String) map.get("url"), (String) map.get("play_id"), series.getCurrentDuration(), PlayerUrlHelper.loadKey());
                return;
            }
        }
    }
}
