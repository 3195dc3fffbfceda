package xyz.dortavo.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's log: lines go to logcat and, on a background thread, to cache/logs/video.log, which
 * the log screen shows and the log upload sends.
 */
public final class AppLogger {

    public static final String TAG = "XyzStream";
    public static volatile AppLogger instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AppLogger getInstance() {
        if (instance == null) {
            synchronized (AppLogger.class) {
                if (instance == null) {
                    instance = new AppLogger();
                }
            }
        }
        return instance;
    }

    public void log(String message) {
        log(TAG, message);
    }

    public void log(String tag, String message) {
        Log.i(tag == null ? TAG : tag, String.valueOf(message));
        executor.execute(() -> writeLog(tag, message));
    }

    public void debug(String message) {
        log(TAG, message);
    }

    public void logEvent(String message) {
        log(TAG, message);
    }

    public void logEvent(String tag, String message) {
        log(tag, message);
    }

    public void logWithTag(String tag, String message) {
        log(tag, message);
    }

    public void logError(String message) {
        logError(TAG, message);
    }

    public void logError(String tag, String message) {
        Log.e(tag == null ? TAG : tag, String.valueOf(message));
        executor.execute(() -> writeLog(tag, message));
    }

    public void error(String tag, String message) {
        logError(tag, message);
    }

    /**
     * Appends one line; with a tag it is prefixed by a UTC timestamp and the tag padded to 12
     * characters. Synchronized so lines from several threads never interleave.
     */
    public synchronized void writeLog(String tag, String message) {
        File logFile = getLogFile();
        if (logFile == null) {
            return;
        }
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(logFile, true))) {
            if (tag != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                bw.write(sdf.format(System.currentTimeMillis()) + "    " + String.format("%-12s", tag) + " : " + message + "\n");
            } else {
                bw.write(message + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Over 4 MiB the log is deleted and started afresh. Null before the app context is known.
     */
    public File getLogFile() {
        Context context = AppState.getInstance().context;
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "video.log");
        if (file.exists() && file.length() > 4194304L) {
            file.delete();
        }
        return file;
    }
}
