/*
 * Loads what the player needs before playback, running on the calling thread and posting UI steps
 * back through owner.runOnUi. A download launch looks up the file by the intent's downloadId. An
 * online launch resolves video info from the owner, a shared cache or the remote API. It then
 * either plays a movie's sources directly or fetches the episode list, picks an episode and loads
 * its sources. Results are written into fields of the PlayerEventListener owner, which the posted
 * UI tasks then read.
 */
package app.player;

import app.binding.PlayerActivityBinding;
import app.playback.PlaybackListener;
import com.annimon.stream.IntPair;
import app.tasks.ActionRunnable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppLogger;

public final class LoadVideoTask implements Runnable
{
    public final PlayerEventListener owner;
    public final boolean fromDownload;
    public final int seriesId;
    public final int videoId;
    public final PlayerActivityBinding binding;

    public LoadVideoTask(PlayerEventListener owner, boolean fromDownload, int seriesId, int videoId, PlayerActivityBinding binding)
    {
        this.owner = owner;
        this.fromDownload = fromDownload;
        this.seriesId = seriesId;
        this.videoId = videoId;
        this.binding = binding;
    }

    @Override
    public void run()
    {
        // 下载播放
        if (fromDownload)
        {
            // Without an activity there is no intent to read the download id from, so nothing is
            // loaded.
            if (owner.activity == null)
            {
                return;
            }

            String downloadId = owner.activity.getIntent()
                    .getStringExtra("downloadId");
            // The first entry with an equal download id wins; if none matches, owner.downloadFile
            // keeps its earlier value, and PlayerActionTask action 2 does nothing when it is null.
            for (DownloadFile downloadFile : DownloadManager.getInstance().downloadTaskList)
            {
                if (Objects.equals(downloadFile.getDownloadId(), downloadId))
                {
                    owner.downloadFile = downloadFile;
                    break;
                }
            }

            owner.runOnUi(new PlayerActionTask(owner, 2));
            return;
        }

        // 在线播放
        VideoInfoEntity videoDetailInfo = null;
        if (owner.videoInfo == null || owner.videoInfo.getId() == null)
        {
            // A positive seriesId takes priority: seriesId 12 with videoId 40 requests id 12 as
            // type 3, while seriesId 0 requests id 40 as type 2. This local videoId shadows the
            // field only inside this block.
            int videoId = (seriesId > 0 ? seriesId : this.videoId);
            int videoType;
            if (seriesId > 0)
            {
                videoType = 3;
            }
            else
            {
                videoType = 2;
            }

            // reuse cached info if it belongs to the requested video, else fetch it
            ListenerAdapter stateHolder = ListenerAdapter.getInstance();
            VideoInfoEntity cached = (VideoInfoEntity) stateHolder.target;
            if (cached != null && cached.getId() != null && cached.getSourceType() != null &&
                    cached.getId()
                            .intValue() == videoId && cached.getSourceType()
                    .intValue() == videoType)
            {
                videoDetailInfo = cached;
            }
            else
            {
                videoDetailInfo = owner.fetchVideoInfo(videoId, videoType);
            }
        }
        else
        {
            videoDetailInfo = owner.videoInfo;
        }
        // The owner's info is overwritten even when the lookup returned null, before the null
        // check below.
        owner.videoInfo = videoDetailInfo;
        if (videoDetailInfo == null)
        {
            AppLogger.getInstance()
                    .log("VideoDetailInfo is null, videoId: " + videoId);
            return;
        }
        String bd = videoDetailInfo.getWideBackdropPath();
        // owner.title falls back to the plain backdrop path when the wide one is null or empty.
        owner.title = (bd != null && !bd.isEmpty()) ? bd : videoDetailInfo.getBackdropPath();

        // 电影：直接播放，后续调用的逻辑
        RemoteApiHelper.getInstance()
                .sendPlayRequest(owner.videoInfo.getTmdbId(), owner.videoInfo.getSourceType());
        // Source type 2 is the movie path: hide the next button, load the sources into the quality
        // manager, refresh the quality button, and set the default source URL on the listener.
        if (owner.videoInfo.getSourceType() == 2)
        {
            owner.runOnUi(new PlayerActionTask(owner, 0));

            owner.qualityManager.setSources(owner.videoInfo.getVideoSources());
            owner.runOnUi(new PlayerActionTask(owner, 1));
            PlaybackListener pl = owner.playbackListener;
            if (pl != null)
            {
                pl.setVideoUrl(
                        VideoSourceSelector.pickDefaultSource(owner.videoInfo.getVideoSources()));
            }
            return;
        }

        // 剧集：先获取剧集列表
        owner.seriesList = RemoteApiHelper.getInstance()
                .getEpisodesList(owner.videoInfo.getId(), videoId, null);

        // 没有剧集数据
        if (owner.seriesList == null || owner.seriesList.isEmpty())
        {
            ApkInstaller.logWarning("SeriesEntity list is null or empty, seriesId: " + seriesId + ", videoId: " + videoId);
            return;
        }

        // currentVideoId takes the season number of the first entry in the episode list.
        owner.currentVideoId = ((SeriesEntity) owner.seriesList.get(0))
                .getSeasonNumber();
        // 对季节列表排序
        List<Integer> sortedSeasons = owner.videoInfo.getSeasons();
        // Collections.sort orders the list returned by getSeasons in place, and that same list
        // object is stored as episodeIds.
        Collections.sort(sortedSeasons);
        owner.episodeIds = sortedSeasons;
        // 找到videoId对应的剧集索引,根据索引片段选定资源。
        com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(owner.seriesList);
        com.annimon.stream.Optional index;
        int position = 0;
        while (true)
        {
            Iterator iterator = stream.iterator();
            if (!iterator.hasNext())
            {
                index = com.annimon.stream.Optional.empty();
                break;
            }
            Object item = iterator.next();
            if (((SeriesEntity) item).getVideoId() == videoId)
            {
                index = com.annimon.stream.Optional.ofNullable(new IntPair<>(position, item));
                break;
            }
            position++;
        }
        // selectedIndex is the position half of the IntPair found above; the sources are then
        // fetched for the entry at that index with a blocking call on this thread.
        owner.selectedIndex = ((IntPair) index.get()).getFirst();
        List episodeSources = RemoteApiHelper.getInstance()
                .getEpisodeSourcesBlocking(owner.videoInfo.getId(), ((SeriesEntity) owner.seriesList.get(owner.selectedIndex))
                        .getVideoId());
        owner.qualityManager.setSources(episodeSources);
        PlaybackListener pl = owner.playbackListener;
        if (pl != null)
        {
            pl.setVideoUrl(VideoSourceSelector.pickDefaultSource(episodeSources));
        }

        owner.runOnUi(new ActionRunnable(owner, binding, 6));
    }
}
