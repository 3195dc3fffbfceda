/*
 * Passes a subtitle download outcome to the audio and subtitle screen's UI thread. Success posts a
 * MultiCaptureTask carrying the result, the item and the file name; failure posts an
 * ActionRunnable and does not pass the error text on.
 */
package xyz.zenvevik.mobile.player.view;

import androidx.emoji2.text.MultiCaptureTask;

import app.mobile.list.ActionRunnable;

import callback.ResultCallback;

import xyz.dortavo.api.entity.SubtitleDownloadResult;

public final class SubtitleDownloadCallback implements ResultCallback {
    public final AudioAndSubtitleActivity activity;
    public final SubtitleItem item;
    public final String fileName;

    public SubtitleDownloadCallback(AudioAndSubtitleActivity activity, SubtitleItem item, String fileName) {
        this.activity = activity;
        this.item = item;
        this.fileName = fileName;
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast runs on the calling thread, so a result of another type throws before anything
        // is posted.
        this.activity.runOnUiThread(new MultiCaptureTask(this, (SubtitleDownloadResult) data, this.item, this.fileName));
    }

    @Override
    public final void onFailure(String error) {
        this.activity.runOnUiThread(new ActionRunnable(this, 26));
    }
}
