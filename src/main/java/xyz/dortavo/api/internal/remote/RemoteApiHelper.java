/*
 * Wraps the app's remote API: each public operation puts its parameters in a HashMap and sends
 * them through IptvSdk, as a query string for GET or as a JSON body for POST. Every request
 * carries the header map from buildHeaders, which holds device, locale, app-identity and
 * signing-certificate fields. Before sending, API paths pass through mapEndpoint, which swaps
 * known paths for server route keys. Many user-data calls first check isFreeUser and, for free
 * users, either return at once or answer the callback locally without a request. A few methods
 * block on a CountDownLatch until an asynchronous answer arrives, which turns a callback call into
 * a synchronous one.
 */
package xyz.dortavo.api.internal.remote;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import app.sports.ActionRunnable;
import callback.ResultCallback;
import app.listeners.CheckPlanCallback;
import app.listeners.MultiCallback;
import noop.NoopCallback;
import app.sdk.IptvSdk;
import ui.FavoriteStore;
import app.live2.ActionTask;
import app.iptv2.IptvParseTask;
import action.MyListDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import xyz.zenvevik.feature.live.data.epg.EpgFetchCallback;
import xyz.zenvevik.feature.live.data.epg.EpgServerCallback;
import xyz.dortavo.api.viewmodel.SportsCallback;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class RemoteApiHelper {
    /**
     * Shared helper read by getInstance; nothing in this class assigns it, so another part of the
     * program must set it before the instance methods are reached through getInstance.
     */
    public static RemoteApiHelper instance;
    /**
     * Lookup table from API path to server route key, filled once in the static initializer and
     * read only by mapEndpoint. Paths not listed here go to the SDK unchanged.
     */
    public static final HashMap endpointNames;
    /**
     * Used by getAppIdentifier for the "app" header when AppState.enabled is false.
     */
    public final String baseUrl;
    /**
     * Used by getAppIdentifier for the "app" header when AppState.enabled is true, with "_mobile/"
     * appended.
     */
    public final String mobileBaseUrl;
    /**
     * Trailing segment of the "app" header value in both branches of getAppIdentifier.
     */
    public final String appPath;
    static {
        // The map is assigned to the static field before it is filled, but the whole block runs
        // during class initialization, so no caller can see a partly filled table. Each key is an
        // API path exactly as the request methods below spell it; a path with an extra slash or
        // different case will not match.
        HashMap hashMap = new HashMap();
        endpointNames = hashMap;
        hashMap.put("email/reg", "psk_app_nf_reg");
        hashMap.put("email/reset_password", "psk_app_nf_rstpw");
        hashMap.put("app/check", "psk_app_nf_check");
        hashMap.put("app/code", "psk_app_nf_code");
        hashMap.put("app/active", "psk_app_nf_active");
        hashMap.put("search", "psk_app_nf_search");
        hashMap.put("live/channels/play", "psk_app_nf_c_play");
        hashMap.put("play", "psk_app_nf_play");
        hashMap.put("user/device/login", "psk_app_nf_login");
        hashMap.put("user/device/uuid", "psk_app_nf_uuid");
        hashMap.put("user/login/sn", "psk_app_nf_sn");
        hashMap.put("app/device/token", "psk_app_nf_token");
        hashMap.put("email/login", "psk_app_nf_e_login");
        hashMap.put("email/send", "psk_app_nf_e_send");
        hashMap.put("live/channels/hot", "psk_app_nf_c_hot");
        hashMap.put("translation/subtitle", "psk_app_nf_subtitle");
        hashMap.put("media/audio", "psk_app_nf_m_audio");
        hashMap.put("translation/task/progress", "psk_app_nf_progress");
        hashMap.put("user/password/lost", "psk_app_nf_lost");
        hashMap.put("live/categories/list", "psk_app_nf_list");
        hashMap.put("live/channels/list", "psk_app_nf_c_list");
        hashMap.put("live/channels/epgs", "psk_app_nf_c_epgs");
        hashMap.put("cms/subtitle", "psk_app_nf_cms_stt");
        hashMap.put("subtitle/search", "psk_app_nf_s_search");
        hashMap.put("subtitle/download", "psk_app_nf_s_download");
        hashMap.put("live/channels/properties", "psk_app_nf_prop");
        hashMap.put("video/search", "psk_app_nf_v_search");
        hashMap.put("video/list", "psk_app_nf_v_list");
        hashMap.put("video/info", "psk_app_nf_v_info");
        hashMap.put("video/random", "psk_app_nf_v_random");
        hashMap.put("video/top", "psk_app_nf_v_top");
        hashMap.put("config/key", "psk_app_nf_v_key");
        hashMap.put("video/tags", "psk_app_nf_v_tags");
        hashMap.put("support/config", "psk_app_nf_s_config");
        hashMap.put("video/episodes", "psk_app_nf_v_episodes");
        hashMap.put("video/episodes/detail", "psk_app_nf_ve_detail");
        hashMap.put("video/episodes/list", "psk_app_nf_ve_list");
        hashMap.put("video/episodes/sources", "psk_app_nf_ve_sources");
        hashMap.put("app/info", "psk_app_nf_info");
        hashMap.put("collection/list", "psk_app_nf_l_list");
        hashMap.put("collection/media/list", "psk_app_nf_l_mlist");
        hashMap.put("user/order/status", "psk_app_nf_u_status");
        hashMap.put("order/user/create", "psk_app_nf_ou_create");
        hashMap.put("order/user/state", "psk_app_nf_ou_state");
        hashMap.put("user/referral/code", "psk_app_nf_ur_code");
        hashMap.put("user/referral/history", "psk_app_nf_ur_history");
        hashMap.put("people/search", "psk_app_nf_p_search");
        hashMap.put("live-collection/banner", "psk_app_nf_live_c_banner");
        hashMap.put("live/category", "psk_app_nf_live_category");
        hashMap.put("live/channels", "psk_app_nf_live_channels");
        hashMap.put("live-collection/list", "psk_app_nf_live_c_list");
        hashMap.put("live-collection/channel/list", "psk_app_nf_live_c_c_list");
        hashMap.put("collection/live/list", "psk_app_nf_c_live_list");
        hashMap.put("user/lock", "psk_app_nf_u_lock");
        hashMap.put("user/lock/set", "psk_app_nf_u_lock_set");
        hashMap.put("user/send/email", "psk_app_nf_u_send_email");
        hashMap.put("live/channels/adult", "psk_app_nf_live_c_adult");
        hashMap.put("users/url", "psk_app_nf_u_url");
        hashMap.put("sports/football/leagues/matchs", "psk_app_nf_fo_leagues_matchs");
        hashMap.put("sports/football/leagues", "psk_app_nf_fo_leagues");
        hashMap.put("app/latest", "psk_app_nf_latest");
        hashMap.put("user/watchers", "psk_app_nf_watchers");
        hashMap.put("user/watcher", "psk_app_nf_watcher");
        hashMap.put("user/play/history", "psk_app_nf_p_history");
        hashMap.put("user/play/history/detail", "psk_app_nf_p_history_detail");
        hashMap.put("user/play/history/del", "psk_app_nf_p_history_del");
        hashMap.put("user/dislike", "psk_app_nf_dislike");
        hashMap.put("user/live_channel/history", "psk_app_nf_lc_history");
        hashMap.put("user/live_channel/history/del", "psk_app_nf_lc_history_del");
        hashMap.put("user/live_channel/favorite", "psk_app_nf_lc_favorite");
        hashMap.put("user/live_channel/favorite/del", "psk_app_nf_lc_favorite_del");
        hashMap.put("user/favorite", "psk_app_nf_favorite");
        hashMap.put("user/favorite/del", "psk_app_nf_favorite_del");
        hashMap.put("user/qr/status", "psk_app_rg_user_qr_status");
        hashMap.put("notification/list", "psk_app_nf_ntf_list");
    }

    /**
     * All three strings are stored as given and used only to build the "app" header; empty strings
     * are accepted, as getInstance shows.
     */
    public RemoteApiHelper(String baseUrl, String mobileBaseUrl, String appPath) {
        this.baseUrl = baseUrl;
        this.mobileBaseUrl = mobileBaseUrl;
        this.appPath = appPath;
    }

    /**
     * Walks every entry and compares the path with each key by exact equality, stopping at the
     * first match. For example "app/check" becomes "psk_app_nf_check", while an unlisted path such
     * as "video/unknown" is returned as it came. A null path throws a NullPointerException once
     * there is an entry to compare with.
     */
    public static String mapEndpoint(String path) {
        Iterator it = endpointNames.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (path.equals("" + ((String) entry.getKey()))) {
                path = (String) entry.getValue();
                break;
            }
        }
        return path;
    }

    /**
     * The check is made on a lowercased copy (Locale.ROOT, so the device language cannot change
     * the result), but a non-matching string is returned with its original case. Any match hides
     * the whole string, not only the secret value: '{"email":"a","Password":"b"}' becomes
     * "[credentials omitted]". "password" matches anywhere, while token and pwd must appear as
     * quoted keys. Null stays null.
     */
    public static String maskCredentials(String params) {
        if (params == null) {
            return null;
        }
        String lowerCase = params.toLowerCase(Locale.ROOT);
        return (lowerCase.contains("password") || lowerCase.contains("\"token\"") || lowerCase.contains("\"pwd\"")) ? "[credentials omitted]" : params;
    }

    /**
     * POST through the SDK's form call; only the path is mapped, and headers and body are handed
     * on unchanged.
     */
    public static void post(String path, HashMap headers, String body, xyz.dortavo.utils.ResultCallback responseCallback) {
        IptvSdk.getInstance().postForm(mapEndpoint(path), headers, body, responseCallback);
    }

    /**
     * Logs the failure with masked params, then passes the exception message to the callback,
     * which may be null. A message of exactly "restart app" also triggers an app restart after the
     * callback has run. Any exception thrown while doing this is caught and logged, so a failing
     * callback never reaches the caller. The helper argument is not read.
     */
    public static void onRequestFailed(RemoteApiHelper helper, String path, ResultCallback resultCallback, Exception e, String params) {
        try {
            AppUtils.logMessage("API request failed: " + path.replace("", "") + ", error: " + e.getMessage()
                    + ", params: " + maskCredentials(params));
            if (resultCallback != null) {
                resultCallback.onFailure(e.getMessage());
            }
            if (e.getMessage() != null && e.getMessage().equals("restart app")) {
                AppUtils.logMessage("Restarting app due to API error");
                AppState.getInstance().restartApp();
            }
        } catch (Exception handlingError) {
            AppUtils.logMessage("Error handling exception: " + handlingError.getMessage());
        }
    }

    /**
     * Counts as free unless the cached check result exists and its premium flag equals 1. With no
     * check result yet, a null flag, or a flag of 0 or 2, the user is treated as free. Callers
     * rely on this to skip server calls for user lists.
     */
    public static boolean isFreeUser() {
        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        return checkResult == null || checkResult.getIsPremium() == null || checkResult.getIsPremium().intValue() != 1;
    }

    /**
     * Only logs; it does not call any callback or restart the app. Params go through
     * maskCredentials first.
     */
    public static void onErrorCode(RemoteApiHelper helper, String path, int code, String message, String params) {
        AppUtils.logMessage("API Error Code: " + path.replace("", "") + ", error code: " + code + ", message: " + message
                + ", params: " + maskCredentials(params));
    }

    /**
     * When the shared instance is null, asks AppState to restart the app and returns a new helper
     * built from empty strings. That helper is not stored in the static field, so every later call
     * also restarts and builds another one until some other code sets the field.
     */
    public static RemoteApiHelper getInstance() {
        RemoteApiHelper helper = instance;
        if (helper == null) {
            AppUtils.logMessage("RemoteApiHelper instance is null, re-initializing");
            AppState.getInstance().restartApp();
            helper = new RemoteApiHelper("", "", "");
        }
        return helper;
    }

    /**
     * The query values are appended without URL encoding, so a value containing "&" or "=" changes
     * the meaning of the query. The order of parameters follows HashMap iteration and is not
     * fixed. The headers map must not be null, since its entries are read without a check.
     */
    public static void sendGet(String path, HashMap headers, HashMap query, xyz.dortavo.utils.ResultCallback responseCallback) {
        IptvSdk sdk = IptvSdk.getInstance();
        String url = mapEndpoint(path);
        if (query != null) {
            StringBuilder queryBuilder = new StringBuilder(url + "?");
            for (Map.Entry entry : (Set<Map.Entry>) query.entrySet()) {
                queryBuilder.append((String) entry.getKey());
                queryBuilder.append("=");
                queryBuilder.append((String) entry.getValue());
                queryBuilder.append("&");
            }
            String withQuery = queryBuilder.toString();
            // drop the trailing "&" (or the lone "?" when there are no parameters)
            url = withQuery.substring(0, withQuery.length() - 1);
        }
        // Headers are flattened to one "key=value;key=value" string. A null header value, such as
        // a missing signature, is written as the text "null".
        StringBuilder headerBuilder = new StringBuilder("");
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            headerBuilder.append((String) entry.getKey());
            headerBuilder.append("=");
            headerBuilder.append((String) entry.getValue());
            headerBuilder.append(";");
        }
        String joinedHeaders = headerBuilder.toString();
        String headerString = joinedHeaders.endsWith(";") ? joinedHeaders.substring(0, joinedHeaders.length() - 1) : joinedHeaders;
        // The request runs on the SDK's executor. sdk.target must be an ExecutorService, or the
        // cast throws a ClassCastException before anything is sent.
        IptvParseTask request = new IptvParseTask(sdk, "GET", headerString, url, null, responseCallback);
        ((ExecutorService) sdk.target).execute(request);
    }

    /**
     * The local list is updated first for every user: when a DAO is available, older preferences
     * are migrated into it and the insert is queued on the store's executor. Free users then get
     * success with no server call, so resultCallback must not be null for them. Premium users also
     * send the entity's fields as a JSON body.
     */
    public final void addFavorite(MyListEntity myListEntity, ResultCallback resultCallback) {
        MyListDao myListDao = FavoriteStore.getDao();
        if (myListDao != null) {
            FavoriteStore.migratePrefs(myListDao);
            FavoriteStore.executor.execute(new ActionTask(3, myListDao, myListEntity));
        }
        if (isFreeUser()) {
            resultCallback.onSuccess(Boolean.TRUE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("video_id", myListEntity.getVideoId());
        hashMap.put("video_pic", myListEntity.getVideoPic());
        hashMap.put("backdrop_path", myListEntity.getBackdropPath());
        hashMap.put("wide_backdrop_path", myListEntity.getWideBackdropPath());
        hashMap.put("vote_average", myListEntity.getVoteAverage());
        hashMap.put("source_type", myListEntity.getSourceType());
        hashMap.put("title", myListEntity.getTitle());
        hashMap.put("role_id", myListEntity.getRoleId());
        hashMap.put("update_time", myListEntity.getUpdateTime());
        post("user/favorite", buildHeaders(), JsonUtils.toJson(hashMap), new ApiResponseHandler(this, resultCallback, hashMap, 9));
    }

    /**
     * Free users get no request and no feedback. role_id comes from the "flutter.selectRoles"
     * preference, and is an empty string when none has been chosen.
     */
    public final void addLiveChannelFavorite(int channelId) {
        if (isFreeUser()) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("channel_id", Integer.valueOf(channelId));
        hashMap.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        post("user/live_channel/favorite", buildHeaders(), JsonUtils.toJson(hashMap), new ConfigResponseHandler(this, hashMap, 6));
    }

    /**
     * For free users the callback, if given, receives FALSE and nothing is sent; premium users
     * post the channel and role, and LogUploadCallback receives the callback to report the result.
     */
    public final void addLiveChannelHistory(int channelId, MultiCallback multiCallback) {
        if (isFreeUser()) {
            if (multiCallback != null) {
                multiCallback.onSuccess(Boolean.FALSE);
                return;
            }
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("channel_id", Integer.valueOf(channelId));
        hashMap.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        sendPost("user/live_channel/history", buildHeaders(), JsonUtils.toJson(hashMap), new LogUploadCallback(0, hashMap, this, multiCallback));
    }

    /**
     * No premium check: any user can send this. The role's id, avatar and name make up the JSON
     * body.
     */
    public final void addWatcher(RoleEntity roleEntity, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("id", roleEntity.getId());
        hashMap.put("avatar_id", roleEntity.getAvatarId());
        hashMap.put("name", roleEntity.getName());
        sendPost("user/watcher", buildHeaders(), JsonUtils.toJson(hashMap), new RemoteResponseHandler(this, resultCallback, "user/watcher", hashMap, 26));
    }

    /**
     * Does nothing until the user is logged in. A null query map sends the bare "app/check" route
     * with no "?".
     */
    public final void checkAppVersion() {
        if (!AppState.isLoggedIn()) {
            return;
        }
        CheckPlanCallback checkPlanCallback = new CheckPlanCallback(4);
        sendGet("app/check", buildHeaders(), null, new RemoteCallback(this, checkPlanCallback, 1));
    }

    /**
     * Delete-all sends only is_all and role_id; a single delete adds channel_id, which is put in
     * as given even when null. Free users cause no request.
     */
    public final void clearLiveChannelHistory(boolean all, Integer channelId) {
        if (isFreeUser()) {
            return;
        }
        String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        HashMap hashMap = new HashMap();
        if (all) {
            hashMap.put("is_all", Boolean.TRUE);
            hashMap.put("role_id", roleId);
        } else {
            hashMap.put("is_all", Boolean.FALSE);
            hashMap.put("channel_id", channelId);
            hashMap.put("role_id", roleId);
        }
        post("user/live_channel/history/del", buildHeaders(), JsonUtils.toJson(hashMap), new ConfigResponseHandler(this, hashMap, 5));
    }

    /**
     * Builds a fresh map on each call, so callers can add to it without affecting other requests.
     * Values depend on the current AppState, locale and time zone at the moment of the call.
     */
    public final HashMap buildHeaders() {
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Language", AppState.getInstance().getLanguageTag());
        headers.put("device-id", AppState.getInstance().getDeviceId());
        headers.put("mac", AppUtils.getWlanMac());
        headers.put("app", getAppIdentifier());
        Context context = AppState.getInstance().context;
        String signature = null;
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                // From API level 28 the signer comes from signingInfo; older releases read the
                // signatures array. In both branches only the first signer is used, hashed to
                // SHA-256 hex.
                if (Build.VERSION.SDK_INT >= 28) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                    if (packageInfo != null && packageInfo.signingInfo != null) {
                        Signature[] apkContentsSigners = packageInfo.signingInfo.getApkContentsSigners();
                        if (apkContentsSigners != null && apkContentsSigners.length != 0) {
                            signature = AppUtils.sha256Hex(apkContentsSigners[0].toByteArray());
                        }
                    }
                } else {
                    PackageInfo packageInfo2 = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    if (packageInfo2 != null) {
                        Signature[] signatureArr = packageInfo2.signatures;
                        if (signatureArr != null && signatureArr.length != 0) {
                            signature = AppUtils.sha256Hex(signatureArr[0].toByteArray());
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in the lookup is logged, and signature stays null.
                AppLogger.getInstance().error("XyzStream", "get app signature error");
            }
        }
        // Put even when null, so the key is always present; how a null value is sent depends on
        // the sender that flattens the map.
        headers.put("x-sign-256", signature);
        headers.put("app-version", AppState.getInstance().packageKey);
        headers.put("os-version", "Android " + Build.VERSION.RELEASE);
        headers.put("device-name", "Android " + Build.BRAND + " " + Build.MODEL);
        // Combines the numeric offset from DateUtils with the zone ID, giving the form "GMT
        // <offset> <zone id>".
        headers.put("tz", "GMT " + DateUtils.getTimezoneOffsetString() + " " + TimeZone.getDefault().getID());
        headers.put("locale", Locale.getDefault().toString());
        return headers;
    }

    /**
     * Free users and single deletes with a null record send nothing. Delete-all takes role_id from
     * preferences; a single delete takes it from the record.
     */
    public final void deletePlayHistory(boolean all, RecordEntity recordEntity) {
        if (isFreeUser()) {
            return;
        }
        HashMap hashMap = new HashMap();
        if (all) {
            hashMap.put("is_all", Boolean.TRUE);
            hashMap.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        } else {
            if (recordEntity == null) {
                return;
            }
            hashMap.put("is_all", Boolean.FALSE);
            hashMap.put("video_id", recordEntity.getVideoId());
            hashMap.put("series_id", recordEntity.getSeriesId());
            hashMap.put("season_number", recordEntity.getSeasonNumber());
            hashMap.put("episode_number", recordEntity.getEpisodeNumber());
            hashMap.put("role_id", recordEntity.getRoleId());
        }
        post("user/play/history/del", buildHeaders(), JsonUtils.toJson(hashMap), new ConfigResponseHandler(this, hashMap, 4));
    }

    /**
     * Turns the asynchronous getEpisodeSources into a blocking call: SeriesListLatchCallback
     * stores the list in the reference and releases the latch. There is no timeout, so if the
     * callback never counts down this waits forever. It must not run on a thread the answer needs
     * in order to be delivered. It goes through getInstance() rather than this instance.
     */
    public final List fetchListSync(int seriesId, int videoId) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        AtomicReference atomicReference = new AtomicReference();
        getInstance().getEpisodeSources(seriesId, videoId, new SeriesListLatchCallback(atomicReference, countDownLatch));
        try {
            countDownLatch.await();
            return (List) atomicReference.get();
        } catch (InterruptedException e) {
            AppUtils.logMessage(e.getMessage());
            return null;
        }
    }

    /**
     * The empty map gives a bare URL, because sendGet's builder adds "?" and then cuts it off
     * again. The same map object goes to ConfigResponseHandler.
     */
    public final void getAppInfo() {
        HashMap hashMap = new HashMap();
        sendGet("app/info", buildHeaders(), hashMap, new ConfigResponseHandler(this, hashMap, 2));
    }

    /**
     * Example with baseUrl "b", mobileBaseUrl "m" and appPath "p": "b/p" when AppState.enabled is
     * false, "m_mobile/p" when it is true.
     */
    public final String getAppIdentifier() {
        String base = this.baseUrl;
        String path = this.appPath;
        if (!AppState.getInstance().enabled) {
            return base + "/" + path;
        }
        return this.mobileBaseUrl + "_mobile/" + path;
    }

    /**
     * The numeric tab is turned into a name by AppUtils.getCategoryName before it is sent; page
     * numbers go as decimal strings.
     */
    public final void getCollectionList(int tab, int page, int pageSize, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("tab", AppUtils.getCategoryName(tab));
        hashMap.put("page", String.valueOf(page));
        hashMap.put("page_size", String.valueOf(pageSize));
        sendGet("collection/list", buildHeaders(), hashMap, new ApiResponseHandler(this, hashMap, resultCallback, 5));
    }

    public final void getCollectionMediaList(String collectionId, int page, int pageSize, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("cid", collectionId);
        hashMap.put("page", String.valueOf(page));
        hashMap.put("page_size", String.valueOf(pageSize));
        sendGet("collection/media/list", buildHeaders(), hashMap, new RemoteResponseHandler(this, resultCallback, "collection/media/list", hashMap, 26));
    }

    /**
     * The key is sent exactly as given. getAllConfig uses the same route with the key "all".
     */
    public final void getConfigByKey(String key, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("key", key);
        sendGet("config/key", buildHeaders(), hashMap, new ApiResponseHandler(this, resultCallback, hashMap, 3));
    }

    /**
     * language and timezone are read from the current app state on each call. date is left out
     * when it is null or empty, so the server's default applies.
     */
    public final void getEpg(int channelId, String date, EpgFetchCallback epgFetchCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("channelId", String.valueOf(channelId));
        hashMap.put("language", AppState.getInstance().getLanguageCode());
        hashMap.put("timezone", DateUtils.getTimezoneOffsetString());
        if (date != null && !date.isEmpty()) {
            hashMap.put("date", date);
        }
        sendGet("live/channels/epgs", buildHeaders(), hashMap, new CategoryRequestTask(this, epgFetchCallback, hashMap, 22, false));
    }

    /**
     * Note the argument order: seriesId comes first here and in fetchListSync, while the query
     * carries video_id and series_id by name, so their order in the URL does not matter.
     */
    public final void getEpisodeSources(int seriesId, int videoId, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("video_id", String.valueOf(videoId));
        hashMap.put("series_id", String.valueOf(seriesId));
        sendGet("video/episodes/sources", buildHeaders(), hashMap, new RemoteResponseHandler(this, resultCallback, "video/episodes/sources", hashMap, 26));
    }

    /**
     * Blocks like getEpisodesList, which it calls; the same rule applies about not running it on a
     * thread the answer depends on.
     */
    public final List getEpisodesSync(int seriesId, Integer videoId, Integer seasonNumber) {
        return getEpisodesList(seriesId, videoId, seasonNumber);
    }

    /**
     * There is no free-user check, unlike the write paths. source_type is sent only when it is
     * positive, so null, 0 or negative values ask for every type.
     */
    public final void getFavorites(Integer sourceType, int page, int pageSize, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", String.valueOf(page));
        hashMap.put("page_size", String.valueOf(pageSize));
        hashMap.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        if (sourceType != null && sourceType.intValue() > 0) {
            hashMap.put("source_type", String.valueOf(sourceType));
        }
        sendGet("user/favorite", buildHeaders(), hashMap, new ApiResponseHandler(this, hashMap, resultCallback, 10));
    }

    /**
     * all selects "all", otherwise "preview". sportType is optional, and the time zone offset is
     * always sent.
     */
    public final void getFootballMatches(String sportType, boolean all, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("type", all ? "all" : "preview");
        if (sportType != null) {
            hashMap.put("sportType", sportType);
        }
        hashMap.put("tz", DateUtils.getTimezoneOffsetString());
        sendGet("sports/football/leagues/matchs", buildHeaders(), hashMap, new ApiResponseHandler(this, hashMap, resultCallback, 8));
    }

    /**
     * Shortcut into getVideoList with type and network at 0 (left out), sort "release_date", and
     * only the person filter set.
     */
    public final void getLatestVideos(int page, int pageSize, int personId, ResultCallback resultCallback) {
        getVideoList(page, pageSize, 0, 0, null, null, null, "release_date", null, null, null, Integer.valueOf(personId), resultCallback);
    }

    /**
     * Free users receive onSuccess(null) at once, so callers must handle a null result as "no
     * favorites".
     */
    public final void getLiveChannelFavorites(ResultCallback resultCallback) {
        if (isFreeUser()) {
            resultCallback.onSuccess(null);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        sendGet("user/live_channel/favorite", buildHeaders(), hashMap, new ApiResponseHandler(this, resultCallback, hashMap, 11));
    }

    /**
     * Same free-user rule as getLiveChannelFavorites: null success with no request.
     */
    public final void getLiveChannelHistory(ResultCallback resultCallback) {
        if (isFreeUser()) {
            resultCallback.onSuccess(null);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        sendGet("user/live_channel/history", buildHeaders(), hashMap, new RemoteResponseHandler(this, resultCallback, "user/live_channel/history", hashMap, 26));
    }

    public final void getLiveCollectionMedia(String collectionId, int page, int pageSize, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("cid", collectionId);
        hashMap.put("page", String.valueOf(page));
        hashMap.put("page_size", String.valueOf(pageSize));
        sendGet("collection/live/list", buildHeaders(), hashMap, new ApiResponseHandler(this, hashMap, resultCallback, 6));
    }

    /**
     * The page size is fixed at 10. ts is the time of the first call on this install, in
     * milliseconds, saved under "spInstallTime". Later calls reuse that stored value, so it never
     * moves forward.
     */
    public final void getNotifications(int page, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", String.valueOf(page));
        hashMap.put("page_size", String.valueOf(10));
        String installTime = PreferenceStore.getInstance().getString("spInstallTime", "");
        if (installTime.isEmpty()) {
            installTime = String.valueOf(System.currentTimeMillis());
            PreferenceStore.getInstance().putString("spInstallTime", installTime);
        }
        hashMap.put("ts", installTime);
        sendGet("notification/list", buildHeaders(), hashMap, new RemoteResponseHandler(this, resultCallback, "notification/list", hashMap, 26));
    }

    /**
     * Fire-and-forget: the NoopCallback receives the result, and callers are told nothing. There
     * is no premium check.
     */
    public final void getPlay(int tmdbId, int type) {
        HashMap hashMap = new HashMap();
        hashMap.put("tmdb_id", Integer.valueOf(tmdbId));
        hashMap.put("type", Integer.valueOf(type));
        post("play", buildHeaders(), JsonUtils.toJson(hashMap), new NoopCallback(27));
    }

    public final void getPlayHistory(int page, int pageSize, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", String.valueOf(page));
        hashMap.put("page_size", String.valueOf(pageSize));
        sendGet("user/play/history", buildHeaders(), hashMap, new RemoteResponseHandler(this, resultCallback, "user/play/history", hashMap, 26));
    }

    /**
     * Every filter is optional. certificates are joined with commas, for example ["PG","R"]
     * becomes "PG,R", and an empty list is left out.
     */
    public final void getRandomVideos(Integer size, Integer sourceType, List certificates, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        if (size != null) {
            hashMap.put("size", String.valueOf(size));
        }
        if (certificates != null && !certificates.isEmpty()) {
            hashMap.put("certificate", AppUtils.joinList(",", certificates));
        }
        if (sourceType != null) {
            hashMap.put("source_type", String.valueOf(sourceType));
        }
        sendGet("video/random", buildHeaders(), hashMap, new ApiResponseHandler(this, hashMap, resultCallback, 4));
    }

    /**
     * Season, episode and languages are sent only when present. page is clamped to at least 1, so
     * 0 or -3 both send "1".
     */
    public final void getSubtitles(int videoId, int sourceType, Integer seasonNumber, Integer episodeNumber, String languages, int page, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("video_id", String.valueOf(videoId));
        hashMap.put("source_type", String.valueOf(sourceType));
        if (seasonNumber != null) {
            hashMap.put("season_number", String.valueOf(seasonNumber));
        }
        if (episodeNumber != null) {
            hashMap.put("episode_number", String.valueOf(episodeNumber));
        }
        if (languages != null && !languages.isEmpty()) {
            hashMap.put("languages", languages);
        }
        hashMap.put("page", String.valueOf(Math.max(1, page)));
        sendGet("subtitle/search", buildHeaders(), hashMap, new ApiResponseHandler(this, resultCallback, hashMap, 0));
    }

    public final void getVideoInfo(int videoId, int sourceType, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("video_id", String.valueOf(videoId));
        hashMap.put("source_type", String.valueOf(sourceType));
        sendGet("video/info", buildHeaders(), hashMap, new ApiResponseHandler(this, resultCallback, hashMap, 2));
    }

    /**
     * Builds the shared video query, sending only filters that carry a value: type and network
     * only when positive; region unless empty or "all" in any case; tagIds unless empty or one of
     * "0", "null" or "-1". sort is sent when not empty, while year bounds and personId are sent
     * whenever they are not null.
     */
    public final void getVideoList(int page, int pageSize, int type, int network, String audiosType, String region, String tagIds, String sort, String yearMax, String yearMin, List ids, Integer personId, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", String.valueOf(page));
        hashMap.put("page_size", String.valueOf(pageSize));
        if (type > 0) {
            hashMap.put("type", String.valueOf(type));
        }
        if (network > 0) {
            hashMap.put("network", String.valueOf(network));
        }
        if (!TextUtils.isEmpty(audiosType)) {
            hashMap.put("audios_type", audiosType);
        }
        if (!TextUtils.isEmpty(region) && !region.equalsIgnoreCase("all")) {
            hashMap.put("region", region);
        }
        if (tagIds != null && !tagIds.isEmpty() && !tagIds.equals("0") && !tagIds.equals("null") && !tagIds.equals("-1")) {
            hashMap.put("tag_ids", tagIds);
        }
        if (!TextUtils.isEmpty(sort)) {
            hashMap.put("sort", sort);
        }
        if (yearMax != null) {
            hashMap.put("year_max", yearMax);
        }
        if (yearMin != null) {
            hashMap.put("year_min", yearMin);
        }
        if (personId != null) {
            hashMap.put("person_id", String.valueOf(personId));
        }
        // Elements are cast to Integer, so a list holding any other type throws a
        // ClassCastException. Example: [3, 7] gives ids=3,7.
        if (ids != null && !ids.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                arrayList.add(String.valueOf((Integer) it.next()));
            }
            hashMap.put("ids", AppUtils.joinList(",", arrayList));
        }
        sendGet("video/list", buildHeaders(), hashMap, new RemoteResponseHandler(this, resultCallback, "video/list", hashMap, 14));
    }

    /**
     * Always asks for page 1 with 20 items, sorted by release_date. A null or empty tag list sends
     * no tag_ids.
     */
    public final void getVideoListByTags(List tagIds, int type, List ids, ResultCallback resultCallback) {
        String joinedTagIds = null;
        if (tagIds != null && !tagIds.isEmpty()) {
            joinedTagIds = AppUtils.joinList(",", tagIds);
        }
        getVideoList(1, 20, type, 0, null, null, joinedTagIds, "release_date", null, null, ids, null, resultCallback);
    }

    public final void getVideoTags(int sourceType, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("source_type", String.valueOf(sourceType));
        sendGet("video/tags", buildHeaders(), hashMap, new RemoteResponseHandler(this, resultCallback, "video/tags", hashMap, 26));
    }

    /**
     * Device info from AppUtils is merged into the body after the credentials. If it holds "email"
     * or "password" keys, those values replace the caller's.
     */
    public final void loginWithEmail(String email, String password, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("email", email);
        hashMap.put("password", password);
        hashMap.putAll(AppUtils.getDeviceInfo());
        sendPost("email/login", buildHeaders(), JsonUtils.toJson(hashMap), new SimpleResponseHandler(this, resultCallback, "email/login", 0));
    }

    /**
     * Same body pattern as email login: sn and chipId plus the device info map.
     */
    public final void loginWithSn(String sn, String chipId, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("sn", sn);
        hashMap.put("chipId", chipId);
        hashMap.putAll(AppUtils.getDeviceInfo());
        sendPost("user/login/sn", buildHeaders(), JsonUtils.toJson(hashMap), new RemoteResponseHandler(this, resultCallback, "user/login/sn", hashMap, 26));
    }

    /**
     * Fire-and-forget play report with no premium check; the NoopCallback receives any answer.
     */
    public final void playLiveChannel(int channelId) {
        HashMap hashMap = new HashMap();
        hashMap.put("channel_id", Integer.valueOf(channelId));
        post("live/channels/play", buildHeaders(), JsonUtils.toJson(hashMap), new NoopCallback(28));
    }

    /**
     * Device info is merged last, so any duplicate key in it replaces the values given by the
     * caller.
     */
    public final void registerWithEmail(String email, String password, String code, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("email", email);
        hashMap.put("password", password);
        hashMap.put("code", code);
        hashMap.putAll(AppUtils.getDeviceInfo());
        sendPost("email/reg", buildHeaders(), JsonUtils.toJson(hashMap), new SimpleResponseHandler(this, resultCallback, "email/reg", 2));
    }

    /**
     * Mirrors addFavorite: a local delete is queued when a DAO exists, free users then get TRUE
     * with no request, and premium users post the delete with the selected role. resultCallback
     * must not be null for free users.
     */
    public final void removeFavorite(int videoId, int sourceType, ResultCallback resultCallback) {
        MyListDao myListDao = FavoriteStore.getDao();
        if (myListDao != null) {
            FavoriteStore.migratePrefs(myListDao);
            ActionRunnable actionRunnable = new ActionRunnable(videoId, 15, myListDao);
            FavoriteStore.executor.execute(actionRunnable);
        }
        if (isFreeUser()) {
            BaseEntity baseEntity = new BaseEntity();
            baseEntity.setCode(200);
            resultCallback.onSuccess(Boolean.TRUE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("video_id", Integer.valueOf(videoId));
        hashMap.put("source_type", Integer.valueOf(sourceType));
        hashMap.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        sendPost("user/favorite/del", buildHeaders(), JsonUtils.toJson(hashMap), new RemoteResponseHandler(this, resultCallback, "user/favorite/del", hashMap, 26));
    }

    /**
     * Free users get no request and no feedback.
     */
    public final void removeLiveChannelFavorite(int channelId) {
        if (isFreeUser()) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("channel_id", Integer.valueOf(channelId));
        hashMap.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        post("user/live_channel/favorite/del", buildHeaders(), JsonUtils.toJson(hashMap), new ConfigResponseHandler(this, hashMap, 7));
    }

    /**
     * There is no device info here, unlike register and login. The field names new_password and
     * vcode differ from the ones the caller passes in.
     */
    public final void resetPassword(String email, String newPassword, String verificationCode, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("email", email);
        hashMap.put("new_password", newPassword);
        hashMap.put("vcode", verificationCode);
        sendPost("user/password/lost", buildHeaders(), JsonUtils.toJson(hashMap), new SimpleResponseHandler(this, resultCallback, "user/password/lost", 3));
    }

    /**
     * Same body and no-op result handling as getPlay, but sent to the "search" route.
     */
    public final void searchByTmdb(int tmdbId, int type) {
        HashMap hashMap = new HashMap();
        hashMap.put("tmdb_id", Integer.valueOf(tmdbId));
        hashMap.put("type", Integer.valueOf(type));
        post("search", buildHeaders(), JsonUtils.toJson(hashMap), new NoopCallback(28));
    }

    /**
     * The query is trimmed before it is sent; a null query throws a NullPointerException.
     */
    public final void searchVideos(String query, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("q", query.trim());
        sendGet("video/search", buildHeaders(), hashMap, new RemoteResponseHandler(this, resultCallback, "video/search", hashMap, 10));
    }

    /**
     * The boolean chooses between the "forget_password" and "register" types. The password is sent
     * in both cases, followed by device info.
     */
    public final void sendEmailCode(String email, String password, boolean forgetPassword, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("email", email);
        if (forgetPassword) {
            hashMap.put("type", "forget_password");
        } else {
            hashMap.put("type", "register");
        }
        hashMap.put("password", password);
        hashMap.putAll(AppUtils.getDeviceInfo());
        sendPost("email/send", buildHeaders(), JsonUtils.toJson(hashMap), new SimpleResponseHandler(this, resultCallback, "email/send", 1));
    }

    /**
     * Runs DispatchRunnable on a new unpooled thread only for logged-in users; each call starts
     * another thread.
     */
    public final void startBackgroundTask() {
        if (AppState.isLoggedIn()) {
            new Thread(new app.player.DispatchRunnable(this, 20)).start();
        }
    }

    /**
     * A GET with only role_id; free users send nothing.
     */
    public final void submitDislike() {
        if (isFreeUser()) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        sendGet("user/dislike", buildHeaders(), hashMap, new ConfigResponseHandler(this, hashMap, 0));
    }

    /**
     * deleted is sent as 1 or 0 rather than as a JSON boolean.
     */
    public final void updateUserUrl(String name, String url, boolean deleted, ResultCallback resultCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("name", name);
        hashMap.put("url", url);
        hashMap.put("is_deleted", deleted ? 1 : 0);
        sendPost("users/url", buildHeaders(), JsonUtils.toJson(hashMap), new RemoteResponseHandler(this, resultCallback, "users/url", hashMap, 26));
    }

    // ---- Members merged in from the Kotlin twin of this class (RemoteApiHelper.kt) ----

    public static boolean isNotPremium() {
        // Same rule as isFreeUser: true unless the cached premium flag is 1.
        return isFreeUser();
    }

    // Maps an API path to the server's route key; unknown paths are used as they are.
    public static String resolveEndpoint(String endpoint) {
        return mapEndpoint(endpoint);
    }

    /**
     * Headers travel as one "key=value;" string; a null query map leaves the URL bare. Values are
     * appended as they are, with no URL encoding.
     */
    public static void sendGet(String endpoint, HashMap headers, HashMap data, ResultListener callback) {
        // Differs from the other sendGet in that keys and values are appended with no String cast,
        // and in that the request goes through IptvSdk.request instead of a task on the SDK's
        // executor.
        String url = resolveEndpoint(endpoint);
        if (data != null) {
            StringBuilder builder = new StringBuilder(url + "?");
            for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Removes the last character: the trailing "&", or the lone "?" when the map is empty.
            url = builder.substring(0, builder.length() - 1);
        }
        IptvSdk.getInstance().request("GET", joinHeaders(headers), url, null, callback);
    }

    public static void sendPost(String endpoint, HashMap headers, String jsonPayload, ResultListener callback) {
        // The JSON body is passed on as is; only the route is mapped.
        IptvSdk.getInstance().request("POST", joinHeaders(headers), resolveEndpoint(endpoint), jsonPayload, callback);
    }

    /**
     * Example: a map holding a=1 and b=2 gives "a=1;b=2", in HashMap order. An empty map gives "",
     * and a null map throws a NullPointerException.
     */
    private static String joinHeaders(HashMap headers) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        String cookie = builder.toString();
        return cookie.endsWith(";") ? cookie.substring(0, cookie.length() - 1) : cookie;
    }

    /**
     * The same steps as onRequestFailed, except that params are logged as given. The helper
     * argument is not read.
     */
    public static void handleRequestError(RemoteApiHelper helper, String endpoint, ResultCallback callback, Exception e, String params) {
        try {
            AppUtils.logMessage("API request failed: " + endpoint + ", error: " + e.getMessage() + ", params: " + params);
            // The callback is told first; the restart below happens after the caller saw the error.
            if (callback != null) {
                callback.onFailure(e.getMessage());
            }
            if (e.getMessage() != null && e.getMessage().equals("restart app")) {
                AppUtils.logMessage("Restarting app due to API error");
                AppState.getInstance().restartApp();
            }
        } catch (Exception ex) {
            AppUtils.logMessage("Error handling exception: " + ex.getMessage());
        }
    }

    /**
     * Only logs the code and message; no callback is called and nothing restarts.
     */
    public static void logErrorCode(RemoteApiHelper helper, String endpoint, int code, String msg, String params) {
        AppUtils.logMessage("API Error Code: " + endpoint + ", error code: " + code + ", message: " + msg + ", params: " + params);
    }

    public final void sendPlayRequest(int tmdbId, int type) {
        getPlay(tmdbId, type);
    }

    public final void sendSearchRequest(int tmdbId, int type) {
        searchByTmdb(tmdbId, type);
    }

    public final void startSyncThread() {
        startBackgroundTask();
    }

    public final void checkAppUpdate() {
        checkAppVersion();
    }

    /**
     * Same body as clearLiveChannelHistory, but channel_id is left out entirely for delete-all,
     * and the result goes to SettingsCallback on the POST path.
     */
    public final void deleteLiveChannelHistory(boolean isAll, Integer channelId) {
        if (isNotPremium()) {
            return;
        }
        String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        HashMap data = new HashMap();
        data.put("is_all", isAll);
        if (!isAll) {
            data.put("channel_id", channelId);
        }
        data.put("role_id", roleId);
        sendPost("user/live_channel/history/del", buildHeaders(), JsonUtils.toJson(data), new SettingsCallback(this, "user/live_channel/history/del", data, 6));
    }

    /**
     * Single-item deletes take role_id from the record itself, while delete-all reads it from
     * preferences; source_type scopes a delete-all only when positive.
     */
    public final void deletePlayHistory(boolean isAll, RecordEntity history, Integer sourceType) {
        // Free users send nothing, and so does a single delete with a null record.
        if (isNotPremium()) {
            return;
        }
        HashMap data = new HashMap();
        if (isAll) {
            data.put("is_all", true);
            if (sourceType != null && sourceType > 0) {
                data.put("source_type", sourceType);
            }
            data.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        } else {
            if (history == null) {
                return;
            }
            data.put("is_all", false);
            data.put("video_id", history.getVideoId());
            data.put("series_id", history.getSeriesId());
            data.put("season_number", history.getSeasonNumber());
            data.put("episode_number", history.getEpisodeNumber());
            data.put("role_id", history.getRoleId());
        }
        sendPost("user/play/history/del", buildHeaders(), JsonUtils.toJson(data), new SettingsCallback(this, "user/play/history/del", data, 4));
    }

    /**
     * Asks for every config entry at once with the key "all", and SettingsCallback handles the
     * answer.
     */
    public final void getAllConfig() {
        HashMap params = new HashMap();
        params.put("key", "all");
        sendGet("config/key", buildHeaders(), params, new SettingsCallback(this, "config/key", params, 1));
    }

    /**
     * Same request as submitDislike, with the answer routed to SettingsCallback.
     */
    public final void sendDislike() {
        if (isNotPremium()) {
            return;
        }
        HashMap data = new HashMap();
        data.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        sendGet("user/dislike", buildHeaders(), data, new SettingsCallback(this, "user/dislike", data, 0));
    }

    // Blocks the calling thread until the episode list has been delivered; no timeout.
    public final List getEpisodesList(int seriesId, Integer videoId, Integer seasonNumber) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference resultRef = new AtomicReference();
        // SeriesFetchCallback holds the reference, the latch and the series ID. It must store a
        // list and count down, or the await below never returns.
        SeriesFetchCallback callback = new SeriesFetchCallback(resultRef, latch, seriesId);
        HashMap params = new HashMap();
        params.put("series_id", String.valueOf(seriesId));
        // season_number and video_id are each optional; with both null the server gets only
        // series_id.
        if (seasonNumber != null) {
            params.put("season_number", String.valueOf(seasonNumber));
        }
        if (videoId != null) {
            params.put("video_id", String.valueOf(videoId));
        }
        sendGet("video/episodes/list", buildHeaders(), params, new RemoteResponseHandler(this, "video/episodes/list", params, callback, 19));
        try {
            latch.await();
            return (List) resultRef.get();
        } catch (InterruptedException e) {
            AppUtils.logMessage(e.getMessage());
        }
        // Reached only after an interrupt; the interrupt flag stays cleared.
        return null;
    }

    /**
     * Builds the same query as getEpg, but RemoteResponseHandler receives an EpgServerCallback.
     */
    public final void getChannelEpg(int channelId, String date, EpgServerCallback callback) {
        HashMap params = new HashMap();
        params.put("channelId", String.valueOf(channelId));
        params.put("language", AppState.getInstance().getLanguageCode());
        params.put("timezone", DateUtils.getTimezoneOffsetString());
        if (date != null && !date.isEmpty()) {
            params.put("date", date);
        }
        sendGet("live/channels/epgs", buildHeaders(), params, new RemoteResponseHandler(this, callback, "live/channels/epgs", params, 6));
    }

    public final void getFilteredVideos(List genreIds, int type, List ids, ResultCallback callback) {
        getVideoListByTags(genreIds, type, ids, callback);
    }

    /**
     * Builds the same query as the ResultCallback overload, but ParsingCallback receives a
     * SportsCallback.
     */
    public final void getFootballMatches(String type, boolean isAll, SportsCallback callback) {
        HashMap params = new HashMap();
        params.put("type", isAll ? "all" : "preview");
        if (type != null) {
            params.put("sportType", type);
        }
        params.put("tz", DateUtils.getTimezoneOffsetString());
        sendGet("sports/football/leagues/matchs", buildHeaders(), params, new ParsingCallback(this, "sports/football/leagues/matchs", params, callback, 1));
    }

    public final List getEpisodeSourcesBlocking(int seriesId, int videoId) {
        return fetchListSync(seriesId, videoId);
    }

    /**
     * Free users send nothing; premium users post the channel with the selected role, and
     * SettingsCallback handles the answer.
     */
    public final void favoriteChannel(int channelId) {
        if (isNotPremium()) {
            return;
        }
        HashMap data = new HashMap();
        data.put("channel_id", channelId);
        data.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        sendPost("user/live_channel/favorite", buildHeaders(), JsonUtils.toJson(data), new SettingsCallback(this, "user/live_channel/favorite", data, 7));
    }

    /**
     * Premium-only history record; SettingsCallback replaces the MultiCallback used by
     * addLiveChannelHistory.
     */
    public final void recordChannelHistory(int channelId) {
        if (isNotPremium()) {
            return;
        }
        HashMap data = new HashMap();
        data.put("channel_id", channelId);
        data.put("role_id", PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        sendPost("user/live_channel/history", buildHeaders(), JsonUtils.toJson(data), new SettingsCallback(this, "user/live_channel/history", data, 5));
    }

    public final void playChannel(int channelId) {
        playLiveChannel(channelId);
    }
}
