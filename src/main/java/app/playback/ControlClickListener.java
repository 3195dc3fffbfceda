/*
 * Handles clicks on playback control views for a PlaybackController, choosing the action by an
 * integer kind fixed at construction. Each branch plays a click sound first. Kinds 0 and 1 toggle
 * play and pause. The other branches hide the controls and then open a SelectDialogController for
 * ratio or speed choices, or an info dialog.
 */
package app.playback;

import android.view.View;

import coil3.network.ViewHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.dialog.AppDialogs;
import app.presenter.ActionDispatcher;

import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.api.media.DialogHolder;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick a branch; any other value reaches the info-dialog default.
     */
    public final int kind;
    public final PlaybackController controller;

    public ControlClickListener(PlaybackController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        PlaybackController controller = this.controller;
        switch (kind) {
            case 0:
                // Every branch passes the clicked view to ViewHelpers.playClickSound before acting.
                ViewHelpers.playClickSound(v);
                controller.togglePlayback();
                break;
            case 1:
                ViewHelpers.playClickSound(v);
                controller.togglePlayback();
                break;
            case 2:
                ViewHelpers.playClickSound(v);
                controller.hideControls();
                // Each entry of ratioOptions is mapped through an ActionDispatcher before display,
                // and the controller's selectedIndex marks the current choice.
                ArrayList aspectRatios = (ArrayList) com.annimon.stream.Stream.of(controller.ratioOptions)
                        .map(new ActionDispatcher(controller, 14))
                        .toList();
                new SelectDialogController(controller.activity, aspectRatios, controller.selectedIndex, new PreferenceStore(controller));
                break;
            case 3:
                ViewHelpers.playClickSound(v);
                controller.hideControls();
                // speedIndex starts at 2, so the dialog first highlights the third label.
                new SelectDialogController(controller.activity, controller.speedLabels, controller.speedIndex, new ItemAndDialogListener(controller, 19));
                break;
            case 4:
                ViewHelpers.playClickSound(v);
                controller.hideControls();
                // The display list is filled from the map's values in the map's own iteration
                // order, so list positions follow that order.
                LinkedHashMap optionsMap = VodPlayerController.buildAspectRatioOptions(controller.activity);
                ArrayList<String> displayList = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) optionsMap.entrySet()) {
                    displayList.add((String) entry.getValue());
                }
                // The stored ratio defaults to 0; if it has no entry in the map, get returns null
                // and indexOf gives -1, which is passed on as the selection.
                int current = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0);
                int selectedIndex = displayList.indexOf(optionsMap.get(current));
                new SelectDialogController(controller.activity, displayList, selectedIndex, new DialogHolder(18, controller, optionsMap));
                break;
            default:
                ViewHelpers.playClickSound(v);
                controller.hideControls();
                AppDialogs.showInfoDialog(controller.activity);
                break;
        }
    }
}
