/*
 * Either passes the id list straight to presenter.downloadEpisodes (type 0) or, for any other
 * type, resolves one source URL per episode id. The resolving path makes one blocking remote call
 * per id and posts each result to the UI thread as a VodTaskRunnable, together with a built title
 * and a saved preference value.
 */
package xyz.zenvevik.feature.vod.mobile;

import java.util.List;

import app.ui.epg.EpgFilter;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

import xyz.dortavo.utils.PreferenceStore;
/** 视频详情页源地址加载任务处理类 */
public final class VideoSourceLoadTask implements Runnable {

    public final int taskType;
    public final VideoDetailPresenter presenter;
    public final List videoIds;

    public VideoSourceLoadTask(VideoDetailPresenter presenter, List videoIds, int taskType) {
        this.presenter = presenter;
        this.videoIds = videoIds;
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                downloadEpisodes(presenter, videoIds);
                break;
            default:
                resolveEpisodeSources(presenter, videoIds);
        }
    }

    private static void downloadEpisodes(VideoDetailPresenter presenter, List videoIds) {
        presenter.downloadEpisodes(videoIds);
    }

    private static void resolveEpisodeSources(VideoDetailPresenter presenter, List ids) {
        // ids is cast to List<Integer> without a check, so a non-Integer element throws
        // ClassCastException here.
        for (Integer episodeId : (List<Integer>) ids) {
            String sourceUrl;
            List<ContentVideoSource> sources = RemoteApiHelper.getInstance().getEpisodeSourcesBlocking(presenter.videoInfo.getId(), episodeId);
            // An episode with no sources is skipped without any callback, so results arrive only
            // for resolved ids.
            if (sources == null || sources.isEmpty()) continue;
            // If any source passes the VodMultiHandler(7) test, the first one passing
            // VodMultiHandler(8) is used; otherwise the first source in the list is used. If none
            // passes the second test, get() throws NoSuchElementException.
            if (!com.annimon.stream.Stream.of(sources).anyMatch(new VodMultiHandler(7))) {
                sourceUrl = sources.get(0).getVideoSource();
            } else {
                sourceUrl = ((ContentVideoSource) com.annimon.stream.Stream.of(sources).filter(new VodMultiHandler(8)).findFirst().get()).getVideoSource();
            }
            // The id must be found in presenter.episodeList or get() throws. For title Foo, season
            // 1 and episode 3, the title becomes FooS1E3.
            SeriesEntity seriesEntity = (SeriesEntity) com.annimon.stream.Stream.of(presenter.episodeList).filter(new EpgFilter(episodeId, 8)).findFirst().get();
            String title = presenter.videoInfo.getTitle() + "S" + seriesEntity.getSeasonNumber() + "E" + seriesEntity.getEpisodeNumber();
            String category = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
            presenter.activity.runOnUiThread(new VodTaskRunnable(presenter, episodeId, seriesEntity, sourceUrl, title, category));
        }
    }
}
