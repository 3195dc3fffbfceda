package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.live.LiveChannelController;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.user.MobileReferralActivity;

/**
 * The app's back-press callbacks; kind picks the screen the captured owner belongs to.
 */
public final class ScreenBackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public ScreenBackPressCallback(Object owner, int kind) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 5: {
                // Same as the screen's back button: mode 2 steps back to 1, mode 1 to the list,
                // and the list closes the screen.
                MobileIptvActivity activity = (MobileIptvActivity) this.owner;
                if (activity.mode == 0) {
                    activity.finish();
                } else {
                    activity.showMode(activity.mode == 2 ? 1 : 0);
                }
                return;
            }
            case 6:
                // Leaves the fullscreen player.
                ((LiveChannelController) this.owner).release();
                return;
            default: {
                // The history view goes back to the invite view; the invite view closes the screen.
                MobileReferralActivity activity = (MobileReferralActivity) this.owner;
                if (activity.historyMode) {
                    activity.switchTab(false);
                } else {
                    activity.finish();
                }
                return;
            }
        }
    }
}
