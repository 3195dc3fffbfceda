/*
 * Maps content type ids to names and installs an APK through the system package installer.
 * installApk first checks the path. A file inside the app's internal files or cache dir is copied
 * out: to the public Downloads dir if a test write there succeeds, otherwise to an apk_install
 * folder in the app-specific external Downloads dir. isAlreadyInstalled lets an existing copy be
 * reused, getWritableTarget picks a writable name, and syncInstallPath repoints the stored
 * InstallEntity. It then opens either the unknown-sources settings or the installer with a
 * FileProvider URI.
 */
package xyz.dortavo.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import xyz.dortavo.utils.entity.InstallEntity;

public abstract class ApkInstaller {
    /**
     * Subset of allTypes without 1 and 10; ids 9 and 11 have names below but appear in neither
     * array.
     */
    public static final int[] filterTypes = new int[] {2, 3, 5};
    public static final int[] allTypes = new int[] {1, 2, 3, 5, 10};

    /**
     * Any id without a case, such as 4, maps to an empty string.
     */
    public static String typeIdToName(int id) {
        switch (id) {
            case 1:
                return "home";
            case 2:
                return "movie";
            case 3:
                return "series";
            case 5:
                return "kids";
            case 9:
                return "18plus";
            case 10:
                return "loading_page";
            case 11:
                return "sports";
            default:
                return "";
        }
    }

    /**
     * A null or empty path only logs, and toasts if activity is non-null; a path that isn't an
     * existing regular file logs and toasts. Request codes 65793 and 65794 come back through the
     * activity's onActivityResult.
     */
    public static void installApk(final Activity activity, final String originalPath) {
        if (activity != null && (null != originalPath) && !originalPath.isEmpty()) {
            File originalFile = new File(originalPath);
            if (originalFile.exists() && originalFile.isFile()) {
                File file = originalFile;
                String originalAbsPath = originalFile.getAbsolutePath();
                // Only files under getFilesDir or getCacheDir are copied out; any other path is
                // installed where it is.
                boolean fromInternal = isInDirectory(activity.getFilesDir(), originalAbsPath) || isInDirectory(activity.getCacheDir(), originalAbsPath);
                if (fromInternal) {
                    boolean canWritePublicDownload = false;
                    File publicTestFile = null;

                    // Writability is probed by really writing one byte, since an existing
                    // directory doesn't mean the app may write there; the probe file is deleted on
                    // success.
                    try {
                        File publicDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        if (publicDownloadDir != null) {
                            publicTestFile = new File(publicDownloadDir, "latest.write_test");
                            FileOutputStream fos = new FileOutputStream(publicTestFile);
                            fos.write(0);
                            fos.close();
                            publicTestFile.delete();
                            canWritePublicDownload = true;
                        }
                    } catch (Exception e) {
                        // Only an EPERM FileNotFoundException is logged; any failure leaves
                        // canWritePublicDownload false, and the leftover probe file is removed.
                        if (e instanceof FileNotFoundException && e.getMessage() != null && e.getMessage().contains("EPERM")) {
                            logError("Public Download EPERM");
                        }
                        try {
                            if (publicTestFile != null && publicTestFile.exists()) {
                                publicTestFile.delete();
                            }
                        } catch (Exception ex) {
                            logError("canWritePublicDownload cleanup failed: " + ex.getMessage());
                        }
                    }

                    if (canWritePublicDownload) {
                        File publicDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        if (publicDownloadDir != null) {
                            File publicTarget = new File(publicDownloadDir, file.getName());

                            // If getWritableTarget or copyFile throws, file stays internal and
                            // canWritePublicDownload stays true, so the app-specific fallback
                            // below is skipped.
                            try {
                                File target = getWritableTarget(publicTarget);
                                // An equal-sized copy that isn't older than the source is reused
                                // without copying.
                                if (!isAlreadyInstalled(file, target)) {
                                    copyFile(file, target);
                                }

                                // From here on the copy is what gets installed, and the stored
                                // install record follows it.
                                file = target;
                                syncInstallPath(originalAbsPath, target.getAbsolutePath());
                            } catch (IOException e) {
                                // Install the internal file as it is, without the app's external dir
                                logError("Install APK fallback to internal file: " + e.getMessage());
                            }
                        } else {
                            logError("Install APK fallback to internal file: public downloads dir is null");
                            // Cleared so the app-specific fallback below runs.
                            canWritePublicDownload = false;
                        }
                    }

                    if (!canWritePublicDownload) {
                        logError("Install APK cannot write public download, fallback to internal file");
                        // getExternalFilesDir returns null when shared storage is unavailable; the
                        // internal file is then installed as is.
                        File externalDownloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        if (externalDownloadDir != null) {
                            File fallbackDir = new File(externalDownloadDir, "apk_install");
                            // Goes on when the folder already exists or mkdirs created it.
                            if (!fallbackDir.exists() && !fallbackDir.mkdirs()) {
                                logError("Install APK fallback to internal file: create install dir failed");
                            } else {
                                File target = new File(fallbackDir, file.getName());

                                try {
                                    target = getWritableTarget(target);
                                    if (!isAlreadyInstalled(file, target)) {
                                        copyFile(file, target);
                                    }

                                    file = target;
                                    syncInstallPath(originalAbsPath, target.getAbsolutePath());
                                } catch (IOException e) {
                                    logError("Install APK fallback to internal file: " + e.getMessage());
                                }
                            }
                        } else {
                            logError("Install APK fallback to internal file: external downloads dir is null");
                        }
                    }
                }

                Uri uri;
                // On API 26 and later without install permission, only the settings screen opens
                // and nothing is installed; installApk has to be called again after permission is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 65793);
                } else {
                    // The authority must match a FileProvider declared for the app with the
                    // package name plus .fileProvider.
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
                    if (null == uri) {
                        Toast.makeText(activity, "Install Error: Invalid apk uri.", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // setFlags replaces earlier flags, so it has to come before the addFlags
                        // calls.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Putting the URI in ClipData lets the read grant travel with the intent's
                        // clip as well.
                        intent.setClipData(ClipData.newRawUri("apk", uri));

                        try {
                            // Read access is also granted by hand to every activity able to handle
                            // the intent; a failure is only logged and the install is still tried.
                            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                ActivityInfo activityInfo = resolveInfo.activityInfo;
                                if (activityInfo != null) {
                                    activity.grantUriPermission(activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                            }
                        } catch (Exception e) {
                            logError("Install APK grant uri permission failed: " + e.getMessage());
                        }

                        try {
                            activity.startActivityForResult(intent, 65794);
                        } catch (Exception e) {
                            logWarning("Install APK error: " + e.getMessage());
                            Toast.makeText(activity, "Install Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else {
                logWarning("Install APK error: Apk file not exist. path=" + originalPath);
                Toast.makeText(activity, "Install Error: Apk file not exist.", Toast.LENGTH_LONG).show();
            }
        } else {
            logWarning("Install APK error: Apk file path is null or empty.");
            if (activity != null) {
                Toast.makeText(activity, "Install Error: Apk file not exist.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * True when target is the source itself, or exists with the same byte length and a
     * modification time not earlier than the source's. Example: a 5,000,000-byte source at t=100
     * and a 5,000,000-byte target at t=120 count as copied; a target at t=90 doesn't.
     */
    public static boolean isAlreadyInstalled(File source, File target) {
        if (target.exists() && source.getAbsolutePath().equals(target.getAbsolutePath())) {
            return true;
        } else {
            return target.exists() && source.length() == target.length() && source.lastModified() <= target.lastModified();
        }
    }

    /**
     * Returns target unchanged unless it exists and can't be written. Then it tries suffixes 1 to
     * 20 before the extension, app.apk becoming app_1.apk, app_2.apk and so on, taking the first
     * that is missing or writable; if all 20 fail it throws.
     */
    public static File getWritableTarget(File target) throws IOException {
        if (target.exists() && !target.canWrite()) {
            File parent = target.getParentFile();
            if (parent == null) {
                throw new IOException("Target file parent is null");
            } else {
                String fileName = target.getName();
                // 46 is the character code of '.'; a dot at index 0, as in .apk, gives no split,
                // so the candidate becomes .apk_1.
                int dotIndex = fileName.lastIndexOf(46);
                String baseName = dotIndex > 0 ? fileName.substring(0, dotIndex) : fileName;
                String suffix = dotIndex > 0 ? fileName.substring(dotIndex) : "";

                for(int i = 1; i <= 20; ++i) {
                    File candidate = new File(parent, baseName + "_" + i + suffix);
                    if (!candidate.exists() || candidate.canWrite()) {
                        return candidate;
                    }
                }

                throw new IOException("No writable target file in dir: " + parent.getAbsolutePath());
            }
        } else {
            return target;
        }
    }

    public static boolean isInDirectory(File dir, String absPath) {
        // The appended separator keeps prefix-sharing siblings out: for dir /data/files,
        // /data/files/a.apk matches but /data/files2/a.apk and /data/files itself don't.
        return dir != null && absPath.startsWith(dir.getAbsolutePath() + File.separator);
    }

    /**
     * Creates a missing parent dir, then streams source into target in 8 KB chunks, overwriting
     * existing content. Output closes before input, and a close failure during an earlier error is
     * attached as suppressed. IOExceptions are logged and rethrown so installApk can fall back.
     */
    public static void copyFile(File source, File target) throws IOException {
        File targetDir = target.getParentFile();
        if (targetDir != null && !targetDir.exists() && !targetDir.mkdirs()) {
            throw new IOException("Failed to create target parent dir");
        } else {
            try {
                FileInputStream inputStream = new FileInputStream(source);

                try {
                    FileOutputStream outputStream = new FileOutputStream(target, false);

                    try {
                        byte[] buffer = new byte[8192];

                        while(true) {
                            int count;
                            if ((count = inputStream.read(buffer)) == -1) {
                                outputStream.flush();
                                break;
                            }

                            outputStream.write(buffer, 0, count);
                        }
                    } catch (Throwable throwable) {
                        try {
                            outputStream.close();
                        } catch (Throwable throwable1) {
                            throwable.addSuppressed(throwable1);
                        }

                        throw throwable;
                    }

                    outputStream.close();
                } catch (Throwable throwable) {
                    try {
                        inputStream.close();
                    } catch (Throwable throwable1) {
                        throwable.addSuppressed(throwable1);
                    }

                    throw throwable;
                }

                inputStream.close();
            } catch (IOException e) {
                logError("Copy file failed: " + e.getMessage());
                throw e;
            }
        }
    }

    /**
     * Changes installPath only when the stored entity's sourcePath equals sourcePath; equal paths
     * or no entity leave the store untouched, and any exception is only logged.
     */
    public static void syncInstallPath(String sourcePath, String targetPath) {
        try {
            if (sourcePath.equals(targetPath)) {
                return;
            }

            PreferenceStore store = PreferenceStore.getInstance();
            InstallEntity installEntity = store.getObject(InstallEntity.class, "sp_install_entity");
            if (installEntity != null && sourcePath.equals(installEntity.getSourcePath())) {
                installEntity.setInstallPath(targetPath);
                installEntity.setSourcePath(sourcePath);
                store.putObject(installEntity, "sp_install_entity");
            }
        } catch (Exception e) {
            logError("Install APK sync install path failed: " + e.getMessage());
        }

    }

    /**
     * A null message is logged as the text null.
     */
    public static void logError(String msg) {
        String text = msg == null ? "null" : msg;
        AppLogger.getInstance().error("XyzStream", text);
    }

    public static void logWarning(String msg) {
        String text = msg == null ? "null" : msg;
        AppLogger.getInstance().error("XyzStream", text);
    }
}
