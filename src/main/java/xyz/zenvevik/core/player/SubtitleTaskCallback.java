/*
 * Takes the reply to a request that starts a subtitle translation for one SubtitlePlayEntity. Both
 * callbacks stop at once if the SubtitleManager's activity is gone, and otherwise move their work
 * onto the UI thread. A code 200 reply goes to handleTaskResponse, which ends with a tip when no
 * task_id comes back, finishes at once when a turbo_url is present, and otherwise starts polling
 * the task. Each path that ends the request calls onComplete on the player when it is still
 * referenced.
 */
package xyz.zenvevik.core.player;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.drive_hunter.R;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.view.UiUtils;

public final class SubtitleTaskCallback implements ResultCallback {

    public final SubtitleManager controller;
    public final SubtitlePlayEntity entity;

    public SubtitleTaskCallback(SubtitleManager controller, SubtitlePlayEntity entity) {
        this.controller = controller;
        this.entity = entity;
    }

    @Override
    public final void onFailure(String error) {
        SubtitleManager controller = this.controller;
        if (!controller.isActivityAlive()) return;
        controller.activity.runOnUiThread(() -> {
            UiUtils.dismissProgressDialog();
            // The tip is the failure string, a colon, then the raw error text.
            UiUtils.showTip(controller.activity, controller.activity.getString(R.string.the_the_subtitle_failed_try_later) + ":" + error);
            if (controller.playerRef != null && controller.playerRef.get() != null) {
                controller.playerRef.get().onComplete();
            }
        });
    }

    @Override
    public final void onSuccess(Object result) {
        BaseEntity response = (BaseEntity) result;
        SubtitleManager ctrl = controller;
        if (!ctrl.isActivityAlive()) return;

        if (response != null && response.getCode() == 200) {
            ctrl.activity.runOnUiThread(() -> handleTaskResponse(this, response, entity));
        } else {
            ctrl.activity.runOnUiThread(() -> {
                UiUtils.dismissProgressDialog();
                UiUtils.showTip(ctrl.activity, ctrl.activity.getString(R.string.the_the_subtitle_failed_try_later) + ": "
                        + (response != null ? response.getMsg() : ""));
                if (ctrl.playerRef != null && ctrl.playerRef.get() != null) {
                    ctrl.playerRef.get().onComplete();
                }
            });
        }
    }

    public static void handleTaskResponse(SubtitleTaskCallback taskCallback, BaseEntity response, SubtitlePlayEntity entity) {
        UiUtils.dismissProgressDialog();

        // The data must be a JSON object whose values are strings, such as task_id and turbo_url.
        Map<String, String> dataMap = JsonUtils.gson.fromJson(response.getData(),
            new com.google.gson.reflect.TypeToken<Map<String, String>>() {}.getType()
        );
        String taskId = dataMap.get("task_id");

        SubtitleManager controller = taskCallback.controller;

        // A missing or empty task_id ends the flow before any turbo or polling check.
        if (taskId == null || taskId.isEmpty()) {
            UiUtils.showTip(controller.activity, controller.activity.getString(R.string.translation_failed));
            if (controller.playerRef != null && controller.playerRef.get() != null) {
                controller.playerRef.get().onComplete();
            }
            return;
        }

        String turboUrl = dataMap.get("turbo_url");
        // A turbo URL means the subtitle is ready, so it is applied right away and no polling
        // starts.
        if (turboUrl != null && !turboUrl.isEmpty()) {
            SubtitleManager.onTranslated(controller, turboUrl, entity.getTitle());
            if (controller.playerRef != null && controller.playerRef.get() != null) {
                controller.playerRef.get().onComplete();
            }
            return;
        }

        // The progress dialog is shown only when queueIdle is set; polling starts either way.
        if (controller.queueIdle) {
            controller.showTranslationDialog();
        }

        // poll the translation task every 3 seconds
        controller.executor = Executors.newSingleThreadScheduledExecutor();
        controller.executor.scheduleWithFixedDelay(
            new com.tekartik.galnerio.TwoArgTask(controller, taskId, 9),
            0,
            3000,
            TimeUnit.MILLISECONDS
        );
    }
}
