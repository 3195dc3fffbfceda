package androidx.media3.exoplayer.audio;

import app.ui.binding.ActivityLivePlayerBinding;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;

/**
 * The app's own UI-thread step of a live screen's bandwidth sample (elapsed ms, bytes
 * transferred, bitrate estimate): it writes them into the player's debug panel. Kind 1 is the pad
 * screen, kind 2 the TV screen.
 */
public final class c_2 implements Runnable {
    public final Object a;
    public final int b;
    public final long c;
    public final long d;
    public final int e;

    public c_2(Object activity, int elapsedMs, long bytes, long bitrate, int kind) {
        this.a = activity;
        this.b = elapsedMs;
        this.c = bytes;
        this.d = bitrate;
        this.e = kind;
    }

    @Override
    public final void run() {
        ActivityLivePlayerBinding views = this.e == 1 ? ((LivePlayActivity) this.a).binding : ((LiveActivity) this.a).playerViews;
        if (views == null) {
            return;
        }
        views.elapsedMs.setText(this.b + "ms");
        views.bytesTransferred.setText(String.valueOf(this.c));
        views.bitrateEstimate.setText(String.valueOf(this.d));
    }
}
