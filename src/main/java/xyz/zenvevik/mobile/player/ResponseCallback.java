/*
 * One ResultCallback class serves three request kinds chosen by mode. Modes 0 and 1 parse
 * recommended videos into the controller's recommendations list, keeping at most six, and post a
 * UI refresh for the adapter. Mode 2 parses a single VideoInfoEntity into an AtomicReference and
 * releases a CountDownLatch so a waiting thread can continue. The target and context fields hold
 * different types per mode and are cast back to match. Mode 0 expects the data wrapped in an
 * object with a "list" entry, while mode 1 expects the list directly.
 */
package xyz.zenvevik.mobile.player;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.mobile.list.ActionRunnable;
import app.detail.adapter.VideoCardAdapter;
import callback.ResultCallback;
import app.live2.ActionTask;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;

public final class ResponseCallback implements ResultCallback {

    /**
     * 0 for the tag/source listing request, 1 for search results, 2 for the single-video fetch
     * that a latch waits on.
     */
    public final int mode;
    /**
     * VideoCardAdapter in modes 0 and 1; AtomicReference that receives the video in mode 2.
     */
    public final Object target;
    /**
     * VideoPlayerController in modes 0 and 1; CountDownLatch in mode 2.
     */
    public final Object context;

    public ResponseCallback(final VideoPlayerController controller, final VideoCardAdapter adapter,
                            final int from) {
        this.mode = from;
        this.context = controller;
        this.target = adapter;
    }

    /**
     * The latch is counted down on both success and failure, so a thread awaiting it is released
     * either way; on failure or null data the reference keeps its previous value.
     */
    public ResponseCallback(final AtomicReference videoInfo, final CountDownLatch latch) {
        this.mode = 2;
        this.target = videoInfo;
        this.context = latch;
    }

    @Override
    public final void onFailure(final String msg) {
        // On failure, only mode 0 posts a UI action; mode 1 only logs the message.
        if (mode == 0) {
            AppUtils.logMessage(msg);
            ((VideoPlayerController) context).activity.runOnUiThread(new ActionRunnable(
                    this, 23));
        } else if (mode == 1) {
            AppUtils.logMessage(msg);
        } else {
            ((CountDownLatch) context).countDown();
        }
    }

    @Override
    public final void onSuccess(final Object data) {
        if (mode == 0) {
            final BaseEntity response = (BaseEntity) data;
            if (response != null && response.getData() != null) {
                // Response data is first read as a generic map so the "list" field can be
                // unwrapped.
                final Map<String, Object> dataMap = JsonUtils.gson.fromJson(response.getData(),
                        new TypeToken<Map<String, Object>>() {}.getType());
                if (dataMap != null && !dataMap.isEmpty()
                        && dataMap.containsKey("list") && dataMap.get("list") != null) {
                    // Gson parsed the list value into generic maps, so it is turned back into a
                    // JSON tree and re-read as typed VideoInfoEntity objects.
                    final List<VideoInfoEntity> videos = JsonUtils.gson.fromJson(
                            JsonUtils.gson.toJsonTree(dataMap.get("list")),
                            new TypeToken<List<VideoInfoEntity>>() {}.getType());
                    final VideoPlayerController controller = (VideoPlayerController) context;
                    // Clears before refilling so the list holds only this response: 10 videos
                    // returned keeps the first 6, and 3 returned keeps all 3.
                    controller.recommendations.clear();
                    controller.recommendations.addAll(videos.subList(0, Math.min(
                            videos.size(), 6)));
                    controller.activity.runOnUiThread(new ActionTask(23, this,
                            (VideoCardAdapter) target));
                }
            }
        } else if (mode == 1) {
            final BaseEntity result = (BaseEntity) data;
            if (result != null && result.getData() != null) {
                final List<VideoInfoEntity> videos = JsonUtils.gson.fromJson(
                        result.getData(), new TypeToken<List<VideoInfoEntity>>() {}.getType());
                final VideoPlayerController controller = (VideoPlayerController) context;
                controller.recommendations.clear();
                controller.recommendations.addAll(videos.subList(0, Math.min(
                        videos.size(), 6)));
                controller.activity.runOnUiThread(
                        new ActionRunnable((VideoCardAdapter) target, 24));
            }
        } else {
            final BaseEntity responseData = (BaseEntity) data;
            final CountDownLatch latch = (CountDownLatch) context;
            // try/finally releases the latch even when parsing throws, so a malformed response
            // does not leave the waiting thread blocked on this callback.
            try {
                if (responseData != null && responseData.getData() != null) {
                    final VideoInfoEntity videoInfo = JsonUtils.gson.fromJson(
                            responseData.getData(), VideoInfoEntity.class);
                    ((AtomicReference) target).set(videoInfo);
                }
            } finally {
                latch.countDown();
            }
        }
    }

}
