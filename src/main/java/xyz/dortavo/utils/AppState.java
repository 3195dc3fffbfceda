/*
 * Keeps one process-wide AppState object whose public fields other classes read and set directly,
 * such as the context, the flags and the cached check result. The getters fill gaps lazily: the
 * device ID comes from AppUtils on first use, the check result and language fall back to
 * PreferenceStore, and the database version falls back to a constant. context must be assigned
 * before getDeviceId or restartApp can use it, and restartApp also needs restartClassName.
 */
package xyz.dortavo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.util.Locale;

import xyz.dortavo.utils.entity.AppInfoEntity;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class AppState {

    public String packageKey;
    public String deviceId;
    public AppInfoEntity appInfo;
    public CheckResultEntity checkResult;
    public boolean checked = false;
    public String restartClassName = "";
    public boolean enabled = false;
    public boolean paused = false;
    public boolean initialized = false;
    public boolean firstLaunch = true;
    public boolean demo = false;
    public String token = "";
    public Context context;
    public Runnable exitCallback;

    public volatile static AppState instance = null;


    public static AppState getInstance() {
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    // Every field is set on the local object before it is stored in instance, so
                    // no thread sees it half built; packageKey and deviceId would otherwise start
                    // as null.
                    AppState state = new AppState();
                    state.packageKey = "";
                    state.deviceId = "";
                    state.checked = false;
                    state.restartClassName = "";
                    state.enabled = false;
                    state.paused = false;
                    state.initialized = false;
                    state.firstLaunch = true;
                    state.demo = false;
                    state.token = "";
                    instance = state;
                }
            }
        }
        return instance;
    }

    public static void exitApp(final Activity context) {
        context.finishAndRemoveTask();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static boolean isLocalPath(String path) {
        return path != null &&
                !path.startsWith("http://") &&
                !path.startsWith("https://") &&
                !path.startsWith("file://") &&
                !path.startsWith("smb://") &&
                !path.startsWith("/data/") &&
                !path.startsWith("/storage") &&
                !path.startsWith("ftp://") &&
                !path.startsWith("rtsp://") &&
                !path.startsWith("rtmp://") &&
                !path.startsWith("mms://") &&
                !path.startsWith("ws://") &&
                !path.startsWith("wss://") &&
                !path.startsWith("sftp://") &&
                !path.startsWith("storage://") &&
                !path.startsWith("content://");
    }

    /**
     * The device flags as MyApplication sets them: enabled is a TV, paused a tablet, firstLaunch a
     * phone.
     */
    public final boolean isTv() {
        return enabled;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final boolean isFirstLaunch() {
        return firstLaunch;
    }

    public static boolean isLoggedIn() {
        return PreferenceStore.getInstance().getBoolean("sp_is_login_new", false);
    }

    public final String getDeviceId() {
        // Caches the AppUtils result in the field, so later calls skip the lookup unless it came
        // back null or empty.
        if (deviceId == null || deviceId.isEmpty())
            deviceId = AppUtils.getDeviceId(context);
        return deviceId;
    }

    public final CheckResultEntity getCheckResult() {
        if (checkResult != null)
            return checkResult;
        // The loaded object is not stored in checkResult, so while the field is null every call
        // reads PreferenceStore again.
        return (CheckResultEntity) PreferenceStore.getInstance().getObject(CheckResultEntity.class, "flutter.object_checkData");
    }

    public final String getDbVersion() {
        if (appInfo != null && appInfo.getDbVersion() != null && !appInfo.getDbVersion().isEmpty())
            return appInfo.getDbVersion();
        return "1.0";
    }

    public final String getLanguageTag() {
        String defaultTag;
        if (context == null)
            defaultTag = AppUtils.getLocaleTag(Locale.getDefault());
        else
            defaultTag = AppUtils.getCurrentLocaleTag(context);
        // A language saved under "sp_language" wins; the device locale is only the default.
        return PreferenceStore.getInstance().getString("sp_language", defaultTag);
    }

    public final String getLanguageCode() {
        String tag = getLanguageTag();
        // Takes the first two characters, so "zh-CN" gives "zh"; a shorter tag falls through to
        // the device locale tag, then the JVM default language, and finally "en".
        if (tag != null && tag.length() >= 2)
            return tag.substring(0, 2);
        if (context == null)
            tag = AppUtils.getLocaleTag(Locale.getDefault());
        else
            tag = AppUtils.getCurrentLocaleTag(context);
        if (tag.length() >= 2)
            return tag.substring(0, 2);
        tag = Locale.getDefault().getLanguage();
        if (tag.length() >= 2)
            return tag.substring(0, 2);
        return "en";
    }

    public final void restartApp() {
        Intent intent = new Intent();
        intent.setClassName(getInstance().context.getPackageName(), restartClassName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The activity is started before the process is killed so the system already holds the
        // launch request; the new-task and clear-task flags drop the old back stack.
        getInstance().context.startActivity(intent);
        if (exitCallback != null)
            exitCallback.run();
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    public final void setCheckResult(final CheckResultEntity cr) {
        // The field and the stored copy change together, so getCheckResult in a later process sees
        // the same value; null deletes the stored copy.
        checkResult = cr;
        if (cr != null)
            PreferenceStore.getInstance().putObject(cr, "flutter.object_checkData");
        else
            PreferenceStore.getInstance().remove("flutter.object_checkData");
    }
}
