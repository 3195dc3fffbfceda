/*
 * Turns a raw response string into a parsed BaseEntity for a ResultCallback. The integer mode
 * picks how non-200 codes, missing data and transport errors are handled. onSuccess parses with
 * the shared Gson instance and then forwards the entity, logs it through
 * RemoteApiHelper.logErrorCode, or does both. Parse failures and onError go to
 * RemoteApiHelper.handleRequestError, usually with the request params serialized to JSON. Modes 4,
 * 5 and 6 never parse the body and report a plain true or false instead. All fields are final, so
 * an instance's behavior is fixed once it is built.
 */
package xyz.dortavo.api.internal.remote;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import xyz.zenvevik.feature.vod.mobile.VideoInfoCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultListener;

public final class ParsingCallback implements ResultListener {
    /**
     * Passed only to the static RemoteApiHelper error helpers; this class calls nothing on it
     * directly.
     */
    public final RemoteApiHelper manager;
    /**
     * Request label handed to every error report; the third constructor fixes it to "app/latest".
     */
    public final String label;
    /**
     * Request parameters, re-serialized with JsonUtils.toJson each time a report is made rather
     * than once up front.
     */
    public final Map params;
    public final ResultCallback callback;
    /**
     * Selects the branch in both onSuccess and onError; a value with no case of its own falls to
     * default, which forwards the parsed entity unchecked.
     */
    public final int mode;

    /**
     * Stores the same five fields as the next constructor; only the argument order differs.
     */
    public ParsingCallback(RemoteApiHelper manager, ResultCallback callback, String label, HashMap params, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.callback = callback;
        this.label = label;
        this.params = params;
    }

    public ParsingCallback(RemoteApiHelper manager, String label, HashMap params, ResultCallback callback, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.label = label;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String responseBody) {
        switch (mode) {
            // Mode 1, like mode 0, forwards every parsed entity whatever its code; a non-200 code
            // is logged first, and the callback still receives the code and message.
            case 1: {
                try {
                    BaseEntity baseResponse = JsonUtils.gson.fromJson(responseBody, BaseEntity.class);
                    if (baseResponse.getCode() == 200) {
                        callback.onSuccess(baseResponse);
                    } else {
                        RemoteApiHelper.logErrorCode(manager, label, baseResponse.getCode(), baseResponse.getMsg(), JsonUtils.toJson(params));
                        callback.onSuccess(baseResponse);
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            // Any response counts as success and the body is never parsed, so even a malformed
            // body yields true.
            case 4:
            case 5:
            case 6: {
                callback.onSuccess(true);
                break;
            }
            // Modes 7, 9 and 2 forward only a 200 entity with non-null data; anything else is only
            // logged, so the callback gets no call for that response, e.g. code 200 with null
            // data.
            case 7: {
                try {
                    BaseEntity baseResponse = JsonUtils.gson.fromJson(responseBody, BaseEntity.class);
                    if (baseResponse.getCode() != 200 || baseResponse.getData() == null) {
                        RemoteApiHelper.logErrorCode(manager, label, baseResponse.getCode(), baseResponse.getMsg(), JsonUtils.toJson(params));
                    } else {
                        callback.onSuccess(baseResponse);
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            // Forwards every entity like mode 1, but also treats null data as an error worth
            // logging; the callback runs before the log call.
            case 8: {
                try {
                    BaseEntity baseResponse = JsonUtils.gson.fromJson(responseBody, BaseEntity.class);
                    if (baseResponse.getCode() != 200 || baseResponse.getData() == null) {
                        callback.onSuccess(baseResponse);
                        RemoteApiHelper.logErrorCode(manager, label, baseResponse.getCode(), baseResponse.getMsg(), JsonUtils.toJson(params));
                    } else {
                        callback.onSuccess(baseResponse);
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            // Same gate as mode 7: only 200 with data reaches the callback.
            case 9: {
                try {
                    BaseEntity baseResponse = JsonUtils.gson.fromJson(responseBody, BaseEntity.class);
                    if (baseResponse.getCode() != 200 || baseResponse.getData() == null) {
                        RemoteApiHelper.logErrorCode(manager, label, baseResponse.getCode(), baseResponse.getMsg(), JsonUtils.toJson(params));
                    } else {
                        callback.onSuccess(baseResponse);
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            // Logs the raw body and params before parsing; a parse failure is then reported with
            // neither the callback nor the params.
            case 3: {
                ApkInstaller.logError("Check update result: " + responseBody + ", params: " + JsonUtils.toJson(params));
                try {
                    callback.onSuccess(JsonUtils.gson.fromJson(responseBody, BaseEntity.class));
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, null, e, null);
                }
                break;
            }
            // Same gate as mode 7.
            case 2: {
                try {
                    BaseEntity baseResponse = JsonUtils.gson.fromJson(responseBody, BaseEntity.class);
                    if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                        callback.onSuccess(baseResponse);
                    } else {
                        RemoteApiHelper.logErrorCode(manager, label, baseResponse.getCode(), baseResponse.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            // Unlisted modes forward the parse result without checking code or data.
            default: {
                try {
                    callback.onSuccess(JsonUtils.gson.fromJson(responseBody, BaseEntity.class));
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            // Behaves exactly like default.
            case 10: {
                try {
                    callback.onSuccess(JsonUtils.gson.fromJson(responseBody, BaseEntity.class));
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            // Identical handling to mode 1.
            case 0: {
                try {
                    BaseEntity baseResponse = JsonUtils.gson.fromJson(responseBody, BaseEntity.class);
                    if (baseResponse.getCode() == 200) {
                        callback.onSuccess(baseResponse);
                    } else {
                        RemoteApiHelper.logErrorCode(manager, label, baseResponse.getCode(), baseResponse.getMsg(), JsonUtils.toJson(params));
                        callback.onSuccess(baseResponse);
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                }
                break;
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        switch (mode) {
            case 0: {
                RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                break;
            }
            // false is delivered before the report, so the callback is answered even if reporting
            // throws.
            case 4: {
                callback.onSuccess(false);
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 3: {
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 9: {
                RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                break;
            }
            case 6: {
                callback.onSuccess(false);
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 5: {
                callback.onSuccess(false);
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 10: {
                RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                break;
            }
            case 7: {
                RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                break;
            }
            case 8: {
                RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                break;
            }
            case 2: {
                RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                break;
            }
            case 1: {
                RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                break;
            }
            default: {
                RemoteApiHelper.handleRequestError(manager, label, callback, e, JsonUtils.toJson(params));
                break;
            }
        }
    }

    /**
     * Builds the mode 3 instance with a fixed label; the VideoInfoCallback is stored in the
     * ResultCallback field.
     */
    public ParsingCallback(RemoteApiHelper manager, HashMap params, VideoInfoCallback callback) {
        this.mode = 3;
        this.manager = manager;
        this.params = params;
        this.callback = callback;
        this.label = "app/latest";
    }
}
