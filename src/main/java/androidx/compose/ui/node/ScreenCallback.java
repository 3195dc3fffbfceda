package androidx.compose.ui.node;

import android.view.View;
import android.widget.TextView;

import org.drive_hunter.R;

/**
 * App lambda group parked in this package. Only the kinds whose callers compile are written out:
 * kind 16 is the phone live player's stats readout (owner: the root view of the inline or the
 * fullscreen player); its text views are those of layout_mobile_live_debug, wherever that sits
 * under the root. Kind 20 is the live TV screen's ad callback (owner: LiveActivity).
 */
public final class ScreenCallback implements xyz.zenvevik.feature.ads.AdCallback {
    public final int kind;
    public final Object owner;

    public ScreenCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Shows the player stats: format, selected bitrate, buffered time and download speed. */
    public void showStats(String[] stats) {
        if (kind == 16) {
            View root = (View) owner;
            setText(root.findViewById(R.id.current_bitrate), stats[0]);
            setText(root.findViewById(R.id.downloading_bitrate), stats[1]);
            setText(root.findViewById(R.id.buffer), stats[2]);
            setText(root.findViewById(R.id.estimate), stats[3]);
        }
    }

    /** Kind 20: the live TV screen's pre-roll ad has ended; the hour before the next ad starts now. */
    @Override
    public void onAdFinished() {
        if (kind == 20) {
            xyz.zenvevik.feature.live.tv.LiveActivity activity = (xyz.zenvevik.feature.live.tv.LiveActivity) owner;
            activity.lastAdShownAt = System.currentTimeMillis();
            activity.videoView.setVisibility(View.VISIBLE);
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
