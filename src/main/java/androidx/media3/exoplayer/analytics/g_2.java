package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import app.tasks.ActionRunnable;

import adapters.SelectableTextAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;

import callbacks.ActionCallback;

import cipher.EncryptedPayload;
import cipher.PayloadVisitor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.firebase.messaging.EnhancedIntentService;


import crypto.CipherParams;
import crypto.CipherPrimitive;
import crypto.MonitoringClient;
import crypto.MonitoringHolder;

import app.dialog.AppDialogs;

import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import listeners.ActionListener;
import xyz.dortavo.view.list.OnItemListener;

import model.UpdateInfo;

import org.drive_hunter.R;


import scheduling.EventUploader;

import app.bridge.NoOpCallback;
import app.bridge.SplashTask;

import store.BackgroundExecutor;

import sync.GuardedWork;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskContinuation;

import app.eventbus.SelectionListener;

import app.stream.player.PlayerHelper;
import app.stream.player.UpdateChecker;

import app.telemetry.AppUpdateCallback;

import work.LogUploadTask;

import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.feature.ads.AdBridge;
import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.feature.ads.AdCallback2;
import xyz.zenvevik.feature.ads.ConsentFormListener;
import xyz.zenvevik.feature.live.data.epg.Cancellable;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.data.epg.EpgRequest;
import xyz.zenvevik.feature.vod.mobile.PresenterRunnable;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActionHandler;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.zenvevik.feature.vod.mobile.view.EpisodesActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

// Shared callback object; field a selects which wrapped call a multi-use method runs.
public final class g_2 implements ListenerSet.Event, ListenerSet.IterationFinishedEvent,
        androidx.concurrent.futures.i_2, GuardedWork, PayloadVisitor, CompletionListener, TaskContinuation, AdCallback,
        UpdateDialogController.Listener, com.annimon.stream.function.IntPredicate, ActionCallback, Cancellable, OnItemListener, ActionListener,
        CustomImageView.OnImageLoadListener, com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Selects the branch in methods that switch on it; methods without a switch ignore it and
     * always cast b and c to one fixed pair of types.
     */
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Constructor order is (b, c, a), so the kind comes last even though it is the first field.
     */
    public g_2(Object b, Object c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void a() {
        // Starts the download work on a new thread, then dismisses the popup and shows the toast
        // right away. The toast does not wait for the thread to finish.
        VideoDetailPresenter presenter = (VideoDetailPresenter) this.b;
        List videoIds = (List) this.c;
        presenter.getClass();
        new Thread(new PresenterRunnable(presenter, videoIds, 1)).start();
        presenter.episodePopup.dismiss();
        AppCompatActivity activity = presenter.activity;
        AppDialogs.toast(activity, activity.getString(R.string.add_download_list));
    }

    @Override
    public final Object attachCompleter(androidx.concurrent.futures.h_2 completer) {
        kotlinx.coroutines.b0_2 target = (kotlinx.coroutines.b0_2) this.b;
        Object argument = this.c;
        // The same object passed in as c is returned, so it serves as the tag for the completer.
        androidx.privacysandbox.ads.adservices.java.internal.a_2.a(target, argument, completer);
        return argument;
    }

    /**
     * AdCallback's finish: the ad-finished work of b().
     */
    @Override
    public final void onAdFinished() {
        b();
    }

    @Override
    public final void b() {
        int kind = this.a;
        boolean unset = false;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 18:
                SplashActivity activity = (SplashActivity) target;
                AdBridge adBridge = (AdBridge) argument;
                int delay = SplashActivity.DEFAULT_TYPE;
                activity.getClass();
                // Ternary precedence: with AdMob, the long delay applies whenever this is not the
                // first launch. Otherwise it also requires that the app is not paused. In every
                // other case the short delay is used.
                boolean longDelay = adBridge.isAdMob() ? !AppState.getInstance().firstLaunch : !AppState.getInstance().firstLaunch && !AppState.getInstance().paused ? true : unset;
                Handler handler = activity.mainHandler;
                SplashTask runnable = new SplashTask(activity, 1);
                // The delay is 1500 ms for the long case and 50 ms for the short one.
                long interval = longDelay ? 1500L : 50L;
                handler.postDelayed(runnable, interval);
                return;
            case 25:
                VideoDetailActivity activity2 = (VideoDetailActivity) target;
                boolean[] results = (boolean[]) argument;
                WeakReference ref = VideoDetailActivity.instanceRef;
                activity2.getClass();
                // The shared flag is set before onPlayerPrepared runs, so anything reading results[0]
                // during that call already sees true.
                results[0] = true;
                activity2.onPlayerPrepared();
                return;
            default:
                PlayerActivity activity3 = (PlayerActivity) target;
                boolean[] results2 = (boolean[]) argument;
                int window = PlayerActivity.defaultTrackIndex;
                activity3.getClass();
                // Same ordering as the case above: the flag is set first, then the callback runs.
                results2[0] = true;
                activity3.onAdFinished();
                return;
        }
    }

    @Override
    public final boolean c(int index) {
        // index must be a valid position in manager.entities. c is the filter text.
        SubtitleManager manager = (SubtitleManager) this.b;
        String query = (String) this.c;
        List entities = manager.entities;
        String title = ((SubtitlePlayEntity) entities.get(index)).getTitle();
        Locale locale = Locale.ROOT;
        // Only the title is lowercased, with Locale.ROOT, so the query must already be lowercase
        // to match. An empty query matches every title.
        return title.toLowerCase(locale).contains(query);
    }

    @Override
    public final void d(EncryptedPayload encryptedData) {
        MonitoringClient client = (MonitoringClient) MonitoringHolder.INSTANCE.client.get();
        if (client == null) {
            client = MonitoringHolder.NOOP_CLIENT;
        }
        int keyId = encryptedData.keyId;
    }

    public final Object e(EncryptedPayload ciphertext) throws GeneralSecurityException {
        CipherPrimitive aead = (CipherPrimitive) this.b;
        CipherParams params = (CipherParams) this.c;
        aead.getClass();
        // Passes the ciphertext bytes and the parameter bytes to the primitive. A
        // GeneralSecurityException from process reaches the caller unchanged.
        return aead.process(ciphertext.getCiphertext(), params.getBytes());
    }

    @Override
    public final Object execute() {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 12:
                EventUploader uploader = (EventUploader) target;
                Iterable iterable = (Iterable) argument;
                BackgroundExecutor executor = (BackgroundExecutor) uploader.eventStore;
                executor.getClass();
                // With no ids the DELETE is skipped, so the database is never touched for an empty
                // batch.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + BackgroundExecutor.joinIds(iterable);
                    executor.getDatabase().compileStatement(sql).execute();
                    return null;
                }
                return null;
            default:
                EventUploader uploader2 = (EventUploader) target;
                Map map = (Map) argument;
                uploader2.getClass();
                // Each entry is recorded in its own transaction, so a failure part way leaves
                // earlier entries stored.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Values must be Integer, or the cast throws. The count is widened to long for
                    // the record.
                    long droppedCount = ((Integer) entry.getValue()).intValue();
                    // Every entry is recorded with this same reason, whatever its key.
                    LogEventDropped$Reason reason = LogEventDropped$Reason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    BackgroundExecutor executor2 = (BackgroundExecutor) uploader2.metricsStore;
                    executor2.getClass();
                    o_2 droppedEvent = new o_2(key, droppedCount, reason);
                    executor2.inTransaction(droppedEvent);
                }
                return null;
        }
    }

    /**
     * Kind 21 (the activity, the consent flow task): the consent update succeeded, so the consent
     * form of h() follows.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        h();
    }

    @Override
    public final void h() {
        Activity activity = (Activity) this.b;
        AdCallback2 callback = (AdCallback2) this.c;
        ConsentFormListener listener = new ConsentFormListener(callback);
        // Shows the consent form only when one is required; otherwise the listener is told at once
        // that the form was dismissed, with a null error.
        com.google.android.ump.UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener);
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.a;
        Object argument = this.c;
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.b;
        switch (kind) {
            // Kinds with no case of their own, including 5, fall to the VideoSize branch, so their
            // argument must be a VideoSize.
            case 0:
                DefaultAnalyticsCollector.j0(eventTime, (PlaybackParameters) argument, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.i(eventTime, (TrackSelectionParameters) argument, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.D(eventTime, (Player.Commands) argument, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.o(eventTime, (DeviceInfo) argument, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.x(eventTime, (Tracks) argument, (AnalyticsListener) listener);
                return;
            case 6:
                DefaultAnalyticsCollector.N(eventTime, (List) argument, (AnalyticsListener) listener);
                return;
            case 7:
                DefaultAnalyticsCollector.j(eventTime, (Metadata) argument, (AnalyticsListener) listener);
                return;
            case 8:
                DefaultAnalyticsCollector.G(eventTime, (CueGroup) argument, (AnalyticsListener) listener);
                return;
            case 9:
                DefaultAnalyticsCollector.q(eventTime, (AudioAttributes) argument, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.S(eventTime, (VideoSize) argument, (AnalyticsListener) listener);
                return;
        }
    }

    @Override
    public final boolean isActive() {
        EpgManager epgManager = (EpgManager) this.b;
        return epgManager.isActive((EpgRequest) this.c);
    }

    @Override
    public final void onComplete(PendingTask completedTask) {
        EnhancedIntentService.a((EnhancedIntentService) this.b, (Intent) this.c, completedTask);
    }

    @Override
    public final void onConfirmClick(UpdateDialogController dialogController) {
        NoOpCallback appCallback = (NoOpCallback) this.b;
        com.google.firebase.messaging.j_2 updateTask = (com.google.firebase.messaging.j_2) this.c;
        appCallback.getClass();
        // With a null update task nothing happens and the dialog stays open.
        if (updateTask != null) {
            SelectionListener listener = new SelectionListener(appCallback, dialogController, 27, 0);
            UpdateChecker checker = (UpdateChecker) updateTask.b;
            Activity activity = (Activity) updateTask.c;
            // When update info is cached and this space check returns true, the dialog is
            // dismissed and no download starts.
            if (((UpdateInfo) checker.cachedValue) != null && UiUtils.checkNoSpace(activity, 120)) {
                ((UpdateDialogController) listener.target).dismiss();
                return;
            }
            ((UpdateDialogController) listener.target).showProgress();
            LogUploadTask action = new LogUploadTask(checker, listener, activity, 11);
            PlayerHelper playerHelper = PlayerHelper.getInstance();
            boolean success = playerHelper.downloadUpdate(action);
            // On failure, the network tip is shown only when update info is cached. Otherwise the
            // failure is silent.
            if (!success) {
                UpdateInfo state = (UpdateInfo) checker.cachedValue;
                if (state != null) {
                    UiUtils.showTip(activity, activity.getString(xyz.dortavo.view.R.string.network_error));
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final void onImageFailed() {
        AppUpdateCallback callback = (AppUpdateCallback) this.b;
        VideoEntity videoEntity = (VideoEntity) this.c;
        int dashboardMode = DashboardActivity.mode;
        ((CustomImageView) callback.encoding).setVisibility(8);
        ((TextView) callback.event).setVisibility(0);
        ((TextView) callback.event).setText(videoEntity.getTitle());
    }

    @Override
    public final void onItemClick(View view, int index) {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 23:
                VideoDetailPresenter presenter = (VideoDetailPresenter) target;
                SeekBar seekBar = (SeekBar) argument;
                presenter.activity.runOnUiThread(new androidx.activity.n_2(presenter, index, seekBar, 12));
                return;
            case 26:
                EpisodesActivity activity = (EpisodesActivity) target;
                SelectableTextAdapter adapter = (SelectableTextAdapter) argument;
                VideoDetailActionHandler handler = EpisodesActivity.actionHandler;
                activity.getClass();
                int oldSelected = adapter.selectedPosition;
                adapter.selectedPosition = index;
                // Rows are redrawn only when the selection actually moves. Re-tapping the same
                // page still reloads the episode list.
                if (oldSelected != index) {
                    adapter.notifyItemChanged(oldSelected);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                // Pages of 20 episodes each
                ArrayList itemsList = activity.episodes;
                // Example: with 45 episodes, index 2 gives items 40 to 44, because the end is
                // clipped to the size. An index whose start is past the size throws from subList.
                int begin = 20 * index;
                List range = itemsList.subList(begin, Math.min(itemsList.size(), (index + 1) * 20));
                activity.showEpisodes(range);
                return;
            default:
                EpisodesActivity activity2 = (EpisodesActivity) target;
                PopupWindow popupWindow = (PopupWindow) argument;
                int selected = activity2.currentSeason;
                int newSelected = ((Integer) activity2.seasons.get(index)).intValue();
                // Picking the current season only closes the popup, so no reload happens.
                if (selected == newSelected) {
                    popupWindow.dismiss();
                    return;
                }
                // The new season is stored and the progress dialog shown on this thread before the
                // background thread starts.
                activity2.currentSeason = ((Integer) activity2.seasons.get(index)).intValue();
                popupWindow.dismiss();
                UiUtils.showProgressDialog(activity2);
                new Thread(new ActionRunnable(activity2, popupWindow, 5)).start();
                return;
        }
    }

    @Override
    public final Object then(PendingTask task) {
        com.google.firebase.messaging.a0_2 context = (com.google.firebase.messaging.a0_2) this.b;
        String category = (String) this.c;
        // Removal is done under the lock on context, matching other users of b.
        synchronized (context) {
            context.b.remove(category);
        }
        // Returns the task unchanged, so the chain continues with the original result.
        return task;
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        // Fired once a round of listener events ends. It is given the collector, the player and
        // the flags of the events in that round.
        DefaultAnalyticsCollector.f0((DefaultAnalyticsCollector) this.b, (Player) this.c, (AnalyticsListener) listener, flags);
    }
}
