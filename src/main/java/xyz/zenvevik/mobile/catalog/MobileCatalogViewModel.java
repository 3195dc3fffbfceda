/*
 * Loads paged catalog lists from the remote API and exposes videos, channels, loading, failed and
 * genres as LiveData. Each load takes a new generation number and schedules a 25-second timeout.
 * completeError acts only for the current generation, so an error or timeout from an older request
 * changes nothing. The static accessors let other classes in the package read and set page,
 * hasMore, generation and the handler.
 */
package xyz.zenvevik.mobile.catalog;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.sports.ActionRunnable;

import favorites.FavoriteRepository;

import java.util.ArrayList;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;

public class MobileCatalogViewModel extends ViewModel {
    private int page, generation;
    private boolean hasMore = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final MutableLiveData videos = new MutableLiveData(), channels = new MutableLiveData(), loading = new MutableLiveData<>(false), failed = new MutableLiveData<>(false), genres = new MutableLiveData(new ArrayList());
    public String sort;
    public int genre;

    private void completeError(int generation) {
        // After a first error the generation is bumped, so a second error, a timeout or a
        // getGeneration check for the same request no longer matches.
        if (generation != this.generation) return;
        this.generation++;
        failed.setValue(true);
        loading.setValue(false);
    }

    public void load(String mode, int source, String id, boolean refresh) {
        // A next-page request is dropped while one is in flight or after the last page; in the
        // second case loading is set to false again so observers are still notified.
        if (!refresh && (Boolean.TRUE.equals(loading.getValue()) || !hasMore)) {
            if (!Boolean.TRUE.equals(loading.getValue())) loading.setValue(false);
            return;
        }
        int generation = ++this.generation;
        // Only the library request uses this size, 27 for source 9 and otherwise 30; the other
        // modes always ask for 30, though the callback receives pageSize.
        int pageSize = source == 9 ? 27 : 30;
        // Example: after page 2 a next-page load asks for page 3, while a refresh always asks for
        // page 1.
        int page = refresh ? 1 : this.page + 1;
        loading.setValue(true);
        failed.setValue(false);
        // fails the request if no answer arrives in time
        ActionRunnable timeout = new ActionRunnable(generation, 20, this);
        handler.postDelayed(timeout, 25000L);
        ListFetchCallback callback = new ListFetchCallback(this, mode, timeout, generation, page, refresh, pageSize);
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        // The mode must be non-null, because switching on a null string throws
        // NullPointerException.
        switch (mode) {
            case "collection" -> api.getCollectionMediaList(id, page, 30, callback);
            case "history" -> api.getPlayHistory(page, 30, callback);
            case "live_collection" -> api.getLiveCollectionMedia(id, page, 30, callback);
            case "person" -> api.getLatestVideos(page, 30, source, callback);
            default -> {
                if ("favorites".equals(mode)) FavoriteRepository.syncFavorites(page, 30, callback);
                else {
                    // Source 9 is sent as source 2 with tag "100"; otherwise a positive genre is
                    // sent as its number, and 0 sends no tag.
                    api.getVideoList(page, pageSize, source == 9 ? 2 : source, 0, null, null, source == 9 ? "100" : genre > 0 ? String.valueOf(genre) : null, sort, null, null, null, null, callback);
                }
            }
        }
    }

    public void loadGenres(int source) {
        RemoteApiHelper.getInstance().getVideoTags(source, new GenresCallback(this));
    }

    private void onLoadTimeout(int generation) {
        completeError(generation);
    }

    public static void onRequestTimeout(MobileCatalogViewModel viewModel, int generation) {
        viewModel.onLoadTimeout(generation);
    }

    public static void setHasMore(MobileCatalogViewModel viewModel, boolean value) {
        viewModel.hasMore = value;
    }

    public static int getGeneration(MobileCatalogViewModel viewModel) {
        return viewModel.generation;
    }

    public static void setPage(MobileCatalogViewModel viewModel, int value) {
        viewModel.page = value;
    }

    public static Handler getHandler(MobileCatalogViewModel viewModel) {
        return viewModel.handler;
    }

    public static void completeErrorFor(MobileCatalogViewModel viewModel, int generation) {
        viewModel.completeError(generation);
    }

    public static void completeLoadError(MobileCatalogViewModel viewModel, int generation) {
        viewModel.onLoadTimeout(generation);
    }

    @Override
    public void onCleared() {
        // Bumping the generation and removing queued callbacks keeps a pending timeout from acting
        // on this cleared model.
        generation++;
        handler.removeCallbacksAndMessages(null);
    }
}
