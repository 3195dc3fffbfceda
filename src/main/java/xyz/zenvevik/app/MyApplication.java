/*
 * Sets up process-wide state when the app process starts and keeps the ad controller pointed at a
 * usable foreground activity. onCreate works in a fixed order: it opens the preference store,
 * fills the shared AppState singleton, starts a watchdog thread, registers this object for
 * activity and process lifecycle callbacks, builds the view runtime from the AppState flags, and
 * finally installs the default crash handler. The activity callbacks and the process-level onStart
 * read and write AdMobController's activity field, the main state this class shares with the ad
 * code. handleUncaughtCrash is static and guarded so that only the first crash in a process is
 * logged before the process exits.
 */
package xyz.zenvevik.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.android.gms.ads.AdActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.security.ServiceDispatcher;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.AppUtils;

import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.ads.AdBridge;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.utils.AnrWatchdogTask;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.utils.TaskState;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.autosize.AutoSizeConfig;
import xyz.dortavo.view.base.BaseActivity;

import app.dispatch2.DispatchRunnable;

import app.bridge.UncaughtExceptionLogger;

import app.dispatch.MiscTaskRunnable;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Release channel name, stored into AppState.token during onCreate.
     */
    private static final String CHANNEL_ZENVEVIK_RELEASE = "zenvevik_release";
    /**
     * Holds the application context, not an activity context, so the static reference does not
     * keep a screen alive; it stays null until onCreate runs.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    static {
        // Loads when the class is first initialized, before onCreate; if the library cannot be
        // loaded, an UnsatisfiedLinkError stops startup.
        System.loadLibrary("gojni");
    }

    /**
     * Flipped by the first call to handleUncaughtCrash; any later or concurrent crash sees true
     * and returns without logging again.
     */
    private static final AtomicBoolean IS_CRASH_HANDLING = new AtomicBoolean(false);

    private void initViewRuntime() {
        // Reads the five AppState flags at the moment it runs, so it must come after onCreate has
        // assigned them, which is why onCreate calls it near the end.
        ViewRuntime.builder(this)
                .deviceType(AppState.getInstance().enabled, AppState.getInstance().paused, AppState.getInstance().initialized, AppState.getInstance().firstLaunch, AppState.getInstance().demo)
                .languageProvider(new ServiceDispatcher(3))
                .screenReporter(new ServiceDispatcher(4))
                .closeAdultHandler(new DispatchRunnable(this, 28))
                .restartAction(new ServiceDispatcher(5))
                .build();

        AppState.getInstance().exitCallback = new MiscTaskRunnable(4);
    }

    public static void reportScreen(BaseActivity activity) {
        AppState.getInstance().restartApp();
    }

    public static void closeAdult(MyApplication application) {
        application.handleCloseAdult();
    }

    /**
     * Clears checked before posting, so repeated calls post at most one ParentalLockEvent until
     * something sets checked back to true.
     */
    private void handleCloseAdult() {
        if (AppState.getInstance().checked) {
            AppState.getInstance().checked = false;
            EventBus.getDefault().post(new ParentalLockEvent());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        PreferenceStore store = PreferenceStore.getInstance();
        // Locking the store makes the null check and the assignment one step, so the preferences
        // object is created only once even if another thread initializes the store at the same
        // time.
        synchronized (store) {
            if (store.preferences == null) {
                try {
                    MasterKey.Builder keyBuilder = new MasterKey.Builder(this);
                    MasterKey.KeyScheme scheme = MasterKey.KeyScheme.AES256_GCM;
                    keyBuilder.setKeyScheme(scheme);
                    store.preferences = EncryptedSharedPreferences.create(this, "EncryptedSharedPreferences", keyBuilder.build(),
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                } catch (Exception e) {
                    // Fall back to plain preferences when the encrypted store cannot be created
                    store.preferences = getSharedPreferences("EncryptedSharedPreferences", Context.MODE_PRIVATE);
                }
            }
        }

        // These assignments must come before initViewRuntime and SplashActivity read them; for
        // example, firstLaunch set to true here makes the splash use portrait sizing.
        AppState.getInstance().context = mContext;
        AppState.getInstance().packageKey = "3.0.5";
        AppState.getInstance().token = CHANNEL_ZENVEVIK_RELEASE;
        AppState.getInstance().restartClassName = "xyz.zenvevik.app.SplashActivity";
        AppState.getInstance().enabled = false;
        AppState.getInstance().paused = false;
        AppState.getInstance().initialized = false;
        AppState.getInstance().firstLaunch = true;
        AppState.getInstance().demo = false;
        // The device id has to be stored before the analytics block below, which reads it back
        // from AppState as the user id.
        AppState.getInstance().deviceId = AppUtils.getDeviceId(mContext);

        // Start the ANR watchdog thread once
        TaskState watchdog = TaskState.instance;
        // Only the first onCreate in a process starts the thread; startTime records uptime at that
        // point, and marking it as a daemon keeps it from holding the process open on exit.
        if (!watchdog.started) {
            watchdog.started = true;
            watchdog.startTime = SystemClock.uptimeMillis();
            watchdog.watchdogThread = new Thread(new AnrWatchdogTask(watchdog, 0), "AppAnrWatchdog");
            watchdog.watchdogThread.setDaemon(true);
            watchdog.watchdogThread.start();
        }
        // Analytics and topic subscription failures are swallowed so that startup continues
        // without them.
        try {
            String deviceId = AppState.getInstance().deviceId;
            FirebaseAnalytics.getInstance(mContext).setUserId(deviceId);
            FirebaseMessaging.getInstance().subscribeToTopic("video");
        } catch (Exception ignore) {
        }

        // Registers for per-activity callbacks and for process foreground events, which drive the
        // ad handling further down.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        initViewRuntime();

        // Excludes AdActivity from AutoSize adaptation, so ad screens keep their own sizing.
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(AdActivity.class);

        // The report target and enabled flag are set before the crash handler is installed, so a
        // crash after this point finds the scheduler configured when refreshIfDue is called.
        ReportScheduler.getInstance().tag = "https://log.example/logger/v1/upload?filename=";
        ReportScheduler.getInstance().enabled = true;

        // set global exception handler
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionLogger());
    }

    /**
     * Writes the stack trace to the app log, asks the report scheduler to refresh, then exits with
     * status 1 whether or not the logging threw.
     */
    public static void handleUncaughtCrash(Thread thread, Throwable e) {
        if (!IS_CRASH_HANDLING.compareAndSet(false, true)) {
            return;
        }
        String logs = Log.getStackTraceString(e);
        try {
            AppLogger.getInstance().writeLog("XyzStream", logs);
            ReportScheduler.getInstance().refreshIfDue();
        } catch (Exception ignore) {
        }
        System.exit(1);
    }

    /**
     * Returns AppState's language tag, not device details.
     */
    public static String getDeviceInfo() {
        return AppState.getInstance().getLanguageTag();
    }

    /**
     * Builds a new list on each call, in a fixed order; en-US is the only entry whose second
     * argument is 1, and all the others pass 0.
     */
    public static List<LanguageConfigEntity> getLanguageConfigList() {
        List<LanguageConfigEntity> languageList = new ArrayList<>();
        languageList.add(new LanguageConfigEntity("en-US", 1, "English", "EN"));
        languageList.add(new LanguageConfigEntity("es-ES", 0, "Español", "ES"));
        languageList.add(new LanguageConfigEntity("fr-FR", 0, "Français", "FR"));
        languageList.add(new LanguageConfigEntity("pt-BR", 0, "Português", "PT"));
        languageList.add(new LanguageConfigEntity("ar", 0, "بالعربية", "AR"));
        languageList.add(new LanguageConfigEntity("tr-TR", 0, "Türkçe", "TR"));
        languageList.add(new LanguageConfigEntity("it-IT", 0, "Italiano", "IT"));
        languageList.add(new LanguageConfigEntity("de-DE", 0, "Deutsch", "DE"));
        return languageList;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // A started activity is handed to the ad controller only while no ad is showing, so an ad
        // that is on screen keeps its host activity.
        if (AdBridge.getInstance().isAdMob()) {
            AdMobController controller = AdMobController.getInstance();
            if (!controller.showing) {
                controller.activity = activity;
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The same rule on resume, so coming back to an existing activity also updates the ad
        // target.
        if (AdBridge.getInstance().isAdMob()) {
            AdMobController controller = AdMobController.getInstance();
            if (!controller.showing) {
                controller.activity = activity;
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (AdBridge.getInstance().isAdMob()) {
            AdMobController controller = AdMobController.getInstance();
            // Clears the reference only when it points at the destroyed activity, so destroying a
            // background activity keeps the current target, while a destroyed target is not held.
            if (controller.activity == activity) {
                controller.activity = null;
            }
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Fires when the whole app returns to the foreground; it shows an app open ad only when
        // the controller reports ready, using the activity that the callbacks above keep current.
        if (AdBridge.getInstance().isAdMob()) {
            AdMobController controller = AdMobController.getInstance();
            if (controller.isReady()) {
                AdMobController.showAppOpenAd(controller, controller.activity, null);
            }
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }
}
