/*
 * Handles clicks on the live player's control buttons, with kind choosing the action. The actions
 * are aspect ratio, next channel, video quality, favourite toggle, EPG popup, audio track,
 * subtitle track and info dialog, and any other kind means previous channel. Each branch plays a
 * click sound, then reads and writes state on the shared LivePlayerController. The branches that
 * open a select dialog first remove the pending hideControlsTask, so the controls stay visible
 * while the user chooses. The listener passed to each dialog then acts on the pick.
 */
package app.live.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.PopupEpgTimelineBinding;
import coil3.network.ViewHelpers;
import app.dialog.AppDialogs;
import app.eventbus.SelectionListener;
import app.listener.PlayerUiListener;
import app.player.PlayerEventListener;
import app.premium.PremiumManager;
import app.stream.player.PlayerHelper;
import app.tasks.ActionRunnable;
import app.epg.EpgKeyListener;
import app.epg.EpgManager;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;
import com.google.android.material.textfield.ScreenClickListener;
import com.google.gson.internal.CapturedCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import xyz.zenvevik.core.player.DismissCancelListener;
import xyz.zenvevik.feature.live.data.epg.EpgRepository;
import xyz.dortavo.api.database.live.LiveFavoriteTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.LanguageManager;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Chooses the action that onClick runs; it is fixed for the life of the listener.
     */
    public final int kind;
    public final LivePlayerController controller;

    public PlayerClickListener(LivePlayerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final LivePlayerController qualityController = controller;
                ViewHelpers.playClickSound(v);
                // Stops the auto-hide so the controls stay visible behind the aspect dialog.
                qualityController.handler.removeCallbacks(qualityController.hideControlsTask);
                // The map's keys are the stored ratio values and its values are the labels shown,
                // listed in the map's insertion order.
                LinkedHashMap<Object, String> aspectOptions = PlayerEventListener.buildAspectRatioOptions(qualityController.activity);
                ArrayList<String> aspectLabels = new ArrayList<>();
                Set<Map.Entry<Object, String>> aspectEntries = aspectOptions.entrySet();
                for (Map.Entry<Object, String> entry : aspectEntries) {
                    aspectLabels.add(entry.getValue());
                }
                // Looks up the saved ratio, which defaults to 4, then takes that label's position
                // in the list. If the saved key has no label, the selection is -1.
                int selectedAspect = aspectLabels.indexOf(aspectOptions.get(PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4)));
                new SelectDialogController(qualityController.activity, aspectLabels, selectedAspect, new ResultAndChoiceCallback(qualityController, aspectOptions, 27));
                return;
            case 1:
                final LivePlayerController nextController = controller;
                ViewHelpers.playClickSound(v);
                // A null result means there is no next channel, and nothing is played.
                LiveChannelEntity nextCh = nextController.nextChannel(nextController.channel);
                if (nextCh != null) {
                    nextController.keyListener.playChannel(nextCh);
                    return;
                }
                return;
            case 2:
                final LivePlayerController listController = controller;
                ViewHelpers.playClickSound(v);
                listController.handler.removeCallbacks(listController.hideControlsTask);
                final PremiumManager premiumManager = PremiumManager.getInstance();
                final LiveChannelEntity qualCh = listController.channel;

                // A positive premium level changes both how the current quality is chosen and how
                // labels are tagged below.
                final int premiumLevel = premiumManager.getPremiumLevel(qualCh);

                // -100 is the unset marker for the saved bitrate. Without a saved value, quality
                // index 0 is selected.
                if (PreferenceStore.getInstance().getInt("sp_live_bitrate", -100) == -100) {
                    listController.qualityIndex = 0;
                } else if (premiumLevel > 0) {
                    // With a premium level, the current selection comes from the bitrate of the
                    // track that is playing now, not from the saved bitrate.
                    listController.qualityIndex = listController.findClosestBitrateIndex(listController.videoView.getSelectVideoTrackInfo().getBitrate());
                } else {
                    listController.qualityIndex = listController.findClosestBitrateIndex(PreferenceStore.getInstance().getInt("sp_live_bitrate", -100));
                }
                final ArrayList<String> qualityLabels = new ArrayList<>();
                final ArrayList<ITrackInfo> videoTracks = listController.videoTracks;
                for (final ITrackInfo track : videoTracks) {
                    // A track with a negative group index is the automatic entry. Its label can
                    // show which real track is active.
                    if (track.getGroupIndex() < 0) {
                        int autoBitrate = listController.videoView.getSelectedTrack(2);
                        if (listController.qualityIndex == 0) {
                            // When the automatic entry is selected, the label adds the title found
                            // one slot past the player's selected track. For example, a selected
                            // track of 2 appends the title of videoTracks entry 3.
                            qualityLabels.add(track.getTitle() + " (" + videoTracks.get(autoBitrate + 1).getTitle() + ")");
                        } else {
                            qualityLabels.add(track.getTitle());
                        }
                    } else {
                        // Tracks of 720 lines or more get the PREMIUM tag only when the premium
                        // level is positive.
                        String premiumTag = (premiumLevel > 0 && track.getHeight() >= 720) ? "(PREMIUM)" : "";
                        // Tracks without a title are labelled by size, for example 1920x1080, with
                        // any tag added at the end.
                        qualityLabels.add(track.getTitle() == null ? (track.getWidth() + "x" + track.getHeight() + premiumTag) : (track.getTitle() + premiumTag));
                    }
                }
                SelectDialogController ctrl;
                ctrl = new SelectDialogController(listController.activity, premiumLevel > 0, qualityLabels, listController.qualityIndex, new PlayerHelper(listController, premiumLevel, qualityLabels));
                // The dialog is kept on the controller so that later code can reach it.
                listController.selectDialog = ctrl;
                return;
            case 3:
                final LivePlayerController favController = controller;
                ViewHelpers.playClickSound(v);
                // The flag is flipped first, so the icon and the stored record below both follow
                // the new state.
                favController.isFavorite = !favController.isFavorite;

                if (AppState.getInstance().paused) {
                    favController.padControl.setLiked(favController.isFavorite);
                } else {
                    favController.tvControl.setLiked(favController.isFavorite);
                }

                if (favController.isFavorite) {
                    final LiveRecordManager likeEpisode = LiveRecordManager.getInstance();
                    final LiveChannelEntity likeCh = favController.channel;

                    // Adding runs on the record manager's executor, off the click thread, with the
                    // whole channel entity.
                    ActionRunnable likeChannel = new ActionRunnable(likeEpisode, likeCh, 16);
                    likeEpisode.executor.execute(likeChannel);

                    final AppCompatActivity likeAct = favController.activity;
                    // Only an add shows a success tip; a removal is silent.
                    AppDialogs.showTipDialog(likeAct, likeAct.getString(R.string.add_like_success));
                } else {
                    final LiveRecordManager unlikeEpisode = LiveRecordManager.getInstance();
                    final Integer unlikeId = favController.channel.getId();

                    // Removal needs only the channel id and also runs on the executor.
                    LiveFavoriteTask unlikeChannel = new LiveFavoriteTask(unlikeEpisode, unlikeId, 0);
                    unlikeEpisode.executor.execute(unlikeChannel);
                }

                final PlayerUiListener uiListener = favController.keyListener;
                // The key listener may be null here, so the change is reported only when one is
                // set.
                if (uiListener != null) {
                    uiListener.onFavoriteChanged();
                }
                return;
            case 4:
                final LivePlayerController epgController = controller;
                ViewHelpers.playClickSound(v);
                // The controls are hidden outright, not just delayed, because the full-screen EPG
                // popup covers the player.
                epgController.hideControls();
                final EpgManager epgManager = EpgManager.getInstance();
                final Activity activity = epgController.activity;
                final LiveChannelEntity epgCh = epgController.channel;
                final int classId = epgController.initialIndex;
                CapturedCallback epgLoader = new CapturedCallback(epgController, 18);
                // Increments the manager's request counter before the load starts. The new value
                // goes to loadChannels as this load's id.
                final int epgRequestId = ++epgManager.requestSeq;

                // Cancels EPG work still running for an earlier request before the manager's state
                // is replaced.
                EpgRepository.getInstance().cancelPendingTasks();

                epgManager.activity = activity;
                epgManager.channel = epgCh;
                epgManager.loader = epgLoader;
                epgManager.categoryId = classId;
                // The popup always opens on today's date, with no item focused and no cached lists
                // or day adapter.
                epgManager.selectedDate = DateUtils.formatNow("yyyy-MM-dd");
                epgManager.focusedIndex = -1;
                epgManager.placeholderList = null;
                epgManager.noEpgList = null;
                epgManager.dayAdapter = null;

                epgManager.binding = PopupEpgTimelineBinding.inflate(activity.getLayoutInflater(), null, false);

                View dialogView = epgManager.binding.root;
                // Fixes the panel height at 785 dp converted to pixels, whatever its height is in
                // the layout.
                final int epgPanelHeight = UiUtils.dp2px(785);
                ViewGroup.LayoutParams epgPanelParams = epgManager.binding.epgPanel.getLayoutParams();
                epgPanelParams.height = epgPanelHeight;
                epgManager.binding.epgPanel.setLayoutParams(epgPanelParams);

                epgManager.binding.epgView.setDetailPopupOverlay(epgManager.binding.root, epgManager.binding.epgPanel);
                // Clicks on the backdrop go to the screen listener. Making the panel clickable
                // keeps clicks inside the panel from reaching the backdrop.
                dialogView.setOnClickListener(new ScreenClickListener(epgManager, 5));
                epgManager.binding.epgPanel.setClickable(true);

                epgManager.loadingDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                // Window features must be requested before setContentView.
                epgManager.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                epgManager.loadingDialog.setContentView(dialogView);
                // 4870: immersive sticky, hidden status and navigation bars
                dialogView.setSystemUiVisibility(4870);

                epgManager.loadingDialog.setOnKeyListener(new EpgKeyListener(epgManager));
                epgManager.loadingDialog.setOnDismissListener(new DismissCancelListener(epgManager, epgManager.loadingDialog, 1));

                // Touching outside the popup cancels it, and the dismiss listener set above runs
                // then.
                epgManager.loadingDialog.setCanceledOnTouchOutside(true);

                // Mode 2 is relative to the parent. Y moves from 1.0 to 0.0, so the panel slides
                // up from below its parent into place over 200 ms.
                final TranslateAnimation slideIn = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 1.0f, 2, 0.0f);
                slideIn.setInterpolator(new AccelerateInterpolator());
                slideIn.setDuration(200L);

                // The window is set to full screen and transparent after show(), so the dialog's
                // default size and background do not replace these settings.
                epgManager.loadingDialog.show();

                Window epgWindow = epgManager.loadingDialog.getWindow();
                if (epgWindow != null) {
                    epgWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // FLAG_DIM_BEHIND is cleared here and again through the flags mask further
                    // down, with dimAmount 0. MATCH_PARENT below makes the dialog full screen.
                    epgWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    epgWindow.setGravity(Gravity.CENTER);
                    epgWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    View window = epgWindow.getDecorView();
                    window.setPadding(0, 0, 0, 0);
                    window.setBackgroundColor(Color.TRANSPARENT);
                    window.setSystemUiVisibility(4870);
                    WindowManager.LayoutParams layoutParams = epgWindow.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.dimAmount = 0.0f;
                    layoutParams.flags &= -3;
                    epgWindow.setAttributes(layoutParams);
                    epgWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }

                // The animation starts only after the dialog is showing, so it runs on a view that
                // is attached to the screen.
                epgManager.binding.epgPanel.startAnimation(slideIn);

                // Loading starts last, when the popup is visible. It passes the category id, the
                // loader and the request id captured above.
                epgManager.loadChannels(classId, epgLoader, epgRequestId);
                return;
            case 5:
                final LivePlayerController audioController = controller;
                ViewHelpers.playClickSound(v);
                audioController.handler.removeCallbacks(audioController.hideControlsTask);
                // Type 1 asks the player for the selected audio track. The track's index and group
                // index are both needed to find it in the list.
                final int selectedAudio = audioController.videoView.getSelectedTrack(1);
                final int audioGroup = audioController.videoView.getSelectedGroupTrack(1);
                final ArrayList<ITrackInfo> audioList = audioController.audioTracks;
                for (ITrackInfo audioTrack2 : audioList) {
                    if (audioTrack2.getIndex() == selectedAudio && audioTrack2.getGroupIndex() == audioGroup) {
                        // If no entry matches, audioIndex keeps its earlier value.
                        audioController.audioIndex = audioList.indexOf(audioTrack2);
                    }
                }
                final ArrayList<String> audioLabels = new ArrayList<>();
                for (final ITrackInfo audioItem : audioList) {
                    final String audioName = LanguageManager.getInstance().getLanguageCode(audioItem.getLanguage());
                    // An empty language code gives the label "audio" plus a number from 1, so the
                    // third track with no code becomes audio 3.
                    audioLabels.add(audioName.isEmpty() ? audioController.activity.getString(R.string.audio) + " " + (audioList.indexOf(audioItem) + 1) : audioName);
                }
                new SelectDialogController(audioController.activity, audioLabels, audioController.audioIndex, new DialogSelectListener(audioController, audioLabels, 0));
                return;
            case 6:
                final LivePlayerController subtitleController = controller;
                ViewHelpers.playClickSound(v);
                subtitleController.handler.removeCallbacks(subtitleController.hideControlsTask);
                // Type 3 asks the player for the selected subtitle track. As with audio, the index
                // and group index together identify the entry.
                final int selectedSub = subtitleController.videoView.getSelectedTrack(3);
                final int subGroup = subtitleController.videoView.getSelectedGroupTrack(3);
                final ArrayList<ITrackInfo> subList = subtitleController.subtitleTracks;
                for (ITrackInfo subTrack2 : subList) {
                    if (subTrack2.getIndex() == selectedSub && subTrack2.getGroupIndex() == subGroup) {
                        subtitleController.subtitleIndex = subList.indexOf(subTrack2);
                    }
                }
                final ArrayList<String> subLabels = new ArrayList<>();
                for (final ITrackInfo subItem : subList) {
                    // Subtitle labels are the language codes only, with no numbered fallback for
                    // an empty code.
                    subLabels.add(LanguageManager.getInstance().getLanguageCode(subItem.getLanguage()));
                }
                new SelectDialogController(subtitleController.activity, subLabels, subtitleController.subtitleIndex, new SelectionListener(subtitleController, subLabels, 28, 0));
                return;
            case 7:
                final LivePlayerController infoController = controller;
                ViewHelpers.playClickSound(v);
                AppDialogs.showInfoDialog(infoController.activity);
                return;
            default:
                final LivePlayerController prevController = controller;
                ViewHelpers.playClickSound(v);
                // A null result means there is no previous channel, and nothing is played.
                LiveChannelEntity prevCh = prevController.previousChannel(prevController.channel);
                if (prevCh != null) {
                    prevController.keyListener.playChannel(prevCh);
                    return;
                }
                return;
        }
    }
}
