/*
 * Holds the preview screen's state as LiveData: the video details, a page of similar videos, and
 * the loading, failed and saved flags. load asks the remote API for details once. Similar videos
 * come through a fallback chain: explicit ids from the extras, then a search by name, then the
 * video's tag ids. Each step hands the next one as a runnable to SimilarVideosCallback. The closed
 * flag, set in onCleared, stops any step that starts after the model is cleared.
 */
package xyz.zenvevik.mobile.catalog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.ResultCallback;

import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.JsonUtils;

public final class MobileVideoPreviewViewModel extends ViewModel {
    public final MutableLiveData<VideoInfoEntity> detail = new MutableLiveData<>();
    public final MutableLiveData<List<VideoEntity>> similar = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> failed = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> saved = new MutableLiveData<>(false);
    /**
     * A single-thread executor exposed through getWorker. It is shut down in onCleared, so tasks
     * submitted afterwards are rejected.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Marked volatile so the write in onCleared is visible to readers on other threads, such as
     * worker tasks.
     */
    private volatile boolean closed;

    // Static accessors used by the callback classes of this package.
    public static boolean isClosed(MobileVideoPreviewViewModel model) {
        return model.closed;
    }

    public static ExecutorService getWorker(MobileVideoPreviewViewModel model) {
        return model.worker;
    }

    public static void runLoadSimilar(MobileVideoPreviewViewModel model, VideoInfoEntity entity, int videoSourceType, Bundle binderExtras) {
        model.loadSimilar(entity, videoSourceType, binderExtras);
    }

    public void load(int videoId, int videoSourceType, Bundle binderExtras) {
        // Returns once details are present, so a recreated activity reusing this model does not
        // fetch them again.
        if (detail.getValue() != null) {
            return;
        }
        RemoteApiHelper.getInstance().getVideoInfo(videoId, videoSourceType, new MobileDataCallback(this, videoSourceType, binderExtras, 1));
    }

    private void loadSearchOrTags(VideoInfoEntity videoInfoEntity, Bundle binderExtras) {
        if (closed) {
            return;
        }
        // A missing or empty searchName skips straight to the tag lookup.
        String searchName = binderExtras == null ? null : binderExtras.getString("searchName");
        Runnable runnable = () -> loadTags(videoInfoEntity);
        if (searchName == null || searchName.isEmpty()) {
            runnable.run();
        } else {
            RemoteApiHelper.getInstance().searchVideos(searchName, similarCallback(runnable));
        }
    }

    private void loadSimilar(VideoInfoEntity videoInfoEntity, int videoSourceType, Bundle binderExtras) {
        List<Integer> ids = null;
        if (closed) {
            return;
        }
        // Malformed videoIds JSON is swallowed and treated as no ids, which falls through to the
        // search step. For example, [5,8] yields ids 5 and 8 and requests those videos.
        try {
            String videoIds = binderExtras == null ? null : binderExtras.getString("videoIds");
            if (videoIds != null) {
                Type type = new TypeToken<List<Integer>>() {
                }.getType();
                ids = JsonUtils.gson.fromJson(videoIds, type);
            }
        } catch (RuntimeException ignored) {
        }
        Runnable runnable = () -> loadSearchOrTags(videoInfoEntity, binderExtras);
        if (ids == null || ids.isEmpty()) {
            runnable.run();
        } else {
            requestVideos(ids, null, similarCallback(runnable));
        }
    }

    void loadTags(VideoInfoEntity videoInfoEntity) {
        if (closed) {
            return;
        }
        // Only tags with a non-null id are used. With no usable tags, the request goes out with
        // tags set to null.
        List<String> tags = new ArrayList<>();
        if (videoInfoEntity.getTags() != null) {
            for (TagsEntity tag : videoInfoEntity.getTags()) {
                if (tag.getId() != null) {
                    tags.add(String.valueOf(tag.getId()));
                }
            }
        }
        // This is the last step of the chain, so no fallback is passed.
        requestVideos(null, tags, similarCallback(null));
    }

    private void requestVideos(List<Integer> videoIds, List<String> tagIds, ResultCallback callback) {
        // Tag ids are joined with commas, so [3, 17] becomes "3,17". A null or empty list sends
        // null rather than an empty string.
        String tags = tagIds == null || tagIds.isEmpty() ? null : TextUtils.join(",", tagIds);
        RemoteApiHelper.getInstance().getVideoList(1, 12, 0, 0, null, null, tags, null, null, null, videoIds, null, callback);
    }

    private ResultCallback similarCallback(Runnable fallback) {
        return new SimilarVideosCallback(this, fallback);
    }

    @Override
    public void onCleared() {
        // The flag is set before the worker is shut down, so steps that check closed stop starting
        // new requests.
        closed = true;
        worker.shutdownNow();
    }
}
