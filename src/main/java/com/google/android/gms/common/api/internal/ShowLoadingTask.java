package com.google.android.gms.common.api.internal;

import android.view.View;

import app.ui.binding.PlayBackActivityBinding;
import xyz.zenvevik.feature.live.playback.PlaybackActivity;

/**
 * The app's lambda group of Runnables over a captured screen, the int picks the body. Kind 12
 * (PlaybackActivity): a buffering stall that lasts 200 ms shows the loading view. Other kinds are
 * added by the parts whose screens use them.
 */
public final class ShowLoadingTask implements Runnable {
    public final Object target;
    public final int kind;

    public ShowLoadingTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
                ((PlayBackActivityBinding) ((PlaybackActivity) target).binding).loading.setVisibility(View.VISIBLE);
                return;
            default:
                throw new IllegalArgumentException("ShowLoadingTask kind " + kind);
        }
    }
}
