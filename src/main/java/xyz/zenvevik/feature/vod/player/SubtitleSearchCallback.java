package xyz.zenvevik.feature.vod.player;

import app.live.DispatchTask;
import app.sports.ActionRunnable;
import callback.ResultCallback;

import xyz.dortavo.api.entity.SubtitleSearchResult;
import xyz.dortavo.utils.AppUtils;

/**
 * Result handler for an online subtitle search; kind selects the host, 0 for a PlayerDialogHost.
 */
public final class SubtitleSearchCallback implements ResultCallback {
    public final int kind;
    public final Object target;
    public final int requestId;
    public final int page;

    /**
     * Argument order differs from field order: the third int is kind, the first is requestId.
     */
    public SubtitleSearchCallback(int requestId, int page, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
        this.page = page;
    }

    @Override // callback.ResultCallback
    public final void onFailure(String message) {
        // The callback may arrive off the main thread, so it hops to the UI thread before
        // touching views.
        switch (this.kind) {
            case 0:
                AppUtils.logMessage("requestOnlineSubtitles onError: " + message);
                ((PlayerDialogHost) this.target).activity.runOnUiThread(new ActionRunnable(this.requestId, 18, this));
                return;
        }
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object response) {
        // The result is cast to SubtitleSearchResult; any other payload type throws
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                SubtitleSearchResult subtitleSearchResult = (SubtitleSearchResult) response;
                ((PlayerDialogHost) this.target).activity.runOnUiThread(new DispatchTask(this, this.requestId, subtitleSearchResult, this.page, 4));
                return;
        }
    }
}
