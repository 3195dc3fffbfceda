/*
 * Applies settings responses straight to shared application state rather than to a caller
 * callback. Mode 1 feeds the response data, as JSON, to ConfigManager.loadConfig. Mode 2 replaces
 * AppState's appInfo. Mode 0 extracts numeric video_id values into the preference list
 * "sp_dislike_list". Other modes do nothing on success. Failures go to
 * RemoteApiHelper.handleRequestError with a null callback and the params serialized to JSON.
 */
package xyz.dortavo.api.internal.remote;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.utils.entity.AppInfoEntity;

public final class SettingsCallback implements ResultListener {
    public final RemoteApiHelper manager;
    public final String label;
    /**
     * Request parameters, serialized only when an error is reported.
     */
    public final Map params;
    /**
     * Picks the branch; only 0, 1 and 2 have success handling, while onError accepts any value.
     */
    public final int mode;

    public SettingsCallback(RemoteApiHelper manager, String label, HashMap params, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.label = label;
        this.params = params;
    }

    @Override
    public final void onSuccess(String responseBody) {
        switch (mode) {
            // Every mode 1 outcome ends in a loadConfig call, including the catch and onError, so
            // loadConfig is called whatever the server returns; null is passed when there is no
            // usable data.
            case 1: {
                try {
                    BaseEntity baseResponse = JsonUtils.gson.fromJson(responseBody, BaseEntity.class);
                    if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                        // The data element is turned back into JSON text before it is handed over.
                        ConfigManager.getInstance().loadConfig(JsonUtils.toJson(baseResponse.getData()));
                    } else {
                        ConfigManager.getInstance().loadConfig(null);
                        RemoteApiHelper.logErrorCode(manager, label, baseResponse.getCode(), baseResponse.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    ConfigManager.getInstance().loadConfig(null);
                    RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                }
                break;
            }
            case 2: {
                try {
                    BaseEntity baseResponse = JsonUtils.gson.fromJson(responseBody, BaseEntity.class);
                    if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                        // The data is converted straight to AppInfoEntity; a null result leaves
                        // the previous appInfo in place, as does a non-200 response.
                        AppInfoEntity appInfoEntity = JsonUtils.gson.fromJson(baseResponse.getData(), AppInfoEntity.class);
                        if (appInfoEntity != null) {
                            AppState.getInstance().appInfo = appInfoEntity;
                        }
                    } else {
                        RemoteApiHelper.logErrorCode(manager, label, baseResponse.getCode(), baseResponse.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                }
                break;
            }
            // Unlike modes 1 and 2, a non-200 code or null data is neither logged nor stored here,
            // so the saved list stays as it was.
            case 0: {
                try {
                    BaseEntity baseResponse = JsonUtils.gson.fromJson(responseBody, BaseEntity.class);
                    if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                        // Gson reads JSON numbers in an Object-typed map as Double, hence the
                        // Number check and intValue below. For example, {"video_id": 42} arrives
                        // as 42.0 and is stored as 42.
                        List<Map<String, Object>> responseList = JsonUtils.gson.fromJson(baseResponse.getData(), new TypeToken<List<Map<String, Object>>>() {}.getType());
                        List<Integer> dislikeList = new ArrayList<>();
                        if (responseList != null) {
                            for (Map<String, Object> item : responseList) {
                                // Entries without a numeric video_id, such as the string "42", are
                                // skipped.
                                if (item.containsKey("video_id") && item.get("video_id") instanceof Number) {
                                    dislikeList.add(((Number) item.get("video_id")).intValue());
                                }
                            }
                        }
                        // Replaces the stored list as a whole; if Gson returned a null list, an
                        // empty list is stored.
                        PreferenceStore.getInstance().putList("sp_dislike_list", dislikeList);
                    }
                } catch (Exception e) {
                    RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                }
                break;
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        switch (mode) {
            case 2: {
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 7: {
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 4: {
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 1: {
                ConfigManager.getInstance().loadConfig(null);
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 3: {
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 6: {
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 5: {
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            default: {
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
            case 0: {
                RemoteApiHelper.handleRequestError(manager, label, null, e, JsonUtils.toJson(params));
                break;
            }
        }
    }
}
