/*
 * Runs one of twenty-one small actions on a target object, chosen by the kind code fixed at
 * construction, and hands the int arg to that action. It implements Runnable so it can be posted
 * to run on a Handler's thread, as FontResultCallback does. Most kinds forward arg to a single
 * call such as a scroll, selection, progress update or state change. Kind 6 gathers saved playback
 * settings and starts playback on a VodInfoActivity. Kind 14 runs a blocking Room call and then
 * posts an event, and kind 15 requests the video/top list. Kind 17 collects a log file, zips it in
 * the cache directory and uploads it as a multipart form.
 */
package app.dispatch;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.gms.internal.measurement.MyListDaoImpl;
import com.google.android.gms.internal.pal.CommonHelpers;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import channel.SystemChromeChannel;
import app.db.dao.RoomQueryFunction;
import app.download.DownloadListFragment;
import app.log.ViewUpdateTask;
import app.binding.ChannelListBinding;
import app.binding.EpisodesBinding;
import app.binding.IptvBinding;
import app.binding.ProgressBinding;
import app.binding.RecyclerBinding;
import app.binding.SpinnerBinding;
import action.MyListDao;
import upload.LogUploadTask;
import app.vod.PlayerStartTask;
import app.vod.VodInfoTask;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import tv.danmaku.ijk.media.player.ui.PreloadManager;

import xyz.zenvevik.core.player.AiSubtitleDialogCallback;
import xyz.zenvevik.feature.iptv.IptvSelectChannelActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.mobile.view.EpisodesActivity;
import xyz.zenvevik.feature.log.LogActivity;
import xyz.zenvevik.feature.download.DownloadItemActivity;
import xyz.zenvevik.feature.sport.LeagueSortActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.api.state.ListCacheCallback;
import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.api.viewmodel.VideoActionViewModel;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.NetworkClient;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.utils.TextRequestCallback;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.MyListEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.databinding.LayoutDialogSelectBinding;
import xyz.dortavo.view.dialog.update.UpdateDialogController;
import xyz.dortavo.view.widget.PlayingView;

import org.greenrobot.eventbus.EventBus;

public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * The object the action works on. Its runtime type must match what run() casts it to for the
     * current kind, otherwise run() throws ClassCastException.
     */
    public final Object target;
    /**
     * The value handed to the action. Depending on kind it is a position, state, percentage, id,
     * reason or log selector.
     */
    public final int arg;

    /**
     * Arguments come in the order arg, kind, target, which differs from the order of the fields.
     */
    public DispatchRunnable(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Kind is fixed at 16, which passes arg and the target to VideoActionViewModel.runTrendingNow.
     */
    public DispatchRunnable(int arg, MutableLiveData target) {
        kind = 16;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((FontResultCallback) target)
                        .onFontRetrievalFailed(arg);
                return;
            case 1:
                ((AudioRendererEventListener.EventDispatcher) this.target).audioSessionIdChanged(this.arg);
                return;
            case 2:
                ((SideSheetBehavior) target).setState(
                        arg);
                return;
            case 3: {
                // Reports a system UI change to the Flutter side as the single argument of
                // SystemChrome.systemUIChange: true when bit 4 of arg is clear, false when it is
                // set.
                io.flutter.plugin.platform.PlatformPlugin platformPlugin =
                        ((io.flutter.plugin.platform.SystemUiChangeListener) target).plugin;
                if ((4 & arg) == 0) {
                    SystemChromeChannel chromeChannel = platformPlugin.chromeChannel;
                    List list = Arrays.asList(new Boolean[]{Boolean.TRUE});
                    chromeChannel.methodChannel.invokeMethod("SystemChrome.systemUIChange", list);
                } else {
                    SystemChromeChannel chromeChannel = platformPlugin.chromeChannel;
                    List list = Arrays.asList(new Boolean[]{Boolean.FALSE});
                    chromeChannel.methodChannel.invokeMethod("SystemChrome.systemUIChange", list);
                }
                return;
            }
            case 4: {
                ProgressBinding binding = (ProgressBinding) ((AiSubtitleDialogCallback) this.target).owner;
                int width = binding.progressBar.getWidth();
                TextView textView = binding.percentText;
                int textWidth = textView.getWidth();
                ProgressBar progressBar = (ProgressBar) binding.progressBar;
                int max = progressBar.getMax();
                // Example: with bar width 200, label width 40, max 100 and arg 50, the offset is
                // 200*0.5-20 = 80. With arg 0 it is -20, clamped to 0. With arg 100 it is 180,
                // clamped to 160 so the label ends at the bar's edge.
                progressBar.setProgress(arg);
                textView.setText(arg + "%");
                // Keep the percentage label centred over the progress position, inside the bar.
                textView.setTranslationX(Math.max(0,
                        Math.min((int) (width * ((float) arg / max) - textWidth / 2.0F), width - textWidth)));
                return;
            }
            case 5: {
                IptvSelectChannelActivity activity = (IptvSelectChannelActivity) target;
                // Scrolls the channel list so position arg is centred, then also marks it as the
                // selected row.
                UiUtils.recyclerScrollToCenter(((IptvBinding) activity.binding).channelList, arg);
                ((IptvBinding) activity.binding).channelList.setSelection(arg);
                return;
            }
            case 6: {
                VodInfoActivity activity = (VodInfoActivity) this.target;
                int sourceType = activity.sourceType;
                // For source type 2 the ids come from videoInfo, so nothing happens while it is
                // null. For source type 3, arg must index a non-null episode with a non-zero video
                // id, otherwise nothing is played.
                if (sourceType != 2 || activity.videoInfo != null) {
                    ArrayList episodeList = activity.episodeList;
                    if (sourceType != 3 || !episodeList.isEmpty() && arg >= 0 && arg < episodeList.size()
                            && episodeList.get(arg) != null
                            && ((SeriesEntity) episodeList.get(arg)).getVideoId() != 0) {
                        // Looks up the saved record for the video about to play: the videoInfo id
                        // for source type 2, otherwise the chosen episode's video id.
                        RecordEntity recordEntity = RecordRepository.getInstance()
                                .getRecordByVideo(activity.sourceType == 2 ? activity.videoInfo.getId().intValue()
                                        : ((SeriesEntity) episodeList.get(arg)).getVideoId());
                        int hardwareDecode;
                        Double subtitleDelay;
                        int playTime;
                        if (recordEntity != null) {
                            playTime = recordEntity.getPlayTime();
                            subtitleDelay = recordEntity.getSubtitleDelay();
                            hardwareDecode = recordEntity.getHardwareDecode();
                        } else {
                            subtitleDelay = null;
                            playTime = 0;
                            hardwareDecode = 1;
                        }
                        ListenerAdapter.getInstance().target = activity.videoInfo;
                        // lastUrl is reused only for source type 2, or when the chosen episode's
                        // video id equals pendingFlag. Otherwise it stays empty.
                        String lastUrl = "";
                        if (activity.sourceType == 2) {
                            lastUrl = activity.lastUrl;
                        } else if (((SeriesEntity) episodeList.get(arg)).getVideoId() == activity.pendingFlag) {
                            lastUrl = activity.lastUrl;
                        }
                        // For adult-tagged videos, the player is not started when the config marks
                        // adult content as premium for the current token and the check result
                        // reports a premium value other than 1. In that case VodInfoTask with code
                        // 2 runs on the UI thread instead.
                        if (VodInfoActivity.hasAdultTag(activity.videoInfo.getTags())) {
                            boolean adultPremium = ConfigManager.getInstance().isAdultPremium(AppState.getInstance().token);
                            CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
                            if (adultPremium && checkResult.getIsPremium() != null
                                    && checkResult.getIsPremium().intValue() != 1) {
                                activity.runOnUiThread(new VodInfoTask(activity, 2));
                                return;
                            }
                        }
                        // A preload play id is passed only together with a reused lastUrl; with an
                        // empty lastUrl it is null.
                        String playId = TextUtils.isEmpty(lastUrl) ? null : PreloadManager.getInstance().getVideoPlayId();
                        int videoId = activity.sourceType == 2 ? activity.videoInfo.getId().intValue()
                                : ((SeriesEntity) episodeList.get(arg)).getVideoId();
                        // seriesId is -1 for source type 2, otherwise the videoInfo id, while
                        // videoId is then the episode's own id.
                        int seriesId = activity.sourceType == 2 ? -1 : activity.videoInfo.getId().intValue();
                        activity.runOnUiThread(new PlayerStartTask(activity, lastUrl, videoId, seriesId, playTime,
                                playId, subtitleDelay, hardwareDecode));
                    }
                }
                return;
            }
            case 7:
                ((RecyclerBinding) target).recyclerView.scrollToPosition(arg);
                return;
            case 8:
                ((ChannelListBinding) target).rangeList.scrollToPosition(arg / 20);
                return;
            case 9: {
                EpisodesActivity activity = (EpisodesActivity) target;
                ((databinding.EpisodesBinding) activity.binding).episodeRowRecyclerView.scrollToPosition(arg / 20);
                return;
            }
            case 10:
                ((DownloadListFragment) target).adapter.notifyItemChanged(arg, "download_state");
                return;
            case 11:
                ((DownloadItemActivity) target).adapter.notifyItemChanged(arg, "download_item_state");
                return;
            case 12:
                ((SpinnerBinding) target).spinner.setSelection(arg);
                return;
            case 13:
                ((LeagueSortActivity) target).startHighlightAnimation(arg, 0);
                return;
            case 14: {
                MyListDao dao = (MyListDao) target;
                // Runs RoomQueryFunction built from arg on the DAO's database and blocks until it
                // returns. Because of this, MyListEvent is posted only after the call has
                // finished.
                androidx.room.util.DBUtil.performBlocking(
                        ((MyListDaoImpl) dao).database,
                        false,
                        true,
                        new RoomQueryFunction(arg, 3)
                );
                EventBus.getDefault().post(
                        new MyListEvent()
                );
                return;
            }
            case 15: {
                ContentCacheManager cacheManager = (ContentCacheManager) target;
                RemoteApiHelper apiHelper = RemoteApiHelper.getInstance();
                // The callback gets the cache manager and the same arg that is sent as the decimal
                // string source_type.
                ListCacheCallback callback = new ListCacheCallback(cacheManager, arg, 1);
                HashMap parameter = new HashMap();
                parameter.put("source_type", String.valueOf(arg));
                RemoteApiHelper.sendGet("video/top", apiHelper.buildHeaders(), parameter,
                        new RemoteResponseHandler(apiHelper, "video/top", parameter, callback, 17));
                return;
            }
            case 16:
                VideoActionViewModel.runTrendingNow(arg, (MutableLiveData) this.target);
                return;
            case 17: {
                ReportScheduler scheduler = (ReportScheduler) target;
                // arg 0 selects sdk.log, 1 selects video.log, and any other value selects
                // logcat.log, all under logs/ in the app cache directory.
                String logName = arg == 0 ? "sdk.log" : arg == 1 ? "video.log" : "logcat.log";
                File file = new File(AppState.getInstance().context.getCacheDir(),
                        "logs/".concat(logName));
                // Only arg 2 captures a fresh logcat dump before zipping. Other values zip
                // whatever file already exists.
                if (arg == 2) {
                    File parentFile = file.getParentFile();
                    if (parentFile == null) {
                        ApkInstaller.logWarning("logcat directory is unavailable");
                        return;
                    }
                    if (!parentFile.exists() && !parentFile.mkdirs()) {
                        ApkInstaller.logWarning("create logcat dir failed: " + parentFile.getAbsolutePath());
                        return;
                    }
                    Process process = null;
                    boolean captured;
                    try {
                        // -d dumps the current buffers and then exits. Stderr is merged into the
                        // same stream, so error text also lands in the dump.
                        process = new ProcessBuilder("/system/bin/logcat", "-d", "-b", "all", "-v", "threadtime")
                                .redirectErrorStream(true).start();
                        int capacity = 1024 * 1024;
                        // Ring buffer that keeps only the last megabyte of logcat output.
                        byte[] ring = new byte[capacity];
                        byte[] chunk = new byte[8192];
                        int size = 0;
                        int writePos = 0;
                        try (InputStream inputStream = process.getInputStream()) {
                            while (true) {
                                int read = inputStream.read(chunk);
                                if (read == -1) {
                                    break;
                                }
                                int offset = 0;
                                // Copies the chunk in pieces that stop at the array end, wrapping
                                // writePos to 0. Example: with writePos at capacity-1000 and read
                                // 8192, 1000 bytes go to the end and 7192 to the start, leaving
                                // writePos at 7192. size stops growing at capacity.
                                while (read > 0) {
                                    int min = Math.min(read, capacity - writePos);
                                    System.arraycopy(chunk, offset, ring, writePos, min);
                                    offset += min;
                                    read -= min;
                                    writePos = (writePos + min) % capacity;
                                    size = Math.min(capacity, size + min);
                                }
                            }
                        }
                        // Wait up to ten seconds for logcat to exit.
                        long deadline = SystemClock.uptimeMillis() + 10000L;
                        // exitValue throws IllegalThreadStateException while logcat is still
                        // running, so this loop polls every 50 ms. On timeout it returns, and the
                        // finally block destroys the process.
                        while (true) {
                            try {
                                process.exitValue();
                                break;
                            } catch (IllegalThreadStateException e) {
                                if (SystemClock.uptimeMillis() >= deadline) {
                                    ApkInstaller.logWarning("capture logcat timed out");
                                    return;
                                }
                                Thread.sleep(50L);
                            }
                        }
                        // Unless the buffer wrapped, the data starts at the beginning.
                        if (size != capacity) {
                            writePos = 0;
                        }
                        // Once the buffer has wrapped, the oldest byte sits at writePos, so bytes
                        // writePos..capacity are written first and then 0..writePos. Example:
                        // after reading 1.5 MB, writePos is 0.5 MB, so 0.5 MB from the tail is
                        // written, then 0.5 MB from the start. When the buffer has not wrapped,
                        // firstPart equals size and the second write is skipped.
                        int tailLength = capacity - writePos;
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            int firstPart = Math.min(size, tailLength);
                            fileOutputStream.write(ring, writePos, firstPart);
                            if (firstPart < size) {
                                fileOutputStream.write(ring, 0, size - firstPart);
                            }
                        }
                        captured = size > 0;
                    } catch (Exception exp) {
                        ApkInstaller.logWarning("capture logcat failed: " + exp.getMessage());
                        return;
                    } finally {
                        if (process != null) {
                            process.destroy();
                        }
                    }
                    // An empty dump leaves nothing worth zipping, so no archive is made and no
                    // upload is attempted.
                    if (!captured) {
                        return;
                    }
                }
                // Nothing is zipped or uploaded when the selected log file is absent.
                if (file.exists()) {
                    String zipName = arg == 0 ? "sdk.zip" : arg == 1 ? "video.zip" : "logcat.zip";
                    File zipFile = new File(AppState.getInstance().context.getCacheDir(),
                            "logs/".concat(zipName));
                    // Any previous zip is deleted first. The new archive holds a single entry
                    // named after the log file.
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
                         ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream)) {
                        try (FileInputStream fileInputStream = new FileInputStream(file)) {
                            zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int read = fileInputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                zipOutputStream.write(buffer, 0, read);
                            }
                            zipOutputStream.closeEntry();
                        }
                    } catch (IOException iOException) {
                        ApkInstaller.logWarning("compressFile failed: " + iOException.getMessage());
                        // Setting zipFile to null marks the failure, so no upload follows.
                        zipFile = null;
                    }
                    if (zipFile != null) {
                        // The upload name is built from the prefix, the device id, the UTC time as
                        // yyyy_MM_dd_HH_mm_ss, a dot, packageKey with its dots replaced by
                        // underscores, and .zip. For example, a packageKey of a.b ends the name
                        // with .a_b.zip.
                        StringBuilder nameBuilder = new StringBuilder()
                                .append(arg == 0 ? "sdk_" : arg == 1 ? "video_" : "logcat_")
                                .append(AppState.getInstance().getDeviceId()).append("_");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String fileName = nameBuilder.append(simpleDateFormat.format(Long.valueOf(System.currentTimeMillis())))
                                .append(".").append(AppState.getInstance().packageKey.replaceAll("\\.", "_"))
                                .append(".zip").toString();
                        String uploadBase = scheduler.tag;
                        // A null or empty scheduler.tag means there is no upload target, and the
                        // else branch reports that instead of uploading.
                        if (uploadBase != null && !uploadBase.isEmpty()) {
                            // The upload URL is built from scheduler.tag followed by fileName.
                            String uploadUrl = okio.StringConcat.appendBoth(new StringBuilder(), scheduler.tag, fileName);
                            HashMap<String, Object> fields = new HashMap<>();
                            fields.put("file", zipFile);
                            HashMap headers = CommonHelpers.singleEntryMap("access-token", "YOUR_ACCESS_TOKEN");
                            LogUploadTask uploadCallback = new LogUploadTask(scheduler, fileName, zipFile, 12);
                            NetworkClient networkClient = NetworkClient.getInstance();
                            try {
                                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                                bodyBuilder.setType(MultipartBody.FORM);
                                // File values become file parts named after the file. Any other
                                // value becomes a text part and is logged first. Here the only
                                // field is the zip under "file".
                                for (String key : fields.keySet()) {
                                    Object value = fields.get(key);
                                    if (!(value instanceof File)) {
                                        AppLogger.getInstance().log("okhttp",
                                                new StringBuilder().append("upload key: ").append(key)
                                                        .append(" value: ").append(value != null ? value.toString() : "")
                                                        .toString());
                                        bodyBuilder.addFormDataPart(key, value != null ? value.toString() : "");
                                        continue;
                                    }
                                    File partFile = (File) value;
                                    bodyBuilder.addFormDataPart(key, partFile.getName(),
                                            RequestBody.create(partFile, null));
                                }
                                MultipartBody body = bodyBuilder.build();
                                Request request = new Request.Builder().url(uploadUrl).headers(Headers.of(headers))
                                        .post(body).build();
                                // A client derived from the shared one raises the write timeout to
                                // 50 seconds for this upload. The result reaches LogUploadTask
                                // through TextRequestCallback.
                                NetworkClient.httpClient.newBuilder().writeTimeout(50L, TimeUnit.SECONDS).build()
                                        .newCall(request)
                                        .enqueue(new TextRequestCallback(networkClient, uploadUrl, request, uploadCallback));
                            } catch (Exception exception) {
                                ApkInstaller.logWarning(exception.toString());
                            }
                        } else {
                            ApkInstaller.logWarning("Upload URL is not set.");
                            // If a LogActivity session is attached, its progress dialog is closed.
                            // The failure is then appended to its log and shown through
                            // ViewUpdateTask on the UI thread.
                            ListenerAdapter sessionState = scheduler.sessionState;
                            if (sessionState != null) {
                                UiUtils.dismissProgressDialog();
                                LogActivity logActivity = (LogActivity) sessionState.target;
                                logActivity.logBuilder.append("Failed to upload log file: ").append("Upload URL is not set.")
                                        .append("\n");
                                logActivity.runOnUiThread(new ViewUpdateTask(logActivity, 1));
                            }
                        }
                    }
                }
                return;
            }
            case 18:
                ((LayoutDialogSelectBinding) target).rvSelect.setSelection(arg);
                return;
            case 19:
                ((UpdateDialogController) target).updateProgress(arg);
                return;
            default:
                // Any kind without its own case, including values above 19 and negative ones,
                // passes arg to applyBarColor for the target PlayingView.
                PlayingView.applyBarColor((PlayingView) target, arg);
                return;
        }
    }
}
