/*
 * Routes clicks on the player screen to a VideoPlayerController, with the action code given at
 * construction choosing what a click does. Simple codes toggle popups, full screen or description
 * length, seek 15 seconds, or play the next episode. Others build UI on the spot: a season chooser
 * popup, a right-side settings panel wired to SubtitleClickListener instances, an aspect-ratio
 * dialog, a subtitle dialog, and audio/subtitle or episode activities that receive a
 * PlayerCallbacks through a static activePlayer field. Download clicks check the premium state
 * before acting.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import app.sports.ActionRunnable;
import app.sports.SportsDialogSetup;
import app.sports.ViewTypeAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.startup.SplashCallbacks;
import app.ui.binding.PopupSeasonBinding;
import app.ui.binding.PopupVideoSettingBinding;
import org.drive_hunter.R;
import schema.FieldSchema;
import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.feature.vod.player.PlayerDialogHost;
import xyz.zenvevik.feature.vod.player.PlayerStateCheck;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.zenvevik.feature.vod.player.WindowAlphaResetListener;
import xyz.zenvevik.mobile.home.ClickHandler;
import xyz.zenvevik.mobile.home.HomeItemClickListener;
import xyz.zenvevik.mobile.player.view.AudioAndSubtitleActivity;
import xyz.zenvevik.mobile.player.view.EpisodesActivity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import app.roles.util.CompareUtils;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Codes 0 and 3 both toggle the quality popup, 1 and 11 the speed popup, 6 and 8 seek back, 7
     * and 9 seek forward; any code outside 0 to 21 dismisses the episode popup.
     */
    public final int action;
    public final VideoPlayerController controller;

    public PlayerClickListener(VideoPlayerController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // str is set only by case 18, from the video title; num only by case 18, to a season
        // number.
        String str = "";
        Integer num = null;

        switch (this.action) {
            case 0:
                VideoPlayerController controller = this.controller;
                controller.toggleQualityPopup();
                break;
            case 1:
                this.controller.toggleSpeedPopup();
                break;
            case 2:
                TextView textView = this.controller.playerBinding.tvDescription;
                // Any max-lines value other than 3 collapses the text to 3 lines; exactly 3
                // expands it fully.
                if (textView.getMaxLines() == 3) {
                    textView.setMaxLines(Integer.MAX_VALUE);
                } else {
                    textView.setMaxLines(3);
                }
                break;
            case 3:
                this.controller.toggleQualityPopup();
                break;
            case 4:
                VideoPlayerController controller2 = this.controller;
                controller2.toggleFullScreen();
                break;
            case 5:
                VideoPlayerController controller3 = this.controller;
                // During offline playback this button closes the activity instead of leaving full
                // screen.
                if (controller3.isOfflinePlayback) {
                    controller3.activity.finish();
                } else {
                    controller3.exitFullScreen();
                }
                break;
            case 6:
                VideoPlayerController controller4 = this.controller;
                int pos = controller4.playerView.getCurrentPosition();
                // Seeking is reported before the position changes.
                PlaybackReporter.getInstance().reportSeeking();
                // Positions are in milliseconds; from 10000 the target would be -5000, so it is
                // clamped to 0.
                controller4.playerView.seekTo(Math.max(pos - 15000, 0));
                break;
            case 7:
                VideoPlayerController controller5 = this.controller;
                int pos2 = controller5.playerView.getCurrentPosition();
                PlaybackReporter.getInstance().reportSeeking();
                MediaController.MediaPlayerControl playerView = controller5.playerView;
                // Clamped to the duration: from 95000 with a duration of 100000 the seek goes to
                // 100000, not 110000.
                playerView.seekTo(Math.min(pos2 + 15000, playerView.getDuration()));
                break;
            case 8:
                VideoPlayerController controller6 = this.controller;
                int pos3 = controller6.playerView.getCurrentPosition();
                PlaybackReporter.getInstance().reportSeeking();
                controller6.playerView.seekTo(Math.max(pos3 - 15000, 0));
                break;
            case 9:
                VideoPlayerController controller7 = this.controller;
                int pos4 = controller7.playerView.getCurrentPosition();
                PlaybackReporter.getInstance().reportSeeking();
                MediaController.MediaPlayerControl playerView2 = controller7.playerView;
                playerView2.seekTo(Math.min(pos4 + 15000, playerView2.getDuration()));
                break;
            case 10:
                VideoPlayerController controller8 = this.controller;
                controller8.hideControls();
                // The embedded flag and the disabled container are set before toggleControls runs.
                controller8.isPlaybackEmbedded = true;
                controller8.playerBinding.videoContainer.setEnable(false);
                controller8.toggleControls();
                break;
            case 11:
                this.controller.toggleSpeedPopup();
                break;
            case 12:
                VideoPlayerController controller9 = this.controller;
                ArrayList seasons = controller9.seasonNumbers;
                // The chooser opens only for two or more seasons; a null, empty or single-season
                // list does nothing.
                if (seasons != null && !seasons.isEmpty() && controller9.seasonNumbers.size() != 1) {
                    UiUtils.adaptActivityDensity(controller9.activity);
                    PopupSeasonBinding popupSeasonBinding = PopupSeasonBinding.inflate(controller9.activity.getLayoutInflater(), null, false);
                    FrameLayout frameLayout = popupSeasonBinding.root;
                    // The popup is anchored to the video container with a size of 800dp converted
                    // to pixels.
                    PopupWindow popupWindow = VideoPlayerController.showPopupWindow(controller9.activity, frameLayout, controller9.playerBinding.videoContainer, UiUtils.dp2px(800.0f));
                    String string = controller9.activity.getString(R.string.choose_season);
                    TextView textView2 = popupSeasonBinding.seasonTitle;
                    textView2.setText(string);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(controller9.activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    RecyclerView recyclerView = popupSeasonBinding.seasonList;
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // Position of the current season, or -1 when it is not in the list, which
                    // leaves nothing selected.
                    int indexOf = controller9.seasonNumbers.indexOf(controller9.currentSeasonNumber);
                    com.annimon.stream.Stream seasonStream = com.annimon.stream.Stream.of(controller9.seasonNumbers);
                    // Each season number goes through PlayerCallbacks.apply, yielding labels such
                    // as "Season 1" in the screen's language.
                    ArrayList seasonTitles = (ArrayList) seasonStream.map(new PlayerCallbacks(controller9, 5)).toList();
                    VideoDetailActivity videoDetailActivity = controller9.activity;
                    ViewTypeAdapter viewTypeAdapter = new ViewTypeAdapter(7, videoDetailActivity, seasonTitles);
                    viewTypeAdapter.selectedPosition = indexOf;
                    recyclerView.setAdapter(viewTypeAdapter);
                    if (indexOf != -1) {
                        // Posted to the list so it runs after the current layout pass, and only
                        // when the current season was found.
                        recyclerView.post(new ActionRunnable(indexOf, 24, popupSeasonBinding));
                    }
                    // Season picks go to HomeItemClickListener with the popup; the close button is
                    // handled by ClickHandler.
                    HomeItemClickListener homeItemClickListener = new HomeItemClickListener(controller9, popupSeasonBinding, popupWindow, 1);
                    viewTypeAdapter.setOnItemListener(homeItemClickListener);
                    ClickHandler clickHandler = new ClickHandler(popupWindow, 2);
                    popupSeasonBinding.seasonClose.setOnClickListener(clickHandler);
                }
                break;
            case 13:
                this.controller.showEpisodeList(false);
                break;
            case 14:
                VideoPlayerController controller10 = this.controller;
                if (controller10.videoInfo != null) {
                    CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
                    // Only an existing check result with a non-null premium flag other than 1
                    // blocks; a missing result or flag lets the download proceed.
                    if (checkResult != null && checkResult.getIsPremium() != null && checkResult.getIsPremium().intValue() != 1) {
                        CompareUtils.showSubscriptionLimitDialog(controller10.activity);
                    } else if (controller10.videoInfo.getSourceType().intValue() == 3) {
                        // Series (source type 3) open the episode list with true, where case 13
                        // passes false; other sources download at once.
                        controller10.showEpisodeList(true);
                    } else {
                        controller10.onDownloadButtonClicked();
                    }
                }
                break;
            case 15:
                VideoPlayerController controller11 = this.controller;
                Activity activity = controller11.activity;
                // The panel is only shown while the activity is alive and not finishing.
                if (activity != null && !activity.isFinishing() && !controller11.activity.isDestroyed()) {
                    controller11.hideControls();
                    final PopupVideoSettingBinding binding = PopupVideoSettingBinding.inflate(controller11.activity.getLayoutInflater(), null, false);
                    DisplayMetrics displayMetrics = controller11.playerBinding.root.getResources().getDisplayMetrics();
                    // The panel is 40% of the display width and is focusable.
                    final PopupWindow window = new PopupWindow((View) binding.root, (int) (displayMetrics.widthPixels * 0.4d), -1, true);
                    window.setAnimationStyle(R.style.PopupRightAnimation);
                    window.showAtLocation(controller11.playerBinding.root, 8388613, 0, 0);
                    window.setOutsideTouchable(true);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams attributes = controller11.activity.getWindow().getAttributes();
                    // Dims the activity window while the panel is open; the dismiss listener set
                    // next is attached to the popup.
                    attributes.alpha = 0.5f;
                    controller11.activity.getWindow().setAttributes(attributes);
                    window.setOnDismissListener(new WindowAlphaResetListener(controller11, 2));
                    binding.root.setSystemUiVisibility(6);
                    final SubtitleManager subtitleManager = controller11.playerCore;
                    View delayTipView = binding.tvSubtitleDelayTip;
                    View delayLayout = binding.llSubtitleDelay;
                    // Subtitle delay controls appear only when a playerCore exists.
                    if (subtitleManager != null) {
                        delayLayout.setVisibility(View.VISIBLE);
                        delayTipView.setVisibility(View.VISIBLE);
                    } else {
                        delayLayout.setVisibility(View.GONE);
                        delayTipView.setVisibility(View.GONE);
                    }
                    controller11.updateSubtitleOffsetText(binding.tvDelay);
                    // SubtitleClickListener codes: 1 minus, 2 plus, 3 to 8 the view and text of
                    // the small, medium and large sizes, 9 background, 0 hardware acceleration.
                    binding.ibMinus.setOnClickListener(new SubtitleClickListener(controller11, binding, 1));
                    binding.ibPlus.setOnClickListener(new SubtitleClickListener(controller11, binding, 2));
                    controller11.updateSubtitleSizeMode(binding);
                    binding.viewSmall.setOnClickListener(new SubtitleClickListener(controller11, binding, 3));
                    binding.tvSmall.setOnClickListener(new SubtitleClickListener(controller11, binding, 4));
                    binding.viewMedium.setOnClickListener(new SubtitleClickListener(controller11, binding, 5));
                    binding.tvMedium.setOnClickListener(new SubtitleClickListener(controller11, binding, 6));
                    binding.viewLarge.setOnClickListener(new SubtitleClickListener(controller11, binding, 7));
                    binding.tvLarge.setOnClickListener(new SubtitleClickListener(controller11, binding, 8));
                    SharedPreferences preferences = (SharedPreferences) PreferenceStore.getInstance().preferences;
                    // A null preferences store counts as background off, the same as a missing
                    // key.
                    boolean subtitleBackground = preferences != null && preferences.getBoolean("flutter.subtitleBackground", false);
                    int background = subtitleBackground ? R.mipmap.switch_on : R.mipmap.switch_off;
                    ImageView ivSubtitleBg = binding.ivSubtitleBg;
                    ivSubtitleBg.setImageResource(background);
                    ivSubtitleBg.setOnClickListener(new SubtitleClickListener(controller11, binding, 9));
                    // The hardware acceleration switch shows on only when seasonSwitchIndex equals
                    // 1.
                    int background2 = controller11.seasonSwitchIndex == 1 ? R.mipmap.switch_on : R.mipmap.switch_off;
                    ImageView ivHardwareAcceleration = binding.ivHardwareAcceleration;
                    ivHardwareAcceleration.setImageResource(background2);
                    ivHardwareAcceleration.setOnClickListener(new SubtitleClickListener(controller11, binding, 0));
                }
                break;
            case 16:
                this.controller.playNextEpisode();
                break;
            case 17:
                VideoPlayerController controller12 = this.controller;
                Activity activity2 = controller12.activity;
                LinkedHashMap ratioOptions = VodPlayerController.buildAspectRatioOptions(controller12.activity);
                // The saved ratio, defaulting to 0, is used as a key into the options map.
                int savedRatio = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0);
                ArrayList ratioLabels = new ArrayList(ratioOptions.values());
                // Position of the saved option's label, or -1 when the key is absent.
                int selectedRatio = ratioLabels.indexOf(ratioOptions.get(savedRatio));
                androidx.media3.exoplayer.hls.a_2 ratioListener = new androidx.media3.exoplayer.hls.a_2(controller12, ratioOptions, ratioLabels, 11);
                // The listener is built first, but no dialog is shown once the activity is gone.
                if (activity2 == null || activity2.isFinishing() || activity2.isDestroyed()) break;
                // A 600-wide dialog with a light 0.1 dim lists the ratio labels, with the saved
                // one preselected.
                BindingDialogBuilder.with(activity2, new com.google.firebase.sessions.m_2(17)).theme(R.style.CustomDialogTrans).setup(new SportsDialogSetup(ratioLabels, activity2, selectedRatio, ratioListener, 1)).width(600).dimAmount(0.1f).show();
                break;
            case 18:
                VideoPlayerController controller13 = this.controller;
                Activity activity3 = controller13.activity;
                if (activity3 != null && !activity3.isFinishing() && !controller13.activity.isDestroyed()) {
                    SubtitleManager subtitleManager2 = controller13.playerCore;
                    // Until subtitles are ready a loading tip is shown; once ready, an empty title
                    // list does nothing.
                    if (subtitleManager2 == null || !subtitleManager2.isReady()) {
                        Context context = controller13.activity;
                        UiUtils.showTip(context, context.getString(R.string.subtitle_loading));
                    } else {
                        ArrayList titles = subtitleManager2.getTitles();
                        if (!titles.isEmpty()) {
                            // Captured now and passed to PlayerStateCheck together with the
                            // manager it came from.
                            int loadGeneration = subtitleManager2.loadGeneration;
                            controller13.hideControls();
                            VideoInfoEntity videoInfoEntity = controller13.videoInfo;
                            // Without video info or an id, downloadTaskId is used as the video id.
                            int videoId = (videoInfoEntity == null || videoInfoEntity.getId() == null) ? controller13.downloadTaskId : controller13.videoInfo.getId().intValue();
                            SeriesEntity seriesEntity = controller13.series;
                            // A season is sent only for source type 3 with a season above 0.
                            if (controller13.sourceType == 3 && seriesEntity != null && seriesEntity.getSeasonNumber() > 0) {
                                num = controller13.series.getSeasonNumber();
                            }
                            // An episode number needs a season and a value above 0: season 2 with
                            // episode 0 sends season 2 and no episode.
                            Integer episodeNumber = (num == null || controller13.series.getEpisodeNumber() <= 0) ? null : Integer.valueOf(controller13.series.getEpisodeNumber());
                            VideoDetailActivity videoDetailActivity2 = controller13.activity;
                            int selectedIndex = controller13.playerCore.selectedIndex;
                            ArrayList aiIndexes = controller13.playerCore.getAiIndexes();
                            SubtitleManager subtitleManager3 = controller13.playerCore;
                            long currentSubtitleId = subtitleManager3.currentSubtitleId;
                            // True when at least one external subtitle is listed.
                            boolean hasOtherSubtitles = true ^ subtitleManager3.externalList.isEmpty();
                            int sourceType = controller13.sourceType;
                            VideoInfoEntity videoInfoEntity2 = controller13.videoInfo;
                            if (videoInfoEntity2 != null) {
                                str = videoInfoEntity2.getTitle();
                            }
                            FieldSchema fieldSchema = new FieldSchema(controller13, 29);
                            androidx.compose.ui.node.ScreenCallback nodeCallback = new androidx.compose.ui.node.ScreenCallback(controller13, 25);
                            new PlayerDialogHost(videoDetailActivity2, titles, selectedIndex, aiIndexes, currentSubtitleId, hasOtherSubtitles, videoId, sourceType, num, episodeNumber, str, fieldSchema, nodeCallback, true, new PlayerStateCheck(controller13, subtitleManager2, loadGeneration, 1));
                        }
                    }
                }
                break;
            case 19:
                VideoPlayerController controller14 = this.controller;
                controller14.hideControls();
                VideoDetailActivity videoDetailActivity3 = controller14.activity;
                String string2 = videoDetailActivity3.getString(R.string.audio);
                ArrayList titles2 = controller14.subtitleController.getTitles();
                int selectedSubtitle = controller14.subtitleController.videoId;
                // Index 4 sends onResult to PlayerCallbacks' default branch.
                PlayerCallbacks playerCallbacks = new PlayerCallbacks(controller14, 4);
                PlayerCallbacks previousCallback = AudioAndSubtitleActivity.activePlayer;
                Intent intent = new Intent(videoDetailActivity3, (Class<?>) AudioAndSubtitleActivity.class);
                intent.putExtra("titleAudio", str);
                intent.putExtra("titleSubtitle", string2);
                intent.putStringArrayListExtra("listAudio", new ArrayList<>());
                intent.putStringArrayListExtra("listSubtitle", new ArrayList<>(titles2));
                intent.putExtra("selectIndexAudio", 0);
                intent.putExtra("selectIndexSubtitle", selectedSubtitle);
                intent.putIntegerArrayListExtra("readyAiPositions", new ArrayList<>());
                // Stored statically before startActivity, so it is in place before the activity
                // starts.
                AudioAndSubtitleActivity.activePlayer = playerCallbacks;
                videoDetailActivity3.startActivity(intent);
                break;
            case 20:
                VideoPlayerController controller15 = this.controller;
                controller15.hideControls();
                ArrayList episodes = controller15.seasonEpisodes;
                // With no episodes a toast appears; with episodes but no video id, nothing
                // happens.
                if (episodes != null && !episodes.isEmpty()) {
                    VideoInfoEntity videoInfoEntity3 = controller15.videoInfo;
                    if (videoInfoEntity3 != null && videoInfoEntity3.getId() != null) {
                        // Auto-hiding of the controls is cancelled before the episode screen
                        // opens.
                        controller15.cancelHideControls();
                        Activity activity4 = controller15.activity;
                        ArrayList seasonNumbers = controller15.seasonNumbers;
                        int seriesId = videoInfoEntity3.getId().intValue();
                        int episodeIndex = controller15.selectedEpisodeIndex;
                        PlayerCallbacks playerCallbacks3 = new PlayerCallbacks(controller15, 4);
                        PlayerCallbacks previousEpisodesCallback = EpisodesActivity.activePlayer;
                        Intent intent2 = new Intent(activity4, (Class<?>) EpisodesActivity.class);
                        // The list goes in as a Serializable extra, so its elements must be
                        // serializable.
                        intent2.putExtra("list", episodes);
                        intent2.putExtra("videoIndex", episodeIndex);
                        intent2.putExtra("seriesId", seriesId);
                        intent2.putIntegerArrayListExtra("seasonList", seasonNumbers);
                        EpisodesActivity.activePlayer = playerCallbacks3;
                        activity4.startActivity(intent2);
                        break;
                    }
                } else {
                    Toast.makeText(controller15.activity, R.string.no_video_source, Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 21:
                VideoPlayerController controller16 = this.controller;
                com.annimon.stream.Stream episodeStream = com.annimon.stream.Stream.of(controller16.seasonEpisodes);
                // Every episode of the current season is mapped and handed to downloadEpisodes;
                // the episode popup is dismissed afterwards.
                ArrayList selectedEpisodes = (ArrayList) episodeStream.map(new SplashCallbacks(13)).toList();
                controller16.downloadEpisodes(selectedEpisodes);
                PopupWindow episodePopup = controller16.episodePopup;
                episodePopup.dismiss();
                break;
            default:
                this.controller.episodePopup.dismiss();
                break;
        }
    }
}
