package androidx.media3.exoplayer.audio;

import app.ui.binding.ActivityLivePlayerBinding;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;

/**
 * The app's own UI-thread step of a live screen's bandwidth sample (elapsed ms, bytes
 * transferred, bitrate estimate): it writes them into the player's debug panel. Kind 1 is the pad
 * screen, kind 2 the TV screen.
 */
public final class BandwidthPanelUpdate implements Runnable {
    public final Object activity;
    public final int elapsedMs;
    public final long bytes;
    public final long bitrate;
    public final int kind;

    public BandwidthPanelUpdate(Object activity, int elapsedMs, long bytes, long bitrate, int kind) {
        this.activity = activity;
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
        this.bitrate = bitrate;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ActivityLivePlayerBinding views = this.kind == 1 ? ((LivePlayActivity) this.activity).binding : ((LiveActivity) this.activity).playerViews;
        if (views == null) {
            return;
        }
        views.elapsedMs.setText(this.elapsedMs + "ms");
        views.bytesTransferred.setText(String.valueOf(this.bytes));
        views.bitrateEstimate.setText(String.valueOf(this.bitrate));
    }
}
