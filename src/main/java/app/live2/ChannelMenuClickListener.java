/*
 * Handles clicks on the live player's menu buttons, with kind choosing the action: picking a video
 * quality, audio or subtitle track, or aspect ratio through SelectDialogController; toggling the
 * like state and saving or looking it up through LiveRecordManager tasks; opening the EPG popup;
 * showing the info dialog; and moving to the previous or next channel. Every branch works on state
 * held by the shared LivePlaybackController owner. Like changes and channel changes are reported
 * through the controller's keyListener, cast to ChannelCallback.
 */
package app.live2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import coil3.network.ViewHelpers;

import com.google.android.gms.internal.atv_ads_framework.SelectionHandler;
import com.google.android.gms.internal.measurement.SelectionCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import app.sports.ActionClickListener;
import client.ApiClient;
import app.channel.callback.ChannelCallback;
import app.ui.binding.PopupEpgBinding;
import app.dialog.AppDialogs;
import app.epg.listener.DismissListener;
import app.epg.listener.EpgController;
import app.listeners.KeyPressListener;
import app.presenter.ActionDispatcher;
import app.update.ListenerAdapter;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.api.database.live.LiveActionTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.live.LiveItemLookupTask;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.LanguageManager;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.dialog.SelectDialogController;

/**
 * Click listener for channel menu buttons.
 */
public final class ChannelMenuClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 7 each have their own action, and any other value,
     * negatives included, moves to the next channel.
     */
    public final int kind;
    public final LivePlaybackController owner;

    public ChannelMenuClickListener(LivePlaybackController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Each branch plays the click sound with ViewHelpers.playClickSound before acting. Branches that open a picker
     * first cancel the pending hideControlsTask so the controls stay visible while the dialog is
     * open.
     */
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                LivePlaybackController ctrl = owner;
                ViewHelpers.playClickSound(v);

                ctrl.handler.removeCallbacks(ctrl.hideControlsTask);

                // A premium level above zero marks the channel as premium. That changes both how
                // the starting index is chosen and whether high tracks get a PREMIUM tag.
                int premiumLevel = ApiClient.getPremiumLevel(ctrl.currentChannel);
                boolean isPremium = premiumLevel > 0;
                // A stored bitrate of -100 equals the default, so a preference that was never
                // saved starts the dialog at index 0. Otherwise premium channels start at the
                // bitrate of the track now selected and other channels at the saved bitrate, each
                // mapped through findClosestBitrateIndex.
                if (PreferenceStore.getInstance().getInt("sp_live_bitrate", -100) == -100) {
                    ctrl.qualityIndex = 0;
                } else if (isPremium) {
                    ctrl.qualityIndex = ctrl.findClosestBitrateIndex(ctrl.videoView.getSelectVideoTrackInfo().getBitrate());
                } else {
                    ctrl.qualityIndex = ctrl.findClosestBitrateIndex(PreferenceStore.getInstance().getInt("sp_live_bitrate", -100));
                }

                ArrayList<String> options = new ArrayList<>();
                for (ITrackInfo track : ctrl.videoTracks) {
                    // Tracks with a negative group index are labelled with their own title. When
                    // qualityIndex is 0 the label also names, in brackets, the entry one after the
                    // selected video track: if getSelectedTrack(2) returns 1, it reads "title
                    // (title of videoTracks[2])". That position must exist, or get throws
                    // IndexOutOfBoundsException.
                    if (track.getGroupIndex() < 0) {
                        int size = ctrl.videoView.getSelectedTrack(2);
                        if (ctrl.qualityIndex == 0) {
                            options.add(track.getTitle() + " (" + ctrl.videoTracks.get(size + 1).getTitle() + ")");
                        } else {
                            options.add(track.getTitle());
                        }
                    } else {
                        // Other tracks use their title, or width x height when the title is null,
                        // plus "(PREMIUM)" on premium channels at 720 lines or more. An untitled
                        // 1280x720 track on a premium channel shows as "1280x720(PREMIUM)".
                        options.add(track.getTitle() == null ? track.getWidth() + "x" + track.getHeight() + (isPremium && track.getHeight() >= 720 ? "(PREMIUM)" : "") : track.getTitle() + (isPremium && track.getHeight() >= 720 ? "(PREMIUM)" : ""));
                    }
                }

                // The dialog is kept in the controller's selectDialog field, and the same options
                // list goes to both the dialog and its listener.
                ctrl.selectDialog = new SelectDialogController(ctrl.activity, isPremium, options, ctrl.qualityIndex, new ListenerAdapter(ctrl, premiumLevel, options, 12));
                return;
            }
            case 1: {
                LivePlaybackController ctrl = owner;
                ViewHelpers.playClickSound(v);

                // XOR with true flips the flag, so each click switches between adding and removing
                // the like; setLiked then shows the new state.
                ctrl.hasRoleSelection ^= true;
                AppState.getInstance();
                ctrl.liveControl.setLiked(ctrl.hasRoleSelection);
                // Adding saves the whole channel through a LiveActionTask and shows a success tip.
                // Removing passes only the channel ID to a LiveItemLookupTask.
                if (ctrl.hasRoleSelection) {
                    LiveRecordManager database = LiveRecordManager.getInstance();
                    database.execute(new LiveActionTask(4, database, ctrl.currentChannel));
                    BaseActivity activity = ctrl.activity;
                    AppDialogs.showTipDialog(activity, activity.getString(R.string.add_like_success));
                } else {
                    LiveRecordManager database = LiveRecordManager.getInstance();
                    database.execute(new LiveItemLookupTask(database, ctrl.currentChannel.getId(), 1));
                }
                // With no keyListener the change is only stored. When there is one, it must
                // implement ChannelCallback, or the cast throws ClassCastException.
                BaseActivity listener = ctrl.keyListener;
                if (listener == null) return;
                ((ChannelCallback) listener).onCancel();
                return;
            }
            case 2: {
                LivePlaybackController ctrl = owner;
                ViewHelpers.playClickSound(v);
                // Unlike the picker branches, which only cancel the pending hide, this branch
                // hides the controls outright before the guide opens.
                ctrl.hideControls();
                EpgController epg = EpgController.getInstance();
                BaseActivity activity = ctrl.activity;
                LiveChannelEntity channel = ctrl.currentChannel;
                int position = ctrl._startPosition;
                ActionDispatcher callback = new ActionDispatcher(ctrl, 16);
                // The EPG controller's request counter is raised before any other EPG state
                // changes, and the new value is handed to setupDateTabs at the end.
                int requestId = ++epg.requestId;
                // Resets EpgManager and overwrites the controller's activity, channel, callback
                // and date fields, so the popup starts on today's date with no date tab chosen
                // (index -1).
                EpgManager.getInstance().release();
                epg.activity = activity;
                epg.currentChannel = channel;
                epg.dataSource = callback;
                epg.categoryId = position;
                epg.selectedDate = DateUtils.formatNow("yyyy-MM-dd");
                epg.selectedDateIndex = -1;
                epg.placeholderRow = null;
                View root = (epg.binding = PopupEpgBinding.inflate(activity.getLayoutInflater(), null, false)).root;
                // The panel gets a fixed height of 785 dp, converted to pixels for the current
                // screen density.
                int panelHeight = UiUtils.dp2px(785);
                ViewGroup.LayoutParams layoutParams = epg.binding.epgPanel.getLayoutParams();
                layoutParams.height = panelHeight;
                epg.binding.epgPanel.setLayoutParams(layoutParams);
                PopupEpgBinding binding = epg.binding;
                binding.epgView.setDetailPopupOverlay(binding.root, binding.epgPanel);
                root.setOnClickListener(new ActionClickListener(epg, 15));
                // Because the panel is clickable, taps on it are consumed there, and only taps on
                // the surrounding root reach the root's listener.
                epg.binding.epgPanel.setClickable(true);
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                epg.infoDialog = dialog;
                // This must be requested before setContentView, or the dialog throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(root);
                // immersive fullscreen, navigation bar hidden
                root.setSystemUiVisibility(4870);
                // Key presses and dismissal are routed back to the EPG controller, and a touch
                // outside the dialog cancels it.
                dialog.setOnKeyListener(new KeyPressListener(epg, 1));
                dialog.setOnDismissListener(new DismissListener(0, epg, dialog));
                dialog.setCanceledOnTouchOutside(true);
                // slides the panel up from the bottom of the screen
                Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
                // The slide lasts 200 ms and speeds up as it goes.
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setDuration(200L);
                dialog.show();
                // Window settings are applied only after show; if getWindow returns null, all of
                // this setup is skipped.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Centred with MATCH_PARENT width and height, the dialog fills the screen.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setGravity(Gravity.CENTER);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    View decorView = window.getDecorView();
                    decorView.setPadding(0, 0, 0, 0);
                    decorView.setBackgroundColor(Color.TRANSPARENT);
                    // The decor view gets the same 4870 system UI flags as the content root.
                    decorView.setSystemUiVisibility(4870);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.gravity = Gravity.CENTER;
                    attributes.dimAmount = 0.0F;
                    // no dimming behind the popup
                    attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(attributes);
                    // Passing -1 for both sizes is MATCH_PARENT, the same size already set in the
                    // attributes.
                    window.setLayout(-1, -1);
                }
                // The slide starts only after the dialog is shown and its window configured. The
                // date tabs are set up last, using the request number taken above.
                epg.binding.epgPanel.startAnimation(animation);
                epg.setupDateTabs(position, callback, requestId);
                return;
            }
            case 3: {
                LivePlaybackController ctrl = owner;
                ViewHelpers.playClickSound(v);

                ctrl.handler.removeCallbacks(ctrl.hideControlsTask);
                // The loop keeps the position of the track whose index and group both match what
                // the player reports for type 1. If no track matches, audioIndex keeps its earlier
                // value.
                int selectedTrack = ctrl.videoView.getSelectedTrack(1);
                int selectedGroupTrack = ctrl.videoView.getSelectedGroupTrack(1);
                for (ITrackInfo track : ctrl.audioTracks) {
                    if (track.getIndex() != selectedTrack || track.getGroupIndex() != selectedGroupTrack) continue;
                    ctrl.audioIndex = ctrl.audioTracks.indexOf(track);
                }
                ArrayList<String> labels = new ArrayList<>();
                for (ITrackInfo track : ctrl.audioTracks) {
                    String label = LanguageManager.getInstance().getLanguageCode(track.getLanguage());
                    // A track whose language code comes back empty is named with the audio string
                    // and its 1-based position, so an unlabelled third track reads "<audio> 3".
                    if (label.isEmpty()) {
                        label = ctrl.activity.getString(R.string.audio) + " " + (ctrl.audioTracks.indexOf(track) + 1);
                    }
                    labels.add(label);
                }
                // The picker opens at audioIndex, which may still be the earlier value when no
                // track matched.
                new SelectDialogController(ctrl.activity, labels, ctrl.audioIndex, new SelectionCallback(21, ctrl, labels, false));
                return;
            }
            case 4: {
                LivePlaybackController ctrl = owner;
                ViewHelpers.playClickSound(v);

                ctrl.handler.removeCallbacks(ctrl.hideControlsTask);
                int selectedTrack = ctrl.videoView.getSelectedTrack(3);
                int selectedGroupTrack = ctrl.videoView.getSelectedGroupTrack(3);
                // Uses the same matching as the audio branch, against type 3. With no match,
                // subtitleIndex is left unchanged.
                for (ITrackInfo track : ctrl.subtitleTracks) {
                    if (track.getIndex() != selectedTrack || track.getGroupIndex() != selectedGroupTrack) continue;
                    ctrl.subtitleIndex = ctrl.subtitleTracks.indexOf(track);
                }
                ArrayList<String> labels = new ArrayList<>();
                for (ITrackInfo track : ctrl.subtitleTracks) {
                    // Unlike the audio branch, no fallback name is built here, so an empty
                    // language code gives an empty entry.
                    labels.add(LanguageManager.getInstance().getLanguageCode(track.getLanguage()));
                }
                new SelectDialogController(ctrl.activity, labels, ctrl.subtitleIndex, new SelectionHandler(21, ctrl, labels, false));
                return;
            }
            case 5: {
                LivePlaybackController ctrl = owner;
                ViewHelpers.playClickSound(v);

                AppDialogs.showInfoDialog(ctrl.activity);
                return;
            }
            case 6: {
                LivePlaybackController ctrl = owner;
                ViewHelpers.playClickSound(v);

                // Nothing happens when there is no previous channel or no keyListener. Otherwise
                // the listener is asked to switch to the previous channel.
                LiveChannelEntity previous = ctrl.getPreviousChannel(ctrl.currentChannel);
                if (previous != null) {
                    BaseActivity listener = ctrl.keyListener;
                    if (listener == null) return;
                    ((ChannelCallback) listener).onChannelChanged(previous);
                }
                return;
            }
            case 7: {
                LivePlaybackController ctrl = owner;
                ViewHelpers.playClickSound(v);

                ctrl.handler.removeCallbacks(ctrl.hideControlsTask);

                // The map keeps insertion order, so each name's position in displayNames matches
                // the order in which the map is iterated.
                LinkedHashMap<Integer, String> ratios = VodPlayerController.buildAspectRatioOptions(ctrl.activity);
                ArrayList<String> displayNames = new ArrayList<>();

                for (Map.Entry<Integer, String> entry : ratios.entrySet()) {
                    displayNames.add(entry.getValue());
                }

                // The saved ratio key, 4 when never set, is turned into its name and then into a
                // list position. A key that is missing from the map makes get return null, and
                // indexOf then gives -1 unless some name is null.
                int selectedIndex = displayNames.indexOf(ratios.get(PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4)));

                new SelectDialogController(ctrl.activity, displayNames, selectedIndex, new DialogSelectHandler(ctrl, ratios));

                return;
            }
            default: {
                LivePlaybackController ctrl = owner;
                ViewHelpers.playClickSound(v);

                // Mirrors the previous-channel branch: with no next channel or no keyListener, the
                // click only plays the sound.
                LiveChannelEntity next = ctrl.getNextChannel(ctrl.currentChannel);
                if (next != null) {
                    BaseActivity listener = ctrl.keyListener;
                    if (listener == null) return;
                    ((ChannelCallback) listener).onChannelChanged(next);
                }
                return;
            }
        }
    }
}
