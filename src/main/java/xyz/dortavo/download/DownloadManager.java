/*
 * Manages video downloads as a singleton: after init it registers a receiver for progress
 * broadcasts from DownloadHelper, keeps an in-memory list of DownloadFile records mirrored in a
 * database, and fetches subtitle files next to each video over OkHttp. Starting, resuming and
 * pausing submit DownloadHelper tasks tagged with one broadcast action, and DownloadReceiver maps
 * each broadcast back to a list entry through applyLocalVideoStatus. Every record change is posted
 * to the main thread, which notifies the listener and EventBus, then hands the database write to a
 * 10-thread pool. init must run first, and downloadTaskList must be loaded by queryAllTasks before
 * any start, pause, resume or delete, since those all search it.
 */
package xyz.dortavo.download;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import xyz.dortavo.download.db.DbHolder;
import xyz.dortavo.download.info.FileInfo;
import xyz.dortavo.download.service.DownloadService;

public class DownloadManager {
    /**
     * Double-checked locking; mInstance is volatile, so a second thread sees the instance only
     * once it is fully constructed.
     */
    public static DownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    public void updateNotification(Context context, String title, int progress, int icon) {
        // Returns without posting anything when the service reports the foreground notification as
        // disabled.
        if (!DownloadService.isForegroundNotificationEnabled(context)) return;

        Intent intent = new Intent();
        // firstClassName comes from init, so tapping the notification opens that activity of this
        // package; FLAG_UPDATE_CURRENT reuses the request-code-0 PendingIntent and replaces its
        // contents.
        intent.setClassName(context.getPackageName(), firstClassName);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Fixed id 1, so all downloads share and overwrite one notification; the last argument
            // is true below 100 and false at 100.
            notificationManager.notify(1, DownloadService.buildDownloadNotification(context, title, progress, icon, pendingIntent, progress < 100));
        }
    }

    /**
     * Status codes compared directly with FileInfo.getDownloadStatus() and broadcast values, so
     * they must equal the numbers DownloadHelper stores.
     */
    public static final int WAIT = 42;
    public static final int PREPARE = 43;
    public static final int LOADING = 44;
    public static final int PAUSE = 45;
    public static final int COMPLETE = 46;
    public static final int FAIL = 47;
    /**
     * Passed to every DownloadHelper task and used as the receiver filter; DownloadReceiver
     * compares against the same literal, so both must change together.
     */
    private static final String BC_ACTION = "download_movie_helper_first_action";
    /**
     * Appended to getFilesDir(), so videos land under internal storage in files/video/.
     */
    public static final String PARENT_DOWNLOAD_PATH = "/video/";
    private static final String TAG = "DownloadManager";
    @SuppressLint("StaticFieldLeak")
    private static volatile DownloadManager mInstance;
    private Context context;
    private String firstClassName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadDao dao;
    private DownloadDatabase db;
    /**
     * Public so DownloadReceiver can search it; null until queryAllTasks assigns it, and read from
     * the main thread and from pool threads without locking.
     */
    public List<DownloadFile> downloadTaskList;
    /**
     * deleteTaskById stores false under the deleted task's id; downloadSubtitleList reads it under
     * the id it was given, and an absent key lets it continue.
     */
    private final Map<Integer, Boolean> subtitleMap = new HashMap<>();
    /**
     * Used only for subtitle files; the video file itself goes through DownloadHelper.
     */
    private final OkHttpClient subtitleDownloadClient = new OkHttpClient();
    private final BroadcastReceiver receiver = new DownloadReceiver(this);
    /**
     * The entry last started or resumed; startNewDownload inserts it, and insertTaskInTransaction
     * replaces it with the row read back from the database.
     */
    private DownloadFile currentLocalVideo;
    /**
     * Readers copy it into a local before the null check, so a concurrent setApiBridge(null)
     * cannot null it between check and use.
     */
    private volatile ApiBridge apiBridge;
    /**
     * Database queries and writes and deletions run here, at most 10 at a time, off the main
     * thread.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(10);
    private DownloadProgressListener downloadProgressListener;

    /**
     * Supplied by the host: resolves raw URLs, deletes download data, and lists subtitles; without
     * it URLs stay raw and subtitles are skipped.
     */
    public interface ApiBridge {
        String getDownloadUrl(String downloadId, String url);
        void deleteDownloadData(String dId);
        void getSubtitles(int videoId, SubtitleCallback callback);
    }

    public interface SubtitleCallback {
        void onSubtitleFetched(List<SubtitleInfo> subtitles);
    }

    /**
     * type is the file extension that downloadFile appends when the name lacks it.
     */
    public static class SubtitleInfo {
        private final String name;
        private final String turboUrl;
        private final String type;

        public SubtitleInfo(String name, String turboUrl, String type) {
            this.name = name;
            this.turboUrl = turboUrl;
            this.type = type;
        }

        public String getName() { return name; }
        public String getTurboUrl() { return turboUrl; }
        public String getType() { return type; }
    }

    private DownloadManager() {
    }

    /**
     * Keeps only the application context, so the static singleton holds no Activity. On API 26 and
     * later, the receiver is registered as not exported.
     */
    @SuppressLint({"WrongConstant", "InlinedApi", "UnspecifiedRegisterReceiverFlag"})
    public void init(Context context, String firstClassName) {
        this.context = context.getApplicationContext();
        this.firstClassName = firstClassName;
        // dao comes from this db instance, and the transaction helpers use both.
        db = DownloadDatabase.createFromFile(this.context);
        dao = db.dao();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BC_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.registerReceiver(this.context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    public void destroy() {
        try {
            // Throws IllegalArgumentException when the receiver is not registered; it is
            // swallowed, so calling destroy twice is harmless.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignore) {
            ignore.getMessage();
        }
    }

    /**
     * Resolves the URL, builds files/video/[subPath/]fileName/fileName.mp4, then resumes a list
     * entry with the same episode or video id or else starts a new one; e.g. subPath "Show",
     * fileName "Ep1" gives .../files/video/Show/Ep1/Ep1.mp4.
     */
    public void startDownload(int videoId, int seasonId, String coverImage, String backdropUrl, Integer episodeId, String genre, Integer year, String runtime, String rawUrl, String subPath, String fileName, String overview) {
        String downloadUrl = getDownloadUrl(rawUrl);
        File downloadDir;
        if (subPath == null) {
            downloadDir = new File(context.getFilesDir().getAbsolutePath() + PARENT_DOWNLOAD_PATH + fileName);
        } else {
            downloadDir = new File(context.getFilesDir().getAbsolutePath() + PARENT_DOWNLOAD_PATH + subPath + File.separator + fileName);
        }
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        String toFilePath = downloadDir.getAbsolutePath() + File.separator + fileName + ".mp4";
        File toFile = new File(toFilePath);
        // New record in WAIT at 0 progress with an empty downloadId; on the resume path this
        // object is discarded and currentLocalVideo becomes the found entry.
        currentLocalVideo = new DownloadFile(videoId, episodeId, "", rawUrl, toFilePath, fileName, WAIT, seasonId, 0, 0, 0, backdropUrl, genre, year, coverImage, formatRuntime(runtime), overview);
        // Throws if downloadTaskList has not been loaded yet.
        Optional<DownloadFile> opt = Stream.of(downloadTaskList)
                .filter(it -> matchesEpisodeOrVideoId(episodeId, videoId, it))
                .findFirst();
        Runnable r = () -> startNewDownload(downloadUrl, toFile, downloadDir, episodeId, videoId);
        DownloadFile task = opt.orElse(null);
        if (task != null) {
            resumeExistingDownload(downloadUrl, toFile, downloadDir, episodeId, videoId, task);
        } else {
            r.run();
        }

    }

    /**
     * Looks up by episode id, or video id for entries without one; the status change arrives later
     * through the receiver's PAUSE broadcast.
     */
    public void pauseDownloadTask(Integer taskId) {
        Optional<DownloadFile> opt = Stream
                .of(downloadTaskList)
                .filter(it -> matchesEpisodeOrVideoKey(taskId, it))
                .findFirst();

        DownloadFile task = opt.orElse(null);
        if (task == null) return;
        File file = new File(task.getFilePath());
        DownloadHelper.getInstance().pauseTask(task.getDownloadUrl(), file, BC_ACTION).submit(context);
    }

    public void resumeDownloadTask(Integer taskId) {
        Optional<DownloadFile> opt = Stream
                .of(downloadTaskList)
                .filter(it -> matchesEpisodeOrVideoKey(taskId, it))
                .findFirst();
        DownloadFile task = opt.orElse(null);
        if (task == null) return;
        // The stored URL is raw; it is resolved again here, so each resume gets a freshly
        // generated download id.
        String downloadUrl = getDownloadUrl(task.getDownloadUrl());
        File file = new File(task.getFilePath());
        // Set to WAIT before submitting so listeners see the task queued before any broadcast
        // arrives.
        task.setStatus(WAIT);
        DownloadHelper.getInstance().addTask(downloadUrl, file, BC_ACTION).submit(context);
        // Subtitles go into the video's own directory, keyed by the same episode or video id used
        // for the lookup.
        downloadSubtitles(file.getParent(), taskId);
        updateDownloadTask(task);
    }

    public void deleteDownloadTask(Integer taskId) {
        // Posting first queues the deletion behind main-thread updates already pending; the
        // deletion itself runs on the pool.
        mainHandler.post(() -> executorService.submit(() -> deleteTaskById(taskId)));
    }

    public void removeDownloadProgressListener() {
        this.downloadProgressListener = null;
    }

    /**
     * Blocks the calling thread until queryAllTasks finishes on the pool; returns null when it
     * fails or the wait is interrupted.
     */
    public List<DownloadFile> queryDownloadTask(boolean isEnd) {
        Future<List<DownloadFile>> future = executorService.submit(() -> queryAllTasks(isEnd));
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.getMessage();
        }
        return null;
    }

    public void setApiBridge(ApiBridge apiBridge) {
        this.apiBridge = apiBridge;
    }

    public void setDownloadProgressListener(DownloadProgressListener listener) {
        this.downloadProgressListener = listener;
    }

    /**
     * True only when the file exists and DownloadHelper's record for that path says COMPLETE.
     */
    public boolean subtitleIsDownloaded(File subtitleFile) {
        if (subtitleFile.exists()) {
            FileInfo info = DbHolder.getInstance(context).getFileInfo(subtitleFile.getAbsolutePath());
            if (info != null && info.getDownloadStatus() == COMPLETE) {
                return true;
            }
        }
        return false;
    }

    public void downloadSubtitles(String downloadPath, int videoId) {
        ApiBridge apiBridge = this.apiBridge;
        if (apiBridge == null) return;
        // Asynchronous: downloads start only when the bridge invokes the callback.
        apiBridge.getSubtitles(videoId, subtitleList -> downloadSubtitleList(videoId, downloadPath, subtitleList));

    }

    /**
     * Entries with a null or empty name are skipped; the loop stops at the first named entry after
     * the id has been marked false by a deletion.
     */
    private void downloadSubtitleList(int videoId, String downloadPath, List<SubtitleInfo> subtitleList) {
        if (!subtitleList.isEmpty()) {
            for (SubtitleInfo subtitleInfo : subtitleList) {
                if (subtitleInfo.getName() != null && !subtitleInfo.getName().isEmpty()) {
                    // Stop once the task has been deleted in the meantime.
                    if (Boolean.FALSE.equals(subtitleMap.get(videoId))) {
                        break;
                    }
                    downloadFile(downloadPath, subtitleInfo.getTurboUrl(), subtitleInfo.getType(), subtitleInfo.getName());
                }
            }
        }
    }

    private void downloadFile(String path, String url, String type, String name) {
        // "English" with type "srt" becomes "English.srt"; "English.srt" stays unchanged.
        String downloadName = name.endsWith("." + type)
                ? name
                : name + "." + type;


        File file = new File(path + File.separator + downloadName);
        // A name such as "../x.srt" that resolves outside path is skipped, so subtitle files stay
        // inside the video directory.
        if (!isInsideDirectory(new File(path), file)) {
            return;
        }
        // A missing file or one under 100 bytes is treated as incomplete and fetched again.
        if (!file.exists() || file.length() < 100) {
            String downloadId = UUID.randomUUID().toString();
            // Relative URLs are resolved through the bridge with a fresh id plus the raw-data
            // suffix; URLs starting with http are used as given.
            if (!url.startsWith("http")) {
                ApiBridge apiBridge = this.apiBridge;
                if (apiBridge == null) return;
                String baseUrl = apiBridge.getDownloadUrl(downloadId, url);
                url = baseUrl + "&file-raw-data=1";
            }
            String requestUrl = url;
            // When the transfer ends, the request URL is passed to deleteDownloadData.
            downloadFile(requestUrl, file, () -> deleteDownloadData(requestUrl));
        }
    }

    /**
     * The trailing separator keeps "/a/b" from accepting "/a/bc/x"; canonical paths resolve ".."
     * and links first, and any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * onComplete runs once per call: on mkdirs failure, on network failure, or in finally after
     * any response.
     */
    private void downloadFile(String url, File file, Runnable onComplete) {
        File directory = file.getParentFile();
        if (directory != null && !directory.exists()) {
            if (!directory.mkdirs()) {
                onComplete.run();
                return;
            }
        }

        Request request = new Request.Builder().url(url).build();
        subtitleDownloadClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onComplete.run();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path; an unsuccessful or
                // bodyless response writes nothing but still reaches finally.
                try (Response res = response) {
                    if (!res.isSuccessful() || res.body() == null) {
                        return;
                    }

                    try (InputStream in = res.body().byteStream();
                         FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8 * 1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        out.flush();
                    }

                } catch (Exception e) {
                    file.getAbsolutePath();
                } finally {
                    onComplete.run();
                }
            }

        });
    }

    /**
     * Minutes to text: "135" gives "2h15m", "60" gives "1h", "45" gives "45m"; null, empty, "0" or
     * non-numeric input gives "0".
     */
    private String formatRuntime(String runtime) {
        int time = 0;
        try {
            if (runtime == null || runtime.isEmpty()) {
                return "0";
            } else {
                time = Integer.parseInt(runtime);
            }
            if (time == 0) return "0";
            int hours = time / 60;
            int minutes = time % 60;
            String hoursText = hours == 0 ? "" : hours + "h";
            String minutesText = minutes == 0 ? "" : minutes + "m";
            return hoursText + minutesText;
        } catch (Exception e) {
            e.getMessage();
        }

        return "0";
    }

    private String getDownloadUrl(String rawUrl) {
        ApiBridge apiBridge = this.apiBridge;
        if (apiBridge == null) return rawUrl;
        // Each call generates a new random id; the suffix starts with "&", so the bridge's URL
        // must already carry a query string.
        return apiBridge.getDownloadUrl(UUID.randomUUID().toString(), rawUrl) + "&file-raw-data=1";
    }

    public void deleteDownloadData(String dId) {
        ApiBridge apiBridge = this.apiBridge;
        if (apiBridge == null) return;
        apiBridge.deleteDownloadData(dId);
    }

    /**
     * Posting to the main thread makes listener and EventBus callbacks run there; the database
     * write then moves to the pool.
     */
    private void updateDownloadTask(DownloadFile task) {
        mainHandler.post(() -> notifyUpdatedTask(task));
    }

    private static boolean hasId(Integer idInt, DownloadFile it) {
        return it.getId().equals(idInt);
    }

    /**
     * An entry with an episode id matches only on it; otherwise its video id is compared with the
     * key.
     */
    private static boolean matchesEpisodeOrVideoKey(Integer key, DownloadFile it) {
        Integer episodeId = it.getEpisodeId();
        if (episodeId != null) {
            return episodeId.equals(key);
        } else {
            return it.getVideoId().equals(key);
        }
    }

    /**
     * Runs on the pool; the row is read back by URL so the list holds the stored record, including
     * fields the database fills in.
     */
    private void insertTaskInTransaction(DownloadFile task) {
        db.runInTransaction(() -> insertTaskInDao(task));
        currentLocalVideo = dao.getDownloadTaskByUrl(task.getDownloadUrl());
        downloadTaskList.add(currentLocalVideo);
    }

    private void updateTaskInTransaction(DownloadFile task) {
        db.runInTransaction(() -> updateTaskInDao(task));
    }

    private void deleteTaskInTransaction(DownloadFile task) {
        db.runInTransaction(() -> deleteTaskInDao(task));
    }

    /**
     * An entry without an episode id matches any call with the same videoId, whatever episodeId is
     * passed.
     */
    private static boolean matchesEpisodeOrVideoId(Integer episodeId, int videoId, DownloadFile it) {
        if (it.getEpisodeId() != null) {
            return Objects.equals(it.getEpisodeId(), episodeId);
        } else {
            return Objects.equals(it.getVideoId(), videoId);
        }
    }

    /**
     * Relies on startDownload having set currentLocalVideo just before; the database insert is
     * posted last.
     */
    public void startNewDownload(String downloadUrl, File toFile, File downloadDir, Integer episodeId, int videoId) {
        DownloadHelper.getInstance().addTask(downloadUrl, toFile, BC_ACTION).submit(context);
        downloadSubtitles(downloadDir.getAbsolutePath(), episodeId != null ? episodeId : videoId);
        insertDownloadTask(currentLocalVideo);
    }

    private void resumeExistingDownload(String downloadUrl, File file, File downloadDir, Integer episodeId, int videoId, DownloadFile task) {
        DownloadHelper.getInstance().addTask(downloadUrl, file, BC_ACTION).submit(context);
        downloadSubtitles(downloadDir.getAbsolutePath(), episodeId != null ? episodeId : videoId);
        currentLocalVideo = task;
        // Removing then adding moves the entry to the end of the list.
        downloadTaskList.remove(currentLocalVideo);
        downloadTaskList.add(currentLocalVideo);
        updateDownloadTask(task);
    }

    /**
     * Replaces downloadTaskList with fresh database rows, so earlier in-memory objects,
     * currentLocalVideo included, are no longer list members; with isEnd set, every unfinished
     * task is forced to PAUSE.
     */
    public List<DownloadFile> queryAllTasks(boolean isEnd) throws Exception {
        downloadTaskList = dao.getAllDownloadTask();
        List<FileInfo> set = DownloadHelper.getInstance().getAllTasks(context);
        // With no helper records, rows are returned as stored, without syncing or notifications.
        if (set == null) {
            return downloadTaskList;
        }
        // Sync each stored task with the state the download helper keeps for the same file.
        for (DownloadFile item : downloadTaskList) {

            Optional<FileInfo> opt = Stream.of(set)
                    .filter(fi -> matchesFileInfo(item, fi))
                    .findFirst();

            FileInfo fileInfo = opt.orElse(null);
            if (fileInfo != null) {
                applyTaskInfo(item, isEnd, fileInfo);
            } else {
                pauseUnfinishedTask(isEnd, item);
            }

        }
        return downloadTaskList;
    }

    /**
     * Copies the helper's id only when missing, then status and progress; with isEnd, an
     * unfinished task is paused both here and in the helper's records by file path.
     */
    private void applyTaskInfo(DownloadFile task, boolean isEnd, FileInfo fileInfo) {
        if (task.getDownloadId() == null) {
            task.setDownloadId(fileInfo.getId());
        }
        task.setStatus(fileInfo.getDownloadStatus());
        syncDownloadProgress(task, fileInfo);
        if (task.getStatus() != COMPLETE && isEnd) {
            task.setStatus(PAUSE);
            DbHolder.getInstance(context).updateState(task.getFilePath(), PAUSE);
        }
        updateDownloadTask(task);
    }

    /**
     * Without a helper record, status changes only when isEnd forces PAUSE; the update is posted
     * either way.
     */
    private void pauseUnfinishedTask(boolean isEnd, DownloadFile task) {
        if (isEnd && task.getStatus() != COMPLETE) {
            task.setStatus(PAUSE);
        }
        updateDownloadTask(task);
    }

    private static boolean matchesFileInfo(DownloadFile it, FileInfo fi) {
        return fi.getFilePath().equals(it.getFilePath());
    }

    private void insertTaskInDao(DownloadFile task) {
        dao.insertDownloadTask(task);
    }

    private void updateTaskInDao(DownloadFile task) {
        dao.updateDownloadTask(task);
    }

    private void deleteTaskInDao(DownloadFile task) {
        dao.deleteDownloadTask(task);
    }

    /**
     * Runs on the pool: removes the helper record, database row and list entry, flags the subtitle
     * loop, then deletes files.
     */
    private void deleteTaskById(Integer taskId) {
        Optional<DownloadFile> opt =
                Stream.of(downloadTaskList)
                        .filter(it -> hasId(taskId, it))
                        .findFirst();
        DownloadFile task = opt.orElse(null);
        if (task == null) return;
        DbHolder.getInstance(context).deleteFileInfo(task.getDownloadId());
        deleteTaskInTransaction(task);
        downloadTaskList.remove(task);
        File file = new File(task.getFilePath());
        subtitleMap.put(taskId, false);
        // Files are removed only when the video file exists; then every file in its directory and
        // the directory itself are deleted, and a non-empty subdirectory stays.
        if (file.exists()) {
            file.delete();
            File parentFile = file.getParentFile();
            if (parentFile != null && parentFile.exists()) {
                File[] children = parentFile.listFiles();
                if (children != null) {
                    for (File child : children) {
                        child.delete();
                    }
                }
                parentFile.delete();
            }
        }
    }

    /**
     * size 209715200 and location 52428800 give 25%, 50 and 200 MB; the multiply is done in long
     * before dividing, and the result is clamped to 0..100.
     */
    private void syncDownloadProgress(DownloadFile task, FileInfo fileInfo) {
        long total = fileInfo.getSize();
        long current = fileInfo.getDownloadLocation();
        if (total > 0L) {
            int percent = (int) (current * 100L / total);
            percent = Math.max(0, Math.min(percent, 100));
            task.setProgress(percent);
            task.setCurrentBytes((int) (current / 1024f / 1024f));
            task.setTotalBytes((int) (total / 1024f / 1024f));
        } else if (fileInfo.getDownloadStatus() == COMPLETE) {
            task.setProgress(100);
        }
    }

    /**
     * The listener gets the episode id, or the video id when there is none; unlike updates,
     * inserts post no EventBus event.
     */
    private void notifyAndSubmitTask(DownloadFile task) {
        if (downloadProgressListener != null) {
            downloadProgressListener.postDownloadData(
                    task.getEpisodeId() == null ? task.getVideoId() : task.getEpisodeId(),
                    task.getStatus(),
                    task.getProgress()
            );
        }
        executorService.submit(() -> insertTaskInTransaction(task));
    }

    private void notifyUpdatedTask(DownloadFile task) {
        if (downloadProgressListener != null) {
            downloadProgressListener.postDownloadData(
                    task.getEpisodeId() == null ? task.getVideoId() : task.getEpisodeId(),
                    task.getStatus(),
                    task.getProgress()
            );
        }
        // EventBus subscribers receive the record id with progress, status and whole megabytes.
        EventBus
                .getDefault()
                .post(new DownloadEvent(
                        task.getId(),
                        task.getProgress(),
                        task.getStatus(),
                        task.getCurrentBytes(),
                        task.getTotalBytes()
                ));
        executorService.submit(() -> updateTaskInTransaction(task));
    }

    /**
     * Called from DownloadReceiver on the main thread; only WAIT stores the helper's downloadId,
     * FAIL and WAIT leave the notification alone, and unknown codes are ignored.
     */
    void applyLocalVideoStatus(int status, int progress, float currentMb, float totalMb, String downloadId, DownloadFile localVideo) {
        switch (status) {
            case FAIL:
                localVideo.setStatus(status);
                updateDownloadTask(localVideo);
                break;
            case PAUSE:
                localVideo.setStatus(status);
                localVideo.setCurrentBytes((int) currentMb);
                localVideo.setTotalBytes((int) totalMb);
                localVideo.setProgress(progress);
                updateDownloadTask(localVideo);
                updateNotification(context, localVideo.getFileName(), progress, android.R.drawable.ic_media_pause);
                break;
            case LOADING:
                localVideo.setStatus(status);
                localVideo.setProgress(progress);
                localVideo.setTotalBytes((int) totalMb);
                localVideo.setCurrentBytes((int) currentMb);
                updateDownloadTask(localVideo);
                updateNotification(context, localVideo.getFileName(), progress, android.R.drawable.stat_sys_download);
                break;
            case PREPARE:
                localVideo.setStatus(status);
                localVideo.setProgress(progress);
                updateDownloadTask(localVideo);
                updateNotification(context, localVideo.getFileName(), progress, android.R.drawable.stat_sys_download);
                break;
            case WAIT:
                localVideo.setDownloadId(downloadId);
                localVideo.setStatus(status);
                updateDownloadTask(localVideo);
                break;
            case COMPLETE:
                localVideo.setStatus(status);
                // Forced to 100 whatever progress the broadcast reported.
                localVideo.setProgress(100);
                updateDownloadTask(localVideo);
                updateNotification(context, localVideo.getFileName(), 100, android.R.drawable.stat_sys_download_done);
                break;
            default:
                break;
        }
    }

    private void insertDownloadTask(DownloadFile task) {
        mainHandler.post(() -> notifyAndSubmitTask(task));
    }
}
