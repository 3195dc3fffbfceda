/*
 * Static helpers used across the app: animations posted to a view's message queue, file reading,
 * writing, copying and naming, analytics logging, locale selection, device identity and network
 * details, and APK installation. The mutable state the methods use is the lastCheckTime and
 * lastSampleTime pair, which getNetworkSpeed reads as its baseline and rewrites on each call.
 * installApk chains several helpers. isInsideDir decides whether the APK must be moved,
 * getWritableFile, isSameOrNewerFile and copyFile move it, syncInstallPath updates the stored
 * install record, and FileProvider then exposes the file to the installer. logMessage and
 * logErrorMessage both write to AppLogger under the same tag.
 */
package xyz.dortavo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.listeners.HapticClickListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import xyz.dortavo.utils.entity.InstallEntity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.LocaleManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Objects;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppUtils {
    public static long startTime;
    public static long lastTime;
    public static final int[] primes = {2, 3, 5};
    public static final int[] intervals = {1, 2, 3, 5, 10};

    /**
     * Replaces every '@' with 'a' and every '3' with 'e', so "t3st@" becomes "testa"; a null name
     * throws NullPointerException.
     */
    public static String replaceLookalikes(String fileName) {
        return fileName.replace('@', 'a').replace('3', 'e');
    }

    /**
     * Takes a size already in megabytes and picks the unit by 1024 steps, so 512 gives "512 MB",
     * 1536 gives "1.50 GB" and 1048576 gives "1.00 TB". Locale.US keeps the decimal point a dot on
     * every device.
     */
    public static String formatSize(int sizeInMB) {
        if (sizeInMB < 1024) {
            return sizeInMB + " MB";
        } else if (sizeInMB < 1024 * 1024) {
            double sizeInGB = sizeInMB / 1024.0;
            return String.format(Locale.US, "%.2f GB", sizeInGB);
        } else {
            double sizeInTB = sizeInMB / 1024.0 / 1024.0;
            return String.format(Locale.US, "%.2f TB", sizeInTB);
        }
    }

    /**
     * The separator goes only between items, so ["a", "b"] with ", " gives "a, b" and an empty
     * list gives "". A null element throws NullPointerException at toString.
     */
    public static String joinList(String separator, List<?> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i).toString());
            if (i != list.size() - 1) {
                stringBuilder.append(separator);
            }
        }
        return stringBuilder.toString();
    }

    public static void clearViewAnimation(final View sender) {
        // Cancelling first stops any running slide or fade, so the posted slide-out starts from
        // the view's current position instead of racing an older animation.
        sender.animate().cancel();
        // The slide runs later on the view's message queue rather than inline, and a direction of
        // -1 moves the view one width to the left.
        sender.post(() -> slideOut(sender, -1));
    }

    public static void postRunnable(View sender, Runnable runnable) {
        // The running animation is cancelled so that it cannot overwrite the properties the posted
        // SlideInAnimator sets.
        sender.animate().cancel();
        sender.post(new SlideInAnimator(sender, runnable, 0));
    }

    public static void postHiddenRunnable(View sender, Runnable runnable) {
        sender.animate().cancel();
        // The view is made invisible before the post, so it keeps its layout space but is not
        // drawn until the posted animator runs; mode 1 here differs from the 0 used by
        // postRunnable.
        sender.setVisibility(View.INVISIBLE);
        sender.post(new SlideInAnimator(sender, runnable, 1));
    }

    public static void postRefresh(View sender) {
        // Passes 1.0f as the value that postFloatUpdate otherwise lets the caller choose.
        sender.post(new ScaleAnimator(1.0f, sender));
    }

    public static void postClearAnimation(View sender) {
        sender.animate().cancel();
        // Same as clearViewAnimation, except that the direction is 1, so the view leaves to the
        // right.
        sender.post(() -> slideOut(sender, 1));
    }

    // The mirror of SlideInAnimator: the view leaves one width toward direction (-1 left, 1 right)
    // while it fades, then it is gone.
    private static void slideOut(View sender, int direction) {
        // withEndAction runs only when the animation ends normally, so if another cancel()
        // interrupts it, the view stays shifted and faded but is not set to GONE.
        sender.animate()
                .translationX(direction * sender.getWidth())
                .alpha(0.0f)
                .setDuration(300)
                .withEndAction(() -> sender.setVisibility(View.GONE))
                .start();
    }

    public static void postFloatUpdate(float diff, View sender) {
        sender.post(new ScaleAnimator(diff, sender));
    }

    public static boolean isInsideDir(File baseDir, String targetPath) {
        // The appended separator stops a sibling with a shared prefix from matching: with baseDir
        // "/data/files", "/data/files2/a.apk" is false and "/data/files/a.apk" is true. The
        // directory path itself is false, and a null baseDir is false. The comparison is on plain
        // strings, so targetPath must already be absolute in the same form.
        return baseDir != null && targetPath.startsWith(baseDir.getAbsolutePath() + File.separator);
    }

    public static void setSafeClickListener(TextView element, View.OnClickListener listener) {
        // Wraps the listener in HapticClickListener, passing 3 as its second argument.
        element.setOnClickListener(new HapticClickListener(listener, 3));
    }

    public static void writeText(File filename, String text) {
        try {
            // The file is created first only when it is missing. If its parent directory does not
            // exist, createNewFile throws IOException, which the catch below prints.
            if (!filename.exists()) {
                if (!filename.createNewFile()) {
                    logMessage("Failed to create file: " + filename.getAbsolutePath());
                    return;
                }
            }
            // FileWriter truncates any existing content and encodes with the platform default
            // charset.
            FileWriter writer = new FileWriter(filename);
            writer.write(text);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isSameOrNewerFile(File first, File second) {
        // && binds tighter than ||, so this is true when second exists and either names the same
        // absolute path, or has the same length and a last-modified time not earlier than first's.
        // For example, two 5 MB files with first modified at 1000 and second at 2000 give true,
        // and installApk then skips the copy.
        return second.exists() && first.getAbsolutePath().equals(second.getAbsolutePath())
                || second.exists() && first.length() == second.length() && first.lastModified() <= second.lastModified();
    }

    public static File getWritableFile(File target) throws IOException {
        // A missing target can be created and a writable one can be overwritten, so either case is
        // returned unchanged.
        if (!target.exists() || target.canWrite()) {
            return target;
        }
        File parent = target.getParentFile();
        if (parent == null) {
            throw new IOException("Target file parent is null");
        }
        String name = target.getName();
        // dot > 0 treats a leading dot as part of the base, so ".cfg" becomes ".cfg_1" while
        // "app.apk" becomes "app_1.apk", "app_2.apk" and so on.
        int dot = name.lastIndexOf('.');
        String base = (dot > 0) ? name.substring(0, dot) : name;
        String suffix = (dot > 0) ? name.substring(dot) : "";
        int maxSuffix = 20;
        // Tries at most 20 numbered names and returns the first that is missing or writable; if
        // all 20 exist read-only, it throws.
        for (int i = 1; i <= maxSuffix; i++) {
            File candidateFile = new File(parent, base + "_" + i + suffix);
            if (!candidateFile.exists() || candidateFile.canWrite()) {
                return candidateFile;
            }
        }
        throw new IOException("No writable target file in dir: " + parent.getAbsolutePath());
    }

    public static void copyAssetToFile(Context context, String assetName, String outPath) {
        // An existing file at outPath is truncated. Failures are logged, not thrown, so the caller
        // cannot tell whether the copy finished.
        try (InputStream in = context.getAssets().open(assetName);
             FileOutputStream out = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            new File(outPath);
        } catch (IOException e) {
            logErrorMessage("assetsToFile error: " + e.getMessage());
        }
    }

    public static Context createLocalizedContext(Context baseContext) {
        String systemLang = AppUtils.getCurrentLocaleTag(baseContext);
        // The saved language wins. The system tag is the default used when nothing is stored.
        String savedLang = PreferenceStore.getInstance().getString("sp_language", systemLang);
        // Only the first two characters are used, so "pt-BR" gives the locale "pt". The fallback
        // substring is in range because getLocaleTag's shortest tag, "ar", already has two
        // characters.
        String lang = savedLang != null && savedLang.length() >= 2 ? savedLang.substring(0, 2) : systemLang.substring(0, 2);
        Locale locale = new Locale(lang);
        try {
            Configuration config = new Configuration(baseContext.getResources().getConfiguration());
            config.setLocale(locale);
            return baseContext.createConfigurationContext(config);
        } catch (Throwable ignored) {
            return baseContext;
        }
    }

    public static void copyFile(File src, File dst) throws IOException {
        File parent = dst.getParentFile();
        // Creates missing parent directories first, so a copy into a new folder does not fail at
        // open time.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Failed to create target parent dir");
        }
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst, false)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            AppUtils.logErrorMessage("Copy file failed: " + e.getMessage());
            // The error is logged here and rethrown, so installApk's own catch can decide to keep
            // the internal file.
            throw e;
        }
    }

    public static void syncInstallPath(String oldInstallPath, String newInstallPath) {
        try {
            // If the path is the same, no need to perform the synchronization operation
            if (oldInstallPath.equals(newInstallPath)) {
                return;
            }

            // Get installation information
            InstallEntity info = (InstallEntity) PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity");
            if (info == null) {
                return;
            }

            // If the stored source path is the old path, update the install path to the new one
            if (oldInstallPath.equals(info.getSourcePath())) {
                info.setInstallPath(newInstallPath);
                info.setSourcePath(oldInstallPath);
                PreferenceStore.getInstance().putObject(info, "sp_install_entity");
            }
        } catch (Exception e) {
            // Failures are logged only, so installation goes on even when the stored record could
            // not be updated.
            AppUtils.logErrorMessage("Install APK sync install path failed: " + e.getMessage());
        }
    }

    public static void setAnalyticsUserId(String userId) {
        // Without an app context there is no analytics instance to reach, so the call is dropped.
        if (AppState.getInstance().context == null) return;
        // The id is normalized first, so placeholders such as "0" or "undefined" reach setUserId
        // as null.
        FirebaseAnalytics.getInstance(AppState.getInstance().context).setUserId(normalizeUserId(userId));
    }

    public static void setUserIdFromPrefs(FirebaseAnalytics firebaseAnalytics) {
        try {
            // A logged-out user gets a null id, which clears any user id kept by the analytics
            // instance.
            String userId = AppState.isLoggedIn() ? PreferenceStore.getInstance().getString("flutter.spUnid", "") : null;
            firebaseAnalytics.setUserId(normalizeUserId(userId));
        } catch (Exception ignored) {
        }
    }

    /**
     * The caller's map is changed in place: the common fields below are added and replace any
     * entries with the same keys. Keys must be Strings and values non-null, or the bundle loop
     * throws.
     */
    public static void logAnalyticsEvent(HashMap parameters, String eventName) {
        if (AppState.getInstance().context == null) return;
        parameters.put("app_version", AppState.getInstance().packageKey);
        parameters.put("device_type", AppState.getInstance().isTv() ? "TV" : "Phone");
        parameters.put("language", AppState.getInstance().getLanguageTag());
        // getWifiIp catches only UnknownHostException, so other failures there reach the caller of
        // this method.
        parameters.put("ip", getWifiIp());
        parameters.put("android_id", AppState.getInstance().getDeviceId());
        parameters.put("uid", PreferenceStore.getInstance().getString("flutter.spUnid", ""));
        parameters.put("android_version", Build.VERSION.RELEASE);

        if (AppState.getInstance().context != null) {
            AppLogger.getInstance().log(eventName + ": " + JsonUtils.toJson(parameters));
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppState.getInstance().context);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            // The user id is refreshed on each event so that it follows the current login state.
            setUserIdFromPrefs(firebaseAnalytics);
            // Clearing the default parameters means that only the keys in this bundle travel with
            // the event.
            firebaseAnalytics.setDefaultEventParameters(null);
            Bundle bundle = new Bundle();
            for (Map.Entry entry : (Set<Map.Entry>) parameters.entrySet()) {
                // Each value is sent as its toString() text, so numbers arrive as strings.
                bundle.putString((String) entry.getKey(), entry.getValue().toString());
            }
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public static void logScreenView(String screenName) {
        if (AppState.getInstance().context == null) return;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppState.getInstance().context);
        // The steps mirror logAnalyticsEvent, but only screen_name is sent in the bundle, not the
        // common device fields.
        setUserIdFromPrefs(firebaseAnalytics);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.setDefaultEventParameters(null);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("screen_view", bundle);
        AppLogger.getInstance().log("go screen: " + screenName);
    }

    /**
     * Trims the id, then treats empty, "null" or "undefined" in any case, and an exact "0", as no
     * id. For example, "  42 " gives "42" and " NULL " gives null.
     */
    public static String normalizeUserId(String userId) {
        if (userId == null) {
            return null;
        }
        String normalized = userId.trim();
        return normalized.isEmpty() || "null".equalsIgnoreCase(normalized) || "undefined".equalsIgnoreCase(normalized) || "0".equals(normalized)
                ? null
                : normalized;
    }

    // Compares the SHA-256 of each signing certificate with the expected release fingerprint
    public static boolean isSignatureValid(Context context) {
        if (context == null) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // From API 28, signingInfo lists the current signers; older releases fall back to the
            // signatures field. The case-insensitive compare accepts sha256Hex's uppercase output.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (packageInfo == null || packageInfo.signingInfo == null) {
                    return false;
                }
                Signature[] signers = packageInfo.signingInfo.getApkContentsSigners();
                if (signers == null) {
                    return false;
                }
                for (Signature signature : signers) {
                    String hash = sha256Hex(signature.toByteArray());
                    if (hash != null
                            && hash.equalsIgnoreCase("F9CC3604AAFE1BA0D45021229AE56845F4C45EC10339FF75ECD1D2FBBCC64B38")) {
                        // One matching certificate is enough; every other outcome, including a
                        // failed lookup, returns false.
                        return true;
                    }
                }
            } else {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (packageInfo != null && packageInfo.signatures != null) {
                    for (Signature signature : packageInfo.signatures) {
                        String hash = sha256Hex(signature.toByteArray());
                        if (hash != null
                                && hash.equalsIgnoreCase("F9CC3604AAFE1BA0D45021229AE56845F4C45EC10339FF75ECD1D2FBBCC64B38")) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            AppLogger.getInstance().logWithTag("XyzStream", "signature check error");
            return false;
        }
    }

    public static String md5(String text) {
        try {
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // on devices with different defaults.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte value : digest) {
                // The & 0xff mask turns a signed byte into 0-255 before formatting, so -1 prints
                // as "ff" and the result is always 32 lowercase hex digits.
                builder.append(String.format("%02x", value & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFile(File file) {
        // A null or missing file gives an empty string, so callers cannot tell it from an empty
        // file.
        if (file == null || !file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                StandardCharsets.UTF_8))) {
            // The file length is only a capacity hint, capped at Integer.MAX_VALUE so that the
            // cast cannot go negative.
            StringBuilder builder = new StringBuilder((int) Math.min(file.length(), Integer.MAX_VALUE));
            boolean firstLine = true;
            String line;
            // readLine strips line endings, and the loop puts '\n' only between lines, so
            // "a\r\nb\n" is read as "a\nb".
            while ((line = reader.readLine()) != null) {
                if (!firstLine) {
                    builder.append('\n');
                }
                builder.append(line);
                firstLine = false;
            }
            return builder.toString();
        } catch (IOException e) {
            logMessage("readFile error: " + e.getMessage());
            return "";
        }
    }

    public static String sha256Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder builder = new StringBuilder();
            for (byte value : digest) {
                // For a Byte argument, %02X prints the unsigned value, so -1 becomes "FF". The
                // 32-byte digest becomes 64 uppercase hex characters.
                builder.append(String.format("%02X", value));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // null here means the SHA-256 algorithm was not available, and isSignatureValid then
            // treats that certificate as a mismatch.
            return null;
        }
    }

    public static void logErrorMessage(String message) {
        // A null message is logged as the text "null" rather than passed on.
        String text = message == null ? "null" : message;
        AppLogger.getInstance().logWithTag("XyzStream", text);
    }

    public static void deleteRecursively(File file) {
        // Children are deleted before their directory, since a directory that is not empty cannot
        // be deleted. delete() results are ignored, so anything that fails stays in place without
        // an error.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error, and the loop is skipped in that case.
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    public static void logMessage(String message) {
        // Same behavior and tag as logErrorMessage.
        String text = message == null ? "null" : message;
        AppLogger.getInstance().logWithTag("XyzStream", text);
    }



    // 上次采样时累计接收的字节数
    public static long lastCheckTime;
    // 上次采样的时间戳
    public static long lastSampleTime;

    public static final int[] retryDelays = {1, 2, 3, 5, 10};

    /**
     * 格式化字节为可读的大小
     * @param bytes 字节大小
     * @return 格式化的大小字符串
     */
    public static String formatBytes(long bytes) {
        // Units step by 1024, so 1536 gives "1.50KB" and 5,368,709,120 gives "5.00GB". The third
        // bound, 1024*1024*1024, still fits in int.
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        } else if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / 1024.0 / 1024.0);
        }
        return String.format(Locale.US, "%.2fGB", bytes / 1024.0 / 1024.0 / 1024.0);
    }

    /**
     * 格式化文件大小
     * @param size 字节大小
     * @return 格式化的大小字符串
     */
    public static String formatSize(long size) {
        // Zero and negative sizes both give "0".
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The integer part of log base 1024 selects the unit index. For 1536 it is 1.06, which
        // gives 1, so the value 1536/1024 prints as "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        if(digitGroups <= 0) {
            return "0";
        }
        // DecimalFormat uses the default locale, so grouping and decimal marks follow the device
        // language.
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * 获取系统属性
     * @param key 属性键名
     * @return 属性值
     */
    public static String getSystemProperty(String key) {
        String value = null;
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection and the
            // lint warning is suppressed.
            @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.os.SystemProperties");

            Method get = clazz.getMethod("get", String.class, String.class);

            // The "" default means an unset key gives an empty string; only a reflection failure
            // leaves null. Callers check with TextUtils.isEmpty, which covers both cases.
            value = (String) get.invoke(null, key, "");
        } catch (Exception ignored) {
            AppLogger.getInstance().error("XyzStream", "read SystemProperties error");
        }
        return value;
    }

    /**
     * 获取Android ID
     * @param context 上下文
     * @return Android ID
     */
    public static String getAndroidId(Context context) {
        String id;
        try {
            id = android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Accepts only a 16-character value other than the all-zero one; anything else uses
            // the generated id from getDeviceId.
            if (id != null && id.length() == 16 && !"0000000000000000".equals(id)) {
                return id;
            }
            return getDeviceId(context);
        } catch (Exception e) {
            return getDeviceId(context);
        }
    }

    /**
     * 获取应用缓存目录大小
     * @return 格式化后的缓存大小
     */
    public static String getCacheSize() {
        try {
            // A missing app context throws here and ends in the "0B" result below.
            File cacheDir = AppState.getInstance().context.getCacheDir();
            long size = getDirectorySize(cacheDir);
            return formatBytes(size);
        }catch (Exception e){
            String errorMsg = "getCacheSize error: " + e.getMessage();
            if (errorMsg == null) errorMsg = "null";
            AppLogger.getInstance().error("StorageUtils", errorMsg);
            return  "0B";
        }
    }

    /**
     * 获取分类名称
     * @param category 分类ID
     * @return 分类名称字符串
     */
    public static String getCategoryName(int category) {
        String str;
        // Ids 1, 2, 3, 5, 9, 10 and 11 have names; any other id, such as 4 or 12, gives "".
        switch (category) {
            case 1:
                str = "home";
                break;
            case 2:
                str = "movie";
                break;
            case 3:
                str = "series";
                break;
            case 5:
                str = "kids";
                break;
            default:
                switch (category) {
                    case 9:
                        str = "18plus";
                        break;
                    case 10:
                        str = "loading_page";
                        break;
                    case 11:
                        str = "sports";
                        break;
                    default:
                        return "";
                }
        }
        return str;
    }

    /**
     * 获取当前系统语言标签
     * @param context 上下文
     * @return 语言标签
     */
    public static String getCurrentLocaleTag(Context context) {
        Locale locale = null;
        if (context != null) {
            // From API 33, LocaleManager gives the device-wide system locales, not any locale
            // chosen for this app alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LocaleManager localeManager = context.getSystemService(LocaleManager.class);
                if (localeManager != null) {
                    LocaleList localeList = localeManager.getSystemLocales();
                    if (!localeList.isEmpty()) {
                        locale = localeList.get(0);
                    }
                }
            }
            // Older releases, or an empty list, fall back to the first resource locale, and then
            // to the deprecated single locale field.
            if (locale == null) {
                Configuration config = context.getResources().getConfiguration();
                if (!config.getLocales().isEmpty()) {
                    locale = config.getLocales().get(0);
                } else {
                    //noinspection deprecation
                    locale = config.locale;
                }
            }
        }
        // A null context uses the JVM default locale, so the method always returns one of
        // getLocaleTag's tags.
        return getLocaleTag(locale != null ? locale : Locale.getDefault());
    }

    /**
     * 根据语言代码获取语言标签
     * @param locale 语言对象
     * @return 语言标签字符串
     */
    public static String getLocaleTag(Locale locale) {
        String lang = locale.getLanguage();
        String tag = "en-US";
        // Checks run in order with contains(), and English is tested first. Any language that
        // matches none of them maps to "en-US", so German gives "en-US" and Portuguese from
        // Portugal gives "pt-BR".
        if (!lang.contains("en")) {
            if (lang.contains("pt")) {
                tag = "pt-BR";
            } else if (lang.contains("es")) {
                tag = "es-ES";
            } else if (lang.contains("ar")) {
                tag = "ar";
            } else if (lang.contains("fr")) {
                tag = "fr-FR";
            }
        }
        return tag;
    }

    /**
     * 计算目录大小
     * @param file 目录文件对象
     * @return 目录大小（字节）
     */
    public static long getDirectorySize(File file) {
        long size = 0;
        // A null, missing or non-directory argument gives 0, so passing a single file returns 0
        // rather than its length.
        if (file != null && file.exists() && file.isDirectory()) {
            File[] entries = file.listFiles();
            if (entries != null) {
                for (File entry : entries) {
                    // Regular file lengths are added directly, and subdirectories are summed by
                    // recursion.
                    if (entry.isFile()) {
                        size += entry.length();
                    } else if (entry.isDirectory()) {
                        size += getDirectorySize(entry);
                    }
                }
            }
        }
        return size;
    }

    /**
     * 复制Uri到临时文件
     * @param context 上下文
     * @param file 文件Uri
     * @return 临时文件路径，失败返回null
     */
    public static String copyUriToTemp(Context context, Uri file) {
        String fileName = "temp";
        try {
            DocumentFile sourceFile = DocumentFile.fromSingleUri(context, file);
            InputStream in = context.getContentResolver().openInputStream(file);
            if (in == null) {
                return null;
            }
            // Files are copied into a "temp" folder under the cache directory, and mkdir's result
            // is not checked.
            File tempDir = new File(context.getCacheDir(), "temp");
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
            // The name comes from the provider. If it is null, requireNonNull throws, which the
            // catch turns into null; "temp" is used only when no DocumentFile is available.
            if (sourceFile != null) {
                fileName = sourceFile.getName();
                Objects.requireNonNull(fileName);
            }
            File targetFile = new File(tempDir, fileName);
            // Comparing canonical paths rejects a name such as "../x" that would resolve outside
            // the temp folder. An existing file with the same name is overwritten.
            if (!targetFile.getCanonicalPath().startsWith(tempDir.getCanonicalPath() + File.separator)) {
                in.close();
                return null;
            }
            FileOutputStream out = new FileOutputStream(targetFile);
            byte[] buf = new byte[1024];
            while (true) {
                int len = in.read(buf);
                if (len != -1) {
                    out.write(buf, 0, len);
                } else {
                    // Both streams are closed only when the end of input is reached, and then the
                    // absolute path of the copy is returned.
                    in.close();
                    out.close();
                    return targetFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取WiFi IP地址
     * @return WiFi IP地址
     */
    public static String getWifiIp() {
        try {
            WifiManager wifiManager = (WifiManager) AppState.getInstance().context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            @SuppressLint("MissingPermission")
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int i = wifiInfo.getIpAddress();
            return InetAddress.getByAddress(new byte[]{
                            (byte) (i & 255),
                            (byte) ((i >> 8) & 255),
                            (byte) ((i >> 16) & 255),
                            (byte) ((i >> 24) & 255)}
            ).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return "N/A";
        }
    }

    /**
     * 获取以太网MAC地址
     * @return 以太网MAC地址
     */
    public static String getEthernetMac() {
        // eth0 is tried first. The scan below is used only when that interface has no readable
        // hardware address.
        String macSerial = getMacAddress("eth0");
        if (TextUtils.isEmpty(macSerial)) {
            String str = "";
            InetAddress ip = null;
            try {
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    // The loop finds the first non-loopback address whose text has no ':', which
                    // means the first IPv4 address, and stops at the interface that holds it.
                    while (true) {
                        if (!en.hasMoreElements()) {
                            break;
                        }
                        NetworkInterface networkInterface = en.nextElement();
                        Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                        while (true) {
                            if (addresses.hasMoreElements()) {
                                InetAddress tmpIp = addresses.nextElement();
                                if (!tmpIp.isLoopbackAddress()) {
                                    String tmpIpStr = tmpIp.getHostAddress();
                                    Objects.requireNonNull(tmpIpStr);
                                    if (!tmpIpStr.contains(":")) {
                                        ip = tmpIp;
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                        if (ip != null) {
                            break;
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
                // If no address was found, ip is null and this lookup throws. The catch then
                // leaves the result as "".
                byte[] macAddr = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
                StringBuilder strBuilder = new StringBuilder();
                for (int i = 0; i < macAddr.length; i++) {
                    if (i != 0) {
                        strBuilder.append(':');
                    }
                    // The & 255 mask makes the byte unsigned, and the padding keeps two digits, so
                    // 10 prints as "0a".
                    String tmpHex = Integer.toHexString(macAddr[i] & 255);
                    if (tmpHex.length() == 1) {
                        tmpHex = "0" + tmpHex;
                    }
                    strBuilder.append(tmpHex);
                }
                str = strBuilder.toString().toUpperCase();
            } catch (Exception ignored) {
            }
            macSerial = str;
        }

        // 使用Locale.US确保始终为小写
        if (!TextUtils.isEmpty(macSerial)) {
            macSerial = macSerial.toLowerCase(Locale.US);
        }
        return macSerial;
    }

    /**
     * 根据接口名称获取MAC地址
     * @param interfaceName 接口名称
     * @return MAC地址
     */
    public static String getMacAddress(String interfaceName) {
        StringBuilder builder;
        try {
            // The interface name matches in any case, and the first match decides the result even
            // when its hardware address is null.
            for (NetworkInterface netWork : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (netWork.getName().equalsIgnoreCase(interfaceName)) {
                    byte[] mac = netWork.getHardwareAddress();
                    if (mac == null) {
                        return "";
                    }
                    builder = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte is followed by ':', and the trailing colon is removed below,
                        // which gives "AA:BB:..." in uppercase.
                        builder.append(String.format("%02X:", b));
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    return builder.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * 获取无线网络MAC地址
     * @return 无线网络MAC地址
     */
    public static String getWlanMac() {
        try {
            // Same scan as getMacAddress, fixed to wlan0, but the result is returned in lowercase.
            for (NetworkInterface netWork : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (netWork.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = netWork.getHardwareAddress();
                    if (mac == null) {
                        return "";
                    }
                    StringBuilder wlanMacSb = new StringBuilder();
                    for (byte b : mac) {
                        wlanMacSb.append(String.format("%02X:", Byte.valueOf(b)));
                    }
                    if (wlanMacSb.length() > 0) {
                        wlanMacSb.deleteCharAt(wlanMacSb.length() - 1);
                    }
                    return wlanMacSb.toString().toLowerCase();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * 获取网络速度
     * @return 格式化的网络速度字符串
     */
    public static String getNetworkSpeed() {
        ApplicationInfo info = null;
        long curRcvBytes;
        int appUid;

        try {
            info = AppState.getInstance().context.getPackageManager().getApplicationInfo(AppState.getInstance().context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            appUid = info.uid;
            curRcvBytes = TrafficStats.getUidRxBytes(appUid);
            // The value used is a cumulative byte counter, so only the difference between two
            // calls means anything.
            if (curRcvBytes == TrafficStats.UNSUPPORTED) {
                curRcvBytes = 0;
            } else {
                curRcvBytes = TrafficStats.getTotalRxBytes();
            }
        } else {
            curRcvBytes = TrafficStats.getTotalRxBytes();
        }
        long curTimeStamp = System.currentTimeMillis();
        String speedStr = "";

        // The first call only records a baseline and returns "". A stored value of 0 also counts
        // as no baseline, so a zero counter reading keeps the method in that first-call state.
        if (AppUtils.lastCheckTime > 0 && AppUtils.lastSampleTime > 0) {
            long rrd = curRcvBytes - AppUtils.lastCheckTime;
            long tsd = curTimeStamp - AppUtils.lastSampleTime;
            // Two calls within the same millisecond would divide by zero, so they return "" and do
            // not update the baseline.
            if (tsd <= 0) {
                return "";
            }
            // Bytes per millisecond times 1000 gives bytes per second. For example, 3,000,000
            // bytes over 2000 ms gives 1,500,000, which formats as "1.4 MB/s".
            long speed_n = (rrd * 1000) / tsd;
            speedStr = formatSize(speed_n) + "/s";
        }
        
        // 记录本次接收字节数和采样时间
        AppUtils.lastCheckTime = curRcvBytes;
        AppUtils.lastSampleTime = curTimeStamp;
        return speedStr;

    }

    /**
     * 获取设备ID
     * @param context 上下文
     * @return 设备ID
     */
    public static synchronized String getDeviceId(Context context) {
        // synchronized stops two first-time callers from generating and storing different ids.
        final String KEY = "uuid";
        SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        // A stored id is reused only when it has 16 characters and is not the all-zero value;
        // otherwise a new one replaces it.
        if (id != null && id.length() == 16 && !"0000000000000000".equals(id)) {
            return id;
        }
        // A random UUID without dashes is 32 hex characters, and the first 16 become the
        // persistent id.
        id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        sp.edit().putString(KEY, id).apply();
        return id;
    }

    /**
     * 获取设备信息
     * @return 包含设备信息的HashMap
     */
    public static HashMap getDeviceInfo() {

        String auth = "";
        // 使用3DES加密序列号，密钥取序列号前24位
        String key = AppUtils.getSystemProperty("persist.sys.sn");
        if (!TextUtils.isEmpty(key)) {
            String plainText = key;
            if (!TextUtils.isEmpty(key) && key.length() > 24) {
                key = key.substring(0, 24);
            }

            try {
                // 密钥不足24位时用'0'补齐
                StringBuilder sb = new StringBuilder(key);
                // DESede needs a 24-byte key, so shorter keys are padded with '0'. For example, a
                // 10-character serial gets 14 zeros.
                while (sb.length() < 24) {
                    sb.append("0");
                }
                key = sb.toString();
                SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "DESede");

                byte[] encodeRules = null;
                try {
                    byte[] asciiKey = plainText.getBytes();
                    Cipher cipher = null;
                    try {
                        cipher = Cipher.getInstance("DESede");
                        cipher.init(Cipher.ENCRYPT_MODE, sks);
                        // If the cipher fails, encodeRules stays null, the loop below throws, and
                        // the outer catch leaves auth as "".
                        encodeRules = cipher.doFinal(asciiKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StringBuilder sb2;

                    sb2 = new StringBuilder(encodeRules.length * 2);
                    // 将加密结果转成十六进制字符串
                    for (byte encodeRule : encodeRules) {
                        int hexStr = encodeRule;
                        // Adding 256 to a negative byte gives its unsigned value, so -3 becomes
                        // 253 and prints as "fd". Single digits get a leading zero.
                        while (hexStr < 0) {
                            hexStr += 256;
                        }
                        if (hexStr < 16) {
                            sb2.append("0");
                        }
                        sb2.append(Integer.toString(hexStr, 16));
                    }
                    auth = sb2.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("authenticator", auth);
        // Colons are removed from every MAC, so the map holds bare hex strings, or "" when an
        // address is not available.
        map.put("ethMac", AppUtils.getEthernetMac().replace(":", ""));
        map.put("wifiMac", AppUtils.getWifiMac(AppState.getInstance().context).replace(":", ""));

        String btMac = "";
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // The adapter address is read only when the BLUETOOTH permission is granted; otherwise
            // btMac stays "".
            if (bluetoothAdapter != null && ContextCompat.checkSelfPermission(AppState.getInstance().context,
                    Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
                btMac = bluetoothAdapter.getAddress();
            }

        } catch (Exception e) {
            btMac = "";
        }


        map.put("btMac", btMac.replace(":", ""));
        map.put("androidId", AppState.getInstance().getDeviceId());

        String model = AppUtils.getSystemProperty("ro.customize.model");
        // A customized model property, when set, replaces Build.MODEL.
        map.put("model", TextUtils.isEmpty(model) ? Build.MODEL : model);

        map.put("manufacturer", Build.MANUFACTURER);

        map.put("brand", Build.BRAND);

        map.put("hardware", Build.HARDWARE);

        map.put("serialNumber", Build.SERIAL);

        int mem = 0;
        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) AppState.getInstance().context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(info);
            // Total RAM in megabytes, stored as an int, so 4,294,967,296 bytes becomes 4096.
            mem = (int) (info.totalMem / 1024 / 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("memorySize", mem);

        map.put("androidVersion", Build.VERSION.RELEASE);
        int storage = 0;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            // Block size times block count is the total size of the data partition, not the free
            // space, in megabytes.
            long avail = blockSize * totalBlocks / 1024 / 1024;
            storage = (int) avail;
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("storageSize", storage);


        map.put("imei", "");
        map.put("device", Build.DEVICE);
        map.put("board", Build.BOARD);

        //app信息
        String appName = "";
        String appVersion = "";
        Context appContext = AppState.getInstance().context;
        // The app label is loaded from the application info, and a null label becomes "" when it
        // is put in the map.
        CharSequence appLabel = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
        appName = appLabel == null ? null : appLabel.toString();
        try {
            PackageInfo packInfo = AppState.getInstance().context.getPackageManager().getPackageInfo(AppState.getInstance().context.getPackageName(), 0);
            appVersion = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        map.put("appName", appName == null ? "" : appName);
        map.put("appVersion", appVersion);
        // terminalType depends only on AppState.isTv().
        if (AppState.getInstance().isTv()) {
            map.put("terminalType", "AndroidTV");
        } else {
            map.put("terminalType", "AndroidMobile");
        }

        map.put("language", AppState.getInstance().getLanguageTag());

        return map;
    }

    /**
     * 获取WiFi MAC地址
     * @param context 上下文
     * @return WiFi MAC地址
     */
    @SuppressLint("MissingPermission")
    public static String getWifiMac(Context context) {
        try {
            WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiMan != null) {
                // The connection info is requested but its value is not used; the address itself
                // comes from the wlan0 interface.
                wifiMan.getConnectionInfo();
            }
            String mac = getMacAddress("wlan0");
            // The fixed address compared here is treated as no address and turned into "".
            if (mac.equals("02:00:00:00:00:00")) {
                mac = "";
            }
            // 使用Locale.US确保始终为小写
            if (!TextUtils.isEmpty(mac)) {
                mac = mac.toLowerCase(Locale.US);
            }
            return mac;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 安装APK；私有目录中的文件先复制到外部下载目录，再通过FileProvider交给安装器
     * @param activity 当前Activity
     * @param apkPath APK文件路径
     */
    public static void installApk(Activity activity, String apkPath) {
        // A null activity or an empty path goes to the else branch at the end, which logs and
        // shows a toast only when an activity exists.
        if (activity != null && apkPath != null && !apkPath.isEmpty()) {
            File file = new File(apkPath);
            if (!file.exists() || !file.isFile()) {
                AppUtils.logMessage("Install APK error: Apk file not exist. path=" + apkPath);
                Toast.makeText(activity, "Install Error: Apk file not exist.", Toast.LENGTH_LONG).show();
                return;
            }
            String absolutePath = file.getAbsolutePath();
            // Only files inside the app's internal files or cache directory are moved; files
            // already elsewhere are handed to the installer where they are.
            if (isInsideDir(activity.getFilesDir(), absolutePath) || isInsideDir(activity.getCacheDir(), absolutePath)) {
                File publicDownloads;
                File test = null;
                boolean canWritePublicDownload = false;
                try {
                    publicDownloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    if (publicDownloads != null) {
                        // Public Downloads counts as writable only if a one-byte probe file can
                        // really be written and removed.
                        test = new File(publicDownloads, "latest.write_test");
                        FileOutputStream out = new FileOutputStream(test);
                        out.write(0);
                        out.close();
                        test.delete();
                        canWritePublicDownload = true;
                    }
                } catch (Exception e) {
                    // An EPERM failure gets its own log line; every failure still tries to remove
                    // the probe file and leaves canWritePublicDownload false.
                    if (e instanceof FileNotFoundException && e.getMessage() != null && e.getMessage().contains("EPERM")) {
                        AppUtils.logErrorMessage("Public Download EPERM");
                    }
                    try {
                        if (test != null && test.exists()) {
                            test.delete();
                        }
                    } catch (Exception deleteError) {
                        AppUtils.logErrorMessage("canWritePublicDownload cleanup failed: " + deleteError.getMessage());
                    }
                }
                File publicDownloadsDir = canWritePublicDownload
                        ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) : null;
                if (canWritePublicDownload && publicDownloadsDir != null) {
                    File targetFile = new File(publicDownloadsDir, file.getName());
                    try {
                        // A numbered name is picked when the existing file is read-only, and the
                        // copy is skipped when that file already looks the same or newer.
                        File writableFile = getWritableFile(targetFile);
                        if (!isSameOrNewerFile(file, writableFile)) {
                            copyFile(file, writableFile);
                        }
                        // Keeps the stored install record pointing at the relocated copy, then the
                        // installer uses the new file.
                        syncInstallPath(file.getAbsolutePath(), writableFile.getAbsolutePath());
                        file = writableFile;
                    } catch (IOException e) {
                        // If the copy fails, file still names the internal APK, which FileProvider
                        // must then be able to serve.
                        AppUtils.logErrorMessage("Install APK fallback to internal file: " + e.getMessage());
                    }
                } else {
                    if (canWritePublicDownload) {
                        AppUtils.logErrorMessage("Install APK fallback to internal file: public downloads dir is null");
                    }
                    AppUtils.logErrorMessage("Install APK cannot write public download, fallback to internal file");
                    // The fallback is the app-specific external Downloads directory, which does
                    // not need the public storage write test.
                    File externalDownloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (externalDownloads == null) {
                        AppUtils.logErrorMessage("Install APK fallback to internal file: external downloads dir is null");
                    } else {
                        File fallbackDir = new File(externalDownloads, "apk_install");
                        // The apk_install subfolder is created as needed. If it cannot be created,
                        // the internal file is used.
                        if (fallbackDir.exists() || fallbackDir.mkdirs()) {
                            File fallbackFile = new File(fallbackDir, file.getName());
                            try {
                                File writableFile = getWritableFile(fallbackFile);
                                if (!isSameOrNewerFile(file, writableFile)) {
                                    copyFile(file, writableFile);
                                }
                                syncInstallPath(file.getAbsolutePath(), writableFile.getAbsolutePath());
                                file = writableFile;
                            } catch (IOException e) {
                                AppUtils.logErrorMessage("Install APK fallback to internal file: " + e.getMessage());
                            }
                        } else {
                            AppUtils.logErrorMessage("Install APK fallback to internal file: create install dir failed");
                        }
                    }
                }

            }
            // From Android O the app needs permission to install unknown apps. Without it, the
            // settings screen opens with request code 65793 and this call ends, so the caller must
            // call again after that result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName())), 65793);
                return;
            }
            Uri fileUri = null;
            try {
                // Throws IllegalArgumentException when no configured root contains the file.
                fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file.getCanonicalFile());
                if (fileUri == null) {
                    Toast.makeText(activity, "Install Error: Invalid apk uri.", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                // NEW_TASK and CLEAR_TOP run the installer in a task of its own, and the ClipData
                // carries the URI so the read grant goes with the intent.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                installIntent.setClipData(ClipData.newRawUri("apk", fileUri));
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(installIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Read access is also granted to every package that can handle the intent. A
                    // failure here is only logged, and the launch still goes ahead.
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        ActivityInfo info = resolveInfo.activityInfo;
                        if (info != null) {
                            activity.grantUriPermission(info.packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logErrorMessage("Install APK grant uri permission failed: " + e.getMessage());
                }
                try {
                    // Request code 65794 identifies the installer result for the activity's
                    // onActivityResult.
                    activity.startActivityForResult(installIntent, 65794);
                } catch (Exception e) {
                    AppUtils.logMessage("Install APK error: " + e.getMessage());
                    Toast.makeText(activity, "Install Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (IOException e) {
                // A failed canonical path lookup is rethrown unchecked, so it reaches the caller
                // instead of ending in a toast.
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
        } else {
            AppUtils.logMessage("Install APK error: Apk file path is null or empty.");
            if (activity != null) {
                Toast.makeText(activity, "Install Error: Apk file not exist.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The Android release shown on the settings page, for example "14".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
