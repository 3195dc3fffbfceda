/*
 * Feeds the kids screens from cached content and a fixed topic list. Each request creates a new
 * LiveData and runs its work on one single-thread executor, so tasks finish in submission order.
 * The cache-backed methods post cached data first (an empty list when nothing is cached) and then
 * ask ContentCacheManager to refresh, without posting the refreshed data.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.dortavo.api.entity.KidTopicEntity;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.view.R;

public class KidsViewModel extends ApiViewModel {

    public LiveData liveKidsList;
    public LiveData liveKidTopic;
    public LiveData liveTopList;
    /**
     * The single thread serializes every cache read and topic build of this view model.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void getTopVideoList() {
        liveTopList = new MutableLiveData();
        MutableLiveData liveData = (MutableLiveData) liveTopList;
        executor.execute(() -> postTopVideoList(liveData));
    }

    /**
     * Posts cached top list 5 at once, then triggers its refresh.
     */
    static void postTopVideoList(MutableLiveData liveData) {
        List cachedList = ContentCacheManager.getInstance().getTopList(5);
        liveData.postValue(cachedList != null ? cachedList : new ArrayList<>());
        ContentCacheManager.getInstance().refreshTopList(5);
    }

    public void getKidTopicConfig() {
        liveKidTopic = new MutableLiveData<List<KidTopicEntity>>();
        MutableLiveData<List<KidTopicEntity>> liveData = (MutableLiveData<List<KidTopicEntity>>) liveKidTopic;
        executor.execute(() -> postKidTopicConfig(liveData));
    }

    /**
     * Builds a fixed list of eight topics in display order, each tied to a mipmap image. The sixth
     * has no title and carries twelve sub-ids instead.
     */
    static void postKidTopicConfig(MutableLiveData<List<KidTopicEntity>> liveData) {
        List<KidTopicEntity> list = new ArrayList<>();
        KidTopicEntity t1 = new KidTopicEntity(1173343, 2, "Toy Story", R.mipmap.topic_1, null);
        KidTopicEntity t2 = new KidTopicEntity(1173379, 2, "Cars", R.mipmap.topic_2, null);
        KidTopicEntity t3 = new KidTopicEntity(1206490, 2, "Doraemon", R.mipmap.topic_3, null);
        KidTopicEntity t4 = new KidTopicEntity(1182372, 2, "Despicable Me", R.mipmap.topic_4, null);
        KidTopicEntity t5 = new KidTopicEntity(588, 3, "PAW Patrol", R.mipmap.topic_5, null);
        List<Integer> subIds = Arrays.asList(1173348, 1173383, 1173355, 1173357, 1174269, 1174303, 1173611, 1173610, 1173613, 1173618, 1173616, 1173617);
        KidTopicEntity t6 = new KidTopicEntity(1173348, 2, null, R.mipmap.topic_6, subIds);
        KidTopicEntity t7 = new KidTopicEntity(571, 3, "Peppa Pig", R.mipmap.topic_7, null);
        KidTopicEntity t8 = new KidTopicEntity(680, 3, "SpongeBob", R.mipmap.topic_8, null);
        list.add(t1);
        list.add(t2);
        list.add(t3);
        list.add(t4);
        list.add(t5);
        list.add(t6);
        list.add(t7);
        list.add(t8);
        liveData.postValue(list);
    }

    public void getKidsList(int page, int perPage) {
        liveKidsList = new MutableLiveData();
        MutableLiveData liveData = (MutableLiveData) liveKidsList;
        executor.execute(() -> postKidsList(page, perPage, liveData));
    }

    /**
     * Same pattern as the top list, using cached collection 5 with the requested page and page
     * size.
     */
    static void postKidsList(int page, int perPage, MutableLiveData liveData) {
        List cachedList = ContentCacheManager.getInstance().getCollectionPage(5, page, perPage);
        liveData.postValue(cachedList != null ? cachedList : new ArrayList<>());
        ContentCacheManager.getInstance().refreshCollectionPage(5, page, perPage);
    }
}
