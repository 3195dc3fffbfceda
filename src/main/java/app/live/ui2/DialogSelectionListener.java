/*
 * Applies a choice made in the selection dialogs that LiveControlClickListener opens. Kind 0 is
 * the video ratio: the chosen position indexes the keys of presenter.cache, and the key is stored
 * and applied to the activity's video view. Any other kind is the subtitle switch: it stores the
 * flag, updates the label, and shows or hides the subtitle button on whichever control set matches
 * the paused state.
 */
package app.live.ui2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class DialogSelectionListener implements OnDialogSelectListener {

    public final int kind;
    public final LivePanelController presenter;
    /**
     * Labels shown in the dialog, in the same order as the positions passed to onItemSelected.
     */
    public final List items;

    public DialogSelectionListener(LivePanelController presenter, ArrayList items, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public final void onItemSelected(int pos) {
        switch (this.kind) {
            case 0:
                LivePanelController presenter = this.presenter;
                // cache keys are read in iteration order, which matches the order of the labels
                // built from cache entries. For example, position 2 picks the third key.
                int ratio = (presenter.cache.keySet().toArray(new Integer[0]))[pos];
                PreferenceStore.getInstance().putInt(ratio, "sp_live_video_ratio");
                presenter.channelPanel.ratioText.setText((String) this.items.get(pos));
                if (presenter.categoryAdapter != null) {
                    ratio = (presenter.cache.keySet().toArray(new Integer[0]))[pos];
                    ((LiveActivity) presenter.categoryAdapter).videoView.setResizeMode(ratio);
                }
                return;
            default:
                presenter = this.presenter;
                // The subtitle dialog lists enabled first and disabled second, so only position 0
                // turns subtitles on.
                boolean enabled = pos == 0;
                PreferenceStore.getInstance().putBoolean("sp_live_subtitle_enable", enabled);
                presenter.channelPanel.subtitleText.setText((String) this.items.get(pos));
                if (presenter.categoryAdapter != null) {
                    LiveActivity activity = (LiveActivity) presenter.categoryAdapter;
                    activity.videoView.setSubtitleEnable();
                    LivePlayerController controller = activity.overlayController;
                    // The button is shown only when subtitles are enabled and the overlay
                    // controller has at least one subtitle track.
                    boolean hasSubtitles = PreferenceStore.getInstance()
                            .getBoolean("sp_live_subtitle_enable", Boolean.TRUE)
                            && !controller.subtitleTracks.isEmpty();
                    if (hasSubtitles) {
                        if (AppState.getInstance().paused) {
                            controller.padControl.getBtnSubtitle()
                                    .setVisibility(View.VISIBLE);
                        } else {
                            controller.tvControl.getBtnSubtitle()
                                    .setVisibility(View.VISIBLE);
                        }
                    } else if (AppState.getInstance().paused) {
                        controller.padControl.getBtnSubtitle()
                                .setVisibility(View.GONE);
                    } else {
                        controller.tvControl.getBtnSubtitle()
                                .setVisibility(View.GONE);
                    }
                }
        }
    }
}
