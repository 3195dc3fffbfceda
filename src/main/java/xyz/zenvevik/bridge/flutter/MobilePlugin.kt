/*
 * Connects Flutter to native Android in both directions: it answers method-channel calls and
 * pushes native events back over event streams. Set activity and channel, and register each
 * FragmentCallbacks holder with setupEventChannel. A listening stream then keeps its EventSink in
 * that holder's owner. onMethodCall dispatches on the method name. It starts activities, updates
 * preferences and SDK state, or hands slow work to threads and executors that reply later.
 * postMessage, postString, invokeFlutterMethod and the EventBus handlers send data only to a
 * holder whose owner is set, and they deliver it on the main thread.
 */
package xyz.zenvevik.bridge.flutter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract

import app.player.FragmentCallbacks

import clientgosdk.Clientgosdk

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import messaging.MessagePoster

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.sdk.IptvSdk
import app.tasks.ActionRunnable
import app.util2.AppUtils

import xyz.zenvevik.app.mobile.MobileMainActivity
import xyz.zenvevik.feature.ads.AdBridge
import xyz.zenvevik.feature.ads.AdManager
import xyz.zenvevik.feature.live.playback.PlaybackActivity
import xyz.zenvevik.feature.subscription.SubscriptionActivity
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity
import xyz.zenvevik.feature.vod.mobile.VideoDetailRunnable
import xyz.zenvevik.feature.vod.mobile.view.AirplayGuideActivity
import xyz.zenvevik.feature.vod.mobile.view.FeedbackPopActivity
import xyz.zenvevik.feature.log.LogActivity
import xyz.dortavo.api.database.entity.RecordEntity
import xyz.dortavo.api.database.entity.ShowcaseItems
import xyz.dortavo.api.entity.MatchEntity
import xyz.dortavo.api.entity.MobileBaseEntity
import xyz.dortavo.api.entity.ParamEntity
import xyz.dortavo.api.database.record.RecordRepository
import xyz.dortavo.api.database.record.RecordTask
import xyz.dortavo.download.DownloadEvent
import xyz.dortavo.download.DownloadManager
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.JsonUtils
import xyz.dortavo.utils.ReportScheduler
import xyz.dortavo.utils.NetworkClient
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.utils.event.MessageEvent
import xyz.dortavo.utils.event.ParentalLockEvent

/**
 * Acts as both the MethodChannel handler and a MessagePoster, so native code that posts messages
 * reaches Flutter through messageSink.
 */
class MobilePlugin : MessagePoster, MethodChannel.MethodCallHandler {
    /**
     * Each holder's owner is the EventSink of one stream while Flutter listens, and null
     * otherwise. playbackSink carries invokeFlutterMethod maps, messageSink carries
     * postMessage/postString, downloadSink carries DownloadEvent maps, and lockSink carries
     * MessageEvent types.
     */
    val playbackSink = FragmentCallbacks()
    val messageSink = FragmentCallbacks()
    val downloadSink = FragmentCallbacks()
    val lockSink = FragmentCallbacks()
    @JvmField
    val sink = FragmentCallbacks()

    /**
     * Both must be assigned before use. Branches that start activities read activity, and a
     * ParentalLockEvent reads channel; reading either while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    lateinit var channel: MethodChannel
    /**
     * Read only by enterPipMode, which casts its target to MobileMainActivity; while this is null
     * that call does nothing.
     */
    var activityResultHolder: com.google.gson.internal.CapturedCallback? = null

    /**
     * A single worker thread, so version-check and update tasks run one at a time in the order
     * they were queued.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        @Volatile
        @JvmField
        var instance: MobilePlugin? = null

        @JvmStatic
        fun getInstance(): MobilePlugin {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock keeps two racing threads from each creating
            // one.
            return instance ?: synchronized(MobilePlugin::class.java) {
                instance ?: MobilePlugin().also { instance = it }
            }
        }

        // Builds a RecordEntity stamped with the current time and the stored "flutter.selectRoles"
        // value, which is an empty string when unset. The showcase's serverId and id are used when
        // showcase is non-null, and null otherwise. The entity then goes to the record repository.
        @JvmStatic
        fun saveRecord(title:String?,type:Int,id:Int,episode:Int,season:Int,cover:String?,progress: Int,sourceId:String?,rating:Double?,playDuration:Int,totalDuration:Int,sourceSelected:Int, showcase: ShowcaseItems?) {
            val selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles","")
            val record = RecordEntity.make(title,type,id,episode,DateUtils.nowTimestamp(),season,cover,selectRoles,progress,sourceId,rating,playDuration,totalDuration,sourceSelected,showcase?.serverId,showcase?.id)
            RecordRepository.getInstance().saveRecord(record)

        }
    }

    // 按方法名保存最近一次的MethodChannel.Result
    val pendingResults = HashMap<String, MethodChannel.Result>()

    // 发送消息的方法
    override fun postMessage(msg: Any?) {
        // With no listener the message is dropped rather than queued. The posted block re-reads
        // owner, and the safe cast skips sending if the stream was cancelled before the block ran.
        messageSink.owner ?: return
        Handler(Looper.getMainLooper()).post {
            (messageSink.owner as? EventChannel.EventSink)?.success(msg)
        }
    }

    override fun postString(msg: String?) {
        messageSink.owner ?: return
        Handler(Looper.getMainLooper()).post {
            (messageSink.owner as? EventChannel.EventSink)?.success(msg)
        }
    }

    /**
     * Ties a holder's lifetime to one stream: onListen stores the sink and onCancel clears it, so
     * every sender's null check reflects whether Flutter is listening right now. A fresh listen
     * replaces any earlier sink.
     */
    fun setupEventChannel(
        messenger: BinaryMessenger, channelName: String,
        sink: FragmentCallbacks
    ) {
        val eventChannel = EventChannel(messenger, channelName)
        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(
                arguments: Any?,
                events: EventChannel.EventSink?
            ) {
                sink.owner = events
            }

            override fun onCancel(arguments: Any?) {
                sink.owner = null
            }
        })
    }

    /**
     * 通过 EventSink 调用 Flutter 的方法，未连接时 500ms 后重试
     */
    fun invokeFlutterMethod(methodName: String?, arguments: String?) {
        try {
            // The playback stream has no listener yet. ErrorReplyTask in mode 0 re-attempts
            // after 500 ms, and the return keeps anything from being posted now.
            playbackSink.owner ?: run {
                Handler(Looper.getMainLooper()).postDelayed(ErrorReplyTask(this@MobilePlugin, methodName, arguments, 0), 500)
                return
            }

            // Wraps the call as a map. For example, invokeFlutterMethod("seek", "{\"pos\":30}")
            // sends {"method": "seek", "data": "{\"pos\":30}"} to the playback stream.
            Handler(Looper.getMainLooper()).post {
                val map = hashMapOf<String, Any?>()
                map["method"] = methodName
                map["data"] = arguments
                (playbackSink.owner as? EventChannel.EventSink)?.success(map)
            }
        } catch (e: Exception) {
            val message = e.message
            // A failure is handed to ErrorReplyTask in mode 1 on the main thread, with the
            // exception message as its first argument, instead of being thrown to the caller.
            Handler(Looper.getMainLooper()).post(ErrorReplyTask(this, message, methodName, 1))
        }
    }

    /**
     * Because the subscription is sticky, the most recently posted MessageEvent is also delivered
     * as soon as this object registers, and its type goes to the lock stream.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        (lockSink.owner as EventChannel.EventSink).success(event.type)
    }

    /**
     * Unlike the other events, this one goes out as a method call named "openParentalLock" on
     * channel with no arguments, not through a stream.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ParentalLockEvent) {
        channel.invokeMethod("openParentalLock", null)
    }

    /**
     * Not sticky, so progress events posted while no download listener exists are lost. A later
     * listener only sees events posted after it subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DownloadEvent) {
        val id: Int = event.id
        val progress: Int = event.progress
        val status: Int = event.status
        val current: Int = event.currentBytes
        val total: Int = event.totalBytes
        // The five event fields are sent as one map keyed id, progress, status, currentBytes and
        // totalBytes.
        if (downloadSink.owner != null) {
            val map = HashMap<String, Any?>()
            map["id"] = id
            map["progress"] = progress
            map["status"] = status
            map["currentBytes"] = current
            map["totalBytes"] = total
            (downloadSink.owner as EventChannel.EventSink).success(map)
        }
    }

    /**
     * The result is stored under the method name, so a second call of the same method replaces the
     * earlier entry.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // 保存result
        pendingResults[call.method] = result

        when (call.method) {
            "getHeaderKey" -> {
                result.success("")
            }
            "getHeaderValue" -> {
                result.success("")
            }
            "getBaseUrl" -> {
                result.success("")
            }
            "clearToken"-> {
                IptvSdk.getInstance()
                Clientgosdk.clearToken()
            }
            "setLanguage" -> {
                // The "params" argument is a JSON string. Only its language field is kept, under
                // the "sp_language" preference key.
                val jsonStr = call.argument<String>("params")
                val entity = JsonUtils.gson.fromJson(jsonStr,ParamEntity::class.java)
                PreferenceStore.getInstance().putString("sp_language",entity.language)
            }
            "checkVersionAppUpdate" -> {
                // 使用线程池而非Thread
                executor.execute(com.tekartik.galnerio.TwoArgTask(call, result, 5))
            }
            "updateVersionApp" -> {
                // 使用线程池而非Thread
                executor.execute(com.tekartik.galnerio.TwoArgTask(this, result, 4))
            }
            "play_mobile" -> try {
                // Missing arguments come back as null and are still put as extras, so the detail
                // screen sees absent values instead of defaults.
                val ids = call.argument<Int>("id")
                val sourceType = call.argument<Int>("sourceType")
                val lastPlayId = call.argument<Int>("lastPlayId")
                val isMyList = call.argument<Boolean>("isMyList")
                val searchName : String? = call.argument<String>("searchName")
                val videoIds = call.argument<String>("videoIds")
                val intent = Intent(activity, VideoDetailActivity::class.java)
                val canDownload : Boolean? = call.argument<Boolean>("canDownload")
                val isFromSearch : Boolean? = call.argument<Boolean>("isFromSearch")
                val isFromDownload = call.argument<Boolean>("isFromDownload")
                val showcaseJson = call.argument<String>("showcaseEntity")
                // The showcase extra is attached only when the JSON is neither null nor empty.
                if (!showcaseJson.isNullOrEmpty()) {
                    val showcaseEntity = JsonUtils.gson.fromJson(showcaseJson, ShowcaseItems::class.java)
                    intent.putExtra("showcaseEntity", showcaseEntity)
                }
                intent.putExtra("id", ids)
                intent.putExtra("sourceType", sourceType)
                intent.putExtra("lastPlayId", lastPlayId)
                intent.putExtra("isMyList", isMyList)
                intent.putExtra("searchName", searchName)
                intent.putExtra("videoIds", videoIds)
                intent.putExtra("canDownload", canDownload)
                intent.putExtra("isFromSearch", isFromSearch)
                intent.putExtra("isFromDownload", isFromDownload)
                // NEW_TASK lets the detail screen start even if activity is not the foreground
                // task's activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // 详情页处于画中画模式时，先交给它处理，再延迟 250ms 启动
                var shouldDelay = false
                // The picture-in-picture check runs only on Android O and later, and only for a
                // detail activity that is neither finishing nor destroyed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val refActivity =
                        VideoDetailActivity.instanceRef?.get()
                    if (refActivity != null && !refActivity.isFinishing && !refActivity.isDestroyed
                        && refActivity.isInPictureInPictureMode) {
                        refActivity.runOnUiThread(VideoDetailRunnable(refActivity, 3))
                        shouldDelay = true
                    }
                }

                // Both paths share one Runnable. Without the delay it runs at once on the calling
                // thread; with it, 250 ms later on the main looper.
                val start = Runnable { activity.startActivity(intent) }
                if (shouldDelay) {
                    Handler(Looper.getMainLooper()).postDelayed(start, 250)
                } else {
                    start.run()
                }
            } catch (e: Exception) {
                // Any exception while building the intent or starting the activity is logged with
                // this prefix and is not thrown back to Flutter.
                common.ErrorLogger.logError(e, StringBuilder("play video mobile failed: "))
            }
            "httpProxy" -> {
                val method = call.argument<String>("method")
                val header = call.argument<String>("header")
                val url = call.argument<String>("url")
                val body = call.argument<String>("body")
                // Each proxy request gets its own new thread running BackgroundTask in mode 0 with
                // the four strings and result, unlike the version tasks, which share the executor.
                val submitRunnable = BackgroundTask(method, header, url, body, result,0)
                Thread(submitRunnable).start()
            }
            "speed"-> {
                val value = AppUtils.getNetworkSpeedText()
                result.success(value)
            }
            "postAppId"-> {
                val currentPurchase = call.argument<Int>("isPremium")
                val androidId = AppUtils.getDeviceId(activity)
                // A missing isPremium becomes 0; any other value passes through unchanged, so 1
                // stays 1.
                val isVip = currentPurchase?.let{ it + 0 } ?: 0
                IptvSdk.getInstance()
                Clientgosdk.setAppInfo(androidId,isVip)

            }
            "getSecurityMap"-> {
                val map = com.google.android.material.shape.DeviceInfo.securityMap()
                result.success(map)
            }
            "playbackLive" -> {
                val matchStr = call.argument<String>("match")
                val channelId = call.argument<Int>("channelId")
                val entity = JsonUtils.gson.fromJson(matchStr,MatchEntity::class.java)
                val intent = Intent(activity, PlaybackActivity::class.java)
                intent.putExtra("matchBean", entity)
                intent.putExtra("id", channelId)
                activity.startActivity(intent)
            }
            "getAllRecord" -> {
                val repository = RecordRepository.getInstance()
                // The listing runs on the repository's own executor. Only this plugin is handed to
                // PluginCallback, not result.
                val action = PluginCallback(this);
                repository.executor.submit(ActionRunnable(repository, action, 18))
            }
            "removeRecord" -> {
                val repository = RecordRepository.getInstance()
                // A missing id returns from onMethodCall before anything is queued.
                val id = call.argument<Int?>("params")?: return;
                repository.executor.execute(RecordTask(repository, id, 0))
            }

            "removeAllRecord" -> {
                val repository = RecordRepository.getInstance()
                // Mode 1 with a null id is used here, while single removal uses mode 0 with the
                // id.
                repository.executor.execute(RecordTask(repository, null, 1))
            }

            "pauseDownload" -> {
                DownloadManager.getInstance().pauseDownloadTask(call.argument<Int?>("params"))
            }
            "resumeDownload" -> {
                DownloadManager.getInstance().resumeDownloadTask(call.argument<Int?>("params"))
            }
            "cancelDownload" -> try {
                // Cancels every call queued or running on the shared HTTP client's dispatcher. A
                // failure is only printed.
                NetworkClient.httpClient.dispatcher.cancelAll()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            "deleteDownload" -> {
                DownloadManager.getInstance().deleteDownloadTask(call.argument<Int?>("params"))
            }
            "getDownloadList" -> {
                val tasks = DownloadManager.getInstance().queryDownloadTask(false)
                // A null task list still replies with a success wrapper, holding an empty string
                // instead of JSON.
                if (tasks != null) {
                    val json = JsonUtils.toJson(tasks)
                    result.success(MobileBaseEntity.successResult(json))
                } else {
                    result.success(MobileBaseEntity.successResult(""))
                }
            }
            "getFirebaseToken"-> Thread(PluginTask(this,0)).start()
            "createPAG" -> {
                val status = AdBridge.getInstance().showAd(6,activity, PluginCallback(this));
                // Replies 1 when showAd reports that the ad was shown, and -1 otherwise.
                result.success(if (status) 1 else -1)
            }
            "closePAG" -> {
                xyz.dortavo.utils.AppUtils.logMessage("MobilePlugin closeAd")
                AdBridge.getInstance().reloadAd()
                AdManager.getInstance().releaseAdPlayer()
                result.success(null)
            }
            "reportPage" -> {
                val info = call.argument<String>("params")
                if(!info.isNullOrEmpty()){
                    xyz.dortavo.utils.AppUtils.logScreenView(info)
                }
            }
            "openParentalLock" -> {
                xyz.dortavo.utils.AppUtils.logAnalyticsEvent(HashMap<Any?, Any?>(), "open_parental_lock")
            }
            "openLog" -> {
                val intent = Intent(activity, LogActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            "enterPipMode" -> {
                activityResultHolder?.also {
                    (it.target as MobileMainActivity).enterPipMode()
                }
            }
            "uploadLog" -> {
                ReportScheduler.getInstance().refreshIfDue()
            }
            "getRequestType" -> {
                result.success(1)
            }
            "openAirplay" -> {
                activity.startActivity(Intent(activity, AirplayGuideActivity::class.java))
            }
            "openSubscription" -> {
                app.roles.util.CompareUtils.showSubscriptionLimitDialog(activity)
                result.success(null)
            }
            "openSubscriptionPage" -> {
                activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
                result.success(null)
            }
            "shareLink" -> {
                val url = call.argument<String>("params")
                // A null or whitespace-only URL, for example "  ", replies false without opening
                // anything.
                if (url == null || url.trim().isEmpty()) {
                    result.success(false)
                    return
                }
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                try {
                    // A chooser with a null title; when no app can handle it, the
                    // ActivityNotFoundException is logged and false is returned.
                    activity.startActivity(Intent.createChooser(intent, null))
                    result.success(true)
                } catch (e: ActivityNotFoundException) {
                    xyz.dortavo.utils.AppUtils.logMessage("share link failed: " + e.message)
                    result.success(false)
                }
            }
            "selectFile" -> {
                // The picker's choice comes back through the activity's onActivityResult with
                // request code 1002, not through this call.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                // 明确指定为M3U8文件类型
                val mimeTypes = arrayOf(
                    "application/vnd.apple.mpegurl", // M3U8常见MIME类型
                    "application/x-mpegurl",        // 另一种常见MIME类型
                    "audio/mpegurl",                // 另一种常见MIME类型
                    "audio/x-mpegurl",              // 另一种常见MIME类型
                    "text/plain"                    // 有些M3U8文件可能是纯文本类型
                )
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                intent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                )
                activity.startActivityForResult(intent, 1002)
            }
            "openFeedbackPop" -> {
                try {
                    val intent = Intent(activity, FeedbackPopActivity::class.java)
                    intent.putExtra("id", call.argument<String>("id"))
                    intent.putExtra("title", call.argument<String>("title"))
                    activity.startActivity(intent)
                } catch (e: ClassNotFoundException) {
                    xyz.dortavo.utils.AppUtils.logMessage("open feedback failed: " + e.message)
                }
            }
            "openAppSettings" -> {
                try {
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // 设置数据为特定包名的设置页面
                    val uri = Uri.parse("package:${activity.packageName}")
                    intent.data = uri

                    activity.startActivity(intent)
                    result.success(true)
                } catch (e: Exception) {
                    common.ErrorLogger.logError(e, StringBuilder("open app settings failed: "))
                    result.success(false)
                }
            }
            "setCheck" -> {
                try {
                    // The map is round-tripped through JSON to turn it into a CheckResultEntity. A
                    // null or empty map, or any parse failure, clears the stored result instead.
                    val checkResult = call.argument<Map<String?, *>?>("params")
                    if (checkResult.isNullOrEmpty()) {
                        AppState.getInstance().setCheckResult(null)
                    } else {
                        val json = JsonUtils.toJson(checkResult)
                        val entity = JsonUtils.gson.fromJson(json, CheckResultEntity::class.java)
                        AppState.getInstance().setCheckResult(entity)
                    }
                } catch (e: Exception) {
                    AppState.getInstance().setCheckResult(null)
                }
            }
            "getFlavorName" -> {
                val flavorName = AppState.getInstance().token
                result.success(flavorName)
            }
            "getAndroidId" -> {
                val androidId = AppState.getInstance().getDeviceId()
                result.success(androidId)
            }
            "addCalendarEvent" -> {
                val title = call.argument<String>("title")
                val description = call.argument<String?>("description")
                // Taken as Number because a Dart int may arrive as Integer or Long. A value such
                // as 1700000000000 is outside Int range and comes as Long; toLong handles both.
                val beginMs = call.argument<Number?>("beginTime")
                val endMs = call.argument<Number>("endTime")
                // A null title, begin time or end time replies false before any intent is built.
                // The description may be null.
                if (title == null || beginMs == null || endMs == null) {
                    result.success(false)
                    return
                }
                val intent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, description)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginMs.toLong())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMs.toLong())
                try {
                    activity.startActivity(intent)
                    result.success(true)
                } catch (e: ActivityNotFoundException) {
                    result.success(false)
                }
            }
            "getTempFile" -> {
                val fileUrl = call.argument<String>("uri")
                if (fileUrl != null) {
                    // The URI copy runs on a new thread. The temp-file path is then posted back to
                    // the main thread, where ResultReplyTask in mode 0 receives result and path.
                    val task = Runnable {
                        val path = AppUtils.copyUriToTempFile(activity, Uri.parse(fileUrl))
                        Handler(Looper.getMainLooper()).post(ResultReplyTask(result, path, 0))
                    }
                    Thread(task).start()
                }
            }
            "getDownloadUrl" -> {
                val playId = call.argument<String>("playId")
                val fileIds = call.argument<String?>("fileUrl")
                IptvSdk.getInstance()
                val playUrl = Clientgosdk.getDownloadUrl(playId, fileIds)
                // The reply is a JSON string of the form {"url": ...}, not a map.
                val map = HashMap<String?, Any?>()
                map["url"] = playUrl
                val response = JsonUtils.toJson(map)
                result.success(response)
            }
        }
    }
}
