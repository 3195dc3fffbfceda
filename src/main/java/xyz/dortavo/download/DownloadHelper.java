/*
 * Turns start and pause requests into work on a three-thread pool. addTask and pauseTask only
 * build a Task; nothing runs until its submit is called. A start reads or creates the file's
 * record, publishes WAIT, then download() fetches the file and publishes PREPARE, LOADING at most
 * every half second, and finally COMPLETE or FAIL. The running map, shared by submit and download,
 * holds the live HTTP call per file path so that a pause can cancel it from any thread.
 */
package xyz.dortavo.download;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import xyz.dortavo.download.db.DbHolder;
import xyz.dortavo.download.info.FileInfo;

/**
 * Fetches files over HTTP into storage, resuming a partial file with a Range request. Each state
 * change is saved (DbHolder, keyed by the file's absolute path) and broadcast under the action the
 * caller gives, with the FileInfo as the "stream_download_extra" extra.
 */
public final class DownloadHelper {

    /**
     * Volatile so double-checked locking in getInstance hands other threads a fully built helper.
     */
    private static volatile DownloadHelper instance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most three tasks run at once; more downloads, and pause records queued behind them, wait
     * for a free thread.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Keyed by absolute file path, the same id the records use; a concurrent map because submit
     * and the pool threads both change it.
     */
    private final Map<String, Call> running = new ConcurrentHashMap<>();

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the database on the calling thread, so the caller should not be on the main thread.
     */
    public List<FileInfo> getAllTasks(Context context) {
        return DbHolder.getInstance(context).getAllFileInfo();
    }

    /**
     * Starting and pausing differ only in the pause flag the Task carries.
     */
    public Task addTask(String url, File file, String action) {
        return new Task(this, url, file, action, false);
    }

    public Task pauseTask(String url, File file, String action) {
        return new Task(this, url, file, action, true);
    }

    /**
     * One start or pause request; nothing happens until it is submitted.
     */
    public static final class Task {
        final DownloadHelper helper;
        final String url;
        final File file;
        final String action;
        final boolean pause;

        Task(DownloadHelper helper, String url, File file, String action, boolean pause) {
            this.helper = helper;
            this.url = url;
            this.file = file;
            this.action = action;
            this.pause = pause;
        }

        /**
         * A pause cancels the running call at once; the records are read and written on the
         * executor, since the database may not be used on the main thread.
         */
        public void submit(Context context) {
            // The application context is kept so queued work does not hold on to an Activity.
            Context appContext = context.getApplicationContext();
            if (pause) {
                // Removing the entry before cancelling means the download's finally block finds
                // nothing left to remove.
                Call call = helper.running.remove(file.getAbsolutePath());
                if (call != null) {
                    call.cancel();
                }
                // The PAUSE record is built from the stored record plus the file's current length,
                // then saved and broadcast.
                helper.executor.execute(() -> helper.publish(appContext, action, helper.record(appContext, this, DownloadStatus.PAUSE)));
            } else {
                helper.executor.execute(() -> {
                    // WAIT is saved and broadcast before the request starts, so the listener sees
                    // the task queued even if the connection is slow.
                    FileInfo info = helper.record(appContext, this, DownloadStatus.WAIT);
                    helper.publish(appContext, action, info);
                    helper.download(appContext, this, info);
                });
            }
        }
    }

    /**
     * Loads the stored record or creates one whose id and path are the absolute path; it does not
     * save, which is left to publish.
     */
    private FileInfo record(Context context, Task task, int status) {
        String id = task.file.getAbsolutePath();
        FileInfo info = DbHolder.getInstance(context).getFileInfo(id);
        if (info == null) {
            info = new FileInfo();
            info.setId(id);
            info.setFilePath(id);
        }
        info.setDownloadUrl(task.url);
        // The progress shown is the bytes already on disk, 0 for a file that does not exist yet.
        info.setDownloadLocation(task.file.exists() ? task.file.length() : 0L);
        info.setDownloadStatus(status);
        return info;
    }

    /**
     * Runs on the executor. A 206 answer is appended to the partial file; any other success
     * rewrites it from the start. A cancelled call (pause) ends without a FAIL.
     */
    private void download(Context context, Task task, FileInfo info) {
        String id = info.getId();
        // Resumes from however many bytes the file holds: a 1000-byte partial file asks for
        // "bytes=1000-".
        long offset = task.file.exists() ? task.file.length() : 0L;
        Call call;
        try {
            Request.Builder builder = new Request.Builder().url(task.url);
            if (offset > 0) {
                builder.header("Range", "bytes=" + offset + "-");
            }
            call = client.newCall(builder.build());
        } catch (IllegalArgumentException e) {
            // No usable URL (the SDK gave none): the task fails instead of killing the worker.
            info.setDownloadStatus(DownloadStatus.FAIL);
            publish(context, task.action, info);
            return;
        }
        // Registered before executing, so a pause arriving during connection can already cancel
        // the call.
        running.put(id, call);
        // PREPARE is published only once a call has been built, so a bad URL goes straight from
        // WAIT to FAIL.
        info.setDownloadStatus(DownloadStatus.PREPARE);
        publish(context, task.action, info);
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            // A null body or a non-2xx code becomes an IOException, handled by the catch below as
            // a failure.
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // Any success other than 206 means the server sent the whole file, so writing restarts
            // from byte 0.
            if (response.code() != 206) {
                offset = 0;
            }
            long length = body.contentLength();
            // A missing length (-1) gives size 0, corrected after the copy; a 206 of 4000 bytes
            // after offset 1000 gives 5000.
            info.setSize(length < 0 ? 0 : offset + length);
            File parent = task.file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = body.byteStream();
                 RandomAccessFile out = new RandomAccessFile(task.file, "rw")) {
                // Truncates whatever lies past the offset, so a full 200 response replaces the old
                // partial file instead of overlaying it.
                out.setLength(offset);
                out.seek(offset);
                byte[] buffer = new byte[64 * 1024];
                // Counts from the offset, so downloadLocation is the whole file's length, not just
                // this response's bytes.
                long written = offset;
                long lastPublish = 0;
                int read;
                info.setDownloadStatus(DownloadStatus.LOADING);
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    info.setDownloadLocation(written);
                    long now = System.currentTimeMillis();
                    // lastPublish starts at 0, so the first chunk is published at once; later ones
                    // at most every 500 ms.
                    if (now - lastPublish >= 500) {
                        lastPublish = now;
                        publish(context, task.action, info);
                    }
                }
                // Only when the length was unknown: the size becomes the bytes actually written.
                if (info.getSize() <= 0) {
                    info.setSize(written);
                }
            }
            info.setDownloadStatus(DownloadStatus.COMPLETE);
            publish(context, task.action, info);
        } catch (Exception e) {
            // A pause cancels the call, which makes it throw; in that case no FAIL is published,
            // and the pause task reports PAUSE.
            if (!call.isCanceled()) {
                info.setDownloadStatus(DownloadStatus.FAIL);
                publish(context, task.action, info);
            }
        } finally {
            // Two-argument remove drops the entry only if it is still this call, so a newer call
            // for the same file stays registered.
            running.remove(id, call);
        }
    }

    /**
     * The record is saved before each broadcast, so a receiver that reads the database sees at
     * least this state.
     */
    private void publish(Context context, String action, FileInfo info) {
        DbHolder.getInstance(context).saveFile(info);
        Intent intent = new Intent(action);
        // Restricts the broadcast to this app's own receivers.
        intent.setPackage(context.getPackageName());
        // A copy, so the receiver sees this state even after the download moves on.
        FileInfo copy = new FileInfo();
        copy.setId(info.getId());
        copy.setDownloadUrl(info.getDownloadUrl());
        copy.setFilePath(info.getFilePath());
        copy.setSize(info.getSize());
        copy.setDownloadLocation(info.getDownloadLocation());
        copy.setDownloadStatus(info.getDownloadStatus());
        intent.putExtra(DownloadConstant.EXTRA_INTENT_DOWNLOAD, copy);
        context.sendBroadcast(intent);
    }
}
