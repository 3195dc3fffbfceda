/*
 * Runs one of three startup steps for the splash activity, chosen by the mode given at
 * construction. Mode 0 is the full startup sequence: it logs a device banner, clears a saved
 * install record, initializes IptvSdk and the database, runs migration, resets caches, requests
 * remote config, prepares cache files and a default image, starts downloads and hands a finish
 * callback to the selected ad provider. When migration fails, it posts a mode 1 instance, which
 * shows a retry dialog whose confirm recreates the activity. Any other mode checks native security
 * and the app signature and, when both pass, opens the main screen.
 */
package app.startup;

import client.ApiClient;
import app.dialog.AppDialogs;
import app.dispatch.MiscTaskRunnable;
import format.BracketFormatter;
import iterators.ArrayIterator;
import app.mobile.list.ActionRunnable;
import app.player.AppStateHolder;
import app.sdk.IptvSdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.analytics.PathUtils;
import androidx.media3.exoplayer.analytics.SplashAdCallback;

import coil3.network.MigrationRunner;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.drive_hunter.R;

import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.core.api.HeartbeatTask;
import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.ads.ActivityAdTask;
import xyz.zenvevik.feature.ads.AdEventRouter;
import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.ads.AdProvider;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.zenvevik.feature.ads.PangleInitAppOpenCallback;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.mobile.MobileMainActivity;
import xyz.dortavo.api.database.AppDatabase;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.PangleConfigEntity;
import xyz.dortavo.api.internal.remote.ConfigResponseHandler;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.api.state.ApiDataCache;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.NativeSecurity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.entity.InstallEntity;

public final class SplashStartupTask implements Runnable {
    /**
     * Picks the branch in run: 0 for startup, 1 for the migration retry dialog, anything else for
     * the security check and navigation.
     */
    public final int mode;
    public final SplashActivity activity;

    public SplashStartupTask(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SplashActivity activity = this.activity;

                // Reading DEFAULT_TYPE here has no effect on this branch.
                int mode = SplashActivity.DEFAULT_TYPE;
                // Eight fixed lines with app, device and locale details form the startup banner
                // logged below.
                String[] logLines = new String[8];
                logLines[0] = "APP START";
                activity.getClass();
                logLines[1] = "AndroidVersion: " + Build.VERSION.RELEASE;
                logLines[2] = Build.MODEL + ", " + Build.BRAND;
                logLines[3] = "macAddress: " + AppUtils.getWlanMac();
                logLines[4] = "AppVersion: 3.0.5";
                logLines[5] = "ChannelName: ZENVEVIK";
                logLines[6] = "AndroidId: " + AppState.getInstance().getDeviceId();
                logLines[7] = "LocalLanguage: " + activity.getResources().getConfiguration().locale.getLanguage();

                ArrayIterator lineSeq = new ArrayIterator(logLines);

                boolean valuesHasAny = false;
                int widthMax = 0;
                // Finds the length of the longest line; the first line seeds the maximum, and
                // later lines replace it when they are at least as long.
                while (lineSeq.hasNext()) {
                        final int length = ((String) lineSeq.next()).length();
                        if (!valuesHasAny) {
                            valuesHasAny = true;
                            widthMax = length;
                        } else if (widthMax <= length) {
                            widthMax = length;
                        }
                }

                com.annimon.stream.OptionalInt maxOrDefault = valuesHasAny ? com.annimon.stream.OptionalInt.of(widthMax) : com.annimon.stream.OptionalInt.empty();
                // With eight lines the optional is always present; 0 would apply only to an empty
                // array.
                int itemPadding = maxOrDefault.isPresent() ? maxOrDefault.getAsInt() : 0;

                // The border is twice the widest line plus four, in asterisks: a widest line of 30
                // characters gives 68 asterisks above and below.
                int totalSpan = itemPadding + 4;
                String separator = AppUtils.joinList("", Collections.nCopies(totalSpan * 2, "*"));

                StringBuilder logBuilder = new StringBuilder(BracketFormatter.concat("\n\n", separator, "\n"));
                // Each line starts with an asterisk and five spaces; there is no closing border on
                // the right.
                for (String line : logLines) {
                    String padded = AppUtils.joinList("", Collections.nCopies(5, " "));
                    logBuilder.append("*").append(padded).append(line).append("\n");
                }
                logBuilder.append(separator).append("\n");

                AppLogger.getInstance().log(null, logBuilder.toString());

                // An install record saved under sp_install_entity is cleaned up only when its
                // version name equals the running version string; otherwise it is left in place.
                InstallEntity installEntity = (InstallEntity) PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity");
                if (installEntity != null) {
                    if ("3.0.5".equals(installEntity.getVersionName())) {
                        // The record is removed before the files are deleted, so a failed deletion
                        // is logged once and not tried again on a later start.
                        PreferenceStore.getInstance().remove("sp_install_entity");

                        String installPath = installEntity.getInstallPath();
                        if (installPath != null) {
                            File installFile = new File(installPath);
                            if (installFile.exists() && !installFile.delete()) {
                                AppUtils.logErrorMessage("Failed to delete old install file: " + installPath);
                            }
                        }

                        String sourcePath = installEntity.getSourcePath();
                        if (sourcePath != null) {
                            File sourceFile = new File(sourcePath);
                            if (sourceFile.exists() && !sourceFile.delete()) {
                                AppUtils.logErrorMessage("Failed to delete old source file: " + sourcePath);
                            }
                        }
                    }
                }

                // The helper singleton and app name are set here, before getInstance is used for
                // the config request further down.
                RemoteApiHelper.instance = new RemoteApiHelper("xyz.zenvevik", "com.zenvevik", "zenvevik");
                AppStateHolder.appName = "zenvevik";

                CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
                // A missing check result or null premium flag passes 0 to the SDK.
                int isPremium = (checkResult != null && checkResult.getIsPremium() != null) ? checkResult.getIsPremium().intValue() : 0;
                Context context = MyApplication.getContext();
                String androidId = AppUtils.getAndroidId(MyApplication.getContext());
                IptvSdk.getInstance().initSdk(context, isPremium, androidId);

                RecordRepository databaseHolder = RecordRepository.getInstance();
                AppDatabase roomDatabase = databaseHolder.initDatabase(MyApplication.getContext());

                // Migration runs only when the app state is enabled; on a RuntimeException the
                // retry dialog is posted through the activity's handler and the rest of this
                // startup, including the ad step, is skipped.
                if (AppState.getInstance().enabled) {
                    try {
                        MigrationRunner.migrate(activity.getApplicationContext(), roomDatabase);
                    } catch (RuntimeException e) {
                        activity.handler.post(new SplashStartupTask(activity, 1));
                        return;
                    }
                }

                EpgManager epgManager = EpgManager.getInstance();
                // The EPG manager shares the database instance returned by initDatabase.
                epgManager.database = roomDatabase;

                PlaybackReporter playbackReporter = PlaybackReporter.getInstance();
                // A heartbeat task of kind 2 is submitted to the playback reporter's executor,
                // which must be an ExecutorService for the cast to succeed.
                HeartbeatTask heartbeatTask = new HeartbeatTask(playbackReporter, 2);
                ((ExecutorService) playbackReporter.executor).execute(heartbeatTask);

                LiveCategoryRepository liveCategoryRepository = ApiClient.getInstance();
                liveCategoryRepository.getClass();
                // Live categories start from a new empty list on each startup.
                liveCategoryRepository.categories = new ArrayList();

                ApiDataCache apiDataCache = ApiDataCache.getInstance();
                apiDataCache.clear2();

                RemoteApiHelper apiHelper = RemoteApiHelper.getInstance();
                apiHelper.getClass();
                HashMap queryParams = PathUtils.hashMapOf("key", "all");
                // Requests all config keys with key=all; the response goes to a
                // ConfigResponseHandler of kind 1 holding the same helper and parameters.
                RemoteApiHelper.sendGet("config/key", apiHelper.buildHeaders(), queryParams, new ConfigResponseHandler(apiHelper, queryParams, 1));

                Uri contentUri = Uri.parse("android.resource://xyz.dortavo/2131689543");
                ApiDataCache dataCache = ApiDataCache.getInstance();
                String trendingLabel = activity.getString(R.string.trending_now);
                dataCache.clear2();
                // The data cache is cleared and then given its resource URI, the localized
                // trending label as key prefix and the splash class before files are prepared.
                dataCache.cacheUri = contentUri;
                dataCache.keyPrefix = trendingLabel;
                dataCache.liveClass = SplashActivity.class;
                // When the cache files can't be prepared, the data loading below is skipped.
                initCache:
                {
                    try {
                        dataCache.initFiles();
                    } catch (Exception e) {
                        AppUtils.logMessage("ApiDataCacheHelper init error: " + e.getMessage());
                        // Besides skipping the loads, the failure requests an app restart, and the
                        // delayed task below is not scheduled.
                        AppState.getInstance().restartApp();
                        break initCache;
                    }
                    dataCache.loadTopData();
                    dataCache.loadCollectionData();

                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // A MiscTaskRunnable of kind 5 is scheduled on the main looper five seconds
                    // after this point.
                    mainHandler.postDelayed(new MiscTaskRunnable(5), 5000L);
                }

                // Only one resource is copied: the default_pic mipmap, written to the cache
                // directory as default_pic.png.
                String[][] imagePairs = {
                    new String[]{"default_pic", "mipmap", "default_pic.png"}
                };
                String[] firstPair = imagePairs[0];
                String resourceName = firstPair[0];
                String resourceType = firstPair[1];
                String outputFilename = firstPair[2];
                try {
                    File cacheDir = AppState.getInstance().context.getCacheDir();
                    File destFile = new File(cacheDir, outputFilename);
                    // An existing file is kept, so the copy happens only on the first start or
                    // after the cache directory is emptied.
                    if (!destFile.exists()) {
                        int resId = AppState.getInstance().context.getResources().getIdentifier(resourceName, resourceType, AppState.getInstance().context.getPackageName());
                        // getIdentifier returns 0 when no such resource exists, which is logged
                        // instead of copied.
                        if (resId != 0) {
                            InputStream input = AppState.getInstance().context.getResources().openRawResource(resId);
                            FileOutputStream output = new FileOutputStream(destFile);
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int bytesRead = input.read(buffer);
                                // read returns -1 at end of stream, which ends the 1 KB copy loop.
                                if (bytesRead <= 0) break;
                                output.write(buffer, 0, bytesRead);
                            }
                            output.close();
                            input.close();
                        } else {
                            AppLogger.getInstance().logError("Resource not found: " + resourceName + " in " + resourceType + " for package " + AppState.getInstance().context.getPackageName());
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the copy is logged and startup continues without the file.
                    AppLogger.getInstance().logError("Failed to copy image " + outputFilename + ": " + e.getMessage());
                }

                AppState.getInstance().getClass();
                // Downloads are set up and their task list queried only when the app state is
                // enabled.
                if (AppState.getInstance().enabled) {
                    DownloadManager.getInstance().init(activity, AppState.getInstance().restartClassName);
                    DownloadManager.getInstance().queryDownloadTask(true);
                }

                AdEventRouter adEventRouter = AdEventRouter.getInstance();
                // Every branch below hands this one finish callback onward, whether an ad is
                // shown, skipped or unavailable.
                SplashAdCallback adFinishCallback = new SplashAdCallback(20, activity, adEventRouter);
                AdProvider adProvider = (AdProvider) adEventRouter.target;
                // The provider enum name is logged in lower case.
                String providerName = adProvider.name().toLowerCase();
                AppUtils.logErrorMessage("AdController provider: " + providerName);
                if (adEventRouter.isAdMob()) {
                    AdMobController adMobController = AdMobController.getInstance();
                    adMobController.loadConfig();
                    // On TV and for premium users the ad is skipped: the controller is
                    // marked as showing but not active, and the callback runs on the main thread.
                    if (!AppState.getInstance().isTv()) {
                        if (AdMobController.isPremium()) {
                            adMobController.showing.set(true);
                            adMobController.active.set(false);
                            adMobController.ready.set(false);
                            adMobController.resetState();
                            adMobController.runOnMain(new ActionRunnable(adFinishCallback, 13));
                        } else {
                            // Otherwise the controller is marked active and not showing, and the
                            // ad task for this activity runs on the main thread.
                            adMobController.showing.set(false);
                            adMobController.active.set(true);
                            adMobController.ready.set(false);
                            adMobController.runOnMain(new ActivityAdTask(adMobController, activity, adFinishCallback, 2));
                        }
                    } else {
                        adMobController.showing.set(true);
                        adMobController.active.set(false);
                        adMobController.resetState();
                        adMobController.runOnMain(new ActionRunnable(adFinishCallback, 13));
                    }
                } else if (!AppState.getInstance().enabled) {
                    AppState.getInstance().getClass();
                    adFinishCallback.proceed();
                } else {
                    PangleAdManager pangleAdManager = PangleAdManager.getInstance();
                    pangleAdManager.getClass();
                    // Pangle setup uses the config stored under sp_pangle_config; a missing
                    // config, or one that builds no PAGConfig, releases ads with the callback
                    // instead of initializing the SDK.
                    pangleAdManager.config = (PangleConfigEntity) PreferenceStore.getInstance().getObject(PangleConfigEntity.class, "sp_pangle_config");
                    if (pangleAdManager.config != null) {
                        PAGConfig config = pangleAdManager.buildPangleConfig();
                        if (config == null) {
                            pangleAdManager.releaseAds(adFinishCallback);
                        } else {
                            // The init callback gets the manager, config, activity and finish
                            // callback for the app open step.
                            PAGSdk.init(pangleAdManager.appContext, config, new PangleInitAppOpenCallback(pangleAdManager, config, activity, adFinishCallback));
                        }
                    } else {
                        pangleAdManager.releaseAds(adFinishCallback);
                    }
                }
                return;
            case 1:
                int mode1 = SplashActivity.DEFAULT_TYPE;
                // The retry dialog is shown only while the activity is neither finishing nor
                // destroyed; its listener recreates the activity on confirm.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    AppDialogs.showConfirm(this.activity, this.activity.getString(R.string.mobile_migration_retry), new MatchReminderListener(this.activity));
                }
                return;
            default:
                final SplashActivity activity2 = this.activity;

                int mode2 = SplashActivity.DEFAULT_TYPE;
                boolean nativeSecurityCheck = NativeSecurity.verify(activity2, activity2.getPackageName(), new String[0]);
                boolean signatureValid = AppUtils.isSignatureValid(activity2);
                // Both the native check and the signature check must pass; if either fails the
                // splash simply finishes without opening another screen.
                if (nativeSecurityCheck && signatureValid) {
                    Intent intent;
                    // An enabled app state opens the mobile main screen with native_startup set;
                    // otherwise the dashboard opens.
                    if (AppState.getInstance().enabled) {
                        intent = new Intent(activity2, MobileMainActivity.class);
                        intent.putExtra("native_startup", true);
                    } else {
                        AppState.getInstance().getClass();
                        intent = new Intent(activity2, DashboardActivity.class);
                    }
                    // A video id and its source type are forwarded only when the id is positive,
                    // so 0 or a negative id opens the screen with no video extras.
                    if (activity2.videoId > 0) {
                        intent.putExtra("videoId", activity2.videoId);
                        intent.putExtra("sourceType", activity2.sourceType);
                    }
                    intent.addFlags(268435456);
                    // The splash is finished right after the new screen is started.
                    activity2.startActivity(intent);
                    activity2.finish();
                } else {
                    activity2.finish();
                }
                return;
        }
    }
}
