/*
 * Runs one of several UI actions on behalf of its caller; the int kind fixed at construction picks
 * the branch, and target and payload are cast to the types that branch expects. Kind 1 passes a
 * focused child view to ViewTypeAdapter. Kinds 18 and 19 start playback of a downloaded file, from
 * a fragment or from a download activity, resuming from the saved playback record when one exists.
 * Every other kind merges a loaded page of videos into an AdultLibraryActivity's list and
 * refreshes its views. The caller must pair each kind with matching target and payload types, or
 * the cast in run() throws ClassCastException.
 */
package app.dispatch;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.download.ui.DownloadFragment;
import app.sports.ViewTypeAdapter;
import app.ui.binding.ActivityAdultLibraryBinding;
import ui.fragment.AdultLibraryRunnable;
import xyz.zenvevik.feature.download.DownloadItemActivity;
import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.download.DownloadFile;

public final class DispatchTask implements Runnable {

    /**
     * Any value other than 1, 18 and 19 falls through to the default branch, which needs an
     * AdultLibraryActivity target and a List payload.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    // kind selects the branch of run(); target and payload are the objects that branch works on.
    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ViewTypeAdapter.onRecyclerChildFocus((ViewTypeAdapter) target, (View) payload);
                break;
            case 18: {
                DownloadFragment fragment = (DownloadFragment) target;
                DownloadFile file = (DownloadFile) payload;
                // These are the defaults used when no record is stored: start at 0, no subtitle
                // delay, hardware decode 1.
                int playTime = 0;
                Double subtitleDelay = null;
                int hardwareDecode = 1;
                // The record key depends on the source type: type 2 looks up by video id, any
                // other type by episode id.
                RecordEntity entity = RecordRepository.getInstance()
                        .getRecordByVideo(file.getSourceType().intValue() == 2 ? file.getVideoId() : file.getEpisodeId());
                if (entity != null) {
                    playTime = entity.getPlayTime();
                    subtitleDelay = entity.getSubtitleDelay();
                    hardwareDecode = entity.getHardwareDecode();
                }
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so this branch must run while it is attached.
                FragmentActivity activity = fragment.requireActivity();
                String downloadId = file.getDownloadId();
                String filePath = file.getFilePath();
                // The first argument repeats the record key; the second is the video id for
                // non-type-2 files and -1 for type 2. For example, a type 1 file with episode 12
                // of video 7 passes 12 and 7, while a type 2 file with video 7 passes 7 and -1.
                PlayerActivity.postPlayAction(file.getSourceType().intValue() == 2 ? file.getVideoId() : file.getEpisodeId(),
                        file.getSourceType().intValue() != 2 ? file.getVideoId().intValue() : -1, playTime,
                        hardwareDecode, activity, subtitleDelay, downloadId, filePath);
                break;
            }
            case 19: {
                // Same as kind 18, except that the activity itself is passed as the context
                // instead of a fragment's activity.
                DownloadItemActivity activity = (DownloadItemActivity) target;
                DownloadFile file = (DownloadFile) payload;
                int playTime = 0;
                Double subtitleDelay = null;
                int hardwareDecode = 1;
                RecordEntity entity = RecordRepository.getInstance()
                        .getRecordByVideo(file.getSourceType().intValue() == 2 ? file.getVideoId() : file.getEpisodeId());
                if (entity != null) {
                    playTime = entity.getPlayTime();
                    subtitleDelay = entity.getSubtitleDelay();
                    hardwareDecode = entity.getHardwareDecode();
                }
                String downloadId = file.getDownloadId();
                String filePath = file.getFilePath();
                PlayerActivity.postPlayAction(file.getSourceType().intValue() == 2 ? file.getVideoId() : file.getEpisodeId(),
                        file.getSourceType().intValue() != 2 ? file.getVideoId().intValue() : -1, playTime,
                        hardwareDecode, activity, subtitleDelay, downloadId, filePath);
                break;
            }
            default: {
                AdultLibraryActivity activity = (AdultLibraryActivity) target;
                List list = (List) payload;
                boolean empty = list.isEmpty();
                PageInfo info = activity.pageInfo;
                // An empty page marks the end of paging, so the load-more handling below finishes
                // with no more data.
                if (empty) {
                    info.setHasMore(false);
                }
                int page = info.getPage();
                ArrayList items = activity.videoList;
                // Page 2 and later append to the list; page 1 or lower replaces its contents.
                if (page > 1) {
                    // The size is taken before addAll, so it is the index where the new rows
                    // begin. For example, 20 old rows plus 10 new ones pass 20 to the insert task.
                    int size = items.size();
                    items.addAll(list);
                    if (!info.isHasMore()) {
                        ((ActivityAdultLibraryBinding) activity.binding).refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        ((ActivityAdultLibraryBinding) activity.binding).refreshLayout.finishLoadMore(500);
                    }
                    androidx.activity.MultiPayloadTask insertTask = new androidx.activity.MultiPayloadTask(activity, size, list, 4);
                    // the list can't be changed while the RecyclerView is laying out
                    if (((ActivityAdultLibraryBinding) activity.binding).rvAdultLibrary.isComputingLayout()) {
                        ((ActivityAdultLibraryBinding) activity.binding).rvAdultLibrary.post(insertTask);
                    } else {
                        insertTask.run();
                    }
                    if (!items.isEmpty()) {
                        int position = activity.selectedPosition;
                        // Position 0 and any index past the end are skipped, so only a selection
                        // inside the grown list is posted.
                        if (position > 0 && position < items.size()) {
                            ((ActivityAdultLibraryBinding) activity.binding).rvAdultLibrary
                                    .post(new AdultLibraryRunnable(activity, 1));
                        }
                    }
                } else {
                    ((ActivityAdultLibraryBinding) activity.binding).refreshLayout.finishRefresh(500);
                    // The list is cleared first, so a refresh never keeps rows from a previous
                    // load.
                    items.clear();
                    items.addAll(list);
                    activity.videoAdapter.notifyDataSetChanged();
                    if (!items.isEmpty() && activity.selectedPosition < items.size()) {
                        ((ActivityAdultLibraryBinding) activity.binding).rvAdultLibrary
                                .post(new AdultLibraryRunnable(activity, 2));
                    }
                }
                Handler handler = activity.handler;
                // Passing null removes every pending callback and message on this handler. Only
                // the newest 300 ms task then remains, even when pages arrive quickly.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new AdultLibraryRunnable(activity, 3), 300L);
                ((ActivityAdultLibraryBinding) activity.binding).emptyView.setVisibility(!items.isEmpty() ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }

}
