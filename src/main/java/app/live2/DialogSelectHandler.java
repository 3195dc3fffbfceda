/*
 * Handles a choice from a list dialog, with the branch picked by kind: 21 sets the playback
 * panel's aspect ratio, 0 turns subtitles on or off, and any other kind sets the screen ratio from
 * the channel settings. Each constructor fills one pair of fields and leaves the other pair null:
 * controller and items, or playbackController and ratios. The kind therefore has to match the
 * constructor used. Each branch saves the choice to PreferenceStore before updating the labels and
 * the player.
 */
package app.live2;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class DialogSelectHandler implements OnDialogSelectListener {
    /**
     * Kind 0 and any value other than 21 read controller and items; 21 reads playbackController
     * and ratios.
     */
    public final int kind;
    public final LiveChannelController controller;
    public final ArrayList items;
    public final LivePlaybackController playbackController;
    public final LinkedHashMap<Integer, String> ratios;

    /**
     * kind must not be 21 here, because that branch reads playbackController, which this
     * constructor leaves null.
     */
    public DialogSelectHandler(LiveChannelController controller, ArrayList items, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.items = items;
        this.playbackController = null;
        this.ratios = null;
    }

    /** Kind 21: the aspect-ratio list of the playback panel; ratios maps each mode to its label. */
    public DialogSelectHandler(LivePlaybackController playbackController, LinkedHashMap<Integer, String> ratios) {
        this.kind = 21;
        this.controller = null;
        this.items = null;
        this.playbackController = playbackController;
        this.ratios = ratios;
    }

    @Override
    public final void onCancelClick() {
        // For the other kinds, cancelling changes nothing.
        if (kind == 21) {
            // The panel's auto-hide, stopped while the list was open, starts again.
            playbackController.scheduleHideControls();
        }
    }

    @Override
    public final void onItemSelected(int position) {
        switch (kind) {
            case 21:
                {
                    LivePlaybackController ctrl = this.playbackController;
                    // The position is mapped back to a ratio mode by key order, as in the list the
                    // dialog was built from.
                    int mode = ((Integer[]) ratios.keySet().toArray(new Integer[0]))[position];
                    // The ratio panel and the default branch both write the same
                    // "sp_live_video_ratio" key, so they share one saved ratio. putInt takes the
                    // value first and the key second.
                    PreferenceStore.getInstance().putInt(mode, "sp_live_video_ratio");
                    // padControl and videoView are each checked separately; when either is null,
                    // its update is skipped, but the mode is still saved and the auto-hide is
                    // still scheduled.
                    if (ctrl.padControl != null) {
                        ctrl.padControl.getRatioText().setText(ratios.get(mode));
                    }
                    if (ctrl.videoView != null) {
                        ctrl.videoView.setResizeMode(mode);
                    }
                    ctrl.scheduleHideControls();
                    return;
                }
            case 0:
                {
                    LiveChannelController controller = this.controller;
                    PreferenceStore store = PreferenceStore.getInstance();
                    boolean enabledByDefault = true;
                    // Only the first row turns subtitles on: position 0 stores true, and position
                    // 1 or any later row stores false.
                    store.putBoolean("sp_live_subtitle_enable", position == 0);
                    // items must be in the same order as the dialog rows, because the label is
                    // taken at the selected position.
                    controller.streamsHolder.tvSubtitleEnable.setText((CharSequence) this.items.get(position));
                    LiveActivity activity = controller.liveActivity;
                    if (activity != null) {
                        activity.videoView.setSubtitleEnable();
                        LivePlaybackController controls = activity.playbackHelper;
                        SharedPreferences prefs = (SharedPreferences) PreferenceStore.getInstance().preferences;
                        // The flag saved above is read back, and it counts as true when no
                        // preferences object exists. The subtitle button is shown only when the
                        // flag is true and at least one subtitle track is known. Example: enabled
                        // with no tracks gives GONE.
                        if ((prefs != null ? prefs.getBoolean("sp_live_subtitle_enable", true) : enabledByDefault) && !controls.subtitleTracks.isEmpty()) {
                            AppState.getInstance();
                            controls.getSubtitleButton().setVisibility(View.VISIBLE);
                        } else {
                            AppState.getInstance();
                            controls.getSubtitleButton().setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            default:
                {
                    LiveChannelController controller = this.controller;
                    // The position is mapped to a resize mode by the key order of categoryCache. A
                    // position past the last key throws ArrayIndexOutOfBoundsException. Example:
                    // keys 0, 1, 3 and position 2 give mode 3.
                    int intValue = ((Integer[]) controller.categoryCache.keySet().toArray(new Integer[0]))[position];
                    PreferenceStore.getInstance().putInt(intValue, "sp_live_video_ratio");
                    controller.streamsHolder.tvScreenRatio.setText((CharSequence) this.items.get(position));
                    LiveActivity activity = controller.liveActivity;
                    if (activity != null) {
                        // The same key is derived again, so the mode applied to the player matches
                        // the mode just saved.
                        int intValue1 = ((Integer[]) controller.categoryCache.keySet().toArray(new Integer[0]))[position];
                        activity.videoView.setResizeMode(intValue1);
                    }
                    return;
                }
        }
    }
}
