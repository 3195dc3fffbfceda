/*
 * Runs one of two splash-screen jobs, chosen by mode. Mode 0 does startup work in sequence: it
 * logs a device banner and removes leftover install files. It then sets up the remote API helper,
 * SDK, database and heartbeat, resets and reloads the content cache, copies a default image, and
 * may start the download manager. Last, it picks an ad path that hands one SharedCallback to
 * AdMob, Pangle or straight to onAdFinished. Any other mode checks the app and its connection,
 * then opens one of three activities or none, and finishes the splash activity either way. State
 * is shared through singletons such as AppState, PreferenceStore and ContentCacheManager.
 */
package app.bridge

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.dispatch.MiscTaskRunnable
import app.sdk.IptvSdk
import app.util2.AppUtils
import category.CategoryManager
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import org.drive_hunter.R
import xyz.zenvevik.app.MyApplication
import xyz.zenvevik.app.SplashActivity
import xyz.zenvevik.app.mobile.MobileMainActivity
import xyz.zenvevik.core.api.HeartbeatTask
import xyz.zenvevik.core.api.PlaybackReporter
import xyz.zenvevik.feature.ads.AdBridge
import xyz.zenvevik.feature.ads.AdMobController
import xyz.zenvevik.feature.ads.AdProvider
import xyz.zenvevik.feature.ads.AdCloseTask
import xyz.zenvevik.feature.ads.InitRunnable
import xyz.zenvevik.feature.ads.PangleAdManager
import xyz.zenvevik.feature.ads.PangleInitAppOpenCallback
import xyz.zenvevik.feature.live.data.epg.EpgManager
import xyz.zenvevik.feature.home.HomeActivity
import xyz.zenvevik.feature.home.dashboard.DashboardActivity
import xyz.dortavo.api.database.record.RecordRepository
import xyz.dortavo.api.entity.PangleConfigEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.api.state.ContentCacheManager
import xyz.dortavo.download.DownloadManager
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppLogger
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.NativeSecurity
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.utils.entity.InstallEntity

/**
 * Holds the splash activity and the mode that selects the branch run() takes. Mode 0 is startup
 * setup and every other value is navigation. The task keeps no other state.
 */
class SplashTask(
    val activity: SplashActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Each entry becomes one banner line; the device ID comes from AppState and the
                // language from the activity's current configuration locale.
                val startInfo = arrayOf(
                    "APP START",
                    "AndroidVersion: " + Build.VERSION.RELEASE,
                    Build.MODEL + ", " + Build.BRAND,
                    "macAddress: " + AppUtils.getWlanMacAddress(),
                    "AppVersion: 3.0.5",
                    "ChannelName: ZENVEVIK",
                    "AndroidId: " + AppState.getInstance().getDeviceId(),
                    "LocalLanguage: " + activity.resources.configuration.locale.language
                )
                // The star border is twice the longest line plus padding
                val longestLine = startInfo.maxOfOrNull { it.length } ?: 0
                // With a longest line of 30 characters the border is (30 + 4) * 2 = 68 stars.
                val border = "*".repeat((longestLine + 4) * 2)
                val banner = StringBuilder("\n\n$border\n")
                for (line in startInfo) {
                    // Every line gets a leading star and five spaces but no closing star.
                    val indent = " ".repeat(5)
                    banner.append("*")
                    banner.append(indent)
                    banner.append(line)
                    banner.append("\n")
                }
                banner.append(border).append("\n")
                AppLogger.getInstance().log(null, banner.toString())

                // The saved InstallEntity is read back as an object under this preference key and
                // may be null.
                val installEntity = PreferenceStore.getInstance().getObject(
                    InstallEntity::class.java,
                    "sp_install_entity"
                )
                // Cleanup runs only when the saved entry's versionName equals the version shown in
                // the banner; an entry for any other version stays stored. The key is removed
                // before the deletes, so cleanup is attempted once.
                if (installEntity != null && "3.0.5" == installEntity.versionName) {
                    PreferenceStore.getInstance().remove("sp_install_entity")
                    val installPath: String? = installEntity.getInstallPath()
                    if (installPath != null) {
                        val file = File(installPath)
                        // A missing file is skipped; a delete that fails is only logged, so
                        // startup continues.
                        if (file.exists() && !file.delete()) {
                            ApkInstaller.logError("Failed to delete old install file: $installPath")
                        }
                    }
                    val sourcePath: String? = installEntity.getSourcePath()
                    if (sourcePath != null) {
                        val file2 = File(sourcePath)
                        if (file2.exists() && !file2.delete()) {
                            ApkInstaller.logError("Failed to delete old source file: $sourcePath")
                        }
                    }
                }
                // The helper instance is assigned here, before RemoteApiHelper.getInstance() is
                // used further down to fetch all config.
                RemoteApiHelper.instance = RemoteApiHelper("xyz.zenvevik", "com.zenvevik", "zenvevik")
                val checkResult: CheckResultEntity? = AppState.getInstance().getCheckResult()
                // Falls back to 0 when there is no check result or its premium value is null, so
                // initSdk always gets an Int.
                val isPremium = checkResult?.isPremium ?: 0
                val context = MyApplication.getContext()
                IptvSdk.getInstance().initSdk(context,isPremium,AppUtils.getDeviceId(MyApplication.getContext()))
                // The database returned by initDatabase is then assigned to EpgManager, so both
                // hold the same instance.
                val database = RecordRepository.getInstance()
                    .initDatabase(MyApplication.getContext())
                EpgManager.getInstance().database = database
                val heartbeatTask = xyz.zenvevik.core.api.HeartbeatTask(
                    PlaybackReporter.getInstance(),
                    2
                )
                // The heartbeat task runs on the reporter's own executor rather than on this
                // thread.
                PlaybackReporter.getInstance().executor.execute(heartbeatTask)
                // Categories and cached content are reset before the config request is made.
                CategoryManager.getInstance().categories = ArrayList<Any?>()
                ContentCacheManager.getInstance().clear()
                RemoteApiHelper.getInstance().getAllConfig()

                val originalUri = Uri.parse("android.resource://xyz.dortavo/2131755079")
                val contentCacheManager = ContentCacheManager.getInstance()
                val pendingKey = activity.getString(R.string.trending_now)
                // Clearing comes first; the image URI, pending key and type are then set on the
                // emptied cache.
                contentCacheManager.clear()
                contentCacheManager.imageUri = originalUri
                contentCacheManager.pendingKey = pendingKey
                contentCacheManager.type = SplashActivity::class.java
                // Loading the cache is skipped when its files cannot be set up
                run initCache@{
                    try {
                        // Both cache files are placed in the app's files directory and are set
                        // before loadTopData and loadCollectionData are called.
                        contentCacheManager.topFile =
                            File(
                                AppState.getInstance().context.filesDir,
                                "cms_top.json"
                            )
                        contentCacheManager.collectionFile =
                            File(
                                AppState.getInstance().context.filesDir,
                                "cms_collections.json"
                            )
                    } catch (e: Exception) {
                        ApkInstaller.logWarning("ApiDataCacheHelper init error: " + e.message)
                        AppState.getInstance().restartApp()
                        // After restartApp is requested, this leaves only the labelled block: the
                        // loads and the delayed task are skipped, but run() still goes on to the
                        // image copy and ad setup.
                        return@initCache
                    }
                    contentCacheManager.loadTopData()
                    contentCacheManager.loadCollectionData()
                    val mainHandler = Handler(Looper.getMainLooper())
                    // MiscTaskRunnable(5) runs on the main thread 5 seconds after the cache has
                    // loaded.
                    mainHandler.postDelayed(MiscTaskRunnable(5), 5000)
                }

                // The default picture is copied from the mipmap resources into cacheDir as
                // default_pic.png.
                val resourceName = "default_pic"
                val resourceType = "mipmap"
                val fileName = "default_pic.png"
                try {
                    val cacheDir = AppState.getInstance().context.cacheDir
                    val outputFile =  File(cacheDir, fileName)
                    // An existing copy is kept, so the copy happens only when the file is absent.
                    if (!outputFile.exists()) {
                        // getIdentifier looks the resource up by name and type at runtime and
                        // returns 0 when none exists.
                        val drawableId = AppState.getInstance().context.getResources()
                            .getIdentifier(
                                resourceName,
                                resourceType,
                                AppState.getInstance().context.getPackageName()
                            )
                        if (drawableId != 0) {
                            val inputStream = AppState.getInstance().context.getResources().openRawResource(drawableId)
                            val outputStream = FileOutputStream(outputFile)
                            val buffer = ByteArray(1024)
                            // Copies in 1024-byte chunks until read reports no more bytes, which
                            // is -1 at the end of the stream.
                            while (true) {
                                val read = inputStream.read(buffer)
                                if (read <= 0) {
                                    break
                                }
                                outputStream.write(buffer, 0, read)
                            }
                            outputStream.close()
                            inputStream.close()
                        } else {
                            AppLogger.getInstance().logError("Resource not found: $resourceName in $resourceType for package ${AppState.getInstance().context.getPackageName()}")
                        }
                    }
                } catch (e: Exception) {
                    // Any failure during lookup or copy is logged and swallowed, so the splash
                    // flow goes on without the image.
                    AppLogger.getInstance().logError("Failed to copy image $fileName: ${e.message}")
                }
                if (AppState.getInstance().isPaused() || AppState.getInstance()
                        .isFirstLaunch()
                ) {
                    // The download manager gets the activity and AppState's restartClassName
                    // before queryDownloadTask(true) is called.
                    DownloadManager.getInstance().init(
                        activity,
                        AppState.getInstance().restartClassName
                    )
                    DownloadManager.getInstance().queryDownloadTask(true)
                }
                val adControllerInstance = AdBridge.getInstance()
                // This one SharedCallback is passed into whichever ad path runs below; every
                // branch hands it on, and the last branch calls onAdFinished on it directly.
                val callback = androidx.media3.exoplayer.analytics.SharedCallback(activity,adControllerInstance,18)
                ApkInstaller.logError("AdController provider: ${(adControllerInstance.target as AdProvider).name.lowercase(Locale.getDefault())}")
                // The AdMob path has three outcomes, tested in order: enabled state, then premium,
                // then a normal ad start.
                if (adControllerInstance.isAdMob) {
                    val adMobInstance1 = AdMobController.getInstance()
                    adMobInstance1.loadConfig()
                    // When AppState is enabled, the controller is marked destroyed and inactive,
                    // its state is reset, and AdCloseTask with code 0 is posted to the main
                    // thread.
                    if (AppState.getInstance().enabled) {
                        adMobInstance1.destroyed.set( true)
                        adMobInstance1.active.set(false)
                        adMobInstance1.resetState()
                        adMobInstance1.runOnMainThread(AdCloseTask(callback, 0))
                    } else if (AdMobController.isPremium()) {
                        adMobInstance1.destroyed.set(true)
                        adMobInstance1.active.set(false )
                        adMobInstance1.consentGranted.set(false)
                        adMobInstance1.resetState()
                        adMobInstance1.runOnMainThread(AdCloseTask(callback, 1))
                    } else {
                        // Otherwise the controller is marked live with consent not yet granted,
                        // and InitRunnable starts it on the main thread with the activity and
                        // callback.
                        adMobInstance1.destroyed.set(false)
                        adMobInstance1.active.set( true )
                        adMobInstance1.consentGranted.set(false)
                        adMobInstance1.runOnMainThread(InitRunnable(0,activity,adMobInstance1,callback))
                    }
                } else if (AppState.getInstance().isFirstLaunch() || AppState.getInstance().isPaused()) {
                    val adManagerInstance = PangleAdManager.getInstance()
                    // The Pangle config is restored from preferences; a missing config and a
                    // PAGConfig that cannot be built both end in destroyWithCallback, so the
                    // callback is still reached.
                    adManagerInstance.config =
                        PreferenceStore.getInstance().getObject(
                            PangleConfigEntity::class.java,
                            "sp_pangle_config"
                        )
                    if (adManagerInstance.config != null) {
                        val pangleConfig: PAGConfig? = adManagerInstance.buildPangleConfig()
                        if (pangleConfig == null) {
                            adManagerInstance.destroyWithCallback(callback)
                        } else {
                            val pangleInitCallback = PangleInitAppOpenCallback(adManagerInstance, pangleConfig, activity,callback)
                            // PAGSdk.init reports its outcome to PangleInitAppOpenCallback, which
                            // also holds the manager, config, activity and callback.
                            PAGSdk.init(adManagerInstance.context, pangleConfig, pangleInitCallback)
                        }
                    } else {
                        adManagerInstance.destroyWithCallback(callback)
                    }
                } else {
                    callback.onAdFinished()
                }
            }else-> {
                // Any mode other than 0 navigates; both the NativeSecurity verification and the
                // connection check must pass.
                val checkResult =
                    NativeSecurity.verify(activity, activity.getPackageName(),emptyArray<String>())
                val isAppConnect = AppUtils.isAppConnected(activity)
                if (checkResult && isAppConnect) {
                    // First launch is tested before paused, so when both hold, MobileMainActivity
                    // opens; with neither, DashboardActivity opens.
                    val intent = if (AppState.getInstance().isFirstLaunch()) {
                        Intent(activity, MobileMainActivity::class.java)
                    } else if (AppState.getInstance().isPaused()) {
                        Intent(activity, HomeActivity::class.java)
                    } else {
                        Intent(activity, DashboardActivity::class.java)
                    }
                    val videoId = activity.videoId
                    // Only a positive videoId is forwarded, together with sourceType; 0 or a
                    // negative value opens the screen without these extras.
                    if (videoId > 0) {
                        intent.putExtra("videoId", videoId)
                        intent.putExtra("sourceType", activity.sourceType)
                    }
                    activity.startActivity(intent)
                    // Finishing after startActivity removes the splash from the back stack.
                    activity.finish()
                } else {
                     // On a failed check the splash closes without opening anything.
                     activity.finish()
                }
            }
        }
    }
}
