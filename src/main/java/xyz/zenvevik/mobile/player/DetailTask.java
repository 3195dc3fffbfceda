/*
 * Runs one step of the detail and player screen, chosen by a numeric task id, so the same class is
 * posted both to plain threads and to the UI thread. Case 4 fetches the video info with blocking
 * calls, resolves the episode for series, and queues artwork loading before posting case 7, which
 * fills the detail views. Case 0 restores the saved playback record, resolves the sources and
 * posts case 3 to report them. Most of the other ids forward to a single controller method.
 */
package xyz.zenvevik.mobile.player;

import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.drive_hunter.R;

import app.detail.adapter.VideoCardAdapter;
import common.ErrorLogger;
import app.dispatch.ItemClickDispatcher;
import app.iptv.ui.DispatchRunnable;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.zenvevik.mobile.home.SpanGridLayoutManager;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;

public final class DetailTask implements Runnable {
	/**
	 * Chooses the branch of run; ids 0, 2 and 4 hand their view work to runOnUiThread, while the
	 * other ids touch views or controller state directly.
	 */
	public final int taskId;
	public final VideoPlayerController presenter;

	public DetailTask(final VideoPlayerController presenter, final int taskId) {
		this.taskId = taskId;
		this.presenter = presenter;
	}

	@Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                final VideoPlayerController controller = this.presenter;
                // The saved record for the current video restores the play time into
                // defaultTopPadding, the subtitle delay, and the hardware-decode switch; with no
                // record these are 0, null and 1 (on).
                final RecordEntity record = RecordRepository.getInstance().getRecordByVideo(controller.downloadTaskId);
				controller.defaultTopPadding = (record != null) ? record.getPlayTime().intValue() : 0;
				controller.subtitleOffset = (record != null) ? record.getSubtitleDelay() : null;
                controller.seasonSwitchIndex = (record != null && record.getHardwareDecode() != null) ? record.getHardwareDecode().intValue() : 1;
                List list;
                // Source type 2 carries its sources on the video info; otherwise they are fetched
                // for the current episode with a blocking remote call.
                if (controller.sourceType == 2) {
                    list = controller.videoInfo.getVideoSources();
                }
                else {
                    list = RemoteApiHelper.getInstance().getEpisodeSourcesBlocking(controller.videoInfo.getId(), controller.series.getVideoId());
                }
                controller.playerSession.setSources(list);
                // The default source is stored in downloadedFilePath and, together with the play
                // time, reported by task 3 on the UI thread.
                controller.downloadedFilePath = VideoSourceSelector.pickDefaultSource(list);
                controller.activity.runOnUiThread(new DetailTask(controller, 3));
                break;
            }
            case 1: {
                this.presenter.onDownload();
                break;
            }
            case 2: {
                final VideoPlayerController controller = this.presenter;
                // The default source, the title and the saved selectRoles preference are collected
                // here and passed to SourceDownloadTask on the UI thread.
                final String resolveVideoSource = VideoSourceSelector.pickDefaultSource(controller.videoInfo.getVideoSources());
                final String title = controller.videoInfo.getTitle();
                final String selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                controller.activity.runOnUiThread(new SourceDownloadTask(controller, resolveVideoSource, title, selectRoles));
                break;
            }
            case 3: {
                final VideoPlayerController controller = this.presenter;
                controller.updateQualityButton();
                // The listener is optional; without it the resolved source only shows up in the
                // quality button.
                final ItemAndDialogListener playbackStateListener = controller.playbackStateListener;
                if (playbackStateListener != null) {
                    playbackStateListener.onSourceResolved(controller.defaultTopPadding, controller.downloadedFilePath);
                    break;
                }
                break;
            }
            case 4: {
                final VideoPlayerController controller = this.presenter;
                // With null video info nothing can be shown, so a toast (task 11) is posted and
                // the activity finishes.
                controller.videoInfo = VideoPlayerController.fetchVideoInfo(controller.downloadTaskId, controller.sourceType);
                if (controller.videoInfo == null) {
                    controller.activity.runOnUiThread(new DetailTask(controller, 11));
                    controller.activity.finish();
                    return;
                }
                // Credits are rebuilt from scratch, creators first and then actors, so a repeated
                // run does not duplicate entries.
                controller.credits.clear();
                final List<CreditsEntity> creators = controller.videoInfo.getCreators();
                if (creators != null && !creators.isEmpty()) {
                    controller.credits.addAll(creators);
                }
                final List<CreditsEntity> actors = controller.videoInfo.getActors();
                if (actors != null && !actors.isEmpty()) {
                    controller.credits.addAll(actors);
                }
                RemoteApiHelper.getInstance().sendPlayRequest(controller.videoInfo.getTmdbId(), controller.videoInfo.getSourceType());
                if (controller.autoPlay) {
                    RemoteApiHelper.getInstance().sendSearchRequest(controller.videoInfo.getTmdbId(), controller.videoInfo.getSourceType());
                }
                // Season numbers are sorted ascending before anything reads them by position.
                if (controller.videoInfo.getSourceType() == 3 && controller.videoInfo.getSeasons() != null) {
                    controller.seasonNumbers = (ArrayList<Integer>)controller.videoInfo.getSeasons();
                    Collections.sort(controller.seasonNumbers);
                }
                // For series, the season row visibility is posted first. The episode to open is
                // the explicit seasonId; when that is not positive, it is the video id of the
                // first saved series record.
                if (controller.sourceType == 3) {
                    controller.activity.runOnUiThread(new DetailTask(controller, 9));
                    int targetId = controller.seasonId;
                    if (targetId <= 0) {
                        final List<RecordEntity> l = RecordRepository.getInstance().getSeriesRecords(controller.videoInfo.getId());
                        if (l != null && !l.isEmpty() && l.get(0).getVideoId() != null) {
                            targetId = l.get(0).getVideoId();
                        }
                    }
                    SeriesEntity episode = null;
                    // With a positive target id, episodes are fetched by that id; otherwise they
                    // are fetched by a season number taken from the sorted list.
                    if (targetId > 0 || !controller.seasonNumbers.isEmpty()) {
                        List<SeriesEntity> t;
                        if (targetId > 0) {
                            t = RemoteApiHelper.getInstance().getEpisodesSync(controller.videoInfo.getId(), targetId, null);
                        }
                        else {
                            t = RemoteApiHelper.getInstance().getEpisodesSync(controller.videoInfo.getId(), null, (Integer) ErrorLogger.elementAt(controller.seasonNumbers, 1));
                        }
                        if (t != null && !t.isEmpty()) {
                            controller.seasonEpisodes.clear();
                            controller.seasonEpisodes.addAll(t);
                            // Prefer the episode matching the target id, otherwise the first one
                            final Iterator<SeriesEntity> iterator = controller.seasonEpisodes.iterator();
                            while (iterator.hasNext()) {
                                final SeriesEntity seriesEntity = iterator.next();
                                if (seriesEntity.getVideoId() == targetId) {
                                    episode = seriesEntity;
                                    break;
                                }
                            }
                            if (episode == null) {
                                episode = (SeriesEntity) controller.seasonEpisodes.get(0);
                            }
                        }
                    }
                    // No episode could be resolved (no target and no seasons, or an empty result),
                    // so the screen closes.
                    if (episode == null) {
                        controller.activity.finish();
                        return;
                    }
                    // The chosen episode becomes the current series item, and its video id
                    // replaces downloadTaskId, which case 0 uses to look up the saved record.
                    controller.series = episode;
                    controller.downloadTaskId = episode.getVideoId();
                }
                // Movies use playbackTitle as artwork and get no selected episode (-1). Series use
                // the episode cover, then the wide backdrop, then the backdrop.
                if (controller.sourceType == 2) {
                	controller.selectedEpisodeIndex = -1;
                    controller.activity.runOnUiThread(new ArtworkLoadTask(controller, controller.playbackTitle, 0));
                }
                else {
                    // The index of the first episode accepted by the PlayerCallbacks filter; when
                    // none matches, indexOf(null) yields -1 unless the list holds a null entry.
                    final Object selectedEpisode = com.annimon.stream.Stream.of(controller.seasonEpisodes).filter(new PlayerCallbacks(controller, 6)).findFirst().orElse(null);
                	controller.selectedEpisodeIndex = controller.seasonEpisodes.indexOf(((selectedEpisode != null) ? selectedEpisode : null));
                    String s = controller.series.getCover();
                    if (s == null || s.isEmpty()) {
                        s = controller.videoInfo.getWideBackdropPath();
                        if (s == null || s.isEmpty()) {
                            s = controller.videoInfo.getBackdropPath();
                        }
                    }
                    controller.activity.runOnUiThread(new ArtworkLoadTask(controller, s, 0));
                }
                // Queued after the artwork task, so the views are filled once the video info,
                // credits and episode are set.
                controller.activity.runOnUiThread(new DetailTask(controller, 7));
                break;
            }
            case 5: {
                this.presenter.updateSubtitlePosition();
                break;
            }
            case 6: {
                this.presenter.applySubtitleStyle();
                break;
            }
            case 7: {
                final VideoPlayerController controller = this.presenter;
                final ItemAndDialogListener playbackStateListener2 = controller.playbackStateListener;
                if (playbackStateListener2 != null) {
                    playbackStateListener2.onPlayerReady();
                }
                // View updates proceed only while the activity is alive; the ready callback above
                // is sent regardless.
                if (controller.activity != null && !controller.activity.isDestroyed() && !controller.activity.isFinishing()) {
                    UiUtils.dismissProgressDialog();
                    UiUtils.adaptActivityDensity(controller.activity);
                    controller.playerBinding.tvTitle.setText(controller.activity.getString(R.string.mobile_home));
                    controller.playerBinding.videoTitle.setText(controller.videoInfo.getTitle());
                    // playbackTitle keeps the backdrop path, falling back to the wide backdrop,
                    // for later artwork loads that read it.
                    if (controller.videoInfo.getBackdropPath() != null && !controller.videoInfo.getBackdropPath().isEmpty()) {
                        controller.playbackTitle = controller.videoInfo.getBackdropPath();
                    }
                    else {
                        controller.playbackTitle = controller.videoInfo.getWideBackdropPath();
                    }
                    // Movies (source type 2) show the plain title; other types prefix season and
                    // episode, e.g. "S2.E5 · Title".
                    if (controller.videoInfo.getSourceType() == 2) {
                        controller.fullControlView.getTitle().setText(controller.playerBinding.videoTitle.getText().toString());
                    }
                    else {
                        controller.fullControlView.getTitle().setText("S" + controller.series.getSeasonNumber() + ".E" + controller.series.getEpisodeNumber()+ " · " + controller.playerBinding.videoTitle.getText().toString());
                    }
                    // The vote average arrives as a string and is shown to one decimal, e.g.
                    // "7.456" gives "7.5"; a null or unparsable value shows "0.0".
                    try {
                        controller.playerBinding.rating.setText(String.format(Locale.US, "%.1f", Float.parseFloat(controller.videoInfo.getVoteAverage())));
                    }
                    catch (Exception ex) {
                        controller.playerBinding.rating.setText("0.0");
                    }
                    controller.playerBinding.tvDescription.setText(controller.videoInfo.getDescription());
                    // Only the part before the first dash is shown, e.g. "2021-04-09" shows
                    // "2021".
                    controller.playerBinding.videoReleaseDate.setText(controller.videoInfo.getReleaseDate().split("-")[0]);
                    controller.playerBinding.videoDuration.setText(DateUtils.formatRuntime(controller.videoInfo.getRuntime()));
                    String certificate;
                    // A missing or empty certificate defaults to "PG" for movies and "TV-PG"
                    // otherwise.
                    if (controller.videoInfo.getCertificate() != null && !controller.videoInfo.getCertificate().isEmpty()) {
                        certificate = controller.videoInfo.getCertificate();
                    }
                    else if (controller.videoInfo.getSourceType() == 2) {
                        certificate = "PG";
                    }
                    else {
                        certificate = "TV-PG";
                    }
                    controller.playerBinding.videoCertification.setText(certificate);
                    // When episodes exist, the episode controls are shown and the current season
                    // is selected. Otherwise this title's download state is looked up to drive the
                    // download UI.
                    if (!controller.seasonEpisodes.isEmpty()) {
                        controller.playerBinding.controllerFull.getEpisode().setVisibility(View.VISIBLE);
                        controller.playerBinding.controllerFull.getNext().setVisibility(View.VISIBLE);
                        controller.playerBinding.tvEpisodes.setVisibility(View.VISIBLE);
                        controller.playerBinding.rvEpisodes.setVisibility(View.VISIBLE);
                        controller.selectSeason(controller.series.getSeasonNumber());
                    }
                    else {
                        controller.playerBinding.tvEpisodes.setVisibility(View.GONE);
                        controller.playerBinding.rvEpisodes.setVisibility(View.GONE);
                        controller.playerBinding.controllerFull.getEpisode().setVisibility(View.GONE);
                        controller.playerBinding.controllerFull.getNext().setVisibility(View.GONE);
                        // The controller registers for download progress. Then the first download
                        // task accepted by the PlayerCallbacks filter passes its id, status and
                        // progress to DispatchRunnable.
                        controller.downloadManager.setDownloadProgressListener(controller);
                        final List<DownloadFile> queryDownloadTask = controller.downloadManager.queryDownloadTask(false);
                        if (queryDownloadTask != null && !queryDownloadTask.isEmpty()) {
                            final Object match = com.annimon.stream.Stream.of(queryDownloadTask).filter(new PlayerCallbacks(controller, 7)).findFirst().orElse(null);
                            DownloadFile file;
                            if (match == null) {
                                file = null;
                            }
                            else {
                                file = (DownloadFile) match;
                            }
                            if (file != null) {
                                final int videoId = file.getVideoId();
                                final int status = file.getStatus();
                                final int progress = file.getProgress();
                                if (!controller.activity.isFinishing() && !controller.activity.isDestroyed()) {
                                    controller.activity.runOnUiThread(new DispatchRunnable(controller, videoId, status, progress, 2));
                                }
                            }
                        }
                    }
                    controller.updateFileInfo();
                    // The server icon is an identicon built from the absolute hash of the IMDb id
                    // and loaded as a base64 PNG data URI.
                    final String hexString = (controller.videoInfo.getImdbId() != null) ? AvatarUtils.createIdenticon(Math.abs(controller.videoInfo.getImdbId().hashCode())) : null;
                    if (controller.activity != null && !controller.activity.isDestroyed() && !controller.activity.isFinishing()) {
                        Glide.with(controller.playerBinding.ivServer).load("data:image/png;base64," + hexString).into(controller.playerBinding.ivServer);
                        // The cast section is hidden (8 is View.GONE) when task 4 collected no
                        // credits.
                        controller.playerBinding.tvCastAndCrew.setVisibility((controller.credits.isEmpty()) ? 8 : View.VISIBLE);
                        controller.playerBinding.rvCastAndCrew.setVisibility((controller.credits.isEmpty()) ? 8 : View.VISIBLE);
                        controller.creditsAdapter.notifyDataSetChanged();
                        // The ratio label shows the first option whose key equals the saved
                        // preference, which defaults to 0; no label is set when no key matches.
                        final LinkedHashMap<Integer, String> buildAspectRatioOptions = VodPlayerController.buildAspectRatioOptions(controller.activity);
                        final int v = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0);
                        final Iterator<Map.Entry<Integer, String>> iterator2 = buildAspectRatioOptions.entrySet().iterator();
                        while (iterator2.hasNext()) {
                            final Map.Entry<Integer, String> entry = iterator2.next();
                            if (v == entry.getKey()) {
                                controller.playerBinding.controllerFull.setRatioText(entry.getValue());
                                break;
                            }
                        }
                        final String shareTitle = controller.shareTitle;
                        final String shareUrl = controller.shareUrl;
                        final ArrayList recommendations = controller.recommendations;
                        // The layout manager and spacing decoration are added only while the
                        // recommendation list is still empty.
                        if (controller.recommendations.isEmpty()) {
                            final SpanGridLayoutManager layoutManager = new SpanGridLayoutManager(3, 2);
                            final GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, 30, false);
                            controller.playerBinding.rvSimilar.setLayoutManager(layoutManager);
                            controller.playerBinding.rvSimilar.addItemDecoration(gridSpacingItemDecoration);
                        }
                        final VideoCardAdapter videoCardAdapter = new VideoCardAdapter(recommendations, controller.activity);
                        controller.playerBinding.rvSimilar.setAdapter(videoCardAdapter);
                        videoCardAdapter.setOnItemListener(new ItemClickDispatcher(controller, 3));
                        // SourceDownloadTask runs on a new thread with the share title and URL
                        // captured above and the adapter just attached.
                        new Thread(new SourceDownloadTask(controller, shareTitle, videoCardAdapter, shareUrl)).start();
                        break;
                    }
                    break;
                }
                break;
            }
            case 8: {
				this.presenter.applySubtitleStyle();
                break;
            }
            case 9: {
                final VideoPlayerController controller = this.presenter;
                // The season selector is visible only when there is more than one season.
                controller.playerBinding.llSeason.setVisibility((controller.seasonNumbers.size() > 1) ? View.VISIBLE : View.GONE);
                break;
            }
            case 10: {
				this.presenter.updateQualityButton();
                break;
            }
            case 11: {
                // Shown when the video info cannot be loaded in task 4.
                Toast.makeText(this.presenter.activity, this.presenter.activity.getString(R.string.no_video_source), Toast.LENGTH_SHORT).show();
                break;
            }
            case 12: {
				this.presenter.hideControls();
                break;
            }
            default: {
                this.presenter.applySubtitleStyle();
                break;
            }
        }
    }
}
