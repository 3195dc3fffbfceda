/*
 * Adds a favorites list to the home view model's state. loadFavorites requests that list, and
 * remove drops one entry locally before passing its video id and source type to
 * FavoriteRepository.loadFavorites.
 */
package xyz.zenvevik.mobile.user;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;

import app.listeners.CheckPlanCallback;
import app.listeners.MultiCallback;

import favorites.FavoriteRepository;

import xyz.zenvevik.mobile.home.MobileHomeViewModel;
import xyz.dortavo.api.database.entity.MyListEntity;

/**
 * 手机端「我的列表」与「历史」页的 ViewModel。
 */
public class MobileSavedViewModel extends MobileHomeViewModel {
    public final MutableLiveData favorites = new MutableLiveData<>();
    public boolean closed;

    public MobileSavedViewModel() {
        // recent is reset to null, so it holds no list until a refresh sets one.
        recent.setValue(null);
    }

    /**
     * 拉取第一页收藏（每页 50 条），在页面恢复时调用。
     */
    public void loadFavorites() {
        FavoriteRepository.syncFavorites(1, 50, new MultiCallback(this, 7));
    }

    @Override
    public void onCleared() {
        closed = true;
        super.onCleared();
    }

    public void remove(MyListEntity entity) {
        // Copies the current list so the published value is replaced, not edited; favorites starts
        // null, so this needs a loaded list first.
        ArrayList<MyListEntity> list = new ArrayList<>((Collection) favorites.getValue());
        list.remove(entity);
        favorites.setValue(list);
        FavoriteRepository.loadFavorites(entity.getVideoId(), entity.getSourceType(), new CheckPlanCallback(1));
    }

}
