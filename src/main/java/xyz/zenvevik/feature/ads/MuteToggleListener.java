package xyz.zenvevik.feature.ads;

import android.view.View;

/** 静音按钮监听。 */
public final class MuteToggleListener implements View.OnClickListener {
    public final b9.w_2 controls;

    public MuteToggleListener(b9.w_2 controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View v) {
        // Flips the current mute state.
        controls.c(!controls.b());
    }
}
