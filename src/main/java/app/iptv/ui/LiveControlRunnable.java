/*
 * Runs one live-player control task, chosen by mode, usually from a posted or delayed call. Mode 0
 * starts playback, mode 1 hides the controls, and any other mode moves focus into the control bar.
 */
package app.iptv.ui;

import android.view.View;

import app.ui.binding.ActivityLivePlayerBinding;
import xyz.zenvevik.feature.iptv.IptvLiveActivity;

public final class LiveControlRunnable implements Runnable {
    public final int mode;

    public final IptvLiveActivity activity;

    public LiveControlRunnable(IptvLiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        IptvLiveActivity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.startPlayback();
            }
            return;
            case 1: {
                activity.hideControls();
            }
            return;
            default: {
                // Nothing is focused unless both the controlsVisible flag and the liveControl view
                // show the controls as visible.
                if (!activity.controlsVisible || ((ActivityLivePlayerBinding) activity.binding).liveControl.getVisibility() != View.VISIBLE) { return; }
                // The like button takes focus when it is visible; otherwise the channel-list
                // button does.
                android.view.View activeButton = ((ActivityLivePlayerBinding) activity.binding).liveControl.getBtnLike().getVisibility() == View.VISIBLE ? ((ActivityLivePlayerBinding) activity.binding).liveControl.getBtnLike() : ((ActivityLivePlayerBinding) activity.binding).liveControl.getChannelList();
                activeButton.requestFocus();
            }
        }
    }
}
