/*
 * Turns raw JSON responses from several remote endpoints into calls on a typed ResultCallback,
 * with kind choosing each endpoint's rules. The transport calls onSuccess with the response body
 * or onFailure with an exception, and both methods switch on the same kind. Each branch names its
 * endpoint in any log or error report it sends to RemoteApiHelper. Success handling parses a
 * BaseEntity envelope and then does one of three things, depending on the branch: hands the
 * envelope on, unwraps its data, or only logs it. A parse failure takes the same
 * handleRequestError path as a transport failure, tagged with the request params serialized to
 * JSON.
 */
package xyz.dortavo.api.internal.remote;

import java.util.HashMap;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SubtitleSearchResult;
import xyz.dortavo.utils.JsonUtils;

/**
 * All four fields are final and set once by a constructor, so the branch and the callback cannot
 * change between the success and failure paths.
 */
public final class ApiResponseHandler implements xyz.dortavo.utils.ResultCallback {
    public final RemoteApiHelper owner;
    /**
     * Request parameters, read only when they are serialized into error reports and logs, never to
     * interpret the response.
     */
    public final HashMap params;
    public final ResultCallback callback;
    /**
     * Picks the branch and its label: 0 subtitle/search, 1 people/search, 2 video/info, 3
     * config/key, 4 video/random, 5 collection/list, 6 collection/live/list, 7 users/url, 8
     * sports/football/leagues/matchs, 9 and 10 user/favorite, and any other value the default
     * labelled user/live_channel/favorite.
     */
    public final int kind;

    @Override
    public void onSuccess(String jsonStr) {
        switch (kind) {
            case 0: {
                ResultCallback callback = this.callback;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    // Only this branch checks the envelope for null and unwraps data into a
                    // SubtitleSearchResult. For example, {"code":404,"msg":"x"} leads to
                    // onFailure("x"), and a null envelope leads to the fixed text.
                    if (baseEntity != null && baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(JsonUtils.gson.fromJson(baseEntity.getData(), SubtitleSearchResult.class));
                    } else {
                        callback.onFailure(baseEntity == null ? "subtitle search failed" : baseEntity.getMsg());
                    }
                } catch (Exception e) {
                    String paramsStr = JsonUtils.toJson(params);
                    RemoteApiHelper.handleRequestError(owner, "subtitle/search", callback, e, paramsStr);
                }
                break;
            }
            case 1: {
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                ResultCallback callback = this.callback;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    // The callback gets the envelope whatever its code. A non-200 code is only
                    // logged, after the callback has run.
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(owner, "people/search", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(owner, "people/search", callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            case 2: {
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                ResultCallback callback = this.callback;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    // Same contract as people/search: the envelope is delivered first and a
                    // non-200 code is logged afterwards.
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(owner, "video/info", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(owner, "video/info", callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            case 3: {
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                ResultCallback callback = this.callback;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    // Apart from subtitle/search, this is the only success branch that reports a
                    // bad code through onFailure. It does so before logging, so the caller hears
                    // first.
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        callback.onFailure(baseEntity.getMsg());
                        RemoteApiHelper.logErrorCode(owner, "config/key", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(owner, "config/key", callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            case 4: {
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                ResultCallback callback = this.callback;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    // On a non-200 code or missing data the callback gets no call at all and only
                    // the log records it. The collection/list, collection/live/list and
                    // user/favorite branches behave the same way.
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        RemoteApiHelper.logErrorCode(owner, "video/random", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(owner, "video/random", callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            case 5: {
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                ResultCallback callback = this.callback;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        RemoteApiHelper.logErrorCode(owner, "collection/list", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(owner, "collection/list", callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            case 6: {
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                ResultCallback callback = this.callback;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        RemoteApiHelper.logErrorCode(owner, "collection/live/list", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(owner, "collection/live/list", callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            case 7: {
                ResultCallback callback = this.callback;
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    // The logging comes before the callback here, the reverse of people/search and
                    // video/info. The envelope is still delivered whatever its code.
                    if (baseEntity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(owner, "users/url", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(owner, "users/url", callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            case 8: {
                ResultCallback callback = this.callback;
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    if (baseEntity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(owner, "sports/football/leagues/matchs", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(owner, "sports/football/leagues/matchs", callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            case 9: {
                // The body is not read at all: any delivered response counts as TRUE, so this
                // callback receives a Boolean rather than a BaseEntity.
                callback.onSuccess(Boolean.TRUE);
                break;
            }
            case 10: {
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                ResultCallback callback = this.callback;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        RemoteApiHelper.logErrorCode(owner, "user/favorite", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(owner, "user/favorite", callback, e, JsonUtils.toJson(params));
                }
                break;
            }
            default: {
                ResultCallback callback = this.callback;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    // The envelope is handed on with no code check and no logging.
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    String paramsStr = JsonUtils.toJson(params);
                    RemoteApiHelper.handleRequestError(owner, "user/live_channel/favorite", callback, e, paramsStr);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0:
                // Every kind except 9 passes the exception and the callback to handleRequestError,
                // so reporting the failure to the caller is left to RemoteApiHelper.
                String paramsStr = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "subtitle/search", callback, e, paramsStr);
                break;
            case 1:
                String paramsStr5 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "people/search", callback, e, paramsStr5);
                break;
            case 2:
                String paramsStr2 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "video/info", callback, e, paramsStr2);
                break;
            case 3:
                String paramsStr6 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "config/key", callback, e, paramsStr6);
                break;
            case 4:
                String paramsStr7 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "video/random", callback, e, paramsStr7);
                break;
            case 5:
                String paramsStr8 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "collection/list", callback, e, paramsStr8);
                break;
            case 6:
                String paramsStr9 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "collection/live/list", callback, e, paramsStr9);
                break;
            case 7:
                String paramsStr10 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "users/url", callback, e, paramsStr10);
                break;
            case 8:
                String paramsStr11 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "sports/football/leagues/matchs", callback, e, paramsStr11);
                break;
            case 9:
                // Kind 9 answers FALSE itself, then logs under user/favorite with null in place of
                // the callback it has already answered.
                callback.onSuccess(Boolean.FALSE);
                String paramsStr12 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "user/favorite", null, e, paramsStr12);
                break;
            case 10:
                String paramsStr13 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "user/favorite", callback, e, paramsStr13);
                break;
            default:
                String paramsStr14 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "user/live_channel/favorite", callback, e, paramsStr14);
                break;
        }
    }

    /**
     * Both constructors store the same four values and differ only in parameter order.
     */
    public ApiResponseHandler(RemoteApiHelper owner, ResultCallback callback, HashMap params, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    public ApiResponseHandler(RemoteApiHelper owner, HashMap params, ResultCallback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }
}
