package app.live2;

import android.content.SharedPreferences;

import java.util.ArrayList;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class DialogSelectHandler implements OnDialogSelectListener {
    public final int kind;
    public final LiveChannelController controller;
    public final ArrayList items;

    public DialogSelectHandler(LiveChannelController controller, ArrayList items, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.items = items;
    }

    @Override
    public final void onItemSelected(int i) {
        switch (kind) {
            case 0:
                {
                    LiveChannelController controller = this.controller;
                    PreferenceStore store = PreferenceStore.getInstance();
                    boolean enabledByDefault = true;
                    // Position 0 means subtitles on; any other position stores false.
                    store.putBoolean("sp_live_subtitle_enable", i == 0);
                    controller.streamsHolder.tvSubtitleEnable.setText((CharSequence) this.items.get(i));
                    LiveActivity activity = controller.liveActivity;
                    if (activity != null) {
                        activity.videoView.setSubtitleEnable();
                        LivePlaybackController controls = activity.playbackHelper;
                        SharedPreferences prefs = (SharedPreferences) PreferenceStore.getInstance().preferences;
                        // With no preferences the default is enabled; the subtitle button shows
                        // only when enabled and the stream has subtitles.
                        if ((prefs != null ? prefs.getBoolean("sp_live_subtitle_enable", true) : enabledByDefault) && !controls.subtitleTracks.isEmpty()) {
                            AppState.getInstance();
                            controls.getSubtitleButton().setVisibility(0);
                        } else {
                            AppState.getInstance();
                            controls.getSubtitleButton().setVisibility(8);
                        }
                    }
                    return;
                }
            default:
                {
                    LiveChannelController controller = this.controller;
                    // Maps the position to a ratio mode by key order, so items must be listed in
                    // the same order as the ratioModes keys.
                    int intValue = ((Integer[]) controller.categoryCache.keySet().toArray(new Integer[0]))[i];
                    PreferenceStore.getInstance().putInt(intValue, "sp_live_video_ratio");
                    controller.streamsHolder.tvScreenRatio.setText((CharSequence) this.items.get(i));
                    LiveActivity activity = controller.liveActivity;
                    if (activity != null) {
                        // Resolves the same key again for the player, so the stored and applied
                        // modes match.
                        int intValue1 = ((Integer[]) controller.categoryCache.keySet().toArray(new Integer[0]))[i];
                        activity.videoView.setResizeMode(intValue1);
                    }
                    return;
                }
        }
    }
}
