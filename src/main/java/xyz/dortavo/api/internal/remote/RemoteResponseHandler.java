/*
 * Turns the raw text of a remote API response into a BaseEntity and reports it to a
 * ResultCallback, using one of several delivery policies chosen by an integer mode that is fixed
 * at construction. Each handler is built for one request and holds the RemoteApiHelper, a request
 * tag, the callback and the request parameters. The helper's static logErrorCode records
 * unsuccessful codes in most modes, and its handleRequestError takes over whenever parsing or
 * delivery throws; both receive the parameters serialised to JSON. onSuccess runs a parsed body
 * through the policy for its mode, while onError passes every exception straight to
 * handleRequestError.
 */
package xyz.dortavo.api.internal.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultListener;

/**
 * Each instance is bound to one request. All five fields are final and set only by the two
 * constructors, so the policy and the logging context cannot change between construction and the
 * moment a result is reported.
 */
public final class RemoteResponseHandler implements ResultListener {
    // Selects how a parsed response is reported to the callback
    public final int mode;
    /**
     * Passed as the first argument to the static RemoteApiHelper.logErrorCode and
     * handleRequestError on every logging and error path; neither listener method calls anything
     * on it directly.
     */
    public final RemoteApiHelper helper;
    /**
     * In most modes this receives onSuccess with the parsed entity even when the code is not 200.
     * Only mode 15 calls its onFailure directly; on exceptions it is handed to handleRequestError
     * instead.
     */
    public final ResultCallback callback;
    /**
     * Passed unchanged into every logErrorCode and handleRequestError call to identify the
     * request.
     */
    public final String requestTag;
    /**
     * Stored by reference, not copied, and turned into JSON only when something is logged or an
     * exception is handled. Changes the caller makes to the map after construction therefore show
     * up in what gets reported.
     */
    public final Map params;

    /**
     * Takes arguments in the order helper, callback, tag, params, mode. The overload further down
     * takes tag and params before the callback but fills the same fields, so both build identical
     * handlers; the HashMap is kept as a plain Map.
     */
    public RemoteResponseHandler(RemoteApiHelper remoteApiHelper, ResultCallback resultCallback, String requestTag, HashMap params, int mode) {
        this.mode = mode;
        this.helper = remoteApiHelper;
        this.callback = resultCallback;
        this.requestTag = requestTag;
        this.params = params;
    }


    /**
     * Parses the whole response into a BaseEntity, then applies the policy for the current mode.
     * Modes 0 and 6 deliver without checking the code. Modes 1 to 5, 8 to 14 and 18 deliver, then
     * log a non-200 code. Mode 7 turns a 404 into an empty-data success. Modes 15 to 17 and 19 to
     * 25 deliver only a 200 with data, and 15 also calls onFailure otherwise. Modes 26 to 28 and
     * every other value log first, then deliver. Any exception in a branch goes to
     * handleRequestError.
     */
    @Override // xyz.dortavo.utils.ResultListener
    public final void onSuccess(String response) {
        RemoteApiHelper remoteApiHelper = this.helper;
        String str = this.requestTag;
        ResultCallback resultCallback = this.callback;
        Map map = this.params;
        // The switch has explicit cases 0 through 28; a negative value or anything above 28 falls
        // to default, which behaves like modes 26 to 28.
        switch (this.mode) {
            // Mode 0 hands over whatever code the server returned and never calls logErrorCode, so
            // a non-200 code is visible only to the callback.
            case 0:
                try {
                    // If parsing yields null, onSuccess receives null and nothing else happens. If
                    // parsing throws, the callback is never reached and the catch below reports
                    // the exception instead.
                    resultCallback.onSuccess(JsonUtils.gson.fromJson(response, BaseEntity.class));
                    return;
                } catch (Exception e) {
                    // This catch also traps exceptions thrown from inside the callback's own
                    // onSuccess, so by the time handleRequestError runs, the callback may already
                    // have started handling the entity.
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e, JsonUtils.toJson(map));
                    return;
                }
            // Modes 1 to 5 deliver first and check afterwards. A body with code 401 reaches
            // onSuccess unchanged and is then passed to logErrorCode with 401 and its message, so
            // callers must inspect the code themselves.
            case 1:
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    // Delivery comes before the code check. A null parse result is therefore
                    // handed to onSuccess, then getCode throws a NullPointerException, and the
                    // catch turns that into a handleRequestError call for the same request.
                    resultCallback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        // logErrorCode is not given the callback, so for a non-200 result the
                        // callback's only view of this response is the onSuccess call above.
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    // Reached for a parse failure, for an exception from the callback, or for one
                    // from getCode; params are serialised only at this point.
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e2, JsonUtils.toJson(map));
                    return;
                }
            // Modes 2, 3, 4 and 5 repeat the deliver-then-log policy of mode 1 line for line.
            case 2:
                try {
                    BaseEntity baseEntity2 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity2);
                    if (baseEntity2.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity2.getCode(), baseEntity2.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e3, JsonUtils.toJson(map));
                    return;
                }
            case 3:
                try {
                    BaseEntity baseEntity3 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity3);
                    if (baseEntity3.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity3.getCode(), baseEntity3.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e4, JsonUtils.toJson(map));
                    return;
                }
            case 4:
                try {
                    BaseEntity baseEntity4 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity4);
                    if (baseEntity4.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity4.getCode(), baseEntity4.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e5, JsonUtils.toJson(map));
                    return;
                }
            case 5:
                try {
                    BaseEntity baseEntity5 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity5);
                    if (baseEntity5.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity5.getCode(), baseEntity5.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e6, JsonUtils.toJson(map));
                    return;
                }
            // Mode 6 has the same no-check policy as mode 0: the code is never inspected or
            // logged.
            case 6:
                try {
                    resultCallback.onSuccess(JsonUtils.gson.fromJson(response, BaseEntity.class));
                    return;
                } catch (Exception e7) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e7, JsonUtils.toJson(map));
                    return;
                }
            // Mode 7 has three outcomes. Code 404 becomes a success with empty data, and code 200
            // with non-null data is delivered as is. Anything else, such as a 500 or a 200 with
            // null data, is only logged, and this branch calls neither onSuccess nor onFailure.
            case 7:
                try {
                    BaseEntity baseEntity6 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    // The 404 check comes first, so a 404 body is delivered even if its data is
                    // null. Its data is overwritten with a new empty ArrayList before delivery, so
                    // the callback sees an empty list instead of whatever the server sent.
                    if (baseEntity6.getCode() == 404) {
                        baseEntity6.setData(new ArrayList());
                        resultCallback.onSuccess(baseEntity6);
                        return;
                    } else if (baseEntity6.getCode() == 200 && baseEntity6.getData() != null) {
                        resultCallback.onSuccess(baseEntity6);
                        return;
                    } else {
                        // Example: code 500 with message m calls logErrorCode with the helper, the
                        // tag, 500, m and the params JSON, then returns without calling the
                        // callback.
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity6.getCode(), baseEntity6.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e8) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e8, JsonUtils.toJson(map));
                    return;
                }
            // Modes 8 to 14 use the same deliver-then-log policy as mode 1.
            case 8:
                try {
                    BaseEntity baseEntity7 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity7);
                    if (baseEntity7.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity7.getCode(), baseEntity7.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e9) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e9, JsonUtils.toJson(map));
                    return;
                }
            case 9:
                try {
                    BaseEntity baseEntity8 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity8);
                    if (baseEntity8.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity8.getCode(), baseEntity8.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e10) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e10, JsonUtils.toJson(map));
                    return;
                }
            case 10:
                try {
                    BaseEntity baseEntity9 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity9);
                    if (baseEntity9.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity9.getCode(), baseEntity9.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e11) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e11, JsonUtils.toJson(map));
                    return;
                }
            case 11:
                try {
                    BaseEntity baseEntity10 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity10);
                    if (baseEntity10.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity10.getCode(), baseEntity10.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e12) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e12, JsonUtils.toJson(map));
                    return;
                }
            case 12:
                try {
                    BaseEntity baseEntity11 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity11);
                    if (baseEntity11.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity11.getCode(), baseEntity11.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e13) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e13, JsonUtils.toJson(map));
                    return;
                }
            case 13:
                try {
                    BaseEntity baseEntity12 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity12);
                    if (baseEntity12.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity12.getCode(), baseEntity12.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e14) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e14, JsonUtils.toJson(map));
                    return;
                }
            case 14:
                try {
                    BaseEntity baseEntity13 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity13);
                    if (baseEntity13.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity13.getCode(), baseEntity13.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e15) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e15, JsonUtils.toJson(map));
                    return;
                }
            // Mode 15 is the only one that calls onFailure directly. A 200 with non-null data goes
            // to onSuccess. Anything else, for example a 200 whose data is null or a 403, calls
            // onFailure with the server message and then logs the code.
            case 15:
                try {
                    BaseEntity baseEntity14 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity14.getCode() == 200 && baseEntity14.getData() != null) {
                        resultCallback.onSuccess(baseEntity14);
                        return;
                    } else {
                        // onFailure runs before logErrorCode. If the callback throws here, the log
                        // call is skipped and the catch reports the exception through
                        // handleRequestError instead.
                        resultCallback.onFailure(baseEntity14.getMsg());
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity14.getCode(), baseEntity14.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e16) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e16, JsonUtils.toJson(map));
                    return;
                }
            // Modes 16 and 17 deliver only a 200 with non-null data. Any other body is logged and
            // the callback is not called, the same as the last branch of mode 7 but without the
            // 404 special case.
            case 16:
                try {
                    BaseEntity baseEntity15 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity15.getCode() == 200 && baseEntity15.getData() != null) {
                        resultCallback.onSuccess(baseEntity15);
                        return;
                    } else {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity15.getCode(), baseEntity15.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e17) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e17, JsonUtils.toJson(map));
                    return;
                }
            case 17:
                try {
                    BaseEntity baseEntity16 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity16.getCode() == 200 && baseEntity16.getData() != null) {
                        resultCallback.onSuccess(baseEntity16);
                        return;
                    } else {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity16.getCode(), baseEntity16.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e18) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e18, JsonUtils.toJson(map));
                    return;
                }
            // Mode 18 goes back to the deliver-then-log policy of mode 1.
            case 18:
                try {
                    BaseEntity baseEntity17 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    resultCallback.onSuccess(baseEntity17);
                    if (baseEntity17.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity17.getCode(), baseEntity17.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                    return;
                } catch (Exception e19) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e19, JsonUtils.toJson(map));
                    return;
                }
            // Modes 19 through 25 repeat the strict policy of mode 16: only a 200 with non-null
            // data reaches the callback.
            case 19:
                try {
                    BaseEntity baseEntity18 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity18.getCode() == 200 && baseEntity18.getData() != null) {
                        resultCallback.onSuccess(baseEntity18);
                        return;
                    } else {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity18.getCode(), baseEntity18.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e20) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e20, JsonUtils.toJson(map));
                    return;
                }
            case 20:
                try {
                    BaseEntity baseEntity19 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity19.getCode() == 200 && baseEntity19.getData() != null) {
                        resultCallback.onSuccess(baseEntity19);
                        return;
                    } else {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity19.getCode(), baseEntity19.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e21) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e21, JsonUtils.toJson(map));
                    return;
                }
            case 21:
                try {
                    BaseEntity baseEntity20 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity20.getCode() == 200 && baseEntity20.getData() != null) {
                        resultCallback.onSuccess(baseEntity20);
                        return;
                    } else {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity20.getCode(), baseEntity20.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e22) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e22, JsonUtils.toJson(map));
                    return;
                }
            case 22:
                try {
                    BaseEntity baseEntity21 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity21.getCode() == 200 && baseEntity21.getData() != null) {
                        resultCallback.onSuccess(baseEntity21);
                        return;
                    } else {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity21.getCode(), baseEntity21.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e23) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e23, JsonUtils.toJson(map));
                    return;
                }
            case 23:
                try {
                    BaseEntity baseEntity22 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity22.getCode() == 200 && baseEntity22.getData() != null) {
                        resultCallback.onSuccess(baseEntity22);
                        return;
                    } else {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity22.getCode(), baseEntity22.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e24) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e24, JsonUtils.toJson(map));
                    return;
                }
            case 24:
                try {
                    BaseEntity baseEntity23 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity23.getCode() == 200 && baseEntity23.getData() != null) {
                        resultCallback.onSuccess(baseEntity23);
                        return;
                    } else {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity23.getCode(), baseEntity23.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e25) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e25, JsonUtils.toJson(map));
                    return;
                }
            case 25:
                try {
                    BaseEntity baseEntity24 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity24.getCode() == 200 && baseEntity24.getData() != null) {
                        resultCallback.onSuccess(baseEntity24);
                        return;
                    } else {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity24.getCode(), baseEntity24.getMsg(), JsonUtils.toJson(map));
                        return;
                    }
                } catch (Exception e26) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e26, JsonUtils.toJson(map));
                    return;
                }
            // Modes 26 to 28 log first and deliver second. A 500 body is passed to logErrorCode
            // and then still handed to onSuccess, and because logging comes first it is recorded
            // even if the callback then throws.
            case 26:
                try {
                    BaseEntity baseEntity25 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity25.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity25.getCode(), baseEntity25.getMsg(), JsonUtils.toJson(map));
                    }
                    // Delivered whatever the code, so the callback must check getCode itself.
                    resultCallback.onSuccess(baseEntity25);
                    return;
                } catch (Exception e27) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e27, JsonUtils.toJson(map));
                    return;
                }
            case 27:
                try {
                    BaseEntity baseEntity26 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity26.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity26.getCode(), baseEntity26.getMsg(), JsonUtils.toJson(map));
                    }
                    resultCallback.onSuccess(baseEntity26);
                    return;
                } catch (Exception e28) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e28, JsonUtils.toJson(map));
                    return;
                }
            case 28:
                try {
                    BaseEntity baseEntity27 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity27.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity27.getCode(), baseEntity27.getMsg(), JsonUtils.toJson(map));
                    }
                    resultCallback.onSuccess(baseEntity27);
                    return;
                } catch (Exception e29) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e29, JsonUtils.toJson(map));
                    return;
                }
            // Any mode outside 0 to 28, such as -1 or 29, lands here and gets the same
            // log-then-deliver policy as modes 26 to 28.
            default:
                try {
                    BaseEntity baseEntity28 = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (baseEntity28.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(remoteApiHelper, str, baseEntity28.getCode(), baseEntity28.getMsg(), JsonUtils.toJson(map));
                    }
                    resultCallback.onSuccess(baseEntity28);
                    return;
                } catch (Exception e30) {
                    RemoteApiHelper.handleRequestError(remoteApiHelper, str, resultCallback, e30, JsonUtils.toJson(map));
                    return;
                }
        }
    }


    /**
     * Every branch of this switch, including default, makes the identical handleRequestError call,
     * so the mode has no effect here. The exception is passed on unchanged together with the tag
     * and the params as JSON.
     */
    @Override // xyz.dortavo.utils.ResultListener
    public final void onError(Exception exc) {
        switch (this.mode) {
            case 0:
                // The params are serialised at the moment of the error, so the JSON reflects the
                // map's contents now rather than when the handler was built.
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 1:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 2:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 3:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 4:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 5:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 6:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 7:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 8:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 9:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 10:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 11:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 12:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 13:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 14:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 15:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 16:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 17:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 18:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 19:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 20:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 21:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 22:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 23:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 24:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 25:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 26:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 27:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            case 28:
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
            default:
                // Unknown modes are handled exactly like the numbered ones on this path.
                RemoteApiHelper.handleRequestError(this.helper, this.requestTag, this.callback, exc, JsonUtils.toJson(this.params));
                return;
        }
    }

    /**
     * Fills the same five fields as the first constructor, in the order helper, tag, params,
     * callback, mode. The two overloads are told apart only by the types in positions two to four,
     * so a call with bare null literals there is ambiguous and does not compile without casts.
     */
    public RemoteResponseHandler(RemoteApiHelper remoteApiHelper, String requestTag, HashMap params, ResultCallback resultCallback, int mode) {
        this.mode = mode;
        this.helper = remoteApiHelper;
        this.requestTag = requestTag;
        this.params = params;
        this.callback = resultCallback;
    }
}
