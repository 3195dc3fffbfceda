package xyz.zenvevik.feature.vod.player;

import android.app.Activity;

import app.sports.ActionRunnable;
import callback.ResultCallback;

import xyz.dortavo.api.entity.SubtitleDownloadResult;
import xyz.dortavo.utils.AppUtils;

/**
 * Result handler for downloading one subtitle track in the player dialog.
 */
public final class SubtitleDownloadCallback implements ResultCallback {
    public final PlayerDialogHost host;
    public final SubtitleTrack item;
    public final String languageCode;
    public final int position;
    public final String subtitleName;

    /**
     * Keeps the track, language code and display name for the UI-thread handler that applies the
     * result.
     */
    public SubtitleDownloadCallback(PlayerDialogHost playerDialogHost, int i, SubtitleTrack subtitleTrack, String str, String str2) {
        this.host = playerDialogHost;
        this.position = i;
        this.item = subtitleTrack;
        this.languageCode = str;
        this.subtitleName = str2;
    }

    @Override // callback.ResultCallback
    public final void onFailure(String str) {
        AppUtils.logMessage("downloadSubtitle onError: " + str);
        // Failure is logged and then passed to the UI thread with this row's position.
        this.host.activity.runOnUiThread(new ActionRunnable(this.position, 19, this));
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object obj) {
        // The result is cast to SubtitleDownloadResult; any other payload type throws
        // ClassCastException here.
        SubtitleDownloadResult subtitleDownloadResult = (SubtitleDownloadResult) obj;
        Activity activity = this.host.activity;
        String str = this.languageCode;
        String str2 = this.subtitleName;
        int i = this.position;
        SubtitleTrack subtitleTrack = this.item;
        // Hands every captured value to a UI-thread task, since views may only change there.
        activity.runOnUiThread(new SubtitleApplyTask(this, i, subtitleDownloadResult, subtitleTrack, str, str2));
    }
}
