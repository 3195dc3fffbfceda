/*
 * Loads the data for the user's "my" screen. A single worker thread works out whether any download
 * belongs to the selected role, and the first page of favorites is fetched only for logged-in
 * users. A generation counter tags each load so that late results from an earlier load or a
 * cleared model can be told apart and dropped.
 */
package xyz.zenvevik.mobile.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.live.playback.ResponseCallback;

import favorites.FavoriteRepository;

import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;

public class MobileMyViewModel extends ViewModel {
    public final MutableLiveData favorites = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData hasDownloads = new MutableLiveData<>(false);
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Bumped by every load and by onCleared; the download result is posted only while its request
     * id still equals this value.
     */
    private volatile int generation;

    public void load() {
        final int requestId = ++generation;
        String selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        worker.execute(() -> loadDownloadState(selectRoles, requestId));
        if (!AppState.isLoggedIn()) {
            favorites.setValue(new ArrayList<>());
            return;
        }
        FavoriteRepository.syncFavorites(1, 10, new ResponseCallback(requestId, 1, this));
    }

    @Override
    public void onCleared() {
        generation++;
        worker.shutdownNow();
    }

    private void loadDownloadState(String roleId, int requestId) {
        boolean updated = false;
        List<DownloadFile> downloads = DownloadManager.getInstance().queryDownloadTask(false);
        if (downloads != null) {
            for (DownloadFile item : downloads) {
                // A download counts when its role id is null or equals the saved selectRoles
                // value; with the default empty role, only downloads whose role id is null or
                // empty match.
                if (item != null && (item.getRoleId() == null || roleId.equals(item.getRoleId()))) {
                    updated = true;
                    break;
                }
            }
        }
        if (requestId == generation) {
            // Posted, since this runs on the worker thread.
            hasDownloads.postValue(updated);
        }
    }

    public static int getGeneration(MobileMyViewModel model) {
        return model.generation;
    }
}
