/*
 * Runs one of several background or UI jobs, chosen by kind, with the three int fields meaning
 * different things per kind. Kind 0 moves focus to an item of the IPTV list and reposts itself
 * until the item can take focus. Kind 1 loads video details for a VodPlayerController, plus
 * episodes and related items for series. It then hands the result to the UI thread in a
 * PlayerUpdateTask, dropping it if the controller's session changed meanwhile. Kind 3 fetches a
 * collection page and saves it in ApiDataCache. Kind 4 and other values run the collection video
 * list request into a MutableLiveData.
 */
package app.iptv.ui;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import org.drive_hunter.R;

import app.live2.PlayerUpdateTask;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ApiDataCache;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.api.viewmodel.VideoActionViewModel;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.AppLogger;
public final class DispatchRunnable implements Runnable {

    /**
     * Kind 0 uses sequence as the focus token, position as the adapter position and retry as the
     * attempt count. Kind 1 uses sequence as the series id (when positive), position as the video
     * id and retry as the player session id.
     */
    public final int kind;

    public final int sequence;

    public final int position;

    public final int retry;

    public final Object target;

    public DispatchRunnable(Object target, int sequence, int position, int retry, int kind) {
        this.kind = kind;
        this.target = target;
        this.sequence = sequence;
        this.position = position;
        this.retry = retry;
    }

    /**
     * This constructor always builds kind 4, the collection video list request for a MutableLiveData target.
     */
    public DispatchRunnable(int sequence, int position, int retry, MutableLiveData target) {
        kind = 4;
        this.sequence = sequence;
        this.position = position;
        this.retry = retry;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final IptvListFragment fragment = (IptvListFragment) target;
                // PayFailedUpdater increments focusSequence, so a pending chain of retries stops
                // as soon as the fragment moves on.
                if (sequence != fragment.focusSequence) {
                    return;
                }
                if (fragment.listBinding.root.getVisibility() != View.VISIBLE) {
                    return;
                }
                View target2 = null;
                // With no servers there is no row to focus, so the search bar takes focus instead.
                if (fragment.servers.isEmpty()) {
                    target2 = fragment.searchBarBinding.root;
                } else if (fragment.listBinding.rvIptvList.getLayoutManager() != null) {
                    target2 = fragment.listBinding.rvIptvList.getLayoutManager().findViewByPosition(position);
                }
                // the item may not be laid out yet, so retry a few times
                if (target2 == null || !target2.isShown() || !target2.isFocusable() || !target2.requestFocus()) {
                    // Starting from retry 0, the job reposts with attempts 1 to 4 at 80 ms apart,
                    // so there are five tries in all. When retry is 4, nextAttempt is 5 and the
                    // chain ends silently.
                    final int nextAttempt = retry + 1;
                    if (nextAttempt < 5) {
                        long delay;
                        if (nextAttempt == 0) {
                            delay = 0L;
                        } else {
                            delay = 80L;
                        }
                        fragment.listBinding.rvIptvList.postDelayed(new DispatchRunnable(fragment, sequence, position, nextAttempt, 0), delay);
                    }
                    return;
                }
                // Focus succeeded, so nothing is reposted.
                return;
            }
            case 1: {
                final VodPlayerController presenter = (VodPlayerController) target;
                final int effectiveSeriesId;
                // A positive sequence means an episode of series sequence, with source type 3.
                // Otherwise position is the video itself, with type 2. For example, (12, 345)
                // looks up id 12 type 3, and (0, 345) looks up id 345 type 2.
                if (sequence > 0) {
                    effectiveSeriesId = sequence;
                } else {
                    effectiveSeriesId = position;
                }
                int sourceType;
                if (sequence > 0) {
                    sourceType = 3;
                } else {
                    sourceType = 2;
                }
                VideoInfoEntity videoInfo = (VideoInfoEntity) ItemAndDialogListener.getInstance().target;
                // The details held by ItemAndDialogListener are reused only when both id and
                // source type match; otherwise they are fetched synchronously on this thread.
                if (videoInfo == null || videoInfo.getId() == null || videoInfo.getSourceType() == null || videoInfo.getId().intValue() != effectiveSeriesId || videoInfo.getSourceType().intValue() != sourceType) {
                    videoInfo = VodPlayerController.fetchVideoInfo(effectiveSeriesId, sourceType);
                }
                final VideoInfoEntity info = videoInfo;
                final int version = retry;
                // The details fetch may block, so a result for an older session is thrown away
                // before anything is posted.
                if (version != presenter.sessionId) {
                    return;
                }
                if (info == null) {
                    AppLogger.getInstance().logError("VideoDetailInfo is null, videoId: " + position);
                    return;
                }
                RemoteApiHelper.getInstance().getPlay(info.getTmdbId(), info.getSourceType());
                List<SeriesEntity> seriesList;
                // Type 2 has no episodes, so it posts a null series list, index -1 and the info's
                // own video sources.
                if (info.getSourceType().intValue() == 2) {
                    final List<ContentVideoSource> videoSources = info.getVideoSources();
                    presenter.runOnUiThread(new PlayerUpdateTask(presenter, version, info, null, -1, videoSources));
                } else {
                    final List<SeriesEntity> episodesSync = RemoteApiHelper.getInstance().getEpisodesSync(info.getId(), position, null);
                    // The episode fetch blocks too, so the session is checked again before its
                    // result is used.
                    if (version != presenter.sessionId) {
                        return;
                    }
                    seriesList = episodesSync;
                    if (seriesList != null && !seriesList.isEmpty()) {
                        int seriesIndex = -1;
                        // The episode whose videoId equals position becomes the selected index; if
                        // none matches, nothing is posted.
                        for (int i = 0; i < seriesList.size(); i++) {
                            if (seriesList.get(i).getVideoId() == position) {
                                seriesIndex = i;
                                break;
                            }
                        }
                        if (seriesIndex < 0) {
                            return;
                        }
                        final List<ContentVideoSource> relatedTvShows = RemoteApiHelper.getInstance().fetchListSync(info.getId(), position);
                        presenter.runOnUiThread(new PlayerUpdateTask(presenter, version, info, seriesList, seriesIndex, relatedTvShows));
                    } else {
                        AppUtils.logMessage("SeriesEntity list is null or empty, seriesId: " + sequence + ", videoId: " + position);
                    }
                }
                break;
            }
            case 3: {
                ((ApiDataCache) target).saveCollectionPage(ApiDataCache.fetchCollectionFromApi(sequence, position, retry), sequence, position, retry);
                break;
            }
            default: {
                VideoActionViewModel.runCollectionVideoList(sequence, position, retry, (MutableLiveData) target);
                break;
            }
        }
    }
}
