/*
 * Turns the subtitle API reply for one video into SubtitleEntity objects and hands them to the
 * fetch listener, and retries a failed request through the request manager while that video stays
 * pending. A successful reply reaches a non-null listener with a list, which is empty when the
 * data is missing or unparsable or has no usable entry.
 */
package xyz.dortavo.api.media;

import android.os.Handler;

import com.google.gson.JsonElement;

import callback.ResultCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SubtitleEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;

/**
 * Callback for subtitle API response.
 */
public final class SubtitleResponseHandler implements ResultCallback {

    public final int videoId;
    public final SubtitleFetchListener fetchListener;
    /**
     * Supplies pendingIds and the retry request.
     */
    public final SubtitleRequestManager loader;

    public SubtitleResponseHandler(int videoId, SubtitleFetchListener fetchListener, SubtitleRequestManager loader) {
        this.loader = loader;
        this.fetchListener = fetchListener;
        this.videoId = videoId;
    }

    @Override
    public void onFailure(String reason) {
        // The delay of 1000 ms runs on the main looper; since every failure schedules another
        // attempt, failures repeat at that spacing until the id leaves pendingIds.
        new android.os.Handler(AppState.getInstance().context.getMainLooper()).postDelayed(() -> {
            // A video id no longer pending is dropped, so it is not loaded twice.
            if (loader.pendingIds.contains(videoId)) {
                loader.requestSubtitles(videoId, fetchListener);
            }
        }, 1000);
    }

    @Override
    public void onSuccess(final Object data) {
        BaseEntity be = (BaseEntity) data;
        final int tmpId = this.videoId; final SubtitleFetchListener cb = this.fetchListener;
        // A missing entity or missing data ends in an empty list for the listener.
        if (be != null && be.getData() != null) {
            try {
                JsonElement json = be.getData();
                Type objectType = new SubtitleListTypeToken().getType();
                List<Map<String, Object>> res = JsonUtils.gson.fromJson(json, objectType);
                // extract subtitles
                ArrayList subtitles = new ArrayList();
                // Entries lacking name, url or type are skipped, so [{name, url, type}, {name
                // only}] yields one subtitle.
                for (Map item : res) {
                    String name = (String) item.get("name"); String src = (String) item.get("url"); String type = (String) item.get("type");
                    if (name == null || src == null || type == null) continue;
                    SubtitleEntity sub = new SubtitleEntity(null, tmpId, name, src, type, null, null, null);
                    subtitles.add(sub);
                }
                // invoke callback
                if (subtitles.isEmpty()) {
                    if (cb != null) cb.onSubtitleFetched(new ArrayList());
                } else {
                    if (cb != null) cb.onSubtitleFetched(subtitles);
                }
            } catch (Exception e) {
                // Any parse or cast failure, including a non-string field or a null parse result,
                // is logged with the video id and answered with an empty list.
                ApkInstaller.logWarning("parse subtitles error: " + e + ", videoId: " + tmpId);
                ApkInstaller.logWarning(e.getMessage());
                if (cb != null) cb.onSubtitleFetched(new ArrayList());
            }
        } else {
            if (cb != null) cb.onSubtitleFetched(new ArrayList());
        }
    }
}
