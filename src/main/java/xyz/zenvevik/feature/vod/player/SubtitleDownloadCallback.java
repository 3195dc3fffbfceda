/*
 * ResultCallback for one subtitle download. It captures the host, the request id, the track, the
 * language code and the subtitle name. Each outcome posts a task to the host activity's UI thread
 * carrying the request id. On success, the SubtitleDownloadResult and the captured track data go
 * to SubtitleApplyTask.
 */
package xyz.zenvevik.feature.vod.player;

import android.app.Activity;

import app.sports.ActionRunnable;
import callback.ResultCallback;

import xyz.dortavo.api.entity.SubtitleDownloadResult;
import xyz.dortavo.utils.AppUtils;

public final class SubtitleDownloadCallback implements ResultCallback {
    public final PlayerDialogHost host;
    public final SubtitleTrack item;
    public final String languageCode;
    public final int requestId;
    public final String subtitleName;

    /**
     * The constructor order (host, requestId, track, language, name) differs from the field order.
     */
    public SubtitleDownloadCallback(PlayerDialogHost playerDialogHost, int requestId, SubtitleTrack subtitleTrack, String languageCode, String subtitleName) {
        this.host = playerDialogHost;
        this.requestId = requestId;
        this.item = subtitleTrack;
        this.languageCode = languageCode;
        this.subtitleName = subtitleName;
    }

    @Override // callback.ResultCallback
    public final void onFailure(String message) {
        AppUtils.logMessage("downloadSubtitle onError: " + message);
        // Failure is logged and then passed to the UI thread with this request's id.
        this.host.activity.runOnUiThread(new ActionRunnable(this.requestId, 19, this));
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object response) {
        // The response must be a SubtitleDownloadResult, or the cast throws a ClassCastException.
        SubtitleDownloadResult subtitleDownloadResult = (SubtitleDownloadResult) response;
        Activity activity = this.host.activity;
        // All captured values are handed on unchanged; nothing on the host but its activity is
        // read here.
        activity.runOnUiThread(new SubtitleApplyTask(this, this.requestId, subtitleDownloadResult, this.item, this.languageCode, this.subtitleName));
    }
}
