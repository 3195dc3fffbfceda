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
import androidx.core.view.i0_2;

import androidx.media3.exoplayer.analytics.b0_2;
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

public abstract class AppUtils {
    public static long startTime;
    public static long lastTime;
    public static final int[] primes = {2, 3, 5};
    public static final int[] intervals = {1, 2, 3, 5, 10};

    public static String replaceLookalikes(String fileName) {
        return fileName.replace('@', 'a').replace('3', 'e');
    }

    public static String formatSize(int sizeInMB) {
        // Input is in MB, e.g. 1536 -> "1.50 GB" and 1048576 -> "1.00 TB". Locale.US keeps a dot
        // as the decimal separator.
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

    public static String joinList(String str, List<?> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i).toString());
            // The separator goes only between elements, so an empty list yields "".
            if (i != list.size() - 1) {
                stringBuilder.append(str);
            }
        }
        return stringBuilder.toString();
    }

    public static void clearViewAnimation(final View sender) {
        sender.animate().cancel();
        sender.post(new i0_2(sender, 2));
    }

    public static void postRunnable(View sender, Runnable runnable) {
        sender.animate().cancel();
        sender.post(new DelayedRunnable(sender, runnable, 0));
    }

    public static void postHiddenRunnable(View sender, Runnable runnable) {
        sender.animate().cancel();
        // The view is hidden before the runnable is posted, so it stays invisible until that
        // runnable runs.
        sender.setVisibility(View.INVISIBLE);
        sender.post(new DelayedRunnable(sender, runnable, 1));
    }

    public static void postRefresh(View sender) {
        sender.post(new i0_2(sender, 5));
    }

    public static void postClearAnimation(View sender) {
        sender.animate().cancel();
        sender.post(new i0_2(sender, 3));
    }

    public static void postFloatUpdate(float diff, View sender) {
        sender.post(new FloatPostRunnable(diff, sender));
    }

    public static boolean isInsideDir(File baseDir, String targetPath) {
        // The trailing separator stops a sibling like "/data/app2/x" from matching base
        // "/data/app". A null base is always outside; a null target path throws.
        return baseDir != null && targetPath.startsWith(baseDir.getAbsolutePath() + File.separator);
    }

    public static void setSafeClickListener(TextView element, View.OnClickListener listener) {
        // Clicks are wrapped so the listener is routed through HapticClickListener.
        element.setOnClickListener(new HapticClickListener(listener, 3));
    }

    public static void writeText(File filename, String text) {
        try {
            if (!filename.exists()) {
                // If the file cannot be created, the write is skipped after logging.
                if (!filename.createNewFile()) {
                    logMessage("Failed to create file: " + filename.getAbsolutePath());
                    return;
                }
            }
            // FileWriter replaces existing content and uses the platform default charset. An
            // exception thrown during writing leaves the writer unclosed.
            FileWriter writer = new FileWriter(filename);
            writer.write(text);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isSameOrNewerFile(File first, File second) {
        // True when both refer to the same absolute path, or when the second exists with the same
        // length and is not older than the first. A missing second file is never "same or newer".
        return second.exists() && first.getAbsolutePath().equals(second.getAbsolutePath())
                || second.exists() && first.length() == second.length() && first.lastModified() <= second.lastModified();
    }

    public static File getWritableFile(File target) throws IOException {
        // A missing target is returned as is, since creating it is left to the caller.
        if (!target.exists() || target.canWrite()) {
            return target;
        }
        File parent = target.getParentFile();
        if (parent == null) {
            throw new IOException("Target file parent is null");
        }
        String name = target.getName();
        int dot = name.lastIndexOf('.');
        // A leading dot (dot == 0) counts as part of the base, so ".config" becomes ".config_1"
        // rather than "_1.config".
        String base = (dot > 0) ? name.substring(0, dot) : name;
        String suffix = (dot > 0) ? name.substring(dot) : "";
        int maxSuffix = 20;
        // Tries name_1.ext through name_20.ext in order and takes the first that is absent or
        // writable, e.g. "video.mp4" -> "video_1.mp4".
        for (int i = 1; i <= maxSuffix; i++) {
            File candidateFile = new File(parent, base + "_" + i + suffix);
            if (!candidateFile.exists() || candidateFile.canWrite()) {
                return candidateFile;
            }
        }
        throw new IOException("No writable target file in dir: " + parent.getAbsolutePath());
    }

    public static void copyAssetToFile(Context context, String assetName, String outPath) {
        try (InputStream in = context.getAssets().open(assetName);
             FileOutputStream out = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[1024];
            int read;
            // Reading stops at the first read of 0 or less, not only at -1.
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
        String savedLang = PreferenceStore.getInstance().getString("sp_language", systemLang);
        // Only the two-letter language prefix is kept, so "zh-TW" becomes "zh". A saved value
        // shorter than two characters falls back to the system tag, which must itself have at
        // least two characters.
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
        // Parent directories are created first; the copy truncates any existing destination
        // because append is false.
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
            // The failure is logged and rethrown so callers still see it.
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
            AppUtils.logErrorMessage("Install APK sync install path failed: " + e.getMessage());
        }
    }

    public static void setAnalyticsUserId(String userId) {
        if (AppState.getInstance().context == null) return;
        FirebaseAnalytics.getInstance(AppState.getInstance().context).setUserId(normalizeUserId(userId));
    }

    public static void setUserIdFromPrefs(FirebaseAnalytics firebaseAnalytics) {
        try {
            // A logged-out user gets null, which clears the analytics user id.
            String userId = AppState.isLoggedIn() ? PreferenceStore.getInstance().getString("flutter.spUnid", "") : null;
            firebaseAnalytics.setUserId(normalizeUserId(userId));
        } catch (Exception ignored) {
        }
    }

    public static void logAnalyticsEvent(HashMap parameters, String eventName) {
        if (AppState.getInstance().context == null) return;
        // Mutates the caller's map; these keys overwrite any same-named entries passed in.
        parameters.put("app_version", AppState.getInstance().uid);
        parameters.put("device_type", AppState.getInstance().isTv ? "TV" : "Phone");
        parameters.put("language", AppState.getInstance().getLanguage2());
        parameters.put("ip", getWifiIp());
        parameters.put("android_id", AppState.getInstance().getDeviceId());
        parameters.put("uid", PreferenceStore.getInstance().getString("flutter.spUnid", ""));
        parameters.put("android_version", Build.VERSION.RELEASE);

        if (AppState.getInstance().context != null) {
            AppLogger.getInstance().log(b0_2.m(eventName, ": ").append(JsonUtils.toJson(parameters)).toString());
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppState.getInstance().context);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            setUserIdFromPrefs(firebaseAnalytics);
            // Clears default parameters so only the bundle built here is attached to the event.
            firebaseAnalytics.setDefaultEventParameters(null);
            Bundle bundle = new Bundle();
            // Every value is sent as its string form, so a null value throws while building the
            // bundle.
            for (Map.Entry entry : (Set<Map.Entry>) parameters.entrySet()) {
                bundle.putString((String) entry.getKey(), entry.getValue().toString());
            }
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public static void logScreenView(String screenName) {
        if (AppState.getInstance().context == null) return;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppState.getInstance().context);
        setUserIdFromPrefs(firebaseAnalytics);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.setDefaultEventParameters(null);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("screen_view", bundle);
        AppLogger.getInstance().log("go screen: " + screenName);
    }

    public static String normalizeUserId(String userId) {
        if (userId == null) {
            return null;
        }
        String normalized = userId.trim();
        // Blank, "null", "undefined" (any case) and "0" all map to null so placeholder ids are
        // never reported.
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
            // API 28+ reads signingInfo; older releases fall back to the GET_SIGNATURES path
            // below. Either branch returns true only when some signer's SHA-256 matches, and every
            // missing field or exception yields false.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (packageInfo == null || packageInfo.signingInfo == null) {
                    return false;
                }
                // Only the current APK content signers are checked, so a rotated-out past signer
                // in the lineage never matches.
                Signature[] signers = packageInfo.signingInfo.getApkContentsSigners();
                if (signers == null) {
                    return false;
                }
                for (Signature signature : signers) {
                    String hash = sha256Hex(signature.toByteArray());
                    if (hash != null
                            && hash.equalsIgnoreCase("F9CC3604AAFE1BA0D45021229AE56845F4C45EC10339FF75ECD1D2FBBCC64B38")) {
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
            // getBytes() uses the platform default charset, so non-ASCII input hashes differently
            // across charsets.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte value : digest) {
                // Masking with 0xff keeps the value in 0..255 before formatting, giving lowercase
                // pairs such as 0x0A -> "0a".
                builder.append(String.format("%02x", value & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFile(File file) {
        // Missing file, null file and read errors all yield an empty string, never null.
        if (file == null || !file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                StandardCharsets.UTF_8))) {
            // The capacity is sized from the byte length, capped at Integer.MAX_VALUE to avoid int
            // overflow.
            StringBuilder builder = new StringBuilder((int) Math.min(file.length(), Integer.MAX_VALUE));
            boolean firstLine = true;
            String line;
            // Lines are rejoined with '\n', so CRLF endings become LF and a trailing newline is
            // dropped.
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
                // An uppercase hex pair per byte; a negative byte still gives two digits because
                // %X formats a Byte as unsigned, so 32 bytes give 64 characters.
                builder.append(String.format("%02X", value));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static void logErrorMessage(String message) {
        String text = message == null ? "null" : message;
        AppLogger.getInstance().logWithTag("XyzStream", text);
    }

    public static void deleteRecursively(File file) {
        // Children are deleted before their directory because a non-empty directory cannot be
        // removed. Delete failures are ignored.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    public static void logMessage(String message) {
        String text = message == null ? "null" : message;
        AppLogger.getInstance().logWithTag("XyzStream", text);
    }
}
