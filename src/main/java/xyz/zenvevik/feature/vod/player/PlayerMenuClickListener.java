/*
 * Handles clicks on the player's menu buttons, with the action picked by a kind code: episode
 * picker, source picker, speed, aspect ratio, info dialog, play and pause, opening or closing the
 * settings panel, subtitle tracks, audio tracks, and, for any other kind, the next episode. Every
 * branch plays a click sound first. Several also store the clicked view in pendingFocusView and
 * hide the controls before opening a SelectDialogController or a bound dialog. The subtitle and
 * audio branches reach PlayerActivity through optionState.owner. The subtitle branch shows a plain
 * list on phones but a PlayerDialogHost with media details on TV.
 */
package xyz.zenvevik.feature.vod.player;

import android.view.View;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.drive_hunter.R;

import app.stream.player.PlayerHelper;
import app.ui.binding.LayoutDialogSelectSeriesBinding;
import xyz.dortavo.view.listener.OnDialogSelectListener;
import app.dialog.AppDialogs;
import app.episode.SeasonPickerSetup;
import app.presenter.ActionDispatcher;
import app.tagged.FieldSchema;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.vod.mobile.VodMultiHandler;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.FileLoggerAndSelectListener;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class PlayerMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 have their own branches; any other value, including negatives, advances to
     * the next episode.
     */
    public final int kind;
    public final VodPlayerController player;

    public PlayerMenuClickListener(VodPlayerController player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);
                // Recorded on the controller by each menu button that opens a panel or dialog.
                vodPlayerController.pendingFocusView = view;

                List list = vodPlayerController.seriesList;

                // With no episode list, the controls stay as they are and a no-source message is
                // shown.
                if (list != null && !list.isEmpty()) {
                    vodPlayerController.hideControls();

                    int currentPosition = vodPlayerController.playerView.getCurrentPosition();
                    int duration = vodPlayerController.playerView.getDuration();

                    ((SeriesEntity) vodPlayerController.seriesList.get(vodPlayerController.currentIndex))
                            .setCurrentDuration(currentPosition);

                    ((SeriesEntity) vodPlayerController.seriesList.get(vodPlayerController.currentIndex))
                            .setRuntime(duration);

                    PlayerActivity activity = vodPlayerController.activity;
                    int id = vodPlayerController.videoInfo.getId();
                    List episodeHistory = vodPlayerController.episodeHistory;
                    int currentEpisodeId = vodPlayerController.currentEpisodeId;
                    List seriesList = vodPlayerController.seriesList;
                    int currentIndex = vodPlayerController.currentIndex;
                    ItemAndDialogListener iptvDao = new ItemAndDialogListener(vodPlayerController, 26);

                    // The activity and the list are checked again before showing; if either check
                    // fails, the click ends silently after the controls were hidden.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                            && seriesList != null && !seriesList.isEmpty()) {
                        // Drops nulls and duplicates while keeping first-seen order; for example,
                        // history [2, null, 1, 2] gives [2, 1].
                        ArrayList<Integer> validHistory = new ArrayList<>();
                        if (episodeHistory != null) {
                            for (Integer value : (List<Integer>) episodeHistory) {
                                if (value != null && !validHistory.contains(value)) {
                                    validHistory.add(value);
                                }
                            }
                        }

                        // With no usable history, the first entry's season number becomes the only
                        // choice.
                        if (validHistory.isEmpty()) {
                            validHistory.add(!seriesList.isEmpty()
                                    ? ((SeriesEntity) seriesList.get(0)).getSeasonNumber()
                                    : currentEpisodeId);
                        }

                        // Keeps currentEpisodeId if it is in the history, else takes the first
                        // entry; for example, history [2, 1] and currentEpisodeId 3 give 2.
                        int selectedEpisodeId = validHistory.contains(currentEpisodeId)
                                ? currentEpisodeId
                                : validHistory.get(0).intValue();
                        // Clamps the index into the list; for example, -1 becomes 0, and 7 with 5
                        // entries becomes 4.
                        int selectedIndex = Math.min(Math.max(currentIndex, 0), seriesList.size() - 1);

                        // The picker dialog is 720 wide and masked over the activity. It is set up
                        // with the history, the selection and the video id prepared above.
                        BindingDialogBuilder.with(activity, inflater -> LayoutDialogSelectSeriesBinding.inflate(inflater, null, false))
                                .theme(R.style.CustomDialog)
                                .setup(new SeasonPickerSetup(iptvDao, activity, seriesList, selectedIndex,
                                        selectedEpisodeId, validHistory, id))
                                .width(720)
                                .maskOwner(activity)
                                .show();
                    }
                } else {
                    vodPlayerController.showMessage(R.string.no_video_source);
                }
            }
            case 1 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);
                vodPlayerController.pendingFocusView = view;

                VideoSourceSelector sourceSelector = vodPlayerController.sourceHolder;
                // The picker needs at least two sources; with one or none, the controls are shown
                // again instead.
                if (sourceSelector != null && sourceSelector.sources.size() > 1) {
                    vodPlayerController.hideControls();

                    VideoSourceSelector currentSources = vodPlayerController.sourceHolder;
                    // Mapping keeps source order, so a dialog row index is the same index passed
                    // to selectIndex.
                    ArrayList sources = (ArrayList) com.annimon.stream.Stream.of(currentSources.sources)
                            .map(new ActionDispatcher(currentSources, 25))
                            .toList();
                    PlayerActivity activity = vodPlayerController.activity;
                    // The dialog opens on the holder's current selection.
                    int selectedIndex = vodPlayerController.sourceHolder.selectedIndex;

                    OnDialogSelectListener listener = new OnDialogSelectListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // The quality button is refreshed only when the selection changes; the
                            // source listener switches the stream.
                            if (vodPlayerController.sourceHolder.selectIndex(index)) {
                                vodPlayerController.updateQualityButton();
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            // Cancelling brings the hidden controls back.
                            vodPlayerController.showControls();
                        }
                    };
                    new SelectDialogController(activity, sources, selectedIndex, listener);
                } else {
                    vodPlayerController.showControls();
                }
            }
            case 2 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);
                vodPlayerController.pendingFocusView = view;

                vodPlayerController.hideControls();

                PlayerActivity activity = vodPlayerController.activity;
                // The speed list opens on the current speedIndex, with FieldSchema code 28 passed
                // as its listener.
                int speedIndex = vodPlayerController.speedIndex;
                FieldSchema fieldSchema = new FieldSchema(vodPlayerController, 28);
                List speedOptions = vodPlayerController.speedOptions;
                new SelectDialogController(activity, speedOptions, speedIndex, fieldSchema);
            }
            case 3 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);
                vodPlayerController.pendingFocusView = view;

                vodPlayerController.hideControls();

                // Keys are resize modes and values are labels; the label list is built in the
                // map's insertion order.
                LinkedHashMap map = VodPlayerController.buildAspectRatioOptions(vodPlayerController.activity);

                ArrayList<String> items = new ArrayList<>();
                for (Map.Entry item : (Set<Map.Entry>) map.entrySet()) {
                    items.add((String) item.getValue());
                }

                // The stored ratio defaults to 0. If that key is absent, map.get gives null and
                // the initial selection is -1, unless a label is null.
                int currentIdx = items.indexOf(map.get(PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0)));

                PlayerActivity activity = vodPlayerController.activity;
                OnDialogSelectListener listener = new OnDialogSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The chosen row indexes items, which follow the map's order, so the key at
                        // the same position is the ratio that is stored and applied.
                        int ratio = (Integer) new ArrayList(map.keySet()).get(index);
                        // putInt takes the value before the key here.
                        PreferenceStore.getInstance().putInt(ratio, "sp_vod_video_ratio");
                        // The mode is applied at once; this path does not call showControls, only
                        // cancel does.
                        vodPlayerController.playerView.setResizeMode(ratio);
                    }

                    @Override
                    public void onCancelClick() {
                        vodPlayerController.showControls();
                    }
                };
                new SelectDialogController(activity, items, currentIdx, listener);
            }
            case 4 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);
                vodPlayerController.pendingFocusView = view;

                vodPlayerController.hideControls();

                PlayerActivity activity = vodPlayerController.activity;
                AppDialogs.showInfoDialog(activity);
            }
            case 5 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);
                // Play and pause leave pendingFocusView and the controls untouched; kind 8 repeats
                // this branch.
                vodPlayerController.togglePlayPause();
            }
            case 6 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);
                vodPlayerController.pendingFocusView = view;
                // Kinds 6 and 7 differ only in the flag passed to toggleSettingsPanel.
                vodPlayerController.toggleSettingsPanel(true);
            }
            case 7 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);
                vodPlayerController.pendingFocusView = view;
                vodPlayerController.toggleSettingsPanel(false);
            }
            case 8 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);
                vodPlayerController.togglePlayPause();
            }
            case 9 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);

                androidx.compose.runtime.snapshots.ScreenItemListener optionState = vodPlayerController.optionState;

                // Without optionState, or once the activity is finishing or destroyed, the click
                // does nothing beyond the sound.
                if (optionState != null) {
                    PlayerActivity activity = (PlayerActivity) optionState.owner;

                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        SubtitleManager playerManager = activity.playerManager;
                        // A missing or not-ready manager shows a loading tip; a ready one with no
                        // titles shows nothing.
                        if (playerManager != null && playerManager.isReady()) {
                            ArrayList<String> subtitleTitles = playerManager.getTitles();
                            if (!subtitleTitles.isEmpty()) {
                                // The generation is read once here and passed to both dialog
                                // paths.
                                int generation = playerManager.loadGeneration;

                                // Phones get a plain track list; TV gets PlayerDialogHost with
                                // media ids and titles.
                                if (!AppState.getInstance().isTv()) {
                                    AppState.getInstance();
                                    int selectedIndex = playerManager.selectedIndex;
                                    PlayerDialogSelectListener dialogListener = new PlayerDialogSelectListener(activity, playerManager, generation);

                                    VodPlayerController playerController = activity.playerController;
                                    if (playerController != null) {
                                        // Removes the pending auto-hide task so the controls stay
                                        // visible while the list is open.
                                        playerController.mainHandler.removeCallbacks(playerController.hideControlsTask);
                                    }

                                    FileLoggerAndSelectListener logger = new FileLoggerAndSelectListener(23, activity, dialogListener, false);
                                    new SelectDialogController(activity, subtitleTitles, selectedIndex, logger);
                                } else {
                                    VodPlayerController playerController = activity.playerController;
                                    if (playerController != null) {
                                        // On TV the controls are hidden instead of being kept up.
                                        playerController.hideControls();
                                    }

                                    // A positive seriesId marks an episode: type 3 with the series
                                    // id. Otherwise it is type 2 with videoId; for example,
                                    // seriesId 0 and videoId 57 give type 2, id 57.
                                    int mediaId = activity.seriesId;
                                    int sourceType;
                                    if (mediaId > 0) {
                                        sourceType = 3;
                                    } else {
                                        sourceType = 2;
                                    }
                                    if (mediaId <= 0) {
                                        mediaId = activity.videoId;
                                    }

                                    String title;
                                    // Both stay null for movies and for episodes without valid
                                    // numbers.
                                    Integer seriesSeason = null;
                                    Integer seriesEpisode = null;

                                    VodPlayerController vodPlayerControllerForTitle = activity.playerController;
                                    VideoInfoEntity videoInfo;
                                    // When video info is loaded it wins: its title, its id and, if
                                    // non-null, its source type replace the values above.
                                    if (vodPlayerControllerForTitle != null
                                            && (videoInfo = vodPlayerControllerForTitle.videoInfo) != null) {
                                        title = videoInfo.getTitle();
                                        // Read through activity.playerController again; it is the
                                        // same controller checked just above.
                                        Integer currentSourceType = activity.playerController.videoInfo.getSourceType();
                                        if (currentSourceType != null) {
                                            sourceType = currentSourceType;
                                        }
                                        mediaId = activity.playerController.videoInfo.getId();

                                        // 对于剧集，从 seriesList 中获取当前剧集的季数和集数
                                        if (sourceType == 3) {
                                            VodPlayerController p4 = activity.playerController;
                                            List list = p4.seriesList;
                                            if (list != null) {
                                                int idx = p4.currentIndex;
                                                // Season and episode stay null unless the index is
                                                // in range and both numbers are positive, so an
                                                // entry with season 0 sends neither.
                                                if (idx >= 0 && idx < list.size()) {
                                                    VodPlayerController current = activity.playerController;
                                                    SeriesEntity destination = (SeriesEntity) current.seriesList.get(current.currentIndex);
                                                    if (destination.getSeasonNumber() > 0 && destination.getEpisodeNumber() > 0) {
                                                        seriesSeason = destination.getSeasonNumber();
                                                        seriesEpisode = destination.getEpisodeNumber();
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Without video info, the title is empty and the
                                        // activity-based type and id are kept.
                                        title = "";
                                    }

                                    SubtitleManager currentManager = activity.playerManager;
                                    int selectedIndex = currentManager.selectedIndex;
                                    // The selection, the track keys and currentSubtitleId are all
                                    // read again from the activity's manager.
                                    ArrayList trackKeys = currentManager.getAiIndexes();

                                    SubtitleManager offsetManager = activity.playerManager;
                                    long subtitleOffset = offsetManager.currentSubtitleId;
                                    // True when the manager holds any external subtitles.
                                    boolean otherSubtitles = !offsetManager.externalList.isEmpty();

                                    FieldSchema fieldSchema1 = new FieldSchema(activity, 27);
                                    androidx.compose.ui.node.ScreenCallback shareListener = new androidx.compose.ui.node.ScreenCallback(activity, 23);

                                    AppState.getInstance();
                                    // Carries the generation captured above into the TV dialog.
                                    PlayerStateCheck stateCheck = new PlayerStateCheck(activity, playerManager, generation, 0);
                                    new PlayerDialogHost(activity, subtitleTitles, selectedIndex, trackKeys, subtitleOffset,
                                            otherSubtitles, mediaId, sourceType, seriesSeason, seriesEpisode,
                                            title, fieldSchema1, shareListener, false, stateCheck);
                                }
                            }
                        } else {
                            // Shown in place of any list while subtitles are still loading or the
                            // manager is null.
                            UiUtils.showTip(activity, activity.getString(R.string.subtitle_loading));
                        }
                    }
                }
            }
            case 10 -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);

                androidx.compose.runtime.snapshots.ScreenItemListener optionState = vodPlayerController.optionState;

                if (optionState != null) {
                    PlayerActivity activity = (PlayerActivity) optionState.owner;
                    PlayerHelper audioManager = activity.audioManager;

                    // Without an audio manager nothing opens; the controls are not hidden in this
                    // branch.
                    if (audioManager != null) {
                        // Titles are mapped from the manager's target list in order, so a row
                        // index lines up with selectedIndex.
                        ArrayList audioTitles = (ArrayList) com.annimon.stream.Stream.of((List) audioManager.target).map(new VodMultiHandler(0)).toList();
                        // The dialog opens on the manager's current selection.
                        int index = activity.audioManager.selectedIndex;

                        PlayerCallbacks callbacks = new PlayerCallbacks(activity);

                        VodPlayerController playerController = activity.playerController;
                        if (playerController != null) {
                            // Again stops the auto-hide so the controls stay up during selection.
                            playerController.mainHandler.removeCallbacks(playerController.hideControlsTask);
                        }

                        FileLoggerAndSelectListener listenerConfig = new FileLoggerAndSelectListener(23, activity, callbacks, false);
                        new SelectDialogController(activity, audioTitles, index, listenerConfig);
                    }
                }
            }
            default -> {
                VodPlayerController vodPlayerController = player;

                coil3.network.ViewHelpers.playClickSound(view);

                // Controls are hidden before any check, so they stay hidden even when a message is
                // shown.
                vodPlayerController.hideControls();

                List list = vodPlayerController.seriesList;

                if (list != null && !list.isEmpty()) {
                    List list2 = vodPlayerController.seriesList;

                    // Advances unless the current index is the last; for example, with 5 episodes,
                    // index 3 plays 4, and index 4 shows the last-video message.
                    if (list2 != null && !list2.isEmpty()
                            && vodPlayerController.currentIndex != vodPlayerController.seriesList.size() - 1) {
                        vodPlayerController.playEpisode(vodPlayerController.currentIndex + 1);
                    } else {
                        vodPlayerController.showMessage(R.string.last_video);
                    }
                } else {
                    // Shown when there is no episode list at all.
                    vodPlayerController.showMessage(R.string.no_video_source);
                }
            }
        }
    }
}
