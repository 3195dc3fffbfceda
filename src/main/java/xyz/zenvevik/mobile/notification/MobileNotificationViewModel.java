/*
 * Keeps a paged notification list in LiveData and loads it through the remote API. Each load bumps
 * a generation counter, sets loading, schedules a 25-second delayed runnable on the main-thread
 * handler and passes the same generation to the request callback. postPage and onLoadTimeout act
 * only while that generation is still current, so results or timeouts from a superseded load, or
 * from after onCleared, are ignored. Becoming visible marks the held items read and then starts a
 * refresh.
 */
package xyz.zenvevik.mobile.notification;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.sports.ActionRunnable;
import notices.NotificationHolder;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.NotificationEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

public class MobileNotificationViewModel extends ViewModel {
    /**
     * Pages and timeouts are posted here so every LiveData setValue runs on the main thread, as
     * setValue requires.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raised by each load and by onCleared; anything carrying an older value is discarded.
     */
    private int generation;
    /**
     * Next page for a non-refresh load; starts at 1 and becomes the applied page plus one.
     */
    private int page = 1;
    /**
     * Set by setVisible; markRead does nothing while this is false.
     */
    private boolean visible;

    public final MutableLiveData items = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData loading = new MutableLiveData<>(false);
    /**
     * Starts true so the first non-refresh load is allowed.
     */
    public final MutableLiveData hasMore = new MutableLiveData<>(true);

    /**
     * Clears loading only for the newest load: if load 3 times out after load 4 has started, load
     * 4 stays loading.
     */
    private void onLoadTimeout(int generation) {
        if (generation == this.generation) {
            this.loading.setValue(false);
        }
    }

    /**
     * Any runtime failure, such as data not being an object or "count" missing, yields 0, which
     * makes hasMore false.
     */
    private static int totalCount(BaseEntity response) {
        try {
            return response.getData().getAsJsonObject().get("count").getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Ignored while a load is running; a non-refresh load also needs hasMore, while a refresh
     * always asks for page 1.
     */
    public void load(boolean refresh) {
        if (!Boolean.TRUE.equals(this.loading.getValue())) {
            if (refresh || Boolean.TRUE.equals(this.hasMore.getValue())) {
                int currentGeneration = this.generation;
                int nextGeneration = currentGeneration + 1;
                this.generation = nextGeneration;
                int requestPage = refresh ? 1 : this.page;
                this.loading.setValue(true);
                this.handler.postDelayed(new ActionRunnable(nextGeneration, 11, this), 25000L);
                RemoteApiHelper.getInstance().getNotifications(requestPage, new NotificationHolder(this, nextGeneration, refresh, requestPage));
            }
        }
    }

    public static void onRequestTimeout(MobileNotificationViewModel viewModel, int generation) {
        viewModel.onLoadTimeout(generation);
    }

    public static int getRequestId(MobileNotificationViewModel viewModel) {
        return viewModel.generation;
    }

    public static void post(MobileNotificationViewModel viewModel, Runnable runnable) {
        viewModel.handler.post(runnable);
    }

    /**
     * Hands one loaded page to the main thread. A page from an older load is dropped there; a
     * refresh replaces the items and a later page is appended. More pages remain while fewer
     * items than the reported count are held.
     */
    public static void postPage(MobileNotificationViewModel viewModel, int generation, boolean refresh, int page, BaseEntity response) {
        viewModel.handler.post(() -> {
            if (generation != viewModel.generation) {
                return;
            }
            // Loading ends before the response checks, so a failed or empty response stops the
            // spinner and leaves items, page and hasMore unchanged.
            viewModel.loading.setValue(false);
            if (response == null || response.getCode() != 200 || response.getData() == null) {
                return;
            }
            List<NotificationEntity> loaded = NotificationEntity.fromJson(response.getData());
            // A refresh starts from an empty list; otherwise the held items are copied and the new
            // page appended, so observers get a new list instance.
            ArrayList list = refresh ? new ArrayList<>() : new ArrayList<>((List) viewModel.items.getValue());
            list.addAll(loaded);
            viewModel.items.setValue(list);
            // After a refresh applies page 1, the next plain load asks for page 2.
            viewModel.page = page + 1;
            // With count 45 and 40 items held, more remain; an empty page or a count of 0 ends
            // paging.
            viewModel.hasMore.setValue(!loaded.isEmpty() && list.size() < totalCount(response));
        });
    }

    public void markRead() {
        if (!visible) {
            return;
        }
        // Mark the current items as read while the page is displayed
        List current = (List) this.items.getValue();
        com.bumptech.glide.ConfigAndNotificationState.markAllRead(current);
        com.bumptech.glide.ConfigAndNotificationState.setUnread(false);
    }

    @Override
    public void onCleared() {
        // Bumping the generation makes pages posted after clearing drop themselves; removing
        // callbacks discards pending timeouts and queued pages.
        this.generation++;
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Hiding only clears the flag; showing marks items read first, then refreshes.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            markRead();
            load(true);
        }
    }
}
