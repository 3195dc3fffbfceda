/*
 * Holds several jobs for the video detail screen, with `mode` choosing one. Some jobs read the
 * database or network and post their UI work back with runOnUiThread. Others change views directly
 * and so must run on the UI thread. Mode 0 copies saved play progress into the series list. Mode 5
 * restores the saved decode setting and play position, then preloads the default source. Modes 4,
 * 7 and the default clamp one text view. When that view overflows, they make the description block
 * focusable and give it a click listener that opens the full text.
 */
package app.runnable;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.drive_hunter.R;

import matcher.RecordMatcher;
import app.ui.binding.VodInfoBinding;
import app.roles.util.CompareUtils;
import tv.danmaku.ijk.media.player.ui.PreloadManager;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;

import app.player.PlayerUrlHelper;

public final class VodInfoLoadTask implements Runnable {
    // Selects which background or UI task this instance runs
    public final int mode;
    public final VodInfoActivity activity;

    public VodInfoLoadTask(VodInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int defaultFlag;
        switch (mode) {
            // Reads the database, then posts each row change to the UI thread.
            case 0: {
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                VodInfoActivity activity = this.activity;
                activity.getClass();
                try {
                    // Loads every saved play record for this video; with none, nothing changes.
                    List list = RecordRepository.getInstance().getSeriesRecords(activity.videoInfo.getId());
                    if (list != null && !list.isEmpty()) {
                        Iterator it = activity.seriesList.iterator();
                        while (it.hasNext()) {
                            SeriesEntity entity = (SeriesEntity) it.next();
                            // For each series entry, the first matching record is taken and any
                            // later match is ignored.
                            RecordEntity record = (RecordEntity) com.annimon.stream.Stream.of(list).filter(new RecordMatcher(entity, 28)).findFirst().orElse(null);
                            if (record != null) {
                                // Progress and total time are written into the shared series
                                // entity, which the adapter shows when refreshed.
                                entity.setCurrentDuration(record.getPlayTime());
                                entity.setRuntime(record.getTotalTime());
                                // One refresh is posted per updated entry, and it locates the
                                // entry by its position in the activity's episode list.
                                activity.runOnUiThread(new VodInfoSeriesUpdater(activity, entity, 0));
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Any failure, including a null series list or missing video info, is only
                    // logged, and the entries keep their old values.
                    AppUtils.logMessage(e.getMessage());
                    return;
                }
            }
            case 1: {
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                VodInfoActivity activity = this.activity;
                activity.getClass();
                // Searches by the video's TMDB id together with the screen's source type.
                RemoteApiHelper.getInstance().searchByTmdb(activity.videoInfo.getTmdbId(), activity.sourceType);
                return;
            }
            case 2:
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                this.activity.downloadVideo();
                return;
            case 3: {
                VodInfoActivity activity = this.activity;
                // Picks the default source from the video's sources, together with the title and
                // the selected roles preference, and hands them to a UI-thread task in its mode 2.
                String source = VideoSourceSelector.pickDefaultSource(activity.videoInfo.getVideoSources());
                String title = activity.videoInfo.getTitle();
                String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                activity.runOnUiThread(new androidx.media3.exoplayer.audio.FourArgTask(activity, source, title, roles, 2));
                return;
            }
            case 4: {
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                VodInfoActivity activity = this.activity;
                // Only text that wraps past two lines is clamped; shorter text stays as it is and
                // the block stays unfocusable.
                if (((VodInfoBinding) activity.binding).descriptionText.getLineCount() > 2) {
                    ((VodInfoBinding) activity.binding).descriptionText.setMaxLines(2);
                    ((VodInfoBinding) activity.binding).descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                    AppState.getInstance().getClass();
                    ((VodInfoBinding) activity.binding).descriptionLayout.setFocusable(true);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setBackgroundResource(R.drawable.selector_des);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setFocusableInTouchMode(true);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setOnClickListener(new VodInfoClickListener(activity, 2));
                }
                ((VodInfoBinding) activity.binding).descriptionText.setVisibility(0);
                return;
            }
            case 5: {
                VodInfoActivity activity = this.activity;
                activity.getClass();
                RecordEntity entity = RecordRepository.getInstance().getRecordByVideo(activity.videoInfo.getId());
                int playTime;
                // With a saved record, playback resumes at its play time and uses its decode
                // setting. Without one, it starts at 0 with decode value 1.
                if (entity != null) {
                    playTime = entity.getPlayTime();
                    PreloadManager.getInstance().hardwareDecode = entity.getHardwareDecode();
                } else {
                    PreloadManager.getInstance().hardwareDecode = 1;
                    playTime = 0;
                }
                // The record, which may be null, goes to the UI task before preloading starts.
                activity.runOnUiThread(new RecordPlayTask(activity, entity, 0));
                String resolved = VideoSourceSelector.pickDefaultSource(activity.videoInfo.getVideoSources());
                // The resolved source is kept on the activity as the pending URL.
                activity.pendingUrl = resolved;
                HashMap map = PlayerUrlHelper.buildPlayParams(null, resolved);
                // Clears the cancel flag before preloading so this new preload is not treated as
                // cancelled.
                activity.preloadCancelled = false;
                // The player is prepared from the URL and play id taken from the built parameters,
                // starting at the restored play time.
                PreloadManager.getInstance().preparePlayer((String) map.get("url"), (String) map.get("play_id"), playTime, PlayerUrlHelper.loadKey());
                return;
            }
            case 6: {
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                Activity activity = this.activity;
                // The subscription dialog is skipped when the activity is closing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    CompareUtils.showSubscriptionLimitDialog(activity);
                    return;
                }
                return;
            }
            case 7: {
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                VodInfoActivity activity = this.activity;
                // The secondary line is clamped to one line; overflow is shown with an ellipsis
                // and opened by click listener mode 4.
                if (((VodInfoBinding) activity.binding).secondaryInfoText.getLineCount() > 1) {
                    ((VodInfoBinding) activity.binding).secondaryInfoText.setMaxLines(1);
                    ((VodInfoBinding) activity.binding).secondaryInfoText.setEllipsize(TextUtils.TruncateAt.END);
                    AppState.getInstance().getClass();
                    ((VodInfoBinding) activity.binding).descriptionLayout.setFocusable(true);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setBackgroundResource(R.drawable.selector_des);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setFocusableInTouchMode(true);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setOnClickListener(new VodInfoClickListener(activity, 4));
                    return;
                }
                return;
            }
            default: {
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                VodInfoActivity activity = this.activity;
                // The primary line gets the same one-line clamp, with click listener mode 3
                // opening the full text.
                if (((VodInfoBinding) activity.binding).primaryInfoText.getLineCount() > 1) {
                    ((VodInfoBinding) activity.binding).primaryInfoText.setMaxLines(1);
                    ((VodInfoBinding) activity.binding).primaryInfoText.setEllipsize(TextUtils.TruncateAt.END);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setFocusable(true);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setBackgroundResource(R.drawable.selector_des);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setFocusableInTouchMode(true);
                    ((VodInfoBinding) activity.binding).descriptionLayout.setOnClickListener(new VodInfoClickListener(activity, 3));
                    return;
                }
                return;
            }
        }
    }
}
