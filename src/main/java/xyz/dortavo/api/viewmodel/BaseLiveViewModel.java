/*
 * Fetches live-channel properties, categories, collections, banners, channel lists and search
 * results, either by HTTP GET through RemoteApiHelper.sendGet or through the shared
 * BaseLiveManager. Results go to callback objects that are given this model, or to a
 * LiveChannelResultListener. Properties, category, channel-list and search requests each increment
 * their own AtomicInteger, and the new number travels with the request so an older result can be
 * told apart from the newest one. Channel types -1 and -2 run on the model's own pool of ten
 * threads, while other types run on the repository's executor. The public static methods expose
 * the counters and private loaders to code that holds only a model reference.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.api.live.BaseLiveManager;

/**
 * 直播基础 ViewModel，定义公共 LiveData 字段和方法。
 */
public abstract class BaseLiveViewModel extends ApiViewModel {

    // ---- 线程池 ----
    private final ExecutorService executor = Executors.newFixedThreadPool(10);

    // ---- 请求版本号（用于丢弃过期请求的结果）----
    private final AtomicInteger propertiesRequestVersion = new AtomicInteger();
    /**
     * The counters are separate, so a new category request does not make an in-flight search
     * stale.
     */
    private final AtomicInteger categoryRequestVersion = new AtomicInteger();
    private final AtomicInteger liveChannelRequestVersion = new AtomicInteger();
    private final AtomicInteger searchRequestVersion = new AtomicInteger();

    // ---- LiveData ----
    protected final MutableLiveData<List<TagLiveEntity>> allChannelLiveData = new MutableLiveData<>();
    /**
     * Read-only view of the same object that subclasses and callbacks post into.
     */
    public final LiveData<List<TagLiveEntity>> liveAllChannel = allChannelLiveData;

    protected final MutableLiveData<List<Object>> categoryLiveData = new MutableLiveData<>();
    public final LiveData<List<Object>> liveCategory = categoryLiveData;

    protected final MutableLiveData<List<LiveChannelEntity>> searchLiveData = new MutableLiveData<>();
    public final LiveData<List<LiveChannelEntity>> liveSearch = searchLiveData;

    protected final MutableLiveData<List<LiveChannelEntity>> bannerLiveData = new MutableLiveData<>();
    public final LiveData<List<LiveChannelEntity>> liveBanner = bannerLiveData;

    protected final MutableLiveData<List<TagLiveEntity>> collectionLiveData = new MutableLiveData<>();
    public final LiveData<List<TagLiveEntity>> liveCollection = collectionLiveData;

    protected final MutableLiveData<List<TagLiveEntity>> firstCollectionLiveData = new MutableLiveData<>();
    public final LiveData<List<TagLiveEntity>> liveFirstCollection = firstCollectionLiveData;

    /**
     * Static bridge to the private loadPrimaryChannels for code that holds only a model reference.
     */
    public static void fetchPrimaryChannels(BaseLiveViewModel model, BaseLiveManager repository, int requestId,
                                            int channelType, LiveChannelResultListener resultListener) {
        model.loadPrimaryChannels(repository, requestId, channelType, resultListener);
    }

    public static void fetchSecondaryChannels(BaseLiveViewModel model, BaseLiveManager repository, int requestId,
                                              int channelType, LiveChannelResultListener resultListener) {
        model.loadSecondaryChannels(repository, requestId, channelType, resultListener);
    }

    /**
     * Returns the live counter rather than a snapshot, so a caller can compare it with its request
     * id when the result arrives.
     */
    public static AtomicInteger getCategoryRequestVersion(BaseLiveViewModel model) {
        return model.categoryRequestVersion;
    }

    public static AtomicInteger getPropertiesRequestVersion(BaseLiveViewModel model) {
        return model.propertiesRequestVersion;
    }

    public static AtomicInteger getSearchRequestVersion(BaseLiveViewModel model) {
        return model.searchRequestVersion;
    }

    /**
     * The raw List is passed unchecked into dispatch, which expects LiveChannelEntity elements.
     */
    public static void postLiveChannelResult(BaseLiveViewModel model, int requestId, int channelType,
                                             List list, LiveChannelResultListener resultListener) {
        model.dispatchLiveChannelResult(requestId, channelType, list, resultListener);
    }

    @Override
    public void onCleared() {
        // shutdownNow interrupts running fetch tasks, and the pool rejects any submitted later.
        executor.shutdownNow();
        super.onCleared();
    }

    // ---- GET 方法 ----

    /**
     * 获取属性分类（来自网络）
     */
    public void getPropertiesChannels() {
        // The id is taken before the request is sent, so a later call makes this result outdated.
        final int requestId = propertiesRequestVersion.incrementAndGet();
        RemoteApiHelper remoteApi = RemoteApiHelper.getInstance();
        AllChannelCallback callback = new AllChannelCallback(this, requestId);
        // An empty map means the request carries no query parameters.
        HashMap<String, String> map = new HashMap<>();
        // The handler gets the same path and map as the request, together with the callback.
        RemoteApiHelper.sendGet("live/channels/properties", remoteApi.buildHeaders(), map,
                new RemoteResponseHandler(remoteApi, callback, "live/channels/properties", map, 4));
    }

    /**
     * 获取直播分类
     */
    public void getCategory() {
        final int requestId = categoryRequestVersion.incrementAndGet();
        BaseLiveManager repository = BaseLiveManager.getSharedInstance();
        // Without a shared manager the request ends at once through postEmpty; the counter was
        // still bumped, so any earlier in-flight category result is now outdated.
        if (repository == null) {
            common.ErrorLogger.postEmpty(categoryLiveData);
            return;
        }
        // The callback carries the request id for comparison when the result comes back.
        repository.submit(new CategoryCallback(this, requestId));
    }

    /**
     * 获取直播集合列表
     */
    public void getCollectionChannels(int page, int pageSize) {
        RemoteApiHelper remoteApi = RemoteApiHelper.getInstance();
        // No version is taken here, so overlapping collection requests are not filtered; mode 1
        // separates this from the banner use of the same callback class.
        BannerCallback callback = new BannerCallback(this, 1);
        HashMap<String, String> map = new HashMap<>();
        // For example, page 3 with size 20 sends "20" and "3" as string parameters.
        map.put("page_size", String.valueOf(pageSize));
        map.put("page", String.valueOf(page));
        RemoteApiHelper.sendGet("live-collection/list", remoteApi.buildHeaders(), map,
                new RemoteResponseHandler(remoteApi, callback, "live-collection/list", map, 5));
    }

    /**
     * 获取第一个直播集合
     */
    public void getFirstCollectionChannels(TagLiveEntity entity) {
        RemoteApiHelper remoteApi = RemoteApiHelper.getInstance();
        // The entity must be non-null, since getId is called on it directly.
        String id = entity.getId();
        ViewModelCallback callback = new ViewModelCallback(this, entity, 1);
        HashMap<String, String> map = CommonHelpers.singleEntryMap("cid", id);
        // The page and size are fixed at 1 and 200, so at most the first page of 200 channels is
        // asked for.
        map.put("page", String.valueOf(1));
        map.put("page_size", String.valueOf(200));
        RemoteApiHelper.sendGet("live-collection/channel/list", remoteApi.buildHeaders(), map,
                new RemoteResponseHandler(remoteApi, "live-collection/channel/list", map, callback, 24));
    }

    /**
     * 获取直播 Banner
     */
    public void getLiveCollectionBanner() {
        RemoteApiHelper remoteApi = RemoteApiHelper.getInstance();
        // Mode 0 separates banner results from collection-list results in the shared callback
        // class.
        BannerCallback callback = new BannerCallback(this, 0);
        HashMap<String, String> map = new HashMap<>();
        RemoteApiHelper.sendGet("live-collection/banner", remoteApi.buildHeaders(), map,
                new RemoteResponseHandler(remoteApi, "live-collection/banner", map, callback, 23));
    }

    /**
     * 获取直播频道列表
     *
     * @param resultListener LiveChannelResultListener 回调
     * @return 请求版本号
     */
    public int requestLiveChannel(int channelType, LiveChannelResultListener resultListener) {
        // The returned id lets the caller match it against the id inside the CountedList it
        // receives.
        final int requestId = liveChannelRequestVersion.incrementAndGet();
        BaseLiveManager repository = BaseLiveManager.getSharedInstance();
        if (repository == null) {
            // With no manager, an empty list is still sent through the version check, on the
            // caller's thread and before this method returns.
            dispatchLiveChannelResult(requestId, channelType, new ArrayList<>(), resultListener);
            return requestId;
        }
        // Types -1 and -2 differ only in the mode value, 0 or 1, given to LiveFetchTask.
        if (channelType == -1) {
            executor.execute(new LiveFetchTask(this, repository, requestId, channelType, resultListener, 0));
            return requestId;
        } else if (channelType == -2) {
            executor.execute(new LiveFetchTask(this, repository, requestId, channelType, resultListener, 1));
            return requestId;
        } else {
            // Any other type uses the repository's own executor, and MergeCallback gets the
            // request id for later comparison.
            MergeCallback callback = new MergeCallback(this, requestId, channelType, resultListener);
            androidx.activity.MultiArgTask task = new androidx.activity.MultiArgTask(repository, callback, channelType, 18);
            repository.executor.execute(task);
            return requestId;
        }
    }

    /**
     * 搜索直播频道
     */
    public void searchLiveChannel(String keyword) {
        // Bumped even when no manager exists, so the latest call always invalidates earlier
        // searches.
        final int requestId = searchRequestVersion.incrementAndGet();
        BaseLiveManager repository = BaseLiveManager.getSharedInstance();
        if (repository == null) {
            common.ErrorLogger.postEmpty(searchLiveData);
            return;
        }
        SearchCallback callback = new SearchCallback(this, requestId);
        // The keyword is passed on unchecked, so null or empty handling is left to the task.
        androidx.emoji2.text.TripleCaptureTask task = new androidx.emoji2.text.TripleCaptureTask(repository, callback, keyword, 24);
        repository.executor.execute(task);
    }

    /**
     * 版本号匹配时分发结果，否则丢弃。
     */
    private void dispatchLiveChannelResult(int requestId, int channelType,
                                           List<LiveChannelEntity> cachedList,
                                           LiveChannelResultListener resultListener) {
        // For example, if request 3 is still running when request 4 starts, the counter reads 4
        // when 3's result arrives, so that result is dropped and only the newest reaches the
        // listener.
        if (liveChannelRequestVersion.get() != requestId) {
            return;
        }
        // A null list becomes an empty one, so the listener never receives null.
        final List<LiveChannelEntity> data = cachedList == null ? new ArrayList<>() : cachedList;
        // The id travels with the data, so the listener can tell which request produced it.
        CountedList countedList = new CountedList(data, requestId);
        resultListener.onResult(countedList);
    }

    private void loadPrimaryChannels(BaseLiveManager repository, int requestId,
                                     int channelType, LiveChannelResultListener resultListener) {
        // The cached channel list is resolved through the repository and then passes the version
        // check like any other result.
        dispatchLiveChannelResult(requestId, channelType,
                repository.resolveChannels(repository.loadCachedChannels()), resultListener);
    }

    private void loadSecondaryChannels(BaseLiveManager repository, int requestId,
                                       int channelType, LiveChannelResultListener resultListener) {
        // Same flow as the primary loader, but it reads cached categories instead of cached
        // channels.
        dispatchLiveChannelResult(requestId, channelType,
                repository.resolveChannels(repository.loadCachedCategories()), resultListener);
    }
}
