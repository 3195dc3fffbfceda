/*
 * Runs one of two info-page jobs, chosen by mode. Mode 0 redraws the episode row for the given
 * series. Any other mode looks up the saved record for the series and sets the preload manager's
 * hardware decode flag from it. It then posts the play button refresh to the UI thread and
 * prepares a preloaded player for the activity's last URL.
 */
package app.vod;

import java.util.HashMap;

import app.player.PlayerUrlHelper;

import tv.danmaku.ijk.media.player.ui.PreloadManager;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.SeriesEntity;

public final class VodInfoLoadTask implements Runnable
{
    public final int mode;
    public final VodInfoActivity activity;
    public final SeriesEntity series;

    public VodInfoLoadTask(VodInfoActivity activity, SeriesEntity series, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.series = series;
    }

    @Override
    public final void run()
    {
        VodInfoActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                // The row is found with indexOf, so it is the first position whose entry equals
                // the series.
                activity.episodeAdapter.notifyItemChanged(activity.episodeList.indexOf(series));
                break;
            }
            default:
            {
                SeriesEntity series = this.series;
                RecordEntity recordEntity = RecordRepository.getInstance().getRecordByVideo(series.getVideoId());
                // The record's own hardware decode setting is used when a record exists; with no
                // record the flag falls back to 1.
                if (recordEntity != null) PreloadManager.getInstance().hardwareDecode = recordEntity.getHardwareDecode();
                else PreloadManager.getInstance().hardwareDecode = 1;
                activity.runOnUiThread(new RecordShowTask(activity, recordEntity, 1));
                HashMap params = PlayerUrlHelper.buildPlayParams(null, activity.lastUrl);
                // skipPreloadRelease is cleared before the preload starts, and PlayerStartTask
                // sets it again when checkAndPlay succeeds.
                activity.skipPreloadRelease = false;
                // The url and play_id entries of the params map, the series' current duration and
                // the loaded key all feed the preload.
                PreloadManager.getInstance().preparePlayer((String) params.get("url"), (String) params.get("play_id"), series.getCurrentDuration(), PlayerUrlHelper.loadKey());
                break;
            }
        }
    }
}
