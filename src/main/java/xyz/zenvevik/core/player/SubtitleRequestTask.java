/*
 * Runs one of three subtitle jobs selected by mode, using untyped owner, data and extra fields.
 * Mode 0 handles a successful translation request on the UI thread. It reads task_id and turbo_url
 * from the response data, then either applies a ready URL at once or starts a single-thread
 * scheduled executor that reruns this class in mode 2. Mode 1 parses a downloaded subtitle file
 * and either posts the captions or clears the subtitle. Mode 2 sends one progress query for the
 * stored task_id.
 */
package xyz.zenvevik.core.player;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.TimedTextObject;

import app.iptv.SubtitleFetchCallback;

import xyz.zenvevik.feature.vod.player.PlayerActionRunner;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.view.UiUtils;

public final class SubtitleRequestTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final int index;
    public final Object data;
    public final Object extra;

    public SubtitleRequestTask(Object owner, int index, Object data, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Constructor for polling: index carries the load generation captured when polling began, and
     * extra carries the executor that runs this task.
     */
    public SubtitleRequestTask(SubtitleManager subtitleManager, String taskId, int index, ScheduledExecutorService scheduledExecutorService) {
        this.mode = 2;
        this.owner = subtitleManager;
        this.data = taskId;
        this.index = index;
        this.extra = scheduledExecutorService;
    }

    @Override
    public final void run() {
        Map<String, String> mapFromJson;
        switch (this.mode) {
            case 0:
                SubtitleTranslationCallback subtitleTranslationCallback = (SubtitleTranslationCallback) this.owner;
                int loadIndex = this.index;
                BaseEntity baseEntity = (BaseEntity) this.data;
                SubtitlePlayEntity subtitlePlayEntity = (SubtitlePlayEntity) this.extra;
                if (subtitleTranslationCallback.owner.isCurrentLoad(loadIndex)) {
                    UiUtils.dismissProgressDialog(subtitleTranslationCallback.owner.activity);
                    try {
                        // A malformed body is logged by exception class only and is then handled
                        // like a missing task_id.
                        mapFromJson = (Map) JsonUtils.gson.fromJson(baseEntity.getData(), new SubtitleMapType().getType());
                    } catch (RuntimeException e) {
                        AppUtils.logMessage("Invalid AI subtitle result: " + e.getClass().getSimpleName());
                        mapFromJson = null;
                    }
                    String taskId = mapFromJson != null ? mapFromJson.get("task_id") : null;
                    // With no task_id the translation has failed. A tip is shown and the listener
                    // notified, and no poller is started.
                    if (taskId == null || taskId.isEmpty()) {
                        UiUtils.showTip(subtitleTranslationCallback.owner.activity, subtitleTranslationCallback.owner.activity.getString(R.string.translation_failed));
                        if (subtitleTranslationCallback.owner.listenerRef != null && subtitleTranslationCallback.owner.listenerRef.get() != null) {
                            ((PlayerActionRunner) subtitleTranslationCallback.owner.listenerRef.get()).handleAction();
                            return;
                        }
                        return;
                    }
                    String turboUrl = mapFromJson.get("turbo_url");
                    // A non-empty turbo_url means the translation is already finished, so the
                    // result is applied directly and no executor is created.
                    if (turboUrl != null && !turboUrl.isEmpty()) {
                        SubtitleManager.onTranslated(subtitleTranslationCallback.owner, turboUrl, subtitlePlayEntity.getTitle());
                        if (subtitleTranslationCallback.owner.listenerRef != null && subtitleTranslationCallback.owner.listenerRef.get() != null) {
                            ((PlayerActionRunner) subtitleTranslationCallback.owner.listenerRef.get()).handleAction();
                            return;
                        }
                        return;
                    }
                    SubtitleManager subtitleManager = subtitleTranslationCallback.owner;
                    // The manager's loadGeneration at scheduling time is handed to every poll and
                    // passed on to its SubtitleFetchCallback.
                    int generation = subtitleManager.loadGeneration;
                    // A true queueIdle opens the translation dialog. SubtitleDialogCallback sets
                    // it to false when it leaves an entity for a running poller.
                    if (subtitleManager.queueIdle) {
                        subtitleManager.showTranslationDialog();
                    }
                    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                    // Storing the executor lets SubtitleDialogCallback detect a live poller and
                    // queue later entities instead of requesting them at once.
                    subtitleManager.executor = service;
                    // Poll the translation progress every 3 seconds
                    service.scheduleWithFixedDelay(new SubtitleRequestTask(subtitleManager, taskId, generation, service), 0L, 3000L, TimeUnit.MILLISECONDS);
                    return;
                }
                return;
            case 1:
                File file = (File) this.data;
                String format = (String) this.extra;
                SubtitleManager subtitleManager2 = (SubtitleManager) this.owner;
                int requestIndex = this.index;
                // A stale request index skips parsing and leaves the file on disk.
                if (subtitleManager2.isCurrentRequest(requestIndex)) {
                    // try-with-resources closes the stream whether parsing succeeds or throws.
                    try (FileInputStream stream = new FileInputStream(file)) {
                        TimedTextObject timedText = SubtitleManager.createFormat(format).parseFile(file.getName(), stream);
                        // A file that yields no object or no captions is deleted and the subtitle
                        // cleared, the same as when parsing throws.
                        if (timedText == null || timedText.captions.isEmpty()) {
                            file.delete();
                            subtitleManager2.clearSubtitleAsync(requestIndex);
                        } else {
                            // The parsed captions are handed to the main handler, together with
                            // the request index, for display.
                            subtitleManager2.mainHandler.post(new androidx.activity.MultiPayloadTask(subtitleManager2, requestIndex, timedText, 18));
                        }
                    } catch (Exception ex) {
                        AppUtils.logErrorMessage("parseSubtitle error: " + ex);
                        file.delete();
                        subtitleManager2.clearSubtitleAsync(requestIndex);
                        AppUtils.logMessage(ex.getMessage());
                    }
                }
                return;
            default:
                SubtitleManager subtitleManager3 = (SubtitleManager) this.owner;
                RemoteApiHelper apiHelper = RemoteApiHelper.getInstance();
                SubtitleFetchCallback progressCallback = new SubtitleFetchCallback(subtitleManager3, this.index, (ScheduledExecutorService) this.extra, 1);
                HashMap map = new HashMap<>();
                map.put("task_id", (String) this.data);
                // Each poll sends the task_id; SubtitleFetchCallback gets the executor so it can stop
                // polling.
                RemoteApiHelper.post("translation/task/progress", apiHelper.buildHeaders(), JsonUtils.toJson(map), new CategoryRequestTask(apiHelper, progressCallback, map, 24, false));
                return;
        }
    }
}
