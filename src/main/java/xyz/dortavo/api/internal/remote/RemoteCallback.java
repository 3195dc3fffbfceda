/*
 * Parses a JSON reply into BaseEntity for one of two endpoints chosen by kind: 0 for
 * "user/referral/code" with a MultiCallback, any other kind for "app/check" with a
 * CheckPlanCallback. Codes other than 200 are passed to RemoteApiHelper.logErrorCode, while parse
 * errors and transport errors go to handleRequestError along with the callback. Both endpoints
 * pass the entity to the callback even when the code is not 200.
 */
package xyz.dortavo.api.internal.remote;

import callback.ResultCallback;
import app.listeners.CheckPlanCallback;
import app.listeners.MultiCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultListener;

public final class RemoteCallback implements ResultListener {
    public final int kind;
    public final RemoteApiHelper client;
    /**
     * Declared as ResultCallback but cast to the subtype for the kind; the cast happens before the
     * try block, so a wrong subtype throws out of the method.
     */
    public final ResultCallback callback;

    public RemoteCallback(RemoteApiHelper remoteApiHelper, ResultCallback resultCallback, int kind) {
        this.kind = kind;
        this.client = remoteApiHelper;
        this.callback = resultCallback;
    }

    @Override
    public final void onSuccess(String result) {
        switch (this.kind) {
            case 0:
                MultiCallback multiCallback = (MultiCallback) this.callback;
                RemoteApiHelper remoteApiHelper = this.client;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(result, BaseEntity.class);
                    // A null entity makes getCode throw, and the catch below turns that into a
                    // request error; code 200 with null data is still logged.
                    if (baseEntity.getCode() != 200 || baseEntity.getData() == null) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, "user/referral/code", baseEntity.getCode(), baseEntity.getMsg(), null);
                    }
                    // Exceptions thrown by the callback's own onSuccess are caught below and
                    // reported as request errors for this endpoint.
                    multiCallback.onSuccess(baseEntity);
                    return;
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, "user/referral/code", multiCallback, e, null);
                    return;
                }
            default:
                RemoteApiHelper remoteApiHelper2 = this.client;
                CheckPlanCallback checkPlanCallback = (CheckPlanCallback) this.callback;
                try {
                    BaseEntity baseEntity2 = JsonUtils.gson.fromJson(result, BaseEntity.class);
                    // The callback sees the entity before the code check, so a non-200 reply is
                    // both delivered and logged.
                    checkPlanCallback.onSuccess(baseEntity2);
                    if (baseEntity2.getCode() != 200) {
                        // The last argument here is an empty string, while the referral branch
                        // passes null.
                        RemoteApiHelper.logErrorCode(remoteApiHelper2, "app/check", baseEntity2.getCode(), baseEntity2.getMsg(), "");
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper2, "app/check", checkPlanCallback, e2, "");
                    return;
                }
        }
    }

    @Override
    public final void onError(Exception exc) {
        switch (this.kind) {
            case 0:
                MultiCallback multiCallback = (MultiCallback) this.callback;
                RemoteApiHelper remoteApiHelper = this.client;
                // A transport error takes the same path as a parse error in onSuccess.
                RemoteApiHelper.handleRequestError(remoteApiHelper, "user/referral/code", multiCallback, exc, null);
                return;
            default:
                CheckPlanCallback checkPlanCallback = (CheckPlanCallback) this.callback;
                RemoteApiHelper remoteApiHelper2 = this.client;
                RemoteApiHelper.handleRequestError(remoteApiHelper2, "app/check", checkPlanCallback, exc, "");
                return;
        }
    }
}
