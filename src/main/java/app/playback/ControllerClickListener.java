/*
 * Carries out a click on a playback control through the PlaybackSeekController, choosing the
 * action from the actionId fixed at construction. Every branch plays a click sound first. Ids 0
 * and 1 toggle play and pause; 2, 3, 4 and any other id hide the controls first, then open a
 * selection dialog or the info dialog on the controller's activity.
 */
package app.playback;

import android.view.View;

import app.dialog.AppDialogs;
import app.player.PlayerEventListener;
import coil3.network.ViewHelpers;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.utils.ConfigHolder;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class ControllerClickListener implements View.OnClickListener {
  public final int actionId;
  public final PlaybackSeekController controller;

  public ControllerClickListener(PlaybackSeekController controller,int actionId) {
    this.actionId = actionId;
    this.controller = controller;
  }

  @Override public final void onClick(View view) {
    int actionId = this.actionId;
    PlaybackSeekController seek = this.controller;
    switch (actionId) {
      case 0:
        {
          // Calling getClass() has no other effect here; it throws NullPointerException early if
          // the controller is null.
          seek.getClass();
          ViewHelpers.playClickSound(view);
          seek.togglePlayPause();
          break;
        }
      case 1:
        {
          seek.getClass();
          ViewHelpers.playClickSound(view);
          seek.togglePlayPause();
          break;
        }
      case 2:
        {
          seek.getClass();
          ViewHelpers.playClickSound(view);
          seek.hideControls();
          // Lists the controller's choices, each mapped through CapturedCallback with tag 17, and
          // preselects selectedIndex; the new dialog controller is not kept.
          new SelectDialogController(
              seek.activity,
              com.annimon.stream.Stream.of(seek.choices).map(new com.google.gson.internal.CapturedCallback(seek, 17)).toList(),
              seek.selectedIndex,
              new ConfigHolder(seek, 27));
          break;
        }
      case 3:
        {
          seek.getClass();
          ViewHelpers.playClickSound(view);
          seek.hideControls();
          // Lists the speed labels with speedIndex preselected and hands the choice to a
          // ListenerAdapter built on the controller.
          new SelectDialogController(
              seek.activity,
              seek.speedLabels,
              seek.speedIndex,
              new ListenerAdapter(seek));
          break;
        }
      case 4:
        {
          seek.getClass();
          ViewHelpers.playClickSound(view);
          seek.hideControls();
          LinkedHashMap ratioOptions =
              PlayerEventListener.buildAspectRatioOptions(seek.activity);
          ArrayList<String> ratioLabels = new ArrayList<>();
          // A LinkedHashMap iterates in insertion order, so each label's position in ratioLabels
          // matches its entry's position in ratioOptions.
          for (Map.Entry entry : (Set<Map.Entry>) ratioOptions.entrySet()) {
            ratioLabels.add((String) entry.getValue());
          }
          // The saved "sp_vod_video_ratio" value (default 0) is boxed to an Integer for the
          // lookup; if no entry has that key, get returns null and indexOf gives -1 unless some
          // label is null.
          new SelectDialogController(
              seek.activity,
              ratioLabels,
              ratioLabels.indexOf(
                  ratioOptions.get(
                      PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0))),
              new ResultAndChoiceCallback(seek, ratioOptions, 26));
          break;
        }
      default:
        {
          seek.getClass();
          ViewHelpers.playClickSound(view);
          seek.hideControls();
          AppDialogs.showInfoDialog(seek.activity);
          break;
        }
    }
  }
}
