/*
 * Runnable whose behavior is chosen by kind. Kind 0 handles a tap on a video's list button. If
 * inMyList is true, it calls FavoriteRepository.loadFavorites with a FavoriteCallback. Otherwise
 * it builds a MyListEntity and saves it on the repository's IO executor. Kind 1 and all other
 * kinds refresh a row's list button, reaching the adapter either directly from a HomeAdapter owner
 * or through a FavoriteCallback owner.
 */
package xyz.zenvevik.mobile.home;

import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.PreferenceStore;

import app.ui.binding.RecommendInformationBinding;
import favorites.FavoriteRepository;

public final class ItemAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final VideoInfoEntity entity;
    public final RecommendInformationBinding rowBinding;
    public final boolean inMyList;

    public ItemAction(Object holder, VideoInfoEntity target, RecommendInformationBinding binding, boolean payload, int kind) {
this.kind = kind;
this.owner = holder;
this.entity = target;
this.rowBinding = binding;
this.inMyList = payload;
    }

    @Override
    public final void run() {
switch (kind) {
  case 0: {
        HomeAdapter adapter = (HomeAdapter) this.owner;
        VideoInfoEntity entity = this.entity;
        boolean isAdded = this.inMyList;
        FavoriteCallback callback = new FavoriteCallback(adapter, entity, this.rowBinding, isAdded);
        // If inMyList is true, the video's id and source type are passed to loadFavorites. If
        // false, a new entry is saved.
        if (isAdded) {
            FavoriteRepository.loadFavorites(entity.getId(), entity.getSourceType(), callback);
        } else {
            // The entry is stamped with the current time and the stored "flutter.selectRoles"
            // value, using an empty string when that value is missing.
            MyListEntity model = new MyListEntity(entity.getId(), entity.getVideoPic(), entity.getBackdropPath(),
                    null, entity.getVoteAverage(),
                    entity.getSourceType(), entity.getTitle(),
                    System.currentTimeMillis(),
                    PreferenceStore.getInstance().getString("flutter.selectRoles", ""));

            String selectedRoleId = FavoriteRepository.getSelectedRoleId();
            // The selected role id is set on the model and is also given to the IO task.
            model.setRoleId(selectedRoleId);

            androidx.emoji2.text.MultiCaptureTask task = new androidx.emoji2.text.MultiCaptureTask(selectedRoleId, callback, model, 13);
            // Runs on the repository's IO executor instead of the calling thread.
            FavoriteRepository.ioExecutor.execute(task);
        }
                break;
  }
  case 1: {
        HomeAdapter adapter2 = (HomeAdapter) this.owner;
        VideoInfoEntity entity2 = this.entity;
        RecommendInformationBinding binding = this.rowBinding;

        // The row may have been rebound to another video meanwhile.
        if (entity2.getId().equals(binding.root.getTag())) {
            adapter2.updateListButton(binding, this.inMyList);
        }
                break;
  }
  default: {
        FavoriteCallback callback2 = (FavoriteCallback) this.owner;
        VideoInfoEntity entity3 = this.entity;
        RecommendInformationBinding binding2 = this.rowBinding;

        // Same tag check as kind 1, but the adapter is reached through the callback's owner.
        if (entity3.getId().equals(binding2.root.getTag())) {
            callback2.owner.updateListButton(binding2, this.inMyList);
        }
                break;
  }
}
    }
}
