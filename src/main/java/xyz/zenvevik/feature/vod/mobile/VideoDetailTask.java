/*
 * Detail loading is a chain of steps that share the presenter's public fields. Action 7 fetches
 * the video info, fills the credits list and, for series, loads episodes and picks the current
 * one. It then posts poster loading and action 8 to the UI thread. Action 8 binds the titles,
 * metadata, episode or download controls, cast and similar-videos grid, then hands the new adapter
 * to `FourArgTask` 9 on a new thread. Action 0 restores the saved play record and resolves
 * sources, then posts action 1, which passes the start position and source to the activity and
 * starts playback. Action 8 relies on `videoInfo`, and for non-type-2 sources on `currentEpisode`,
 * both of which action 7 sets first.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.drive_hunter.R;

import app.detail.adapter.VideoCardAdapter;

import app.player.PlayerEventListener;


import xyz.zenvevik.core.player.PlaybackScheduler;
import xyz.zenvevik.core.player.VideoSourceSelector;

import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;

/**
 * Runs one step of the video detail screen, selected by {@code action}; background steps post
 * their follow-up steps to the UI thread.
 */
public final class VideoDetailTask implements Runnable {

    public final VideoDetailPresenter presenter;
    public final int action;

    public VideoDetailTask(VideoDetailPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // These locals are shared by every case. `obj` holds the subtitle delay in case 0 and the
        // identicon string in case 8, and stays null in case 7.
        String imageUrl = null;
        Double subtitleDelay = null;
        Object obj = null;
        int defaultIndex = 0;
        VideoDetailPresenter presenter = this.presenter;
        switch (this.action) {
            case 0: {
                // Restore the saved playback record and resolve the sources to play
                RecordEntity entity = RecordRepository.getInstance().getRecordByVideo(presenter.downloadId);
                // The record's play time becomes the start position that action 1 passes to the
                // activity; with no record it is 0.
                presenter.selectedIndex = entity != null ? entity.getPlayTime() : defaultIndex;
                if (entity != null) {
                    subtitleDelay = entity.getSubtitleDelay();
                    obj = subtitleDelay;
                }
                presenter.subtitleDelay = subtitleDelay;
                // Hardware decoding defaults to 1 when there is no record or the record's value is
                // null.
                presenter.loadingState = entity != null && entity.getHardwareDecode() != null ? entity.getHardwareDecode() : 1;
                List sources;
                // Type 2 uses the sources embedded in the video info; other types request the
                // sources of the current episode by video id and episode id.
                if (presenter.videoType == 2) {
                    sources = presenter.videoInfo.getVideoSources();
                } else {
                    sources = RemoteApiHelper.getInstance().getEpisodeSourcesBlocking(
                            presenter.videoInfo.getId(), presenter.currentEpisode.getVideoId());
                }
                presenter.qualityManager.setSources(sources);
                presenter.downloadFilePath = VideoSourceSelector.pickDefaultSource(sources);
                // Action 1 is posted only after `qualityManager` and `downloadFilePath` are set,
                // because it reads both.
                presenter.activity.runOnUiThread(new VideoDetailTask(presenter, 1));
                break;
            }
            case 1: {
                presenter.updateQualityButton();
                EpisodeSelectListener callback = presenter.episodeSelectListener;
                if (callback != null) {
                    int startPosition = presenter.selectedIndex;
                    String sourcePath = presenter.downloadFilePath;
                    VideoDetailActivity activity = callback.activity;
                    // The position and source are copied into the activity before the scheduler is
                    // built and `startPlayback` runs.
                    activity.startPosition = startPosition;
                    activity.sourcePath = sourcePath;
                    // Each run replaces any previous scheduler. The `WeakReference` lets the
                    // scheduler reach the activity's callback without keeping that callback alive.
                    activity.playbackScheduler = new PlaybackScheduler(activity.playerView);
                    activity.playbackScheduler.callback = new WeakReference<>(activity.playbackCallback);
                    activity.startPlayback(true);
                }
                break;
            }
            // Cases 2 and 4 do the same work: they reapply the stored subtitle size.
            case 2:
                presenter.applySubtitleSize(VideoDetailPresenter.getSubtitleSize());
                break;
            case 3:
                presenter.hideControls();
                break;
            case 4:
                presenter.applySubtitleSize(VideoDetailPresenter.getSubtitleSize());
                break;
            case 5:
                presenter.startDownload();
                break;
            case 6: {
                String defaultSource = VideoSourceSelector.pickDefaultSource(presenter.videoInfo.getVideoSources());
                String title = presenter.videoInfo.getTitle();
                String selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                // The default source, title and saved "flutter.selectRoles" preference are handed
                // to `FourArgTask` 8 on the UI thread.
                presenter.activity.runOnUiThread(new androidx.media3.exoplayer.audio.FourArgTask(
                        presenter, defaultSource, title, selectRoles, 8));
                break;
            }
            case 7: {
                presenter.videoInfo = presenter.fetchVideoInfo(presenter.downloadId, presenter.videoType);
                // When there is no video info, action 11 shows a toast and the activity finishes;
                // `break` skips every later step, including action 8.
                if (presenter.videoInfo == null) {
                    presenter.activity.runOnUiThread(new VideoDetailTask(presenter, 11));
                    presenter.activity.finish();
                    break;
                }
                // The shared list is cleared and refilled in place with creators followed by
                // actors, so click positions in the cast list map to the same entries.
                ArrayList<CreditsEntity> creditsList = presenter.similarList;
                creditsList.clear();
                List<CreditsEntity> crewList = presenter.videoInfo.getCreators();
                if (crewList != null && !crewList.isEmpty()) {
                    creditsList.addAll(crewList);
                }
                List<CreditsEntity> castList = presenter.videoInfo.getActors();
                if (castList != null && !castList.isEmpty()) {
                    creditsList.addAll(castList);
                }
                // A play request is sent on every load; a search request is sent as well only when
                // the screen was opened from history.
                RemoteApiHelper.getInstance().sendPlayRequest(presenter.videoInfo.getTmdbId(), presenter.videoInfo.getSourceType());
                if (presenter.isFromHistory) {
                    RemoteApiHelper.getInstance().sendSearchRequest(presenter.videoInfo.getTmdbId(), presenter.videoInfo.getSourceType());
                }
                // Seasons are read only for source type 3 with a season list, and are sorted
                // ascending before `ListUtils.fromEnd` picks one from them.
                if (presenter.videoInfo.getSourceType() == 3 && presenter.videoInfo.getSeasons() != null) {
                    presenter.seasonIds = (ArrayList) presenter.videoInfo.getSeasons();
                    Collections.sort(presenter.seasonIds);
                }
                int videoType = presenter.videoType;
                ArrayList<SeriesEntity> episodes = presenter.episodeList;
                if (videoType == 3) {
                    // Action 10 is posted early because it needs only `seasonIds`, which is
                    // already set here.
                    presenter.activity.runOnUiThread(new VideoDetailTask(presenter, 10));
                    SeriesEntity entity;
                    Object selected;
                    // When `initialPosition` is above 0, episodes are fetched with it as an
                    // argument, and the episode whose id equals it is chosen, with the first
                    // episode as the fallback. For example, with ids [101, 102, 103], 102 picks
                    // 102 and 999 picks 101.
                    if (presenter.initialPosition > 0) {
                        episodes.clear();
                        List<SeriesEntity> episodesList = RemoteApiHelper.getInstance().getEpisodesList(
                                presenter.videoInfo.getId(), presenter.initialPosition, null);
                        if (episodesList != null && !episodesList.isEmpty()) {
                            episodes.addAll(episodesList);
                            com.annimon.stream.Optional episodeOptional = com.annimon.stream.Stream.of(episodes)
                                    .filter(new VideoDetailActionHandler(presenter, 9)).findFirst();
                            SeriesEntity first = episodes.get(0);
                            Object found = episodeOptional.orElse(null);
                            entity = (SeriesEntity) (found != null ? found : first);
                            selected = entity;
                        } else {
                            entity = null;
                            selected = null;
                        }
                    } else {
                        // No episode requested: open the first season, at the last watched episode if any
                        List<RecordEntity> records = RecordRepository.getInstance().getSeriesRecords(presenter.downloadId);
                        int seasonNumber = (Integer) unnamed.ListUtils.fromEnd(presenter.seasonIds, 1);
                        List<SeriesEntity> seasonEpisodes = RemoteApiHelper.getInstance().getEpisodesList(
                                presenter.videoInfo.getId(), null, seasonNumber);
                        if (seasonEpisodes != null && !seasonEpisodes.isEmpty()) {
                            episodes.clear();
                            episodes.addAll(seasonEpisodes);
                            entity = episodes.get(0);
                            selected = entity;
                            // The first saved record can override the default: the episode it
                            // matches through `CapturedCallback` replaces the first episode, and
                            // no match keeps the first.
                            if (records != null && !records.isEmpty()) {
                                RecordEntity record = records.get(0);
                                Object resolved = com.annimon.stream.Stream.of(episodes)
                                        .filter(new com.google.gson.internal.CapturedCallback(record, 22)).findFirst().orElse(null);
                                if (resolved != null) {
                                    entity = (SeriesEntity) resolved;
                                }
                                selected = entity;
                            }
                        } else {
                            entity = null;
                            selected = null;
                        }
                    }
                    // An empty or missing episode list finishes the activity and never posts
                    // action 8.
                    if (selected == null) {
                        presenter.activity.finish();
                        break;
                    }
                    presenter.currentEpisode = entity;
                    // From here on, `downloadId` is the chosen episode's video id, so later
                    // download queries, record lookups and action 8 use the episode rather than
                    // the series.
                    presenter.downloadId = entity.getVideoId();
                }
                if (presenter.videoType == 2) {
                    presenter.currentIndex = -1;
                    String extraTag = presenter.extraTag;
                    // Type 2 has no episode index, so the poster comes from `extraTag`.
                    presenter.activity.runOnUiThread(new PosterLoadTask(presenter, extraTag, 1));
                } else {
                    // If the handler with action 6 finds no match, `indexOf(obj)` looks for null
                    // and gives -1 unless the list holds a null entry.
                    Object fallback = com.annimon.stream.Stream.of(episodes)
                            .filter(new VideoDetailActionHandler(presenter, 6)).findFirst().orElse(null);
                    presenter.currentIndex = episodes.indexOf(fallback != null ? fallback : obj);
                    // Poster fallback order: the episode cover, then the wide backdrop, then the
                    // backdrop, with an empty string counted as missing.
                    String cover = presenter.currentEpisode.getCover();
                    if (cover == null || cover.isEmpty()) {
                        cover = presenter.videoInfo.getWideBackdropPath();
                        if (cover == null || cover.isEmpty()) {
                            cover = presenter.videoInfo.getBackdropPath();
                        }
                    }
                    presenter.activity.runOnUiThread(new PosterLoadTask(presenter, cover, 1));
                }
                // Runnables posted from one thread run in the order posted, so action 8 runs after
                // the poster tasks above.
                presenter.activity.runOnUiThread(new VideoDetailTask(presenter, 8));
                break;
            }
            case 8: {
                // `initPlayer` runs before the liveness check, so it is called even while the
                // activity is finishing.
                if (presenter.episodeSelectListener != null) {
                    presenter.episodeSelectListener.initPlayer();
                }
                if (presenter.activity == null || presenter.activity.isDestroyed() || presenter.activity.isFinishing()) {
                    return;
                }
                UiUtils.dismissProgressDialog();
                UiUtils.adaptActivityDensity(presenter.activity);
                presenter.binding.tvTitle.setText(presenter.activity.getString(R.string.mobile_home));
                presenter.binding.videoTitle.setText(presenter.videoInfo.getTitle());
                if (presenter.videoInfo.getBackdropPath() != null && !presenter.videoInfo.getBackdropPath().isEmpty()) {
                    // For `extraTag`, the backdrop is preferred over the wide backdrop, the
                    // opposite of the cover fallback order in action 7.
                    presenter.extraTag = presenter.videoInfo.getBackdropPath();
                } else {
                    presenter.extraTag = presenter.videoInfo.getWideBackdropPath();
                }
                if (presenter.videoInfo.getSourceType() == 2) {
                    String keyName = presenter.binding.videoTitle.getText().toString();
                    presenter.fullControl.getTitle().setText(keyName);
                } else {
                    // For example, season 1, episode 3 of "Foo" gives "S1.E3 · Foo".
                    String keyName = "S" + presenter.currentEpisode.getSeasonNumber() + ".E" + presenter.currentEpisode.getEpisodeNumber() + " · " + presenter.binding.videoTitle.getText().toString();
                    presenter.fullControl.getTitle().setText(keyName);
                }
                try {
                    // For example, "7.456" shows as "7.5". Any parse failure, including a null
                    // value, falls back to "0.0".
                    float rating = Float.parseFloat(presenter.videoInfo.getVoteAverage());
                    String ratingStr = String.format(Locale.US, "%.1f", rating);
                    presenter.binding.rating.setText(ratingStr);
                } catch (Exception e) {
                    presenter.binding.rating.setText("0.0");
                }
                presenter.binding.tvDescription.setText(presenter.videoInfo.getDescription());
                // Only the year is kept; for example, "2021-05-04" shows as "2021".
                presenter.binding.videoReleaseDate.setText(presenter.videoInfo.getReleaseDate().split("-")[0]);
                presenter.binding.videoDuration.setText(DateUtils.formatRuntime(presenter.videoInfo.getRuntime()));
                String cert = presenter.videoInfo.getCertificate();
                if (cert == null || cert.isEmpty()) {
                    // A missing certificate defaults to "PG" for source type 2 and "TV-PG"
                    // otherwise.
                    cert = presenter.videoInfo.getSourceType() == 2 ? "PG" : "TV-PG";
                }
                presenter.binding.videoCertification.setText(cert);
                // With no episodes, the episode controls are hidden. The screen registers for
                // download progress and shows the state of an existing task for this video.
                if (presenter.episodeList.isEmpty()) {
                    presenter.binding.llEpisodes.setVisibility(View.GONE);
                    presenter.binding.rvEpisodes.setVisibility(View.GONE);
                    presenter.binding.controllerFull.getEpisode().setVisibility(View.GONE);
                    presenter.binding.controllerFull.getNext().setVisibility(View.GONE);
                    presenter.downloadManager.setDownloadProgressListener(presenter);
                    List<DownloadFile> downloads = presenter.downloadManager.queryDownloadTask(false);
                    if (downloads != null && !downloads.isEmpty()) {
                        // The handler with action 8 matches a task's video id to `downloadId`. The
                        // matching task's status and progress then go through `VideoActionTask` 0,
                        // which runs at once because this step is on the UI thread.
                        DownloadFile video = (DownloadFile) com.annimon.stream.Stream.of(downloads)
                                .filter(new VideoDetailActionHandler(presenter, 8)).findFirst().orElse(null);
                        if (video != null) {
                            int id = video.getVideoId();
                            int status = video.getStatus();
                            int progress = video.getProgress();
                            if (!presenter.activity.isFinishing() && !presenter.activity.isDestroyed()) {
                                presenter.activity.runOnUiThread(new VideoActionTask(presenter, id, status, progress, 0));
                            }
                        }
                    }
                } else {
                    presenter.binding.controllerFull.getEpisode().setVisibility(View.VISIBLE);
                    presenter.binding.controllerFull.getNext().setVisibility(View.VISIBLE);
                    presenter.binding.llEpisodes.setVisibility(View.VISIBLE);
                    presenter.binding.rvEpisodes.setVisibility(View.VISIBLE);
                    // Selects the season of the current episode, which action 7 set.
                    presenter.setSeason(presenter.currentEpisode.getSeasonNumber());
                }
                presenter.updateTitleInfo();
                if (presenter.videoInfo.getImdbId() != null) {
                    // The identicon is seeded by the absolute hash code of the IMDb id, so the
                    // same id always gives the same image.
                    int hashCode = Math.abs(presenter.videoInfo.getImdbId().hashCode());
                    imageUrl = AvatarUtils.createIdenticon(hashCode);
                    obj = imageUrl;
                }
                if (presenter.activity == null || presenter.activity.isDestroyed() || presenter.activity.isFinishing()) {
                    return;
                }
                Glide.with(presenter.binding.ivServer).load("data:image/png;base64," + imageUrl).into(presenter.binding.ivServer);
                presenter.binding.tvCastAndCrew.setVisibility(presenter.similarList.isEmpty() ? View.GONE : View.VISIBLE);
                presenter.binding.rvCastAndCrew.setVisibility(presenter.similarList.isEmpty() ? View.GONE : View.VISIBLE);
                presenter.similarAdapter.notifyDataSetChanged();
                LinkedHashMap<Integer, String> ratios = PlayerEventListener.buildAspectRatioOptions(presenter.activity);
                int videoRatio = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0);
                // The option whose key equals the saved "sp_vod_video_ratio" value, 0 by default,
                // sets the label; no match leaves the label as it was.
                for (Map.Entry<Integer, String> entry : ratios.entrySet()) {
                    if (videoRatio == entry.getKey()) {
                        presenter.binding.controllerFull.setRatioText(entry.getValue());
                        break;
                    }
                }
                String sourceId = presenter.sourceId;
                String sourceTitle = presenter.sourceTitle;
                ArrayList otherList = presenter.otherList;
                // The 3-column layout manager and spacing of 30 are attached only while
                // `otherList` is empty; a non-empty list keeps what the RecyclerView already has.
                if (otherList.isEmpty()) {
                    NonScrollableGridLayoutManager layoutManager = new NonScrollableGridLayoutManager(presenter, 3, 1);
                    GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 30, false);
                    presenter.binding.rvSimilar.setLayoutManager(layoutManager);
                    presenter.binding.rvSimilar.addItemDecoration(decoration);
                }
                BaseRecycleViewAdapter adapter = new VideoCardAdapter(otherList, presenter.activity);
                presenter.binding.rvSimilar.setAdapter(adapter);
                adapter.setOnItemListener(new VideoListItemListener(presenter));
                // The new adapter is passed with the source id and title to `FourArgTask` 9, whose
                // work runs on a new thread.
                new Thread(new androidx.media3.exoplayer.audio.FourArgTask(presenter, sourceId, adapter, sourceTitle, 9)).start();
                break;
            }
            case 9:
                presenter.updateQualityButton();
                break;
            case 10:
                // The season row is shown only when there is more than one season.
                presenter.binding.llSeason.setVisibility(presenter.seasonIds.size() > 1 ? View.VISIBLE : View.GONE);
                break;
            case 11: {
                Context context = presenter.activity;
                Toast.makeText(context, context.getString(R.string.no_video_source), Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                // Any action without its own case, like 9, refreshes the quality button.
                presenter.updateQualityButton();
                break;
        }
    }
}
