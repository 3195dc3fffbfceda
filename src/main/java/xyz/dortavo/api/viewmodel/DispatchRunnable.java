/*
 * Runs one of several deferred actions, chosen by mode, against a target whose class depends on
 * that mode, with type as the action's argument. Mode 0 hands type and a MutableLiveData to
 * VideoActionViewModel.runTrendingNow, mode 2 and the default case set a list selection on a
 * dialog or popup binding, and mode 3 applies a bar color to a PlayingView. Mode 1 works on a
 * ReportScheduler: for type 2 it first captures logcat into a cache file, then it zips the chosen
 * log and posts it as a multipart upload whose result goes to a LogUploadCallback. Mode 1 blocks
 * on process output, sleeps and does file I/O, so running it on the main thread would stall that
 * thread.
 */
package xyz.dortavo.api.viewmodel;

import android.os.SystemClock;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.ui.binding.PopupLanguageBinding;
import app.log.LogUpdater;

import xyz.zenvevik.feature.log.LogActivity;
import xyz.dortavo.api.internal.remote.LogUploadCallback;
import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.HttpClientManager;
import xyz.dortavo.utils.NetworkClient;
import xyz.dortavo.utils.TextRequestCallback;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.databinding.LayoutDialogSelectBinding;
import xyz.dortavo.view.widget.PlayingView;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); the two-argument constructor sets 0, and any value outside 0 to
     * 3 falls to the language-popup branch.
     */
    public final int mode;
    /**
     * Cast in run() to the class the mode requires, so a mismatched target throws
     * ClassCastException when the runnable executes, not when it is built.
     */
    public final Object target;
    /**
     * Argument of the action: a log kind in mode 1, a list position in mode 2 and the default
     * case, and the value passed to PlayingView.applyBarColor in mode 3.
     */
    public final int type;

    /**
     * Arguments come as type before mode, the reverse of the field order, so callers pass the log
     * kind or position first.
     */
    public DispatchRunnable(int type, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.type = type;
    }

	@Override
    public final void run() {
        int i;
        // Case 0 sits after default in the source, but a switch matches by label, so mode 0 still
        // reaches runTrendingNow.
        switch (this.mode) {
            case 1:
                ReportScheduler logUploader = (ReportScheduler) this.target;
                int t = this.type;
                // getClass() here only forces a NullPointerException if target is null, before any
                // log file work starts.
                logUploader.getClass();
                // Types 0 and 1 use existing sdk and video logs; every other type uses logcat.log,
                // but only type 2 captures a fresh dump below.
                String logName = t == 0 ? "sdk.log" : t == 1 ? "video.log" : "logcat.log";
                File file = new File(AppState.getInstance().context.getCacheDir(), "logs/".concat(logName));
                // Type 2 writes a new logcat dump to file before zipping; if the capture fails,
                // mode 1 returns without zipping or uploading.
                if (t == 2) {
                    File parentDir = file.getParentFile();
                    boolean captured = true;
                    if (parentDir == null) {
                        AppUtils.logMessage("logcat directory is unavailable");
                        captured = false;
                    } else {
                        if (!parentDir.exists() && !parentDir.mkdirs()) {
                            AppUtils.logMessage("create logcat dir failed: " + parentDir.getAbsolutePath());
                            captured = false;
                        }
                    }
                    if (captured) {
                        Process process = null;
                        try {
                            // -d dumps the current buffers and exits instead of following, -b all
                            // reads every log buffer, and threadtime adds time and thread ids to
                            // each line; stderr is merged so error text lands in the same stream.
                            ProcessBuilder processBuilder = new ProcessBuilder("/system/bin/logcat", "-d", "-b", "all", "-v", "threadtime");
                            processBuilder.redirectErrorStream(true);
                            process = processBuilder.start();
                            // Only the last 1 MiB of output is kept, in a ring buffer.
                            byte[] output = new byte[1048576];
                            byte[] buffer = new byte[8192];
                            InputStream processInputStream = process.getInputStream();
                            int total = 0;
                            int writePos = 0;
                            try {
                                while (true) {
                                    int read = processInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    int offset = 0;
                                    int remaining = read;
                                    // A read may straddle the end of output, so it is split. For
                                    // example, with writePos 1048000 and a read of 8192, 576 bytes
                                    // fill the end, writePos wraps to 0, and the other 7616 go to
                                    // the start.
                                    while (remaining > 0) {
                                        int count = Math.min(remaining, 1048576 - writePos);
                                        System.arraycopy(buffer, offset, output, writePos, count);
                                        offset += count;
                                        remaining -= count;
                                        writePos = (writePos + count) % 1048576;
                                        // total saturates at the capacity, so once the buffer is
                                        // full it stays 1048576 and writePos marks the oldest
                                        // byte.
                                        total = Math.min(1048576, total + count);
                                    }
                                }
                            } catch (Throwable readError) {
                                if (processInputStream != null) {
                                    try {
                                        processInputStream.close();
                                    } catch (Throwable ex) {
                                        readError.addSuppressed(ex);
                                    }
                                }
                                throw readError;
                            }
                            processInputStream.close();
                            // The stream has reached its end, so the process should be finishing;
                            // it is polled every 50 ms for up to 10 seconds of uptime before the
                            // capture is given up.
                            long deadline = SystemClock.uptimeMillis() + 10000L;
                            boolean exited = false;
                            while (true) {
                                try {
                                    // exitValue throws IllegalThreadStateException while the
                                    // process is still running, which lets this loop test for exit
                                    // without blocking.
                                    process.exitValue();
                                    exited = true;
                                } catch (IllegalThreadStateException ignored) {
                                    if (SystemClock.uptimeMillis() >= deadline) {
                                        break;
                                    }
                                    Thread.sleep(50L);
                                    continue;
                                }
                                break;
                            }
                            if (exited) {
                                FileOutputStream fos = new FileOutputStream(file);
                                try {
                                    // Rebuilds chronological order: when full, the oldest byte is
                                    // at writePos, otherwise data starts at 0. For example, 1.5
                                    // MiB of output leaves total 1048576 and writePos 524288, so
                                    // bytes 524288 to the end are written first, then 0 to 524287;
                                    // 300 bytes give start 0 and one 300-byte write.
                                    int start = total == 1048576 ? writePos : 0;
                                    int capacity = 1048576 - start;
                                    int firstLength = total < capacity ? total : capacity;
                                    fos.write(output, start, firstLength);
                                    if (firstLength < total) {
                                        fos.write(output, 0, total - firstLength);
                                    }
                                } catch (Throwable ex) {
                                    try {
                                        fos.close();
                                    } catch (Throwable ignored) {
                                        ex.addSuppressed(ignored);
                                    }
                                    throw ex;
                                }
                                fos.close();
                                // An empty dump counts as a failed capture, so nothing is zipped
                                // or uploaded even though an empty file was written.
                                captured = total > 0;
                            } else {
                                AppUtils.logMessage("capture logcat timed out");
                                captured = false;
                            }

                        } catch (Exception ex) {
                            AppUtils.logMessage("capture logcat failed: " + ex.getMessage());
                            captured = false;
                        } finally {
                            // destroy runs on every path, including a timeout, so a logcat process
                            // that is still running is killed.
                            if (process != null) {
                                process.destroy();
                            }
                        }
                    }
                    if (!captured) return;
                }
                // For types 0 and 1 a missing log file ends mode 1 without any message.
                if (file.exists()) {
                    String zipName = t == 0 ? "sdk.zip" : t == 1 ? "video.zip" : "logcat.zip";
                    File zipFile = new File(AppState.getInstance().context.getCacheDir(), "logs/".concat(zipName));
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    File compressFile = null;
                    // The nested blocks close fis, zos and fos in reverse order of opening,
                    // keeping the first error primary; compressFile is set only after all three
                    // streams closed without error, and an IOException is logged and leaves it
                    // null.
                    try {
                        FileOutputStream fos = new FileOutputStream(zipFile);
                        try {
                            ZipOutputStream zos = new ZipOutputStream(fos);
                            try {
                                FileInputStream fis = new FileInputStream(file);
                                try {
                                    // The archive holds one entry named after the log file, such
                                    // as logcat.log.
                                    zos.putNextEntry(new ZipEntry(file.getName()));
                                    byte[] buffer = new byte[4096];
                                    while (true) {
                                        int n = fis.read(buffer);
                                        if (n == -1) {
                                            break;
                                        }
                                        zos.write(buffer, 0, n);
                                    }
                                    zos.closeEntry();
                                } catch (Throwable ex) {
                                    try {
                                        fis.close();
                                    } catch (Throwable ignored) {
                                        ex.addSuppressed(ignored);
                                    }
                                    throw ex;
                                }
                                fis.close();
                            } catch (Throwable ex) {
                                try {
                                    zos.close();
                                } catch (Throwable ignored) {
                                    ex.addSuppressed(ignored);
                                }
                                throw ex;
                            }
                            zos.close();
                        } catch (Throwable ex) {
                            try {
                                fos.close();
                            } catch (Throwable ignored) {
                                ex.addSuppressed(ignored);
                            }
                            throw ex;
                        }
                        fos.close();
                        compressFile = zipFile;
                    } catch (IOException ex) {
                        AppUtils.logMessage("compressFile failed: " + ex.getMessage());
                    }

                    if (compressFile != null) {
                        String prefix = t == 0 ? "sdk_" : t == 1 ? "video_" : "logcat_";
                        // A US locale and UTC keep the digits and the time the same whatever the
                        // device's locale or time zone.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // The name combines a type prefix, device id, UTC timestamp and uid with
                        // dots replaced by underscores. For example:
                        // logcat_<device>_2024_01_31_23_59_59.<version>.zip.
                        String zipFileName = prefix + AppState.getInstance().getDeviceId() + "_" + format.format(System.currentTimeMillis()) + "." + AppState.getInstance().packageKey.replaceAll("\\.", "_") + ".zip";
                        // A null or empty tag leaves no upload URL; the failure is reported to the
                        // LogActivity behind sessionState, if one is set, by appending to its log
                        // text and refreshing it on the UI thread.
                        if (logUploader.tag == null || logUploader.tag.isEmpty()) {
                            AppUtils.logMessage("Upload URL is not set.");
                            ListenerAdapter callback = logUploader.sessionState;
                            if (callback != null) {
                                UiUtils.dismissProgressDialog();
                                // sessionState's target must be a LogActivity; any other target
                                // throws ClassCastException here.
                                LogActivity logActivity = (LogActivity) callback.target;
                                logActivity.logBuilder.append("Failed to upload log file: ").append("Upload URL is not set.").append("\n");
                                logActivity.runOnUiThread(new LogUpdater(logActivity, 1));
                            }
                            return;
                        }
                        // The request URL is built from tag and the generated archive name.
                        String url = okio.StringConcat.appendBoth(new StringBuilder(), logUploader.tag, zipFileName);
                        HashMap map = new HashMap();
                        map.put("file", compressFile);
                        HashMap headers = com.google.android.gms.internal.pal.CommonHelpers.singleEntryMap("access-token", "YOUR_ACCESS_TOKEN");
                        // Wrapped in a TextRequestCallback below, this receives the outcome of the
                        // asynchronous upload along with the archive, the scheduler and the name.
                        LogUploadCallback logUrlCallback = new LogUploadCallback(1, compressFile, logUploader, zipFileName);
                        HttpClientManager client = HttpClientManager.getInstance();
                        client.getClass();
                        try {
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            // map holds only the file entry, so this loop adds one file part; the
                            // other branch logs each key and value under the okhttp tag and sends
                            // an empty string for a null value.
                            for (String key : (Set<String>) map.keySet()) {
                                Object value = map.get(key);
                                if (value instanceof File) {
                                    File uploadFile = (File) value;
                                    // The part carries no media type and the local archive name
                                    // such as logcat.zip; the timestamped zipFileName goes only
                                    // into the URL and the callback.
                                    builder.addFormDataPart(key, uploadFile.getName(), RequestBody.create(uploadFile, null));
                                } else {
                                    String partValue = "";
                                    AppLogger logger = AppLogger.getInstance();
                                    StringBuilder logLine = new StringBuilder().append("upload key: ").append(key).append(" value: ");
                                    logger.log("okhttp", logLine.append(value != null ? value.toString() : "").toString());
                                    if (value != null) {
                                        partValue = value.toString();
                                    }
                                    builder.addFormDataPart(key, partValue);
                                }
                            }
                            MultipartBody body = builder.build();
                            Request request = new Request.Builder().url(url).headers(Headers.of(headers)).post(body).build();
                            // newBuilder keeps the shared client's settings and only raises the
                            // write timeout to 50 seconds; enqueue is asynchronous, so run returns
                            // before the upload finishes.
                            HttpClientManager.client.newBuilder().writeTimeout(50L, TimeUnit.SECONDS).build().newCall(request).enqueue(new TextRequestCallback(NetworkClient.getInstance(), url, request, logUrlCallback));
                        } catch (Exception ex) {
                            AppUtils.logMessage(ex.toString());
                        }
                    }
                }
                break;
            case 2:
                LayoutDialogSelectBinding selectBinding = (LayoutDialogSelectBinding) this.target;
                // type is the item position to select in the dialog's list.
                selectBinding.rvSelect.setSelection(this.type);
                break;
            case 3:
                PlayingView playingView = (PlayingView) this.target;
                PlayingView.applyBarColor(playingView, this.type);
                break;
            default:
                PopupLanguageBinding languageBinding = (PopupLanguageBinding) this.target;
                languageBinding.recyclerView.setSelection(this.type);
                break;
            case 0:
                androidx.lifecycle.MutableLiveData livedata = (androidx.lifecycle.MutableLiveData) this.target;
                i = this.type;
                VideoActionViewModel.runTrendingNow(i,  livedata);
        }
    }

    /**
     * Shortcut for mode 0, pairing the type with the LiveData that runTrendingNow receives.
     */
    public DispatchRunnable(int type, androidx.lifecycle.MutableLiveData livedata) {
        this.mode = 0;
        this.type = type;
        this.target = livedata;
    }
}
