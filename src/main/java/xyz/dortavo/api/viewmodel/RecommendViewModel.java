/*
 * Loads recommendation, random and recent-history data on a fixed pool of four threads and posts
 * every result with postValue, because the work runs off the main thread. getRandomVideo and
 * getRecommend read from ContentCacheManager. getRecentList merges watched video records with
 * live-channel history into at most 20 MainRecordEntity items, newest first. That load blocks on
 * two further tasks in the same pool. Each of those tasks turns an asynchronous repository
 * callback into a blocking call with a CountDownLatch and an AtomicReference. The static access
 * methods let the task and callback classes reach private members.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.kids.ImageCallback;
import tasks.CallableTask;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.MainRecordEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppState;

public class RecommendViewModel extends ApiViewModel {

    /**
     * Shared by the three loaders and by the nested record and history tasks; loadRecentListAsync
     * holds one thread while it waits for two others.
     */
    private final ExecutorService executors = Executors.newFixedThreadPool(4);
    public LiveData liveRecommend;
    public LiveData liveRecentList;
    public LiveData liveRandom;
    /**
     * Written from a pool thread on each recent-list load, holding the raw lists before they are
     * merged.
     */
    public List<RecordEntity> recentList;
    public List<LiveHistory> liveHistoryList;

    // Entry points used by the task and callback classes.
    public static void accessLoadRecentList(RecommendViewModel model, boolean isLoginUser, MutableLiveData liveData) {
        model.loadRecentListAsync(isLoginUser, liveData);
    }

    public static void accessStoreSyncResult(AtomicReference result, CountDownLatch latch, List data) {
        storeSyncResult(result, latch, data);
    }

    public static void accessLoadRecommendPage(int type, int limit, MutableLiveData liveData) {
        loadRecommendPage(type, limit, liveData);
    }

    public static List accessLiveRecordSync(RecommendViewModel model) {
        return model.getLiveRecordSync();
    }

    public static List accessFetchRecentRecords(RecommendViewModel model, boolean isLoginUser) {
        try {
            return model.fetchRecentRecords(isLoginUser);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // original exception propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static void accessPickRandomVideo(MutableLiveData liveData) {
        pickRandomVideo(liveData);
    }

    private List<LiveHistory> getLiveRecordSync() {
        BaseLiveManager liveRepo = BaseLiveManager.getSharedInstance();
        // Without a shared live manager the live history is just empty.
        if (liveRepo == null) {
            return new ArrayList<>();
        }
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<List<LiveHistory>> result = new AtomicReference<>(new ArrayList<>());
        liveRepo.loadCachedCategoriesAsync(new AccountResultCallback(this, result, latch, 2));
        try {
            latch.await();
        } catch (InterruptedException ignored) {
            // Restores the interrupt flag before returning an empty list, so code further up this
            // thread can still see the interrupt.
            Thread.currentThread().interrupt();
            return new ArrayList<>();
        }
        return result.get();
    }

    private List<RecordEntity> getVideoRecordSync() {
        return getVideoRecordSync(true);
    }

    private List<RecordEntity> getVideoRecordSync(boolean isLive) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<List<RecordEntity>> result = new AtomicReference<>(new ArrayList<>());
        // The flag goes to RecordRepository.fetchRecords unchanged; the no-argument overload
        // passes true.
        RecordRepository.getInstance().fetchRecords(isLive, new ImageCallback(result, latch, 2));
        try {
            latch.await();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
            return new ArrayList<>();
        }
        return result.get();
    }

    public void getRandomVideo() {
        MutableLiveData<VideoInfoEntity> liveData = new MutableLiveData<>();
        liveRandom = liveData;
        executors.execute(new ViewModelTaskRunnable(2, liveData));
    }

    public void getRecentList() {
        getRecentList(true);
    }

    public void getRecommend(int type, int limit) {
        MutableLiveData<List<VideoInfoEntity>> liveData = new MutableLiveData<>();
        liveRecommend = liveData;
        executors.execute(new ViewModelTask(type, limit, 3, liveData));
    }

    public void getRecentList(boolean isLoginUser) {
        MutableLiveData<List<MainRecordEntity>> liveData = new MutableLiveData<>();
        liveRecentList = liveData;
        // The new LiveData is already published before this check, so a call with isLoginUser true
        // while logged out leaves it with no value at all rather than an empty list.
        if (isLoginUser && !AppState.isLoggedIn()) {
            return;
        }
        executors.execute(new com.google.firebase.messaging.BackgroundLoadTask(this, isLoginUser, liveData, 3));
    }

    private void loadRecentListAsync(boolean isLoginUser, MutableLiveData<List<MainRecordEntity>> liveData) {
        try {
            // Both tasks are submitted before either get, so records and live history load in
            // parallel.
            Future<List<RecordEntity>> recordFuture = executors.submit(
                new ResultCallable(0, this, isLoginUser)
            );
            Future<List<LiveHistory>> historyFuture = executors.submit(new CallableTask(this, 5));
            // get blocks this pool thread; a failure inside a task surfaces as an
            // ExecutionException and ends in the catch below.
            recentList = recordFuture.get();
            List<MainRecordEntity> resultList = new ArrayList<>();
            if (recentList != null && !recentList.isEmpty()) {
                for (RecordEntity recordEntity : recentList) {
                    resultList.add(new MainRecordEntity(
                            recordEntity.getId(),
                            recordEntity.getTitle(),
                            recordEntity.getVideoPic(),
                            recordEntity.getUpdateDate(),
                            recordEntity.getPlayTime(),
                            recordEntity.getTotalTime(),
                            2
                    ));
                }
            }
            if (historyFuture != null) {
                liveHistoryList = historyFuture.get();
                if (liveHistoryList != null && !liveHistoryList.isEmpty()) {
                    for (LiveHistory liveHistory : liveHistoryList) {
                        // Live entries use the channel id as id, the channel name and logo, zero
                        // play and total time, and final argument 1 where video records pass 2.
                        resultList.add(new MainRecordEntity(liveHistory.getChannelId(),
                                liveHistory.getTvgName(),
                                liveHistory.getTvgLogo(),
                                liveHistory.getUpdateDate(),
                                0,
                                0,
                                1
                        ));
                    }
                }
            }
            // A null update date can make the comparison throw, which lands in the catch and posts
            // an empty list.
            Collections.sort(resultList, RecommendViewModel::compareByUpdateDate);
            // For example 15 records plus 12 live entries give 27 items, sorted, and the newest 20
            // are posted; with fewer than 20 all are posted.
            liveData.postValue(
                resultList.subList(0, Math.min(resultList.size(), 20))
            );
        } catch (Exception e) {
            ApkInstaller.logWarning("getRecentList error: " + e.getMessage());
            liveData.postValue(new ArrayList<>());
        }
    }

    private static void storeSyncResult(AtomicReference result, CountDownLatch latch, List data) {
        // The value is set before countDown, so the thread returning from await reads the stored
        // list; a null list is stored as an empty one.
        result.set(data != null ? data : new ArrayList<>());
        latch.countDown();
    }

    private List<RecordEntity> fetchRecentRecords(boolean isVideo) throws Exception {
        return getVideoRecordSync(isVideo);
    }

    private static void pickRandomVideo(MutableLiveData<VideoInfoEntity> liveData) {
        // Odds are about even: a negative odd nextInt gives -1, which still counts as odd, and the
        // flag chooses top list 3 or 2.
        boolean isMovie = new Random().nextInt() % 2 != 0;
        ArrayList items = ContentCacheManager.getInstance().getTopList(isMovie ? 3 : 2);
        // With no cached items nothing is posted and the LiveData keeps no value.
        if (items != null && !items.isEmpty()) {
            liveData.postValue((VideoInfoEntity) items.get(new Random().nextInt(items.size())));
        }
    }

    private static void loadRecommendPage(int type, int limit, MutableLiveData<List<VideoInfoEntity>> liveData) {
        List<VideoInfoEntity> items = ContentCacheManager.getInstance().getCollectionPage(1, type, limit);
        // The cached page is posted first and a refresh is requested afterwards; the refreshed
        // data is not posted by this call.
        liveData.postValue(items != null ? items : new ArrayList<>());
        ContentCacheManager.getInstance().refreshCollectionPage(1, type, limit);
    }

    public static int compareByUpdateDate(MainRecordEntity a, MainRecordEntity b) {
        // Public so it can serve as the method reference in the recent-list sort.
        return compareUpdateDates(a, b);
    }

    // Newest first.
    private static int compareUpdateDates(MainRecordEntity a, MainRecordEntity b) {
        return b.getUpdateDate().compareTo(a.getUpdateDate());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, and the erased cast lets a checked
        // exception escape without being declared.
        throw (T) thrown;
    }

}
