/*
 * Fetches the subtitle tracks of a video from the remote API and hands them to a callback as
 * SubtitleEntity objects. A shared singleton keeps a list of video ids whose subtitles are still
 * wanted. loadSubtitles records the id and starts the request on a background thread. Each failed
 * request schedules another attempt one second later on the main looper, for as long as the id
 * stays in that list, and removePendingId ends that loop. Every completed response reaches a
 * non-null callback, with an empty list when nothing usable came back.
 */
package xyz.dortavo.api;

import xyz.dortavo.utils.AppUtils;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SubtitleEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.AppContextHolder;

public class SubtitleUtils {
    /**
     * Ids whose subtitles are still wanted. Failure retries continue only while the id is here,
     * and removePendingId is the only method that takes one out.
     */
    public final List<Integer> pendingIds = new ArrayList<>();
    public static volatile SubtitleUtils instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, so the lock is taken only while no instance exists yet.
     */
    public static SubtitleUtils getInstance() {
        if (instance == null) {
            synchronized (SubtitleUtils.class) {
                if (instance == null) {
                    instance = new SubtitleUtils();
                }
            }
        }
        return instance;
    }

    public void loadSubtitles(int videoId, SubtitleListCallback callback) {
        // The contains check keeps one entry per id, so a single removePendingId call stops the
        // retries even after repeated loads of the same video.
        if (!pendingIds.contains(videoId)) {
            pendingIds.add(videoId);
        }
        // Each call creates its own single-thread executor, so the first request runs off the
        // calling thread. Later retries start from the main looper instead.
        Executors.newSingleThreadExecutor().execute(() -> retrySubtitles(videoId, callback));
    }

    public final void retrySubtitles(int videoId, SubtitleListCallback callback) {
        requestSubtitles(videoId, callback);
    }

    public void requestSubtitles(int videoId, SubtitleListCallback callback) {
        RemoteApiHelper.getInstance().getSubtitles(videoId, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                BaseEntity baseEntity = (BaseEntity) data;
                if (baseEntity != null && baseEntity.getData() != null) {
                    try {
                        // Round-trips through Gson so that whatever object getData returned
                        // becomes a list of string-keyed maps. A field that is present but not a
                        // string makes the casts below throw, and the catch turns that into an
                        // empty result.
                        List<Map<String, Object>> rawSubList = (List<Map<String, Object>>) JsonUtils.gson.fromJson(JsonUtils.gson.toJson(baseEntity.getData()), new TypeToken<List<Map<String, Object>>>() {}.getType());
                        List<SubtitleEntity> subtitles = new ArrayList<>();
                        for (Map<String, Object> rawSub : rawSubList) {
                            String name = (String) rawSub.get("name");
                            String url = (String) rawSub.get("url");
                            String type = (String) rawSub.get("type");
                            // An entry missing any of the three fields is dropped rather than
                            // failing the whole list.
                            if (name == null || url == null || type == null) {
                                continue;
                            }

                            SubtitleEntity entity = new SubtitleEntity(null, videoId, name, url, type, null, null, null);

                            subtitles.add(entity);
                        }

                        if (subtitles.isEmpty()) {
                            if (callback != null) {
                                callback.onResult(new ArrayList<>());
                            }
                            return;
                        }

                        if (callback != null) {
                            callback.onResult(subtitles);
                        }
                    } catch (Exception e) {
                        AppUtils.logMessage("parse subtitles error: " + e + ", videoId: " + videoId);
                        AppUtils.logMessage(e.getMessage());
                        if (callback != null) {
                            callback.onResult(new ArrayList<>());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // Retry after a second on the main thread
                new Handler(AppContextHolder.getInstance().getContext().getMainLooper()).postDelayed(() -> {
                    // retryIfPending re-checks pendingIds when the delay fires, so removing the id
                    // during the one-second wait stops the loop. Otherwise there is no attempt
                    // limit.
                    retryIfPending(videoId, callback);
                }, 1000);
            }

            public final void retryIfPending(int videoId, SubtitleListCallback callback) {
                if (pendingIds.contains(videoId)) {
                    requestSubtitles(videoId, callback);
                }
            }
        });
    }

    public void removePendingId(int videoId) {
        if (pendingIds.isEmpty()) {
            return;
        }
        for (Integer pendingId : pendingIds) {
            if (pendingId == videoId) {
                // remove receives an Integer, so it removes by value rather than by index. The
                // break right after it leaves the loop before the iterator can see the changed
                // list and throw ConcurrentModificationException.
                pendingIds.remove(pendingId);
                break;
            }
        }
    }

    public interface SubtitleListCallback {
        /**
         * Receives the parsed SubtitleEntity list on success, or an empty list on every other
         * outcome.
         */
        void onResult(List subtitles);
    }
}
