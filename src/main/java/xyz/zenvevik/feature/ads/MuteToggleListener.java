/*
 * Toggles the Mobile Ads video's mute state on each click by reading isMuted and passing its
 * negation to mute.
 */
package xyz.zenvevik.feature.ads;

import android.view.View;

import com.google.android.gms.ads.VideoController;

/** 静音按钮监听。 */
public final class MuteToggleListener implements View.OnClickListener {
    public final VideoController controls;

    public MuteToggleListener(VideoController controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View v) {
        controls.mute(!controls.isMuted());
    }
}
