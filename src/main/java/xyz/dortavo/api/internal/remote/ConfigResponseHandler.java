/*
 * Handles responses whose results go into app-wide state rather than back to a caller: the
 * disliked-video id list in PreferenceStore, the CMS config in CmsConfigManager and the app info
 * in AppState. kind picks the endpoint. onSuccess acts only for kinds 0 to 2, while onFailure also
 * reports kinds 3 and above under play-history and live-channel labels. Every error goes to
 * RemoteApiHelper.handleRequestError with a null callback and the params as JSON.
 */
package xyz.dortavo.api.internal.remote;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.state.CmsConfigManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ResultCallback;
import xyz.dortavo.utils.entity.AppInfoEntity;

public final class ConfigResponseHandler implements ResultCallback {
    /**
     * The kinds and their labels are: 0 user/dislike, 1 config/key, 2 app/info, 3
     * user/play/history, 4 user/play/history/del, 5 user/live_channel/history/del, 6
     * user/live_channel/favorite, and any other value user/live_channel/favorite/del. Kinds 3 and
     * above do nothing on success.
     */
    public final int kind;
    public final RemoteApiHelper owner;
    public final HashMap params;

    public ConfigResponseHandler(RemoteApiHelper owner, HashMap params, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.params = params;
    }

    private void onPlayHistoryResponse(String jsonStr) {}

    private void onPlayHistoryDeleteResponse(String jsonStr) {}

    private void onLiveHistoryDeleteResponse(String jsonStr) {}

    private void onLiveFavoriteResponse(String jsonStr) {}

    private void onLiveFavoriteDeleteResponse(String jsonStr) {}

    @Override
    public void onSuccess(String jsonStr) {
        switch (kind) {
            case 0:
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        // The data is parsed as a list of generic maps, where Gson reads JSON
                        // numbers as Double. The Number check plus intValue therefore turns 42.0
                        // into 42, while an entry with no video_id, or with a string such as "42",
                        // is skipped.
                        List<Map<String, Object>> list = JsonUtils.gson.fromJson(baseEntity.getData(), new TypeToken<List<Map<String, Object>>>() {}.getType());
                        ArrayList arrayList = new ArrayList();
                        if (list != null) {
                            for (Map<String, Object> map : list) {
                                if (map.containsKey("video_id") && (map.get("video_id") instanceof Number)) {
                                    arrayList.add(Integer.valueOf(((Number) Objects.requireNonNull(map.get("video_id"))).intValue()));
                                }
                            }
                        }
                        // The list is stored even when no entry had a usable id, so an empty list
                        // is written in that case. A non-200 code leaves the stored list untouched
                        // and logs nothing.
                        PreferenceStore.getInstance().putList("sp_dislike_list", arrayList);
                    }
                } catch (Exception e) {
                    String paramsStr = JsonUtils.toJson(params);
                    RemoteApiHelper.handleRequestError(owner, "user/dislike", null, e, paramsStr);
                }
                break;
            case 1: {
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        // The data is serialized back to a JSON string, because loadCmsConfig is
                        // given text here.
                        CmsConfigManager.getInstance().loadCmsConfig(JsonUtils.toJson(baseEntity.getData()));
                    } else {
                        // Every outcome for config/key ends in a loadCmsConfig call, with null for
                        // anything but a 200 with data; onFailure does the same.
                        CmsConfigManager.getInstance().loadCmsConfig(null);
                        RemoteApiHelper.logErrorCode(owner, "config/key", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e2) {
                    CmsConfigManager.getInstance().loadCmsConfig(null);
                    RemoteApiHelper.handleRequestError(owner, "config/key", null, e2, JsonUtils.toJson(params));
                }
                break;
            }
            case 2: {
                HashMap params = this.params;
                RemoteApiHelper owner = this.owner;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        AppInfoEntity appInfoEntity = JsonUtils.gson.fromJson(baseEntity.getData(), AppInfoEntity.class);
                        // The previous appInfo is kept if the data parses to null.
                        if (appInfoEntity != null) {
                            AppState.getInstance().appInfo = appInfoEntity;
                        }
                    } else {
                        RemoteApiHelper.logErrorCode(owner, "app/info", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e3) {
                    RemoteApiHelper.handleRequestError(owner, "app/info", null, e3, JsonUtils.toJson(params));
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0:
                String paramsStr = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "user/dislike", null, e, paramsStr);
                break;
            case 1:
                CmsConfigManager.getInstance().loadCmsConfig(null);
                String paramsStr6 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "config/key", null, e, paramsStr6);
                break;
            case 2:
                String paramsStr7 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "app/info", null, e, paramsStr7);
                break;
            case 3:
                String paramsStr2 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "user/play/history", null, e, paramsStr2);
                break;
            case 4:
                String paramsStr3 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "user/play/history/del", null, e, paramsStr3);
                break;
            case 5:
                String paramsStr4 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "user/live_channel/history/del", null, e, paramsStr4);
                break;
            case 6:
                String paramsStr5 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "user/live_channel/favorite", null, e, paramsStr5);
                break;
            default:
                String paramsStr8 = JsonUtils.toJson(params);
                RemoteApiHelper.handleRequestError(owner, "user/live_channel/favorite/del", null, e, paramsStr8);
                break;
        }
    }
}
