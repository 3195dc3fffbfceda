/*
 * Handles the string result or exception of a request according to kind. Kind 0 parses a
 * channel-history reply and reports it to an optional MultiCallback, sending transport errors to
 * RemoteApiHelper.handleRequestError together with the request map. Any other kind only logs the
 * outcome of a log-file upload. On success it also dismisses the progress dialog and appends a
 * line to a LogActivity's log, when the scheduler has a sessionState.
 */
package xyz.dortavo.api.internal.remote;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import app.listeners.MultiCallback;
import app.log.LogUpdater;
import xyz.zenvevik.feature.log.LogActivity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.view.UiUtils;

/**
 * The kind sets how the untyped fields are read. For 0, owner is the RemoteApiHelper, callback is
 * an optional MultiCallback, and data is the request map for history. For other values, owner is
 * the ReportScheduler, callback is the file path, and data is the File.
 */
public final class LogUploadCallback implements ResultListener {
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Serializable data;

    public LogUploadCallback(int kind, Serializable data, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void onSuccess(String result) {
        switch (this.kind) {
            case 0:
                MultiCallback multiCallback = (MultiCallback) this.callback;
                // Without a MultiCallback the reply is dropped without being parsed.
                if (multiCallback != null) {
                    BaseEntity baseEntity;
                    try {
                        baseEntity = JsonUtils.gson.fromJson(result, BaseEntity.class);
                    } catch (Exception e) {
                        // A parse failure reaches the caller as onFailure with the parser's
                        // message.
                        multiCallback.onFailure(e.getMessage());
                        return;
                    }
                    // Only code 200 counts as success, and the caller receives Boolean.TRUE rather
                    // than the entity.
                    if (baseEntity != null && baseEntity.getCode() == 200) {
                        multiCallback.onSuccess(Boolean.TRUE);
                        return;
                    }
                    // A null entity gets a fixed message; otherwise the server's msg is forwarded,
                    // even when it is null.
                    multiCallback.onFailure(baseEntity == null ? "Empty history response" : baseEntity.getMsg());
                    return;
                }
                return;
            default:
                String filePath = (String) this.callback;
                // Success is written through logErrorMessage, the same logging call used for
                // failures below.
                AppUtils.logErrorMessage("upload log success: " + filePath);
                // The UI log is updated only when a sessionState is attached. Its host is assumed to be a
                // LogActivity.
                ListenerAdapter sessionState = ((ReportScheduler) this.owner).sessionState;
                if (sessionState != null) {
                    UiUtils.dismissProgressDialog();
                    LogActivity logActivity = (LogActivity) sessionState.target;
                    logActivity.logBuilder.append("Log file uploaded successfully: ").append(filePath).append("\n");
                    // The text is appended to logBuilder on the current thread; only the
                    // LogUpdater is posted to the UI thread.
                    logActivity.runOnUiThread(new LogUpdater(logActivity, 1));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(Exception exc) {
        switch (this.kind) {
            case 0:
                // The request map is turned back into JSON and passed to the error handler with
                // the history endpoint; data must be a HashMap here, or the cast throws.
                String json = JsonUtils.toJson((HashMap) this.data);
                // handleRequestError gets a null callback, so the MultiCallback is notified
                // separately below.
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.owner, "user/live_channel/history", null, exc, json);
                MultiCallback multiCallback = (MultiCallback) this.callback;
                if (multiCallback != null) {
                    multiCallback.onFailure(exc.getMessage());
                    return;
                }
                return;
            default:
                File file = (File) this.data;
                // A failed upload is only logged: the progress dialog is not dismissed and the UI
                // log is not touched.
                AppUtils.logErrorMessage("upload log failed: " + exc.getMessage() + ", file: " + file.getName());
                return;
        }
    }
}
