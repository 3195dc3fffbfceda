/*
 * Supplies adult video collections and videos to observers through LiveData. Collection pages are
 * read from ContentCacheManager under key 9 and posted at once, and then a refresh of the same
 * page is requested. getCollectionList hands the work to a ViewModelTask on a new single-thread
 * executor. getVideoList asks RemoteApiHelper for videos and passes a ViewModelCallback built with
 * this model, which can reach videosLiveData through the static getVideosLiveData accessor.
 */
package xyz.dortavo.api.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ContentCacheManager;

public class AdultViewModel extends ApiViewModel {

    // LiveData
    public LiveData<List<VideoCollectionEntity>> liveCollectionList;
    public LiveData<List<VideoEntity>> liveVideos;

    // MutableLiveData
    private MutableLiveData<List<VideoEntity>> videosLiveData;

    /**
     * 从缓存加载集合列表，然后刷新该页
     */
    public static void loadCollectionList(int page, int pageSize, MutableLiveData<List<VideoCollectionEntity>> liveData) {
        fillCollectionList(page, pageSize, liveData);
    }

    public static MutableLiveData<List<VideoEntity>> getVideosLiveData(AdultViewModel model) {
        return model.videosLiveData;
    }

    private static void fillCollectionList(int page, int pageSize, MutableLiveData<List<VideoCollectionEntity>> liveData) {
        // The same key 9 goes to both the read and the refresh below, so the two must change
        // together.
        List<VideoCollectionEntity> list = ContentCacheManager.getInstance().getCollectionPage(9, page, pageSize);
        // Only the first entry of page 1 is flagged; on page 2, for example, every flag is left as
        // cached.
        if (page == 1 && list != null && !list.isEmpty()) {
            list.get(0).setShowMore(true);
        }
        // A null cache result becomes an empty list, so observers never receive null.
        liveData.postValue(list == null ? new ArrayList<>() : list);
        // The refresh is requested after posting, so cached data shows first.
        ContentCacheManager.getInstance().refreshCollectionPage(9, page, pageSize);
    }

    /**
     * 加载集合列表
     */
    public void getCollectionList(int page, int pageSize) {
        // Each call makes a new LiveData, so observers on the old instance never see this result.
        liveCollectionList = new MutableLiveData<>();
        Executors.newSingleThreadExecutor().execute(new ViewModelTask(page, pageSize, 0, (MutableLiveData) liveCollectionList));
    }

    public void getVideoList(Context context, int level, int size) {
        // Both fields point to one object, the one the callback reaches through getVideosLiveData.
        videosLiveData = new MutableLiveData<>();
        liveVideos = videosLiveData;
        RemoteApiHelper.getInstance().getVideoList(
                level,
                size,
                2,
                0,
                null,
                null,
                String.valueOf(100),
                "updated_at",
                null,
                null,
                null,
                null,
                new ViewModelCallback(this, context, 0)
        );
    }
}
