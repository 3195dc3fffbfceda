package xyz.dortavo.api.internal.remote

import android.os.Build
import android.text.TextUtils
import callbacks.ResultCallback
import com.google.android.gms.internal.pal.b1_2
import app.util2.AppUtils
import app.player.DispatchRunnable
import http.AccountManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import xyz.zenvevik.core.player.PlayerCallback
import xyz.zenvevik.feature.ads.ConsentManager
import xyz.zenvevik.feature.live.data.epg.EpgServerCallback
import xyz.dortavo.api.database.entity.RecordEntity
import xyz.dortavo.api.state.ListenerAdapter
import xyz.dortavo.api.viewmodel.SportsCallback
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.ConfigHolder
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.JsonUtils
import xyz.dortavo.utils.ResultListener
import xyz.dortavo.utils.entity.CheckResultEntity

/**
 * Builds and sends the app's API calls. The three constructor values feed the "app" header through
 * appPath, so requests carry whichever prefix and code this instance was built with.
 */
class RemoteApiHelper(
    @JvmField val tabletPrefix: String,
    @JvmField val mobilePrefix: String,
    @JvmField val appCode: String
) {

    fun sendPlayRequest(tmdbId: Int, type: Int) {
        val data = HashMap<String, Any?>()
        b1_2.s(tmdbId, data, "tmdb_id", type, "type")
        sendPost("play", this.buildHeaders(), JsonUtils.toJson(data), ConsentManager(this))
    }

    fun sendSearchRequest(tmdbId: Int, type: Int) {
        val data = HashMap<String, Any?>()
        b1_2.s(tmdbId, data, "tmdb_id", type, "type")
        sendPost("search", this.buildHeaders(), JsonUtils.toJson(data), ConfigHolder(this, 29))
    }

    fun startSyncThread() {
        if (!AppState.isLoggedIn()) return

        Thread(DispatchRunnable(this, 20)).start()
    }

    fun searchVideos(keyword: String, callback: ResultCallback) {
        val params = HashMap<String, Any?>()
        // The trim drops every leading and trailing char up to and including space, control chars
        // as well as blanks, so a whitespace-only keyword is sent as "q=".
        params["q"] = keyword.trim { it <= ' ' }
        val endpoint = "video/search"
        sendGet(
            endpoint,
            this.buildHeaders(),
            params,
            RemoteResponseHandler(this, callback, endpoint, params, 10)
        )
    }

    fun checkAppUpdate() {
        if (!AppState.isLoggedIn()) return

        val callback = PlayerCallback(this, 3)
        val endpoint = "app/check"
        sendGet(
            endpoint,
            this.buildHeaders(),
            null,
            SimpleResponseHandler(this, callback, endpoint, 4)
        )
    }

    fun deleteLiveChannelHistory(isAll: Boolean, channelId: Int?) {
        if (isNotPremium()) return

        // role_id comes from the stored "flutter.selectRoles" preference and is "" when that
        // preference is absent.
        val roleId =
            PreferenceStore.getInstance().getString("flutter.selectRoles", "")
        val data = HashMap<String, Any?>()
        if (isAll) {
            data["is_all"] = true
            data["role_id"] = roleId
        } else {
            data["is_all"] = false
            data["channel_id"] = channelId
            data["role_id"] = roleId
        }

        var endpoint = "user/live_channel/history/del"
        sendPost(
            endpoint,
            this.buildHeaders(),
            JsonUtils.toJson(data),
            SettingsCallback(this, endpoint, data, 6)
        )
    }

    /**
     * Single-item deletes take role_id from the record itself, while delete-all reads it from
     * preferences.
     */
    fun deletePlayHistory(isAll: Boolean, history: RecordEntity?, sourceType: Int?) {
        if (isNotPremium()) return

        val data = HashMap<String, Any?>()
        if (isAll) {
            data["is_all"] = true
            // source_type is sent only when it is positive; null or 0 leaves the delete-all
            // unscoped.
            if (sourceType != null && sourceType > 0) {
                data["source_type"] = sourceType
            }

            data["role_id"] =
                PreferenceStore.getInstance().getString("flutter.selectRoles", "")
        } else {
            // With isAll false and no record there is nothing to identify, so no request is made.
            if (history == null) return
            data["is_all"] = false
            data["video_id"] = history.videoId
            data["series_id"] = history.seriesId
            data["season_number"] = history.seasonNumber
            data["episode_number"] = history.episodeNumber
            data["role_id"] = history.roleId
        }

        var endpoint = "user/play/history/del"
        sendPost(
            endpoint,
            this.buildHeaders(),
            JsonUtils.toJson(data),
            SettingsCallback(this, endpoint, data, 4)
        )
    }

    fun getConfigByKey(key: String, callback: ResultCallback) {
        val params = b1_2.q("key", key) as HashMap<String, Any?>
        val endpoint = "config/key"
        sendGet(
            endpoint,
            this.buildHeaders(),
            params,
            RemoteResponseHandler(this, callback, endpoint, params, 15)
        )
    }

    fun getAppInfo() {
        val params = HashMap<String, Any?>()
        val endpoint = "app/info"
        sendGet(
            endpoint,
            this.buildHeaders(),
            params,
            SettingsCallback(this, endpoint, params, 2)
        )
    }

    /**
     * The order matters: isPaused wins over isFirstLaunch. With tabletPrefix "a", mobilePrefix "b"
     * and appCode "c", paused gives "a_tablet/c", first launch gives "b_mobile/c", and otherwise
     * "a/c". The empty fallback helper gives "/".
     */
    val appPath: String
        get() {
            val appPathPrefix: String = this.tabletPrefix
            val appCode: String = this.appCode
            if (AppState.getInstance().isPaused) {
                return appPathPrefix + "_tablet/" + appCode
            }
            if (AppState.getInstance().isFirstLaunch) {
                return this.mobilePrefix + "_mobile/" + appCode
            }
            return appPathPrefix + "/" + appCode
        }

    fun getAllConfig() {
        // Same route as getConfigByKey, with the key "all".
        val params = b1_2.q("key", "all") as HashMap<String, Any?>
        val endpoint = "config/key"
        sendGet(
            endpoint,
            this.buildHeaders(),
            params,
            SettingsCallback(this, endpoint, params, 1)
        )
    }

    fun sendDislike() {
        if (isNotPremium()) return

        val data = HashMap<String, Any?>()
        // Here role_id goes in the query string, not in a JSON body.
        data["role_id"] =
            PreferenceStore.getInstance().getString("flutter.selectRoles", "")
        val endpoint = "user/dislike"
        sendGet(
            endpoint,
            this.buildHeaders(),
            data,
            SettingsCallback(this, endpoint, data, 0)
        )
    }

    fun getEpisodeSources(seriesId: Int, videoId: Int, callback: ResultCallback) {
        val params = HashMap<String, Any?>()
        params["video_id"] = videoId.toString()
        params["series_id"] = seriesId.toString()
        val endpoint = "video/episodes/sources"
        sendGet(
            endpoint,
            this.buildHeaders(),
            params,
            RemoteResponseHandler(this, endpoint, params, callback, 20)
        )
    }

    // Blocks the calling thread until the episode list has been delivered.
    fun getEpisodesList(seriesId: Int, videoId: Int?, seasonNumber: Int?): MutableList<Any?>? {
        // The latch has no timeout. If the callback never counts it down, await never returns, so
        // this must not run on the thread that delivers the response.
        val latch = CountDownLatch(1)
        val resultRef = AtomicReference<MutableList<Any?>?>()
        val callback = SeriesFetchCallback(resultRef, latch, seriesId)

        val params = HashMap<String, Any?>()
        params["series_id"] = seriesId.toString()
        // Season and video are optional filters and are left out when null.
        if (seasonNumber != null) {
            params["season_number"] = seasonNumber.toString()
        }
        if (videoId != null) {
            params["video_id"] = videoId.toString()
        }

        val endpoint = "video/episodes/list"
        sendGet(
            endpoint,
            this.buildHeaders(),
            params,
            RemoteResponseHandler(this, endpoint, params, callback, 19)
        )

        try {
            latch.await()
            return resultRef.get()
        } catch (e: InterruptedException) {
            ApkInstaller.logWarning(e.message)
        }

        return null
    }

    /**
     * A fresh map is built on every call, so callers may add entries. "app" is recomputed each
     * time, so it follows the current AppState flags.
     */
    fun buildHeaders(): HashMap<String, Any?> {
        val headers = b1_2.q("Content-Type", "application/json") as HashMap<String, Any?>
        headers["Accept-Language"] = AppState.getInstance().getLanguageTag()
        headers["device-id"] = AppState.getInstance().getDeviceId()
        headers["mac"] = AppUtils.getWlanMacAddress()
        headers["app"] = this.appPath
        headers["x-sign-256"] = "F9:CC:36:04:AA:FE:1B:A0:D4:50:21:22:9A:E5:68:45:F4:C4:5E:C1:03:39:FF:75:EC:D1:D2:FB:BC:C6:4B:38"
        headers["app-version"] = AppState.getInstance().packageKey
        // For example "Android 13", then "Android <brand> <model>" for the device name.
        headers["os-version"] = "Android " + Build.VERSION.RELEASE
        headers["device-name"] = "Android " + Build.BRAND + " " + Build.MODEL

        return headers
    }

    fun getChannelEpg(channelId: Int, date: String?, callback: EpgServerCallback) {
        val params = HashMap<String, Any?>()
        params["channelId"] = channelId.toString()
        params["language"] = AppState.getInstance().getLanguageCode()
        params["timezone"] = DateUtils.getTimezoneOffsetString()
        // An empty date is treated like null and leaves the parameter out.
        if (date != null && !date.isEmpty()) {
            params["date"] = date
        }

        val endpoint = "live/channels/epgs"
        sendGet(
            endpoint, this.buildHeaders(), params,
            RemoteResponseHandler(this, callback, endpoint, params, 6)
        )
    }

    fun getFilteredVideos(
        genreIds: MutableList<Int?>?,
        type: Int,
        ids: MutableList<Int?>?,
        callback: ResultCallback
    ) {
        var tagIds: String? = null
        // A null or empty genre list sends no tag filter.
        if (genreIds != null && !genreIds.isEmpty()) {
            tagIds = kotlin.jvm.internal.e_2.p(",", genreIds)
        }

        // The call is fixed to page 1 with 20 items, network 0 (unfiltered) and sorting by
        // release_date.
        getVideoList(
            1,
            20,
            type,
            0,
            null,
            null,
            tagIds,
            "release_date",
            null,
            null,
            ids,
            null,
            callback
        )
    }

    fun getFootballMatches(type: String?, isAll: Boolean, callback: SportsCallback) {
        val params = HashMap<String, Any?>()
        // isAll picks the full list ("all"). Otherwise "preview" is sent.
        params["type"] = if (isAll) "all" else "preview"
        if (type != null) {
            params["sportType"] = type
        }
        params["tz"] = DateUtils.getTimezoneOffsetString()

        val endpoint = "sports/football/leagues/matchs"
        sendGet(
            endpoint, this.buildHeaders(), params,
            ParsingCallback(this, endpoint, params, callback, 1)
        )
    }

    fun getVideoInfo(id: Int, sourceType: Int, callback: ResultCallback) {
        val params = HashMap<String, Any?>()
        params["video_id"] = id.toString()
        params["source_type"] = sourceType.toString()

        val endpoint = "video/info"
        sendGet(
            endpoint, this.buildHeaders(), params,
            RemoteResponseHandler(this, callback, endpoint, params, 13)
        )
    }

    fun getVideoList(
        page: Int,
        pageSize: Int,
        type: Int,
        network: Int,
        audiosType: String?,
        region: String?,
        genres: String?,
        sort: String?,
        yearMax: String?,
        yearMin: String?,
        ids: MutableList<Int?>?,
        personId: Int?,
        callback: ResultCallback
    ) {
        val params = HashMap<String, Any?>()
        params["page"] = page.toString()
        params["page_size"] = pageSize.toString()
        // 0 or negative type and network mean "no filter" and are not sent.
        if (type > 0) {
            params["type"] = type.toString()
        }
        if (network > 0) {
            params["network"] = network.toString()
        }

        if (!TextUtils.isEmpty(audiosType)) {
            params["audios_type"] = audiosType
        }

        // "all" in any letter case means no region filter.
        if (!TextUtils.isEmpty(region) && !region.equals("all", ignoreCase = true)) {
            params["region"] = region
        }

        // "0", "null" and "-1" count as "no genre" and are not sent as tag_ids.
        if (!genres.isNullOrEmpty() && genres != "0" && genres != "null" && genres != "-1") {
            params["tag_ids"] = genres
        }

        if (!TextUtils.isEmpty(sort)) {
            params["sort"] = sort
        }

        // The year bounds are only null-checked, so an empty string is still sent.
        if (yearMax != null) {
            params["year_max"] = yearMax
        }

        if (yearMin != null) {
            params["year_min"] = yearMin
        }

        if (personId != null) {
            params["person_id"] = personId.toString()
        }

        if (ids != null && !ids.isEmpty()) {
            val idList: MutableList<String?> = ArrayList<String?>()
            for (id in ids) {
                // A null element becomes the text "null" in the id list.
                idList.add(id.toString())
            }
            params["ids"] = kotlin.jvm.internal.e_2.p(",", idList)
        }

        val endpoint = "video/list"
        sendGet(
            endpoint, this.buildHeaders(), params,
            RemoteResponseHandler(this, callback, endpoint, params, 14)
        )
    }

    // Blocks the calling thread until the episode sources have been delivered.
    fun getEpisodeSourcesBlocking(seriesId: Int, videoId: Int): MutableList<Any?>? {
        val latch = CountDownLatch(1)
        val resultRef = AtomicReference<MutableList<Any?>?>()
        val callback = SeriesListLatchCallback(resultRef, latch)

        // This goes through the shared instance, not `this`. If no instance is set, it triggers a
        // restart and uses the empty fallback.
        getInstance().getEpisodeSources(seriesId, videoId, callback)

        try {
            latch.await()
            return resultRef.get()
        } catch (e: InterruptedException) {
            ApkInstaller.logWarning(e.message)
        }

        return null
    }

    fun favoriteChannel(channelId: Int) {
        if (isNotPremium()) return

        val data = HashMap<String, Any?>()
        data["channel_id"] = channelId
        data["role_id"] =
            PreferenceStore.getInstance().getString("flutter.selectRoles", "")
        val endpoint = "user/live_channel/favorite"
        sendPost(
            endpoint,
            this.buildHeaders(),
            JsonUtils.toJson(data),
            SettingsCallback(this, endpoint, data, 7)
        )
    }

    fun recordChannelHistory(channelId: Int) {
        if (isNotPremium()) return

        val data = HashMap<String, Any?>()
        data["channel_id"] = channelId
        data["role_id"] =
            PreferenceStore.getInstance().getString("flutter.selectRoles", "")
        var endpoint = "user/live_channel/history"
        sendPost(
            endpoint,
            this.buildHeaders(),
            JsonUtils.toJson(data),
            SettingsCallback(this, endpoint, data, 5)
        )
    }

    fun playChannel(channelId: Int) {
        val data = HashMap<String, Any?>()
        data["channel_id"] = channelId
        val endpoint = "live/channels/play"
        sendPost(
            endpoint,
            this.buildHeaders(),
            JsonUtils.toJson(data),
            ListenerAdapter(this)
        )
    }

    /**
     * instance has to be assigned before getInstance is used, or every call falls into the restart
     * path.
     */
    companion object {
        @JvmField
        var instance: RemoteApiHelper? = null

        @JvmField
        val endpointMap: HashMap<String, String> = HashMap()

        @JvmStatic
        fun isNotPremium(): Boolean {
            val checkResult: CheckResultEntity? = AppState.getInstance().checkResult
            return checkResult == null || checkResult.isPremium == null || checkResult.isPremium!!
                .toInt() != 1
        }

        // Falls back to an empty helper (without storing it) while the app restarts.
        @JvmStatic
        fun getInstance(): RemoteApiHelper {
            var helper = instance
            if (helper == null) {
                ApkInstaller.logError("RemoteApiHelper instance is null, re-initializing")
                AppState.getInstance().restartApp()
                // The fallback has empty prefixes and app code, so its "app" header is built from
                // empty values.
                helper = RemoteApiHelper("", "", "")
            }
            return helper
        }

        @JvmStatic
        fun sendGet(
            endpoint: String,
            headers: HashMap<String, Any?>,
            data: HashMap<String, Any?>?,
            callback: ResultListener
        ) {
            val manager = AccountManager.getInstance()

            // The route is resolved before the query string is appended, so the map keys must be
            // bare paths with no parameters.
            var url = resolveEndpoint(endpoint)

            // A null map skips the query step entirely.
            if (data != null) {
                val params = b1_2.m(url, "?")
                val builder = StringBuilder(params)
                // Values are appended as they are, with no URL encoding, and a null value becomes
                // the text "null". Order follows HashMap iteration, not insertion order.
                for (entry in data.entries) {
                    builder.append(entry.key).append("=").append(entry.value).append("&")
                }
                url = b1_2.k(builder.toString(), 1, 0)
            }

            var cookie = ""
            val cookieBuilder = StringBuilder(cookie)
            // The headers travel as one "key=value;" string in the second request argument. An
            // empty map gives "" and skips the trim below.
            for (entry in headers.entries) {
                cookieBuilder.append(entry.key).append("=").append(entry.value).append(";")
            }
            cookie = cookieBuilder.toString()
            if (cookie.endsWith(";")) {
                cookie = b1_2.k(cookie, 1, 0)
            }

            manager.request("GET", cookie, url, null, callback)
        }

        // Maps an API path to the server's route key; unknown paths are used as they are.
        @JvmStatic
        fun resolveEndpoint(endpoint: String): String {
            var resolved = endpoint
            // The match is exact, so "video/episodes" does not catch "video/episodes/list". Each
            // path needs its own entry.
            for (entry in endpointMap.entries) {
                if (endpoint == "" + entry.key) {
                    resolved = entry.value
                    break
                }
            }
            return resolved
        }

        @JvmStatic
        fun sendPost(
            endpoint: String,
            headers: HashMap<String, Any?>,
            jsonPayload: String?,
            callback: ResultListener
        ) {
            val manager = AccountManager.getInstance()

            val url = resolveEndpoint(endpoint)

            // This is the same header flattening as in sendGet. The body goes separately as
            // jsonPayload and is not merged into the URL.
            var cookie = ""
            val builder = StringBuilder(cookie)
            for (entry in headers.entries) {
                builder.append(entry.key).append("=").append(entry.value).append(";")
            }
            cookie = builder.toString()
            if (cookie.endsWith(";")) {
                cookie = b1_2.k(cookie, 1, 0)
            }

            manager.request("POST", cookie, url, jsonPayload, callback)
        }

        @JvmStatic
        fun handleRequestError(
            helper: RemoteApiHelper,
            endpoint: String,
            callback: ResultCallback?,
            e: Exception,
            params: String?
        ) {
            try {
                ApkInstaller.logWarning("API request failed: " + endpoint.replace("", "") + ", error: " + e.message + ", params: " + params)
                // The callback is told first. The restart below happens after the caller has seen
                // the error.
                if (callback != null) {
                    callback.onError(e.message)
                }

                // Only the exact message "restart app" restarts the app. Any other text is just
                // logged and reported.
                if (e.message != null &&
                    (e.message == "restart app")
                ) {
                    ApkInstaller.logError("Restarting app due to API error")
                    AppState.getInstance().restartApp()
                }
            } catch (ex: Exception) {
                okio.a_2.j(ex, StringBuilder("Error handling exception: "))
            }
        }

        @JvmStatic
        fun logErrorCode(
            helper: RemoteApiHelper,
            endpoint: String,
            code: Int,
            msg: String?,
            params: String?
        ) {
            ApkInstaller.logWarning("API Error Code: " + endpoint.replace("", "") + ", error code: " + code + ", message: " + msg + ", params: " + params)
        }

        /**
         * Every endpoint string used by the callers above must match a key here exactly. A path
         * without an entry is sent unchanged as its own route.
         */
        init {
            endpointMap["email/reg"] = "psk_app_nf_reg"
            endpointMap["email/reset_password"] = "psk_app_nf_rstpw"
            endpointMap["app/check"] = "psk_app_nf_check"
            endpointMap["app/code"] = "psk_app_nf_code"
            endpointMap["app/active"] = "psk_app_nf_active"
            endpointMap["search"] = "psk_app_nf_search"
            endpointMap["live/channels/play"] = "psk_app_nf_c_play"
            endpointMap["play"] = "psk_app_nf_play"
            endpointMap["user/device/login"] = "psk_app_nf_login"
            endpointMap["user/login/sn"] = "psk_app_nf_sn"
            endpointMap["app/device/token"] = "psk_app_nf_token"
            endpointMap["email/login"] = "psk_app_nf_e_login"
            endpointMap["email/send"] = "psk_app_nf_e_send"
            endpointMap["live/channels/hot"] = "psk_app_nf_c_hot"
            endpointMap["translation/subtitle"] = "psk_app_nf_subtitle"
            endpointMap["translation/task/progress"] = "psk_app_nf_progress"
            endpointMap["user/password/lost"] = "psk_app_nf_lost"
            endpointMap["live/categories/list"] = "psk_app_nf_list"
            endpointMap["live/channels/list"] = "psk_app_nf_c_list"
            endpointMap["live/channels/epgs"] = "psk_app_nf_c_epgs"
            endpointMap["cms/subtitle"] = "psk_app_nf_cms_stt"
            endpointMap["live/channels/properties"] = "psk_app_nf_prop"
            endpointMap["video/search"] = "psk_app_nf_v_search"
            endpointMap["video/list"] = "psk_app_nf_v_list"
            endpointMap["video/info"] = "psk_app_nf_v_info"
            endpointMap["video/random"] = "psk_app_nf_v_random"
            endpointMap["video/top"] = "psk_app_nf_v_top"
            endpointMap["config/key"] = "psk_app_nf_v_key"
            endpointMap["video/tags"] = "psk_app_nf_v_tags"
            endpointMap["support/config"] = "psk_app_nf_s_config"
            endpointMap["video/episodes"] = "psk_app_nf_v_episodes"
            endpointMap["video/episodes/detail"] = "psk_app_nf_ve_detail"
            endpointMap["video/episodes/list"] = "psk_app_nf_ve_list"
            endpointMap["video/episodes/sources"] = "psk_app_nf_ve_sources"
            endpointMap["app/info"] = "psk_app_nf_info"
            endpointMap["collection/list"] = "psk_app_nf_l_list"
            endpointMap["collection/media/list"] = "psk_app_nf_l_mlist"
            endpointMap["user/order/status"] = "psk_app_nf_u_status"
            endpointMap["order/user/create"] = "psk_app_nf_ou_create"
            endpointMap["order/user/state"] = "psk_app_nf_ou_state"
            endpointMap["user/referral/code"] = "psk_app_nf_ur_code"
            endpointMap["user/referral/history"] = "psk_app_nf_ur_history"
            endpointMap["people/search"] = "psk_app_nf_p_search"
            endpointMap["live-collection/banner"] = "psk_app_nf_live_c_banner"
            endpointMap["live/category"] = "psk_app_nf_live_category"
            endpointMap["live/channels"] = "psk_app_nf_live_channels"
            endpointMap["live-collection/list"] = "psk_app_nf_live_c_list"
            endpointMap["live-collection/channel/list"] = "psk_app_nf_live_c_c_list"
            endpointMap["collection/live/list"] = "psk_app_nf_c_live_list"
            endpointMap["user/lock"] = "psk_app_nf_u_lock"
            endpointMap["user/lock/set"] = "psk_app_nf_u_lock_set"
            endpointMap["user/send/email"] = "psk_app_nf_u_send_email"
            endpointMap["live/channels/adult"] = "psk_app_nf_live_c_adult"
            endpointMap["users/url"] = "psk_app_nf_u_url"
            endpointMap["sports/football/leagues/matchs"] = "psk_app_nf_fo_leagues_matchs"
            endpointMap["sports/football/leagues"] = "psk_app_nf_fo_leagues"
            endpointMap["app/latest"] = "psk_app_nf_latest"
            endpointMap["user/watchers"] = "psk_app_nf_watchers"
            endpointMap["user/play/history"] = "psk_app_nf_p_history"
            endpointMap["user/play/history/detail"] = "psk_app_nf_p_history_detail"
            endpointMap["user/play/history/del"] = "psk_app_nf_p_history_del"
            endpointMap["user/dislike"] = "psk_app_nf_dislike"
            endpointMap["user/live_channel/history"] = "psk_app_nf_lc_history"
            endpointMap["user/live_channel/history/del"] = "psk_app_nf_lc_history_del"
            endpointMap["user/live_channel/favorite"] = "psk_app_nf_lc_favorite"
            endpointMap["user/live_channel/favorite/del"] = "psk_app_nf_lc_favorite_del"
            endpointMap["user/favorite"] = "psk_app_nf_favorite"
            endpointMap["user/favorite/del"] = "psk_app_nf_favorite_del"
            endpointMap["user/qr/status"] = "psk_app_rg_user_qr_status"
            endpointMap["notification/list"] = "psk_app_nf_ntf_list"
        }
    }
}
