/*
 * Wraps the app's remote HTTP API. Each public method turns its arguments into a query map or a
 * JSON body, sends it through getRequest or postRequest, and hands a parsed BaseEntity, a boolean
 * or nothing back through an ApiCallback. Both send paths first rewrite the logical path through
 * resolveEndpoint using the static endpointNames table, then delegate to VideoRepository with
 * headers built fresh by buildHeaders, so language, token, premium flag and signature are read at
 * the moment of each call. Transport and parse failures go to handleRequestError, and server error
 * codes go to logErrorCode; both mask password fields before logging. Per-user calls consult the
 * cached check result in PreferenceStore through isNotPremium and either skip the network or
 * answer locally.
 */
package xyz.dortavo.api;

import xyz.dortavo.utils.AppUtils;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.Request;

import xyz.dortavo.api.database.LocalStore;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppContextHolder;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.DeviceUtils;
import xyz.dortavo.utils.HttpClient;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.RequestParams;
import xyz.dortavo.utils.SignUtils;
import xyz.dortavo.utils.StringUtils;
import xyz.dortavo.utils.TabUtils;
import xyz.dortavo.utils.entity.AppInfoEntity;
import xyz.dortavo.utils.entity.CheckResultEntity;

/**
 * Callers reach the shared object through getInstance. The three strings given at construction
 * only shape the app header built by buildAppName. All other state the requests depend on lives in
 * the PreferenceStore, AppState and AppContextHolder singletons and is read again on every
 * request.
 */
public class RemoteApiHelper {
    /**
     * Set by initialize and not cleared anywhere here. getInstance treats null as an uninitialised
     * process and triggers a restart instead of creating and storing an object.
     */
    public static RemoteApiHelper instance;
    /**
     * Prefix of the app header both when the app is paused and in the default case; see
     * buildAppName.
     */
    public final String tabletPrefix;
    /**
     * Prefix of the app header only when AppState reports a first launch while not paused.
     */
    public final String mobilePrefix;
    /**
     * Appended after the slash in every app header value, whichever prefix is chosen.
     */
    public final String suffix;
    /**
     * Maps logical paths to the path actually requested. The static initialiser at the end fills
     * it once, and resolveEndpoint consults it on every request. A path missing from it is sent
     * unchanged.
     */
    public static final Map endpointNames = new HashMap<>();

    /**
     * Builds a new header map for one request. Every method calls it at send time, so a changed
     * language, sign key, token or premium state applies to the next request without any cache to
     * reset. The Authorization header is added only when a token is present, so anonymous calls go
     * out without it.
     */
    public Map buildHeaders() {
        Map headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Language", AppContextHolder.getInstance().getLanguage());
        headers.put("device-id", AppContextHolder.getInstance().getDeviceId());
        headers.put("mac", DeviceUtils.getMac());
        headers.put("app", buildAppName());
        // The signature is computed from the sign key held by AppContextHolder at this moment, so
        // a key change takes effect on the next request.
        headers.put("x-sign-256", SignUtils.sign(AppContextHolder.getInstance().getSignKey()));
        headers.put("app-version", AppContextHolder.getInstance().getAppVersion());

        // Premium is true only when the cached check result exists and its flag is exactly 1. A
        // missing object, a null flag or any other value sends 0. isNotPremium applies the same
        // test, so the header and the local premium gates agree.
        CheckResultEntity checkResultEntity = PreferenceStore.getInstance().getObject(CheckResultEntity.class, "flutter.object_checkData");
        boolean isPremium = (checkResultEntity != null && checkResultEntity.getIsPremium() != null && checkResultEntity.getIsPremium() == 1);
        headers.put("x-is-premium", String.valueOf((isPremium ? 1: 0)));

        // The token source depends on launch state. On a first launch the value stored under
        // flutter.apiToken is used, otherwise the one under sp_token. An empty string from either
        // key, including the default when nothing is stored, means no Authorization header.
        String token = AppState.getInstance().isFirstLaunch() ? PreferenceStore.getInstance().getString("flutter.apiToken", "") : PreferenceStore.getInstance().getString("sp_token", "");
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }

    /**
     * Fetches the user's stored URLs with no query parameters. The callback receives the parsed
     * entity whatever its code: a non-200 code is logged first and then passed on anyway, so
     * callers must check getCode themselves.
     */
    public void getUsersUrl(ApiCallback callback) {
        Map params = new HashMap<>();
        getRequest("users/url", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure reaches the callback as onError through handleRequestError,
                // which also logs the serialised parameters.
                handleRequestError("users/url", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("users/url", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    handleRequestError("users/url", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    // 提交保存
    public void saveUserUrl(String name, String url, boolean is_deleted, ApiCallback callback) {
        // is_deleted travels as the integer 1 or 0 rather than a JSON boolean.
        Map body = new HashMap<>();
        body.put("name", name);
        body.put("url", url);
        body.put("is_deleted", is_deleted ? 1: 0);

        // Posts to the same logical path that getUsersUrl reads with GET, so the request method is
        // what separates the two calls.
        postRequest("users/url", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("users/url", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("users/url", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    handleRequestError("users/url", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * Fetches live categories without parameters. Unlike getUsersUrl, onSuccess runs before the
     * non-200 check, so the callback sees the entity first and the log line follows. Callers still
     * have to inspect the code.
     */
    public void getLiveCategories(ApiCallback callback) {
        Map params = new HashMap<>();
        getRequest("live/categories/list", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("live/categories/list", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("live/categories/list", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("live/categories/list", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Only the first two characters of the configured language are sent, so en_US becomes en. A
     * language string shorter than two characters makes substring throw before any request is
     * made. date is optional and is omitted when null or empty, while timezone always carries the
     * current offset string.
     */
    public void getChannelEpgs(int channelId, String date, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("channelId", String.valueOf(channelId));
        params.put("language", AppContextHolder.getInstance().getLanguage().substring(0, 2));
        params.put("timezone", DateUtils.getTimezoneOffsetString());
        if (date != null && !date.isEmpty()) {
            params.put("date", date);
        }
        getRequest("live/channels/epgs", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("live/channels/epgs", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    // Unlike most list calls, nothing here checks or logs the code. Any parsed
                    // entity, including one with a failure code, goes straight to the callback.
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    handleRequestError("live/channels/epgs", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * A null categoryId sends no categoryId filter at all rather than a zero or an empty value.
     */
    public void getLiveChannels(Integer categoryId, ApiCallback callback) {
        Map params = new HashMap<>();
        if (categoryId != null) {
            params.put("categoryId", String.valueOf(categoryId));
        }
        getRequest("live/channels/list", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("live/channels/list", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("live/channels/list", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("live/channels/list", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * For non-premium users no request is made, and the callback receives null instead of a
     * BaseEntity, so callers must handle a null result. The role sent is the currently selected
     * role string from preferences, which is empty when none is stored.
     */
    public void getFavoriteLiveChannels(ApiCallback callback) {
        if (isNotPremium()) {
            callback.onSuccess(null);
            return;
        }

        Map params = new HashMap<>();
        params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));

        getRequest("user/live_channel/favorite", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/live_channel/favorite", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    handleRequestError("user/live_channel/favorite", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Uses the same premium gate and role parameter as getFavoriteLiveChannels: non-premium
     * callers get onSuccess(null) without any request.
     */
    public void getLiveChannelHistory(ApiCallback callback) {
        if (isNotPremium()) {
            callback.onSuccess(null);
            return;
        }
        Map params = new HashMap<>();
        params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        getRequest("user/live_channel/history", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/live_channel/history", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    handleRequestError("user/live_channel/history", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Shortcut into getVideoList for one person, sorted by release_date. sourceType and network
     * are 0, which leaves those filters out. The int personId is boxed and therefore never null,
     * so person_id is always sent, even when it is 0.
     */
    public void getVideosByReleaseDate(int page, int pageSize, int personId, ApiCallback callback) {
        getVideoList(page, pageSize, 0, 0, null, null,
                null, "release_date", null, null, null, personId, callback);
    }

    /**
     * Fire-and-forget. There is no callback, failures are only logged, and the server reply is
     * ignored. With is_all true the body carries no channel_id; with false it carries channel_id
     * as passed. Non-premium users return before any request.
     */
    public void clearLiveChannelHistory(boolean is_all, Integer channel_id) {
        if (isNotPremium()) {
            return;
        }

        String role_id = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        Map body = new HashMap<>();
        if (is_all) {
            body.put("is_all", true);
        } else {
            body.put("is_all", false);
            body.put("channel_id", channel_id);
        }
        body.put("role_id", role_id);

        // handleRequestError receives null as the callback, which it checks, so a failure only
        // produces a log line.
        postRequest("user/live_channel/history/del", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/live_channel/history/del", null, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Same flow as getLiveCategories: no parameters, and the entity reaches the callback before a
     * non-200 code is logged.
     */
    public void getLiveChannelProperties(ApiCallback callback) {
        Map params = new HashMap<>();
        getRequest("live/channels/properties", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("live/channels/properties", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("live/channels/properties", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("live/channels/properties", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * When a non-empty certificate list is supplied, it is joined with commas and sent instead of
     * source_type. source_type is sent only without such a list. size is optional and omitted when
     * null.
     */
    public void getRandomVideos(Integer size, List certificateList, ApiCallback callback) {
        Random rand = new Random(1000);
        int r = rand.nextInt();
        // r % 2 is 0 only for even r. For odd r it is 1, or -1 when r is negative, and both of
        // those pick 3.
        int sourceType = (r % 2 == 0? 2: 3);

        Map params = new HashMap<>();

        if (size != null) {
            params.put("size", String.valueOf(size));
        }
        if (certificateList != null && !certificateList.isEmpty()) {
            params.put("certificate", StringUtils.join(certificateList, ","));
        } else {
            params.put("source_type", String.valueOf(sourceType));
        }

        getRequest("video/random", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/random", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    // The callback is called only for code 200 with non-null data. Any other reply
                    // is logged and the callback is not invoked at all, so a caller waiting on it
                    // receives neither onSuccess nor onError.
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("video/random", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("video/random", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Uploads one playback record, for premium users only; others return before any request. The
     * body copies the record's identifiers, progress, display fields, player settings and its own
     * role id. The reply is ignored, and failures are logged together with the body.
     */
    public void savePlayHistory(RecordEntity recordEntity) {
        if (isNotPremium()) {
            return;
        }

        Map body = new HashMap<>();

        body.put("series_id", recordEntity.getSeriesId());
        body.put("video_id", recordEntity.getVideoId());
        body.put("source_type", recordEntity.getSourceType());
        body.put("play_time", recordEntity.getPlayTime());
        body.put("total_time", recordEntity.getTotalTime());
        body.put("season_number", recordEntity.getSeasonNumber());
        body.put("episode_number", recordEntity.getEpisodeNumber());
        body.put("video_pic", recordEntity.getVideoPic());
        body.put("role_id", recordEntity.getRoleId());
        body.put("title", recordEntity.getTitle());
        body.put("update_date", recordEntity.getUpdateDate());
        body.put("subtitle_delay", recordEntity.getSubtitleDelay());
        body.put("hardware_decode", recordEntity.getHardwareDecode());
        body.put("imdb_id", recordEntity.getImdbId());

        postRequest("user/play/history", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/play/history", null, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Deletes either all history or a single entry. With is_all, the optional source_type narrows
     * the deletion only when positive, and the role comes from preferences. Otherwise the record
     * identifies the entry by video, series, season and episode, and the record's own role id is
     * used. A null record in single mode returns without a request.
     */
    public void deletePlayHistory(boolean is_all, RecordEntity recordEntity, Integer source_type){
        if (isNotPremium()) {
            return;
        }
        Map body = new HashMap<>();
        String role_id;
        if (is_all) {
            body.put("is_all", true);
            if (source_type != null && source_type > 0) {
                body.put("source_type", source_type);
            }
            role_id = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        } else {
            if (recordEntity == null) {
                return;
            }
            body.put("is_all", false);
            body.put("video_id", recordEntity.getVideoId());
            body.put("series_id", recordEntity.getSeriesId());
            body.put("season_number", recordEntity.getSeasonNumber());
            body.put("episode_number", recordEntity.getEpisodeNumber());
            role_id = recordEntity.getRoleId();
        }
        body.put("role_id", role_id);

        postRequest("user/play/history/del", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/play/history/del", null, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }


    /**
     * Not gated on premium, unlike the history writes above. source_type is sent only when
     * positive, so null or 0 asks for every type. page and page_size are always sent as given.
     */
    public void getPlayHistory(Integer source_type, int page, int pageSize, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        if (source_type != null && source_type > 0) {
            params.put("source_type", String.valueOf(source_type));
        }

        getRequest("user/play/history", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/play/history", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("user/play/history", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("user/play/history", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Fetches the watcher list without parameters. Only a 200 reply with data reaches the
     * callback; any other reply is just logged.
     */
    public void getWatchers(ApiCallback callback) {
        Map params = new HashMap<>();
        getRequest("user/watchers", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/watchers", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("user/watchers", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("user/watchers", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Records the dislike locally first, then remotely for premium users. The id is appended to
     * sp_dislike_list only if it is absent, so repeated calls do not duplicate it, and a new list
     * is created when none is stored. Non-premium users get onSuccess(true) with no request.
     */
    public void addDislike(int video_id, int type, ApiCallback callback) {
        List list = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(video_id)) {
            list.add(video_id);
            PreferenceStore.getInstance().putList("sp_dislike_list", list);
        }

        if (isNotPremium()) {
            callback.onSuccess(true);
            return;
        }

        Map body = new HashMap<>();
        body.put("video_id", video_id);
        body.put("source_type", type);
        body.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        postRequest("user/dislike", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure reports false through onSuccess rather than onError. The log
                // call gets a null callback, so the caller is notified exactly once. The local
                // list keeps the id either way.
                callback.onSuccess(false);
                handleRequestError("user/dislike", null, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                // Any HTTP response counts as success. The body and its code are not inspected.
                callback.onSuccess(true);
            }
        });
    }

    /**
     * Replaces the local dislike list with the server's list for the selected role. Only a 200
     * reply with data overwrites it. An empty server list therefore clears the local one, while
     * error codes, parse failures and transport failures leave it untouched. Premium only.
     */
    public void syncDislikes() {
        if (isNotPremium()) {
            return;
        }

        Map params = new HashMap<>();
        params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        getRequest("user/dislike", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/dislike", null, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        // The data object is serialised back to JSON and parsed as a list of maps,
                        // so each item's fields can be read by key whatever concrete type getData
                        // returned.
                        List<Map> list = JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(baseEntity.getData()),
                                new TypeToken<List<Map<String, Object>>>() {}.getType());
                        List remote_dislike_list = new ArrayList<>();
                        if (list != null) {
                            for (Map item : list) {
                                // Numbers in an untyped map may arrive as a Number other than
                                // Integer, such as a Double, hence the Number check and intValue.
                                // Items without a numeric video_id are skipped: an item with
                                // video_id 42.0 adds 42, and one with the string "42" adds
                                // nothing.
                                if (item.containsKey("video_id") && item.get("video_id") instanceof Number) {
                                    remote_dislike_list.add(((Number) item.get("video_id")).intValue());
                                }
                            }
                        }
                        PreferenceStore.getInstance().putList("sp_dislike_list", remote_dislike_list);
                    }
                } catch (Exception e) {
                    handleRequestError("user/dislike", null, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Fixed first page of 20 items sorted by search, with every other filter left out.
     */
    public void getSearchVideos(ApiCallback callback) {
        getVideoList(1, 20, 0, 0, null, null, null, "search", null, null, null, null, callback);
    }

    /**
     * Tag ids are joined with commas, so [3, 7] becomes 3,7. The value stays null when the list is
     * null or empty, which makes getVideoList omit tag_ids. The query is always page 1 with 20
     * items, sorted by release_date, with the movie ids passed through unchanged.
     */
    public void getFilteredVideos(List tag_ids, int source_type, List movie_ids, ApiCallback callback) {
        String tags = null;
        if (tag_ids != null && !tag_ids.isEmpty()) {
            tags = StringUtils.join(tag_ids, ",");
        }
        getVideoList(1, 20, source_type, 0, null, null, tags,
                "release_date", null, null, movie_ids, null, callback);
    }

    /**
     * Fetches the football league list without parameters. Only a 200 reply with data reaches the
     * callback; anything else is logged only.
     */
    public void getFootballLeagues(ApiCallback callback) {
        Map params = new HashMap<>();
        getRequest("sports/football/leagues", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("sports/football/leagues", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("sports/football/leagues", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("sports/football/leagues", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * is_all true asks for type all, and false asks for preview. tz carries the local offset
     * string. After a non-200 code is logged, the entity is still passed to the callback.
     */
    public void getFootballMatches(boolean is_all, ApiCallback callback) {
        Map params = new HashMap<>();
        String match_type = (is_all ? "all": "preview");
        params.put("type", match_type);
        params.put("tz", DateUtils.getTimezoneOffsetString());

        getRequest("sports/football/leagues/matchs", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("sports/football/leagues/matchs", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("sports/football/leagues/matchs", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    handleRequestError("sports/football/leagues/matchs", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * The favourite is saved to LocalStore before the premium check, so it exists locally even for
     * non-premium users, who get onSuccess(true) without a request. For premium users the callback
     * gets true on any HTTP response and false on a transport failure, never onError.
     */
    public void addFavorite(MyListEntity myListEntity, ApiCallback callback) {
        LocalStore.saveFavorite(myListEntity);

        if (isNotPremium()) {
            callback.onSuccess(true);
            return;
        }

        Map body = new HashMap<>();
        body.put("video_id", myListEntity.getVideoId());
        body.put("video_pic", myListEntity.getVideoPic());
        body.put("backdrop_path", myListEntity.getBackdropPath());
        body.put("wide_backdrop_path", myListEntity.getWideBackdropPath());
        body.put("vote_average", myListEntity.getVoteAverage());
        body.put("source_type", myListEntity.getSourceType());
        body.put("title", myListEntity.getTitle());
        body.put("role_id", myListEntity.getRoleId());
        body.put("update_time", myListEntity.getUpdateTime());

        postRequest("user/favorite", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onSuccess(false);
                handleRequestError("user/favorite", null, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                callback.onSuccess(true);
            }
        });
    }

    /**
     * Mirrors addFavorite. The local row for video_id is deleted before the premium check, and
     * non-premium callers get true at once. Premium callers get true on any response and false on
     * a transport failure, with the selected role sent in the body.
     */
    public void removeFavorite(int video_id, int source_type, ApiCallback callback) {
        LocalStore.deleteFavorite(video_id);

        if (isNotPremium()) {
            BaseEntity baseEntity = new BaseEntity();
            baseEntity.setCode(200);
            callback.onSuccess(true);
            return;
        }

        Map body = new HashMap<>();
        body.put("video_id", video_id);
        body.put("source_type", source_type);
        body.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        postRequest("user/favorite/del", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onSuccess(false);
                handleRequestError("user/favorite/del", null, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                callback.onSuccess(true);
            }
        });
    }

    /**
     * Reads favourites for the selected role with paging. source_type filters only when positive.
     * Only a 200 reply with data reaches the callback. This read is not gated on premium.
     */
    public void getFavorites(Integer source_type, int page, int pageSize, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        params.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        if (source_type != null && source_type > 0) {
            params.put("source_type", String.valueOf(source_type));
        }

        getRequest("user/favorite", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/favorite", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("user/favorite", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("user/favorite", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Premium-only and fire-and-forget. The channel and the selected role are posted, the reply is
     * ignored, and failures are only logged.
     */
    public void addLiveChannelFavorite(int channel_id) {
        if (isNotPremium()) {
            return;
        }
        Map body = new HashMap<>();
        body.put("channel_id", channel_id);
        body.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));

        postRequest("user/live_channel/favorite", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/live_channel/favorite", null, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Counterpart of addLiveChannelFavorite with the same premium gate and body. It posts to the
     * delete path and ignores the reply.
     */
    public void removeLiveChannelFavorite(int channel_id) {
        if (isNotPremium()) {
            return;
        }
        Map body = new HashMap<>();
        body.put("channel_id", channel_id);
        body.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));

        postRequest("user/live_channel/favorite/del", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/live_channel/favorite/del", null, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Records a watched channel for premium users. It has the same body shape as the favourite
     * calls, no callback, and failures are only logged.
     */
    public void addLiveChannelHistory(int channel_id) {
        if (isNotPremium()) {
            return;
        }
        Map body = new HashMap<>();
        body.put("channel_id", channel_id);
        body.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));

        postRequest("user/live_channel/history", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/live_channel/history", null, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Fetches subtitles for one video. The id is sent as a string query parameter.
     */
    public void getCmsSubtitles(int video_id, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("video_id", String.valueOf(video_id));
        getRequest("cms/subtitle", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("cms/subtitle", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    // A 404 is turned into success with an empty list as data, so callers can
                    // treat missing subtitles like an empty result. This is checked before the 200
                    // branch. Other failures are logged without calling back.
                    if (baseEntity.getCode() == 404) {
                        baseEntity.setData(new ArrayList<>());
                        callback.onSuccess(baseEntity);
                    } else if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("cms/subtitle", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("cms/subtitle", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * video_id is sent as a string here, while the other bodies in this class carry ids as
     * numbers. Any parsed reply reaches the callback before a non-200 code is logged.
     */
    public void requestSubtitleTranslation(String original_name, int video_id, String turbo_url, String target_lang, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("original_name", original_name);
        body.put("video_id", String.valueOf(video_id));
        body.put("turbo_url", turbo_url);
        body.put("target_lang", target_lang);

        postRequest("translation/subtitle", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("translation/subtitle", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("translation/subtitle", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                } catch (Exception e) {
                    handleRequestError("translation/subtitle", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * Looks up translation progress by task_id. A null task_id is put into the query map as given.
     */
    public void getTranslationProgress(String task_id, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("task_id", task_id);
        getRequest("translation/task/progress", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("translation/task/progress", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("translation/task/progress", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("translation/task/progress", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Fetches the support configuration without parameters. The entity is passed on first, and a
     * non-200 code is logged after.
     */
    public void getSupportConfig(ApiCallback callback) {
        Map params = new HashMap<>();
        getRequest("support/config", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("support/config", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("support/config", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("support/config", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * This is the only call here that reports a server-side failure through onError. A non-200
     * code or null data passes the server message to onError and then logs it. Transport and parse
     * failures reach onError through handleRequestError.
     */
    public void getConfigKey(String key, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("key", key);

        getRequest("config/key", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("config/key", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        callback.onError(baseEntity.getMsg());
                        logErrorCode("config/key", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("config/key", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * On 200, the tag data is first cached in CmsConfigHelper as a JSON string for this
     * sourceType, and only then does the callback run. A non-200 reply is logged and the callback
     * is not called, so the cache keeps its previous content.
     */
    public void getVideoTags(int sourceType, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("source_type", String.valueOf(sourceType));

        getRequest("video/tags", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/tags", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("video/tags", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    } else {
                        CmsConfigHelper.getInstance().setVideoTags(JsonUtils.getInstance().toJson(baseEntity.getData()), sourceType);
                        callback.onSuccess(baseEntity);
                    }
                } catch (Exception e) {
                    handleRequestError("video/tags", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Same flow as getLiveCategories with no parameters: the entity is passed on, then a non-200
     * code is logged.
     */
    public void getAdultChannels(ApiCallback callback) {
        Map params = new HashMap<>();
        getRequest("live/channels/adult", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("live/channels/adult", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("live/channels/adult", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("live/channels/adult", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Central list query used by the shortcut methods above. Only page and page_size are always
     * sent. Every other filter is added only when it carries a real value, so callers pass 0, null
     * or an empty string to leave it out.
     */
    public void getVideoList(int page, int pageSize,
                             int sourceType, int network,
                             String audiosType, String region,
                             String tagIds,
                             String sort,
                             String yearMax, String yearMin,
                             List movieIds,
                             Integer personId,
                             ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        // Zero or a negative value means no type filter. The value goes out under the key type,
        // not source_type.
        if (sourceType > 0) {
            params.put("type", String.valueOf(sourceType));
        }
        if (network > 0) {
            params.put("network", String.valueOf(network));
        }
        if (!TextUtils.isEmpty(audiosType)) {
            params.put("audios_type", audiosType);
        }

        // A region of all, in any letter case, counts as no region.
        if (!TextUtils.isEmpty(region) && !region.equalsIgnoreCase("all")) {
            params.put("region", region);
        }
        // tagIds values of an empty string, "0", "null" and "-1" all mean no tag filter. For
        // example, getFilteredVideos with an empty list passes null and nothing is sent, while 3,7
        // is sent unchanged.
        if (tagIds != null && !tagIds.isEmpty() && !tagIds.equals("0") && !tagIds.equals("null") && !tagIds.equals("-1")) {
            params.put("tag_ids", tagIds);
        }
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        // The year bounds are checked only for null, so an empty string is still sent.
        if (yearMax != null) {
            params.put("year_max", yearMax);
        }
        if (yearMin != null) {
            params.put("year_min", yearMin);
        }
        if (personId != null) {
            params.put("person_id", String.valueOf(personId));
        }
        // Each element is cast to Integer and converted to a string, so [12, 34] becomes
        // ids=12,34. A non-Integer element throws ClassCastException before the request is sent.
        if (movieIds != null && !movieIds.isEmpty()) {
            List ids = new ArrayList<>();
            for (Integer movieId : (List<Integer>) movieIds) {
                ids.add(String.valueOf(movieId));
            }
            params.put("ids", StringUtils.join(ids, ","));
        }

        getRequest("video/list", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/list", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("video/list", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("video/list", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Fetches details for one video. Both ids are always sent; there is no optional parameter.
     */
    public void getVideoInfo(int videoId, int source_type, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("video_id", String.valueOf(videoId));
        params.put("source_type", String.valueOf(source_type));

        getRequest("video/info", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/info", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("video/info", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("video/info", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * The page size is fixed at 20, so only the page and the season vary between calls. Only a 200
     * reply with data reaches the callback.
     */
    public void getEpisodes(int videoId, int season_number, int page, ApiCallback callback) {
        int pageSize = 20;
        Map params = new HashMap<>();
        params.put("video_id", String.valueOf(videoId));
        params.put("page_size", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));
        params.put("season_number", String.valueOf(season_number));

        getRequest("video/episodes", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/episodes", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("video/episodes", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("video/episodes", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * series_id is always sent. The season and video ids are optional and are omitted when null.
     */
    public void getEpisodeList(int seriesId, Integer videoId, Integer seasonNumber, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("series_id", String.valueOf(seriesId));
        if (seasonNumber != null) {
            params.put("season_number", String.valueOf(seasonNumber));
        }
        if (videoId != null) {
            params.put("video_id", String.valueOf(videoId));
        }

        getRequest("video/episodes/list", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/episodes/list", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("video/episodes/list", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("video/episodes/list", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Fetches top videos for one source type. Non-200 replies and null data are logged without
     * calling back.
     */
    public void getTopVideos(int source_type, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("source_type", String.valueOf(source_type));

        getRequest("video/top", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/top", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("video/top", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("video/top", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * The query is trimmed before sending. A null query throws NullPointerException before any
     * request is made.
     */
    public void searchPeople(String query, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("q", query.trim());

        getRequest("people/search", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("people/search", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("people/search", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("people/search", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Same trimming and null behaviour as searchPeople. The entity is passed on before a non-200
     * code is logged.
     */
    public void searchVideo(String query, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("q", query.trim());

        getRequest("video/search", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/search", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("video/search", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("video/search", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * is_forget picks type forget_password; otherwise the type is register. The common parameters
     * are merged last, so any key they share with the fields above replaces it. The password field
     * is hidden by maskSecrets in every log line.
     */
    public void sendEmailCode(String email, String password, boolean is_forget, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("email", email);
        String type = (is_forget ? "forget_password": "register");
        body.put("type", type);
        body.put("password", password);
        body.putAll(RequestParams.getCommonParams());

        postRequest("email/send", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("email/send", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("email/send", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                } catch (Exception e) {
                    handleRequestError("email/send", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * The verification code travels under the key code here, while resetPassword sends it under
     * vcode. The common parameters are merged last, as in sendEmailCode.
     */
    public void registerEmail(String email, String password, String vcode, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        body.put("code", vcode);
        body.putAll(RequestParams.getCommonParams());

        postRequest("email/reg", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("email/reg", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("email/reg", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                } catch (Exception e) {
                    handleRequestError("email/reg", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * Sends the new password under new_password, which maskSecrets also hides in logs. Common
     * parameters are not added to this body.
     */
    public void resetPassword(String email, String password, String vcode, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("email", email);
        body.put("new_password", password);
        body.put("vcode", vcode);

        postRequest("user/password/lost", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/password/lost", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("user/password/lost", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                } catch (Exception e) {
                    handleRequestError("user/password/lost", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * The argument named code is sent under the key password, so it is masked in logs. The entity
     * is always passed on, after any non-200 code has been logged.
     */
    public void unlockWithPassword(String code, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("password", code);

        postRequest("user/lock", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/lock", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("user/lock", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    handleRequestError("user/lock", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * Posts the new lock password together with the code and email. The body is logged with the
     * password masked, and the entity is passed on whatever its code.
     */
    public void setLockPassword(String password, String code, String email, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("password", password);
        body.put("code", code);
        body.put("email", email);

        postRequest("user/lock/set", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/lock/set", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("user/lock/set", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    handleRequestError("user/lock/set", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * Collapses the reply into a boolean: true only for code 200, and false for any other code, a
     * parse error or a transport failure. onError is never called, and nothing is logged.
     */
    public void getUserLockStatus(ApiCallback callback) {
        Map params = new HashMap<>();
        getRequest("user/lock", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onSuccess(false);
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity.getCode() == 200);
                } catch (Exception e) {
                    callback.onSuccess(false);
                }
            }
        });
    }

    /**
     * Fetches one episode's detail by series and video id. Only a 200 reply with data reaches the
     * callback.
     */
    public void getEpisodeDetail(int seriesId, int videoId, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("video_id", String.valueOf(videoId));
        params.put("series_id", String.valueOf(seriesId));

        getRequest("video/episodes/detail", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/episodes/detail", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("video/episodes/detail", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("video/episodes/detail", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Same parameters and flow as getEpisodeDetail, against the sources path.
     */
    public void getEpisodeSources(int seriesId, int videoId, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("video_id", String.valueOf(videoId));
        params.put("series_id", String.valueOf(seriesId));

        getRequest("video/episodes/sources", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("video/episodes/sources", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("video/episodes/sources", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("video/episodes/sources", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Takes no callback. On 200 with data, the payload is converted to AppInfoEntity and stored in
     * AppContextHolder. Otherwise the previously stored app info stays as it was and the problem
     * is only logged.
     */
    public void getAppInfo() {
        Map params = new HashMap<>();
        getRequest("app/info", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("app/info", null, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        AppInfoEntity appInfo = JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(baseEntity.getData()), AppInfoEntity.class);
                        if (appInfo != null) {
                            AppContextHolder.getInstance().setAppInfo(appInfo);
                        }
                    } else {
                        logErrorCode("app/info", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("app/info", null, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Email login with the common parameters merged into the body. Any parsed entity is passed on,
     * and the password is masked in error logs.
     */
    public void loginByEmail(String email, String password, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        body.putAll(RequestParams.getCommonParams());

        postRequest("email/login", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("email/login", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("email/login", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                } catch (Exception e) {
                    handleRequestError("email/login", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * callback may be null here: the success path checks it explicitly, and handleRequestError
     * checks it on failure.
     */
    public void registerDeviceToken(String token, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("token", token);

        postRequest("app/device/token", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("app/device/token", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (callback != null) {
                        callback.onSuccess(baseEntity);
                    }
                } catch (Exception e) {
                    handleRequestError("app/device/token", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * Transport failures are ignored, so the callback receives nothing at all. A parse error, or
     * an exception thrown from onSuccess, is reported through onError with the exception message.
     * This bypasses handleRequestError, with its logging and its restart check.
     */
    public void loginByDevice(String code, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("login_uuid", code);

        postRequest("user/device/login", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Serial-number login. The chip id and the common parameters go in the body, and any parsed
     * entity is passed on before a non-200 code is logged.
     */
    public void loginBySn(String code, String chipId, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("sn", code);
        body.put("chipId", chipId);
        body.putAll(RequestParams.getCommonParams());

        postRequest("user/login/sn", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/login/sn", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("user/login/sn", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                } catch (Exception e) {
                    handleRequestError("user/login/sn", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * The numeric tab is turned into a name by TabUtils.getTabName before sending. Only a 200
     * reply with data reaches the callback.
     */
    public void getCollectionList(int tab, int page, int pageSize, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("tab", TabUtils.getTabName(tab));
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));

        getRequest("collection/list", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("collection/list", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("collection/list", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("collection/list", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Pages through the media in one collection, identified by cid as a string.
     */
    public void getCollectionMediaList(String collectionId, int page, int pageSize, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("cid", collectionId);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));

        getRequest("collection/media/list", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("collection/media/list", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("collection/media/list", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("collection/media/list", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Same parameters as getCollectionMediaList, against the live collection path.
     */
    public void getCollectionLiveList(String collectionId, int page, int pageSize, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("cid", collectionId);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));

        getRequest("collection/live/list", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("collection/live/list", callback, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        callback.onSuccess(baseEntity);
                    } else {
                        logErrorCode("collection/live/list", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    handleRequestError("collection/live/list", callback, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Requests the whole configuration with key all and stores it in CmsConfigHelper as a JSON
     * string. Every failure path (transport, non-200, null data or parse error) sets the config to
     * null, so a stale configuration does not survive a failed refresh.
     */
    public void getCmsConfig() {
        Map params = new HashMap<>();
        params.put("key", "all");

        getRequest("config/key", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                CmsConfigHelper.getInstance().setConfig(null);
                handleRequestError("config/key", null, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                        String cmsConfig = JsonUtils.getInstance().toJson(baseEntity.getData());
                        CmsConfigHelper.getInstance().setConfig(cmsConfig);
                    } else {
                        CmsConfigHelper.getInstance().setConfig(null);
                        logErrorCode("config/key", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(params));
                    }
                } catch (Exception e) {
                    CmsConfigHelper.getInstance().setConfig(null);
                    handleRequestError("config/key", null, e, JsonUtils.getInstance().toJson(params));
                }
            }
        });
    }

    /**
     * Sends no parameters, passing null as the query map. It logs an empty string in place of
     * parameters, both for failures and for non-200 codes.
     */
    public void checkApp(ApiCallback callback) {
        getRequest("app/check", buildHeaders(), null, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("app/check", callback, e, "");
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);

                    if (baseEntity.getCode() != 200) {
                        logErrorCode("app/check", baseEntity.getCode(), baseEntity.getMsg(), "");
                    }
                } catch (Exception e) {
                    handleRequestError("app/check", callback, e, "");
                }
            }
        });
    }

    /**
     * Failures are only logged. handleRequestError gets a null callback, so the caller hears
     * nothing on a transport or parse error. Every parsed entity is passed on without a code
     * check.
     */
    public void getLatestApp(String channel, ApiCallback callback) {
        Map params = new HashMap<>();
        params.put("channel", channel);

        getRequest("app/latest", buildHeaders(), params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("app/latest", null, e, JsonUtils.getInstance().toJson(params));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    // A null params value is accepted here because maskSecrets returns null for
                    // null input.
                    handleRequestError("app/latest", null, e, null);
                }
            }
        });
    }

    /**
     * Posts the email for a lock code. The entity is always passed on, after a non-200 code has
     * been logged.
     */
    public void sendLockEmail(String email, ApiCallback callback) {
        Map body = new HashMap<>();
        body.put("email", email);

        postRequest("user/send/email", buildHeaders(), JsonUtils.getInstance().toJson(body), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                handleRequestError("user/send/email", callback, e, JsonUtils.getInstance().toJson(body));
            }

            @Override
            public void onResponse(String response) {
                try {
                    BaseEntity baseEntity = JsonUtils.getInstance().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode() != 200) {
                        logErrorCode("user/send/email", baseEntity.getCode(), baseEntity.getMsg(), JsonUtils.getInstance().toJson(body));
                    }
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    handleRequestError("user/send/email", callback, e, JsonUtils.getInstance().toJson(body));
                }
            }
        });
    }

    /**
     * Fire-and-forget statistics call. The video id goes out under tmdb_id, and both callbacks are
     * empty, so failures are neither reported nor logged.
     */
    public void reportPlay(int videoId, int type) {
        Map map = new HashMap<>();
        map.put("tmdb_id", videoId);
        map.put("type", type);
        postRequest("play", buildHeaders(), JsonUtils.getInstance().toJson(map), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    /**
     * Same fire-and-forget pattern as reportPlay, keyed by channel_id.
     */
    public void reportLiveChannelPlay(int channelId) {
        Map map = new HashMap<>();
        map.put("channel_id", channelId);
        postRequest("live/channels/play", buildHeaders(), JsonUtils.getInstance().toJson(map), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    /**
     * Same body as reportPlay, posted to the search path. The result is ignored.
     */
    public void reportSearch(int videoId, int type) {
        Map map = new HashMap<>();
        map.put("tmdb_id", videoId);
        map.put("type", type);
        postRequest("search", buildHeaders(), JsonUtils.getInstance().toJson(map), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    /**
     * Translates a logical path to the one actually requested by scanning endpointNames for an
     * equal key. For example, video/list becomes psk_app_nf_v_list, while an unmapped path such as
     * user/foo comes back unchanged. Keys are compared as strings through concatenation with an
     * empty string, and a null path yields null.
     */
    public final String resolveEndpoint(String path) {
        if (path == null) {
            return null;
        }
        for (Map.Entry entry : (Set<Map.Entry>) endpointNames.entrySet()) {
            if (path.equals(entry.getKey() + "")) {
                return String.valueOf(entry.getValue());
            }
        }
        // String.valueOf on a non-null String returns the same text, so unmapped paths pass
        // through as they are.
        return String.valueOf(path);
    }

    /**
     * Every GET in this class passes through here. The path is aliased first, then VideoRepository
     * performs the request and drives the callback. params may be null, as checkApp shows.
     */
    public final void getRequest(String path, Map headers, Map params, HttpClient.ResponseCallback callback) {
        path = resolveEndpoint(path);
        VideoRepository.getInstance().get(path, headers, params, callback);
    }

    /**
     * POST counterpart of getRequest. The body is already a JSON string produced by the caller.
     */
    public final void postRequest(String path, Map headers, String body, HttpClient.ResponseCallback callback) {
        path = resolveEndpoint(path);
        VideoRepository.getInstance().post(path, headers, body, callback);
    }

    /**
     * Paused is checked first, so it wins even during a first launch. With prefixes t and m and
     * suffix s, a paused app gives t_tablet/s, a first launch gives m_mobile/s, and any other
     * state gives t/s.
     */
    public final String buildAppName() {
        if (AppState.getInstance().isPaused()) {
            return tabletPrefix + "_tablet/" + suffix;
        } else if (AppState.getInstance().isFirstLaunch()) {
            return mobilePrefix + "_mobile/" + suffix;
        }
        return tabletPrefix + "/" + suffix;
    }

    /**
     * Common failure path. It logs the endpoint, message and masked params, forwards the message
     * to onError when a callback is given, and restarts the app when the message is exactly
     * restart app. Any exception raised in here, including one from the callback, is caught and
     * logged, so it does not propagate into the HTTP layer.
     */
    public final void handleRequestError(String endpoint, ApiCallback callback, Exception e, String params) {
        try {
            AppUtils.logMessage("API request failed: " + endpoint + ", error: " + e.getMessage() + ", params: " + maskSecrets(params));
            if (callback != null) {
                callback.onError(e.getMessage());
            }
            // The restart runs after onError, so the callback is notified first.
            if (e.getMessage() != null && e.getMessage().equals("restart app")) {
                AppContextHolder.getInstance().restartApp();
            }
        } catch (Exception ex) {
            AppUtils.logMessage("Error handling exception: " + ex.getMessage());
        }
    }

    /**
     * Logs a server-side error code without notifying anyone. Each caller decides separately
     * whether its callback is still invoked.
     */
    public final void logErrorCode(String endpoint, int code, String message, String params) {
        AppUtils.logMessage("API Error Code: " + endpoint + ", error code: " + code + ", message: " + message + ", params: " + maskSecrets(params));
    }

    // Hides password values in the JSON params before they are logged
    private static String maskSecrets(String params) {
        if (params == null) {
            return null;
        }
        // The pattern matches a quoted password or new_password key followed directly by a quoted
        // string value, allowing escaped characters inside it, and keeps the key while replacing
        // the value. For example, {"email":"a","password":"p\"q"} becomes
        // {"email":"a","password":"***"}. Only the compact form with no space around the colon is
        // matched.
        return params.replaceAll("\"(password|new_password)\":\"(?:\\\\.|[^\"\\\\])*\"", "\"$1\":\"***\"");
    }

    static {
        // Runs once when the class loads, so the table is complete before any instance can send a
        // request. Each key is a logical path, and its value is the path resolveEndpoint sends in
        // its place.
        endpointNames.put("email/reg", "psk_app_nf_reg");
        endpointNames.put("email/reset_password", "psk_app_nf_rstpw");
        endpointNames.put("app/check", "psk_app_nf_check");
        endpointNames.put("app/code", "psk_app_nf_code");
        endpointNames.put("app/active", "psk_app_nf_active");
        endpointNames.put("search", "psk_app_nf_search");
        endpointNames.put("live/channels/play", "psk_app_nf_c_play");
        endpointNames.put("play", "psk_app_nf_play");
        endpointNames.put("user/device/login", "psk_app_nf_login");
        endpointNames.put("user/login/sn", "psk_app_nf_sn");
        endpointNames.put("app/device/token", "psk_app_nf_token");
        endpointNames.put("email/login", "psk_app_nf_e_login");
        endpointNames.put("email/send", "psk_app_nf_e_send");
        endpointNames.put("live/channels/hot", "psk_app_nf_c_hot");
        endpointNames.put("translation/subtitle", "psk_app_nf_subtitle");
        endpointNames.put("translation/task/progress", "psk_app_nf_progress");
        endpointNames.put("user/password/lost", "psk_app_nf_lost");
        endpointNames.put("live/categories/list", "psk_app_nf_list");
        endpointNames.put("live/channels/list", "psk_app_nf_c_list");
        endpointNames.put("live/channels/epgs", "psk_app_nf_c_epgs");
        endpointNames.put("cms/subtitle", "psk_app_nf_cms_stt");
        endpointNames.put("live/channels/properties", "psk_app_nf_prop");
        endpointNames.put("video/search", "psk_app_nf_v_search");
        endpointNames.put("video/list", "psk_app_nf_v_list");
        endpointNames.put("video/info", "psk_app_nf_v_info");
        endpointNames.put("video/random", "psk_app_nf_v_random");
        endpointNames.put("video/top", "psk_app_nf_v_top");
        endpointNames.put("config/key", "psk_app_nf_v_key");
        endpointNames.put("video/tags", "psk_app_nf_v_tags");
        endpointNames.put("support/config", "psk_app_nf_s_config");
        endpointNames.put("video/episodes", "psk_app_nf_v_episodes");
        endpointNames.put("video/episodes/detail", "psk_app_nf_ve_detail");
        endpointNames.put("video/episodes/list", "psk_app_nf_ve_list");
        endpointNames.put("video/episodes/sources", "psk_app_nf_ve_sources");
        endpointNames.put("app/info", "psk_app_nf_info");
        endpointNames.put("collection/list", "psk_app_nf_l_list");
        endpointNames.put("collection/media/list", "psk_app_nf_l_mlist");
        endpointNames.put("user/order/status", "psk_app_nf_u_status");
        endpointNames.put("people/search", "psk_app_nf_p_search");
        endpointNames.put("live-collection/banner", "psk_app_nf_live_c_banner");
        endpointNames.put("live/category", "psk_app_nf_live_category");
        endpointNames.put("live/channels", "psk_app_nf_live_channels");
        endpointNames.put("live-collection/list", "psk_app_nf_live_c_list");
        endpointNames.put("live-collection/channel/list", "psk_app_nf_live_c_c_list");
        endpointNames.put("collection/live/list", "psk_app_nf_c_live_list");
        endpointNames.put("user/lock", "psk_app_nf_u_lock");
        endpointNames.put("user/lock/set", "psk_app_nf_u_lock_set");
        endpointNames.put("user/send/email", "psk_app_nf_u_send_email");
        endpointNames.put("live/channels/adult", "psk_app_nf_live_c_adult");
        endpointNames.put("users/url", "psk_app_nf_u_url");
        endpointNames.put("sports/football/leagues/matchs", "psk_app_nf_fo_leagues_matchs");
        endpointNames.put("sports/football/leagues", "psk_app_nf_fo_leagues");
        endpointNames.put("app/latest", "psk_app_nf_latest");
        endpointNames.put("user/watchers", "psk_app_nf_watchers");
        endpointNames.put("user/play/history", "psk_app_nf_p_history");
        endpointNames.put("user/play/history/detail", "psk_app_nf_p_history_detail");
        endpointNames.put("user/play/history/del", "psk_app_nf_p_history_del");
        endpointNames.put("user/dislike", "psk_app_nf_dislike");
        endpointNames.put("user/live_channel/history", "psk_app_nf_lc_history");
        endpointNames.put("user/live_channel/history/del", "psk_app_nf_lc_history_del");
        endpointNames.put("user/live_channel/favorite", "psk_app_nf_lc_favorite");
        endpointNames.put("user/live_channel/favorite/del", "psk_app_nf_lc_favorite_del");
        endpointNames.put("user/favorite", "psk_app_nf_favorite");
        endpointNames.put("user/favorite/del", "psk_app_nf_favorite_del");
    }

    /**
     * Must run before getInstance is used. Calling it again replaces the shared instance, so later
     * getInstance calls see the new prefixes, while callers holding the old object keep its
     * prefixes.
     */
    public static void initialize(String tabletPrefix, String mobilePrefix, String suffix) {
        instance = new RemoteApiHelper(tabletPrefix, mobilePrefix, suffix);
    }

    /**
     * Inverse of the premium flag computed in buildHeaders. It rereads preferences on each call,
     * so a changed check result applies to the very next gated call.
     */
    public boolean isNotPremium() {
        CheckResultEntity checkResultEntity = PreferenceStore.getInstance().getObject(CheckResultEntity.class, "flutter.object_checkData");
        return (checkResultEntity == null || checkResultEntity.getIsPremium() == null || checkResultEntity.getIsPremium() != 1);
    }

    /**
     * If initialize has not run, this asks AppContextHolder to restart the app and returns a fresh
     * object with empty prefixes that is not stored. Requests made through it would carry an app
     * header of just _tablet/, _mobile/ or /.
     */
    public static RemoteApiHelper getInstance() {
        if (instance == null) {
            AppContextHolder.getInstance().restartApp();
            return new RemoteApiHelper("", "", "");
        }
        return instance;
    }

    /**
     * Stores the three app-header parts as given. No request or preference access happens at
     * construction.
     */
    public RemoteApiHelper(String tabletPrefix, String mobilePrefix, String suffix) {
        this.tabletPrefix = tabletPrefix;
        this.mobilePrefix = mobilePrefix;
        this.suffix = suffix;
    }
}
