/*
 * Parses a remote response into a BaseEntity, delivers it to the callback whatever its code, and
 * logs a non-200 code afterwards. This mirrors the deliver-then-log modes of
 * RemoteResponseHandler, but there are no request parameters to report. The integer mode picks a
 * switch branch, yet every branch runs the same steps; the only difference is that modes 0 to 3
 * pass null as the last argument to logErrorCode and handleRequestError, while any other mode
 * passes an empty string. onError likewise sends every exception straight to handleRequestError.
 */
package xyz.dortavo.api.internal.remote;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultListener;

/**
 * Each instance is built for one request. Its four fields are final and set once by the
 * constructor, which, unlike the constructors of RemoteResponseHandler, takes no params map.
 */
public final class SimpleResponseHandler implements ResultListener {
    // Selects how a parsed response is reported to the callback
    public final int mode;
    public final RemoteApiHelper helper;
    public final ResultCallback callback;
    public final String requestTag;

    public SimpleResponseHandler(RemoteApiHelper remoteApiHelper, ResultCallback resultCallback, String requestTag, int mode) {
        this.mode = mode;
        this.helper = remoteApiHelper;
        this.callback = resultCallback;
        this.requestTag = requestTag;
    }


    /**
     * In every branch, delivery comes before the code check. A body with code 500 reaches
     * onSuccess and is then logged with 500 and its message. If parsing returns null, onSuccess
     * receives null and the following getCode throws, which the catch hands to handleRequestError.
     */
    @Override // xyz.dortavo.utils.ResultListener
    public final void onSuccess(String response) {
        ResultCallback resultCallback = this.callback;
        RemoteApiHelper remoteApiHelper = this.helper;
        String requestTag = this.requestTag;
        switch (this.mode) {
            // Modes 0 to 3 are identical, and each passes null where RemoteResponseHandler passes
            // the serialised request parameters.
            case 0:
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, requestTag, baseEntity.getCode(), baseEntity.getMsg(), null);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, requestTag, resultCallback, e, null);
                    return;
                }
            case 1:
                try {
                    BaseEntity baseEntity2 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity2);
                    if (baseEntity2.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, requestTag, baseEntity2.getCode(), baseEntity2.getMsg(), null);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, requestTag, resultCallback, e2, null);
                    return;
                }
            case 2:
                try {
                    BaseEntity baseEntity3 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity3);
                    if (baseEntity3.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, requestTag, baseEntity3.getCode(), baseEntity3.getMsg(), null);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, requestTag, resultCallback, e3, null);
                    return;
                }
            case 3:
                try {
                    BaseEntity baseEntity4 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity4);
                    if (baseEntity4.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, requestTag, baseEntity4.getCode(), baseEntity4.getMsg(), null);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, requestTag, resultCallback, e4, null);
                    return;
                }
            // Any mode other than 0 to 3 behaves the same, except that the last argument is an
            // empty string instead of null.
            default:
                try {
                    BaseEntity baseEntity5 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity5);
                    if (baseEntity5.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, requestTag, baseEntity5.getCode(), baseEntity5.getMsg(), "");
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, requestTag, resultCallback, e5, "");
                    return;
                }
        }
    }


    /**
     * Every branch calls handleRequestError with the exception unchanged. As in onSuccess, only
     * the last argument varies: null for modes 0 to 3 and an empty string otherwise.
     */
    @Override // xyz.dortavo.utils.ResultListener
    public final void onError(Exception exc) {
        switch (this.mode) {
            case 0:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, null);
                return;
            case 1:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, null);
                return;
            case 2:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, null);
                return;
            case 3:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, null);
                return;
            default:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, "");
                return;
        }
    }
}
