/*
 * Tracks whether one video is in the favorites and toggles it, exposing favorite, busy and failed
 * flags as LiveData. Lookups and toggles run on a single-thread executor, so they execute one at a
 * time in submission order. A volatile generation counter is raised by load, toggle and onCleared,
 * and applyFavoriteResult writes only when the caller's generation is still current, so an older
 * lookup cannot overwrite a newer change. onCleared also drops pending main-thread posts and stops
 * the executor.
 */
package xyz.zenvevik.mobile.player;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.mobile.list.ReferralHistoryCallback;
import app.sports.ArgRunnable;
import callback.ResultCallback;
import favorites.FavoriteRepository;
import xyz.zenvevik.feature.vod.player.DeferredPlayerAction;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.PreferenceStore;

public class MobilePlaybackViewModel extends ViewModel {
    /**
     * Serializes favorite work; shut down with shutdownNow in onCleared.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by load, toggle and onCleared, which call setValue and so run on the main thread;
     * volatile makes the latest value visible to the executor thread.
     */
    private volatile int generation;

    public final MutableLiveData favorite = new MutableLiveData<>(false);
    public final MutableLiveData busy = new MutableLiveData<>(false);
    public final MutableLiveData failed = new MutableLiveData<>(false);

    /**
     * A result tagged with an older generation is dropped, leaving the flag untouched.
     */
    public void applyFavoriteResult(int currentGeneration, boolean addToFavorite) {
        if (currentGeneration == this.generation) {
            this.favorite.setValue(addToFavorite);
        }
    }

    /**
     * Blocking lookup; its answer is posted to the main handler together with the generation the
     * lookup was started under.
     */
    private void queryFavorite(int targetVideoId, int currentGeneration) {
        boolean isFavorite = FavoriteRepository.isFavorite(targetVideoId);
        this.handler.post(new DeferredPlayerAction(this, currentGeneration, isFavorite, 1));
    }

    /**
     * Adding builds a list entry from the player info with the current time, the saved
     * "flutter.selectRoles" string and the selected role id, then saves it on the repository's I/O
     * executor; removing hands the id, source type and callback to
     * FavoriteRepository.loadFavorites. Both paths report through toggleResult.
     */
    private static void toggleTask(boolean addToFavorite, VideoInfoEntity playerInfo, ResultCallback toggleResult) {
        if (addToFavorite) {
            MyListEntity newItem = new MyListEntity(playerInfo.getId(), playerInfo.getVideoPic(), playerInfo.getBackdropPath(), playerInfo.getWideBackdropPath(), playerInfo.getVoteAverage(), playerInfo.getSourceType(), playerInfo.getTitle(), Long.valueOf(System.currentTimeMillis()), PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
            String roleId = FavoriteRepository.getSelectedRoleId();
            newItem.setRoleId(roleId);

            androidx.emoji2.text.MultiCaptureTask saveTask = new androidx.emoji2.text.MultiCaptureTask(roleId, toggleResult, newItem, 13);
            FavoriteRepository.ioExecutor.execute(saveTask);
        } else {
            FavoriteRepository.loadFavorites(playerInfo.getId(), playerInfo.getSourceType(), toggleResult);
        }
    }

    public void load(int targetVideoId) {
        // A new generation makes any earlier lookup or toggle result stale.
        int currentGeneration = this.generation + 1;
        this.generation = currentGeneration;
        // Clearing busy here lets a following toggle be accepted.
        this.busy.setValue(false);
        this.failed.setValue(false);
        this.executor.execute(new ArgRunnable(targetVideoId, currentGeneration, 1, this));
    }

    @Override
    public void onCleared() {
        this.generation++;
        this.handler.removeCallbacksAndMessages(null);
        this.executor.shutdownNow();
    }

    public void toggle(VideoInfoEntity playerInfo) {
        // Null info and calls made while busy are ignored.
        if (playerInfo != null) {
            if (!Boolean.TRUE.equals(this.busy.getValue())) {
                Boolean isCurrentlyFavorite = (Boolean) this.favorite.getValue();
                // The target is the inverse of the current flag; a null flag counts as not
                // favorite, so the toggle adds.
                final boolean addToFavorite = !Boolean.TRUE.equals(isCurrentlyFavorite);

                int currentGeneration = this.generation + 1;
                this.generation = currentGeneration;
                this.busy.setValue(true);
                this.failed.setValue(false);

                ReferralHistoryCallback toggleResult = new ReferralHistoryCallback(this, currentGeneration, addToFavorite);
                // The chosen direction is fixed now, so a later change to favorite does not affect
                // this task.
                this.executor.execute(() -> toggleTask(addToFavorite, playerInfo, toggleResult));
            }
        }
    }

    /**
     * Lets helper callbacks check whether their generation is still current.
     */
    public static int getGeneration(MobilePlaybackViewModel model) {
        return model.generation;
    }

    public static void runQueryFavorite(MobilePlaybackViewModel model, int targetVideoId, int currentGeneration) {
        model.queryFavorite(targetVideoId, currentGeneration);
    }
}
