/*
 * Receives the outcome of a LiveEpgEntity request and hands either outcome to the UI thread of the
 * adapter's activity, together with the detail binding it was built with. The failure message
 * itself is not used.
 */
package app.livetv;

import androidx.emoji2.text.TripleCaptureTask;

import app.player.DispatchRunnable;

import databinding.ChannelDetailBinding;

import callback.ResultCallback;

import xyz.dortavo.api.entity.LiveEpgEntity;

public final class LiveEpgCallback implements ResultCallback {
    public final ChannelAdapter adapter;
    public final ChannelDetailBinding binding;

    public LiveEpgCallback(ChannelAdapter adapter, ChannelDetailBinding binding) {
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onFailure(String message) {
        this.adapter.activity.runOnUiThread(new DispatchRunnable(this.binding, 10));
    }

    @Override
    public final void onSuccess(Object result) {
        LiveEpgEntity liveEpgEntity = (LiveEpgEntity) result;
        // The cast happens before posting, so a result of another type throws here rather than on
        // the UI thread.
        this.adapter.activity.runOnUiThread(new TripleCaptureTask(this, liveEpgEntity, this.binding, 22));
    }
}
