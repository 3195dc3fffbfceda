/*
 * Handles clicks on the player's controls, with the action number fixed at construction choosing
 * the behaviour. Almost every branch plays a click sound first, and many hide the controls. The
 * quality, speed, aspect-ratio and default branches record the clicked view in
 * owner.lastFocusedView. Work is passed to the PlayerEventListener owner, its playbackListener or
 * dialog helpers, and the subtitle popup wires a PlayerSettingClickListener with its own action
 * number to each control.
 */
package app.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;


import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.binding.SubtitleSizeBinding;
import app.menu.MenuDialogs;
import app.playback.PlaybackListener;
import coil3.network.ViewHelpers;

import org.drive_hunter.R;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.ads.ConsentManager;
import xyz.zenvevik.feature.vod.mobile.PopupDismissListener;
import xyz.zenvevik.feature.vod.mobile.VodMultiHandler;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class PlayerClickListener implements View.OnClickListener
{
    public final int action;
    public final PlayerEventListener owner;

    public PlayerClickListener(PlayerEventListener owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        switch (action)
        {
            // Actions 0 and 3 do the same thing: click sound, then toggle play and pause.
            case 0:
                ViewHelpers.playClickSound(view);
                owner.togglePlayPause();
                break;
            case 1:
            {
                ViewHelpers.playClickSound(view);
                // Nothing opens while the controls are locked; the sound still plays.
                if (!owner.isLocked())
                {
                    owner.hideControls();
                    // subtitle settings popup on the end side, 40% of the screen width
                    SubtitleSizeBinding settingsBinding = SubtitleSizeBinding.inflate(owner.activity.getLayoutInflater(), null, false);
                    // Width example: a display 1920 pixels wide gives (int)(1920 * 0.4) = 768
                    // pixels.
                    int width = (int) (owner.subtitleLayout.getRoot().getResources().getDisplayMetrics().widthPixels * 0.4F);
                    LinearLayout root = settingsBinding.root;
                    // The final true makes the popup focusable, so it takes key and touch input
                    // while shown.
                    PopupWindow window = new PopupWindow(root, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    window.showAtLocation(owner.subtitleLayout.getRoot(), Gravity.END, 0, 0);
                    window.setOutsideTouchable(true);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams attributes = owner.activity.getWindow().getAttributes();
                    // Lowering the activity window's alpha to 0.5 dims the player behind the
                    // popup; the PopupDismissListener set below receives the dismissal.
                    attributes.alpha = 0.5F;
                    owner.activity.getWindow().setAttributes(attributes);
                    window.setOnDismissListener(new PopupDismissListener(owner, 3));
                    Window activityWindow = owner.activity.getWindow();
                    View decorView = activityWindow.getDecorView();
                    androidx.core.view.WindowInsetsControllerCompat insetsController = new androidx.core.view.WindowInsetsControllerCompat(activityWindow, decorView);
                    // The insets in mask 7 are hidden, and the behaviour setting lets a swipe
                    // bring the bars back only briefly.
                    insetsController.hide(7);
                    insetsController.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    // The delay text is filled before its buttons are wired, so the popup opens
                    // showing the current value.
                    owner.showSubtitleDelay(settingsBinding.delayText);
                    settingsBinding.btnDelayMinus.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 1));
                    settingsBinding.btnDelayPlus.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 2));
                    owner.styleSubtitleOptions(settingsBinding);
                    // The action number, not the order of these lines, ties each view to its
                    // handler: small option 3, small size 4, medium size 5, medium option 6, large
                    // option 7, large size 8.
                    settingsBinding.smallSizeOption.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 3));
                    settingsBinding.smallSize.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 4));
                    settingsBinding.mediumSize.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 5));
                    settingsBinding.mediumSizeOption.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 6));
                    settingsBinding.largeSizeOption.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 7));
                    settingsBinding.largeSize.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 8));
                    // Both switches start from current state: background from the
                    // sp_subtitle_bg_enable preference, default 0 meaning off, and subtitles from
                    // owner.subtitleOn, each on only when the value is exactly 1.
                    int bgIcon = PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0) == 1 ? R.mipmap.switch_on
                            : R.mipmap.switch_off;
                    ImageView bgSwitch = settingsBinding.bgSwitch;
                    bgSwitch.setImageResource(bgIcon);
                    bgSwitch.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 9));
                    int switchIcon = owner.subtitleOn == 1 ? R.mipmap.switch_on : R.mipmap.switch_off;
                    ImageView subtitleSwitch = settingsBinding.subtitleSwitch;
                    subtitleSwitch.setImageResource(switchIcon);
                    subtitleSwitch.setOnClickListener(new PlayerSettingClickListener(owner, settingsBinding, 0));
                }
                break;
            }
            case 2:
                ViewHelpers.playClickSound(view);
                // Unlike action 1, the controls are hidden even when locked; only the settings
                // dialog is skipped.
                owner.hideControls();
                if (!owner.isLocked())
                {
                    // The dialog is 1400 wide, cancelable, and filled by PlayerDialogSetup action
                    // 0 with the settings list.
                    BindingDialogBuilder.with(owner.activity, new VodMultiHandler(11))
                            .theme(R.style.CustomDialog).cancelable(true).width(1400).setup(new PlayerDialogSetup(owner, 0)).show();
                }
                break;
            case 3:
                ViewHelpers.playClickSound(view);
                owner.togglePlayPause();
                break;
            case 4:
            {
                ViewHelpers.playClickSound(view);
                // Subtitle and audio track buttons are passed to the playback listener, and
                // nothing happens beyond the sound when it is null.
                PlaybackListener pl = owner.playbackListener;
                if (pl != null)
                {
                    pl.OnBtnSubtitleClickListener(view);
                }
                break;
            }
            case 5:
            {
                ViewHelpers.playClickSound(view);
                PlaybackListener pl = owner.playbackListener;
                if (pl != null)
                {
                    pl.OnBtnAudioClickListener(view);
                }
                break;
            }
            case 6:
            {
                ViewHelpers.playClickSound(view);
                owner.hideControls();
                List seriesList = owner.seriesList;
                // A null or empty episode list shows no_video_source; otherwise the next index is
                // played unless the current one is last. Example: five episodes with selectedIndex
                // 4 show last_video, while selectedIndex 2 plays index 3.
                if (seriesList != null && !seriesList.isEmpty())
                {
                    List currentList = owner.seriesList;
                    if (currentList != null && !currentList.isEmpty() && owner.selectedIndex != owner.seriesList.size() - 1)
                    {
                        owner.playEpisodeAt(owner.selectedIndex + 1);
                    }
                    else
                    {
                        owner.showMessage(R.string.last_video);
                    }
                }
                else
                {
                    owner.showMessage(R.string.no_video_source);
                }
                break;
            }
            case 7:
                // No click sound here; showEpisodes plays it with the view.
                PlayerEventListener.showEpisodes(owner, view);
                break;
            case 8:
            {
                ViewHelpers.playClickSound(view);
                owner.lastFocusedView = view;
                VideoSourceSelector qualityManager = owner.qualityManager;
                // Choosing a quality needs at least two sources; with zero or one the owner shows
                // its unavailable message. Labels come from mapping each source through
                // CapturedCallback, and the dialog preselects qualityManager.selectedIndex with
                // FragmentCallbacks receiving the choice.
                if (qualityManager != null && qualityManager.sources.size() > 1)
                {
                    owner.hideControls();
                    VideoSourceSelector selector = owner.qualityManager;
                    ArrayList list = (ArrayList) com.annimon.stream.Stream.of(selector.sources).map(new com.google.gson.internal.CapturedCallback(selector, 12)).toList();
                    new SelectDialogController(owner.activity, list, owner.qualityManager.selectedIndex, new FragmentCallbacks(owner));
                }
                else
                {
                    owner.showQualityUnavailable();
                }
                break;
            }
            case 9:
            {
                ViewHelpers.playClickSound(view);
                owner.lastFocusedView = view;
                owner.hideControls();
                int speedIndex = owner.speedIndex;
                ConsentManager speedListener = new ConsentManager(owner);
                // The speed dialog preselects owner.speedIndex and reports the pick to a
                // ConsentManager built around the owner.
                new SelectDialogController(owner.activity, owner.speedOptions, speedIndex, speedListener);
                break;
            }
            case 10:
            {
                ViewHelpers.playClickSound(view);
                owner.lastFocusedView = view;
                owner.hideControls();
                // Options are listed in the map's iteration order, which LinkedHashMap keeps as
                // insertion order.
                LinkedHashMap map = PlayerEventListener.buildAspectRatioOptions(owner.activity);
                ArrayList<String> list = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
                {
                    list.add((String) entry.getValue());
                }
                // The preselected row is the label stored under the sp_vod_video_ratio preference
                // value, default 0, used as the key; if no such label is in the list, indexOf
                // gives -1.
                int indexOf = list.indexOf(map.get(PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0)));
                new SelectDialogController(owner.activity, list, indexOf, new ResultAndChoiceCallback(owner, map, 28));
                break;
            }
            default:
                // Any other action opens the general menu dialog after recording focus and hiding
                // the controls.
                ViewHelpers.playClickSound(view);
                owner.lastFocusedView = view;
                owner.hideControls();
                MenuDialogs.show(owner.activity);
                break;
        }
    }
}
