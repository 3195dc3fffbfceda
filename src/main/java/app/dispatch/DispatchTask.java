package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.room.o0_2;

import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.t_2;
import com.google.common.util.concurrent.y_2;
import com.google.firebase.components.LazySet;
import com.google.firebase.components.OptionalProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.adult.AdultLibraryTask;
import app.callback.ResultCallback;
import app.capture.ChunkConfig;
import app.channel.ChannelFragment;
import app.inject.InstanceProvider;
import app.inject.ProviderHandler;
import app.sports.ViewTypeAdapter;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.ui.binding.ActivityAdultLibraryBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.download.DownloadItemActivity;
import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.zenvevik.feature.subscription.SubscriptionActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.service.DownloadService;

/**
 * One Runnable type serves many call sites: kind picks the branch, and target and payload must
 * have the types that branch casts to, or run() throws ClassCastException.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    // kind selects the branch of run(); target and payload are the objects that branch works on.
    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                LoginActivity activity = (LoginActivity) target;
                activity.loginViews.ivCode.setImageBitmap((Bitmap) payload);
                (activity.countdown = new LoginCountdown(activity)).start();
                break;
            }
            case 1:
                ViewTypeAdapter.onRecyclerChildFocus((ViewTypeAdapter) target, (View) payload);
                break;
            case 2:
                DownloadService.enqueue((DownloadService) target, (ArrayList) payload);
                break;
            case 3:
                ComponentActivity._access$addObserverForBackInvoker((ComponentActivity) target,
                        (OnBackPressedDispatcher) payload);
                break;
            case 4:
                ChunkConfig.handleResponses((AndroidContentCaptureManager) target, (LongSparseArray) payload);
                break;
            case 5: {
                DispatchQueue queue = (DispatchQueue) target;
                // A full queue is an error rather than a silent drop; draining right after offer
                // runs the new runnable together with any already queued.
                if (!((ArrayDeque) queue.queue).offer((Runnable) payload)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                queue.drainQueue();
                break;
            }
            case 6:
                SimpleBasePlayer.p((SimpleBasePlayer) target, (y_2) payload);
                break;
            case 7:
                AudioManagerCompat.a((Context) target, (ConditionVariable) payload);
                break;
            case 8:
                MediaMetricsListener.d((MediaMetricsListener) target, (TrackChangeEvent) payload);
                break;
            case 9:
                MediaMetricsListener.c((MediaMetricsListener) target, (NetworkEvent) payload);
                break;
            case 10:
                MediaMetricsListener.a((MediaMetricsListener) target, (PlaybackErrorEvent) payload);
                break;
            case 11:
                MediaMetricsListener.b((MediaMetricsListener) target, (PlaybackMetrics) payload);
                break;
            case 12:
                MediaMetricsListener.e((MediaMetricsListener) target, (PlaybackStateEvent) payload);
                break;
            case 13:
                AudioRendererEventListener.EventDispatcher.m((AudioRendererEventListener.EventDispatcher) target, (String) payload);
                break;
            case 14:
                DefaultAudioSink.a((AudioSink.Listener) target, (AudioSink.AudioTrackConfig) payload);
                break;
            case 15:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) target, (SurfaceTexture) payload);
                break;
            case 16:
                PlayerView.a((PlayerView) target, (Bitmap) payload);
                break;
            case 17: {
                Runnable runnable = (Runnable) target;
                o0_2 lock = (o0_2) payload;
                // The lock is released in finally, so it is freed even when the runnable throws.
                try {
                    runnable.run();
                } finally {
                    lock.a();
                }
                break;
            }
            case 18: {
                ChannelFragment fragment = (ChannelFragment) target;
                DownloadFile file = (DownloadFile) payload;
                int playTime = 0;
                Double subtitleDelay = null;
                // Defaults apply when no saved record exists: start at 0, no subtitle delay,
                // hardware decode 1.
                int hardwareDecode = 1;
                RecordEntity entity = RecordRepository.getInstance()
                        .getRecordByVideo(file.getSourceType().intValue() == 2 ? file.getVideoId() : file.getEpisodeId());
                if (entity != null) {
                    playTime = entity.getPlayTime();
                    subtitleDelay = entity.getSubtitleDelay();
                    hardwareDecode = entity.getHardwareDecode();
                }
                FragmentActivity activity = fragment.requireActivity();
                String downloadId = file.getDownloadId();
                String filePath = file.getFilePath();
                PlayerActivity.checkAndPlay(file.getSourceType().intValue() == 2 ? file.getVideoId() : file.getEpisodeId(),
                        file.getSourceType().intValue() != 2 ? file.getVideoId().intValue() : -1, playTime,
                        hardwareDecode, activity, subtitleDelay, downloadId, filePath);
                break;
            }
            case 19: {
                DownloadItemActivity activity = (DownloadItemActivity) target;
                DownloadFile file = (DownloadFile) payload;
                int playTime = 0;
                Double subtitleDelay = null;
                int hardwareDecode = 1;
                RecordEntity entity = RecordRepository.getInstance()
                        .getRecordByVideo(file.getSourceType().intValue() == 2 ? file.getVideoId() : file.getEpisodeId());
                if (entity != null) {
                    playTime = entity.getPlayTime();
                    subtitleDelay = entity.getSubtitleDelay();
                    hardwareDecode = entity.getHardwareDecode();
                }
                String downloadId = file.getDownloadId();
                String filePath = file.getFilePath();
                // Same launch as the fragment branch, using this activity as the context.
                PlayerActivity.checkAndPlay(file.getSourceType().intValue() == 2 ? file.getVideoId() : file.getEpisodeId(),
                        file.getSourceType().intValue() != 2 ? file.getVideoId().intValue() : -1, playTime,
                        hardwareDecode, activity, subtitleDelay, downloadId, filePath);
                break;
            }
            case 20:
                SubscriptionActivity.handleResult(((ResultCallback) target).activity, (String) payload);
                break;
            case 21:
                ((t_2) target).p((ImmutableCollection) payload);
                break;
            case 22: {
                OptionalProvider provider = (OptionalProvider) target;
                InstanceProvider value = (InstanceProvider) payload;
                // provide() may run only once; a second call throws before any state changes.
                if (provider.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // Handler and delegate are swapped under the lock so no new handler can be added
                // between reading and clearing it.
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = value;
                }
                // The handler is called outside the lock, so its work cannot deadlock against the
                // provider.
                handler.handle(value);
                break;
            }
            case 23: {
                LazySet set = (LazySet) target;
                InstanceProvider value = (InstanceProvider) payload;
                synchronized (set) {
                    // Until the set is built, providers are kept to be resolved later; after that
                    // the instance is added directly.
                    if (set.actualSet == null) {
                        set.providers.add(value);
                    } else {
                        set.actualSet.add(value.get());
                    }
                }
                break;
            }
            case 24:
                ((com.google.firebase.messaging.h_2) target).a((Intent) payload);
                break;
            case 25: {
                TaskCompletionSource task = (TaskCompletionSource) payload;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                try {
                    // Any failure while fetching the token completes the task with that exception
                    // instead of throwing on this thread.
                    task.setResult(firebaseMessaging.blockingGetToken());
                } catch (Exception e) {
                    task.setException(e);
                }
                break;
            }
            case 26: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) payload;
                com.google.firebase.messaging.n_2 owner = (com.google.firebase.messaging.n_2) target;
                try {
                    taskCompletionSource.setResult(owner.e());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                break;
            }
            case 27:
                ((com.google.firebase.crashlytics.internal.common.a_2) target).e((String) payload, Boolean.FALSE);
                break;
            case 28: {
                Runnable command = (Runnable) payload;
                o0_2 schedulerLock = (o0_2) target;
                try {
                    // The command runs with the lock released in finally, so a throwing command
                    // still frees it.
                    command.run();
                } finally {
                    schedulerLock.a();
                }
                break;
            }
            default: {
                AdultLibraryActivity activity = (AdultLibraryActivity) target;
                List list = (List) payload;
                // An empty page means the end of the data, so hasMore is cleared before the page
                // is handled.
                boolean empty = list.isEmpty();
                PageInfo info = activity.pageInfo;
                if (empty) {
                    info.setHasMore(false);
                }
                int page = info.getPage();
                ArrayList items = activity.items;
                // Pages after the first append to the list; page 1 or below replaces it.
                if (page > 1) {
                    // The old size is where the appended items begin, used for the range insert.
                    int size = items.size();
                    items.addAll(list);
                    if (!info.isHasMore()) {
                        ((ActivityAdultLibraryBinding) activity.binding).refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        ((ActivityAdultLibraryBinding) activity.binding).refreshLayout.finishLoadMore(500);
                    }
                    androidx.activity.k_2 insertTask = new androidx.activity.k_2(activity, size, list, 4);
                    // the list can't be changed while the RecyclerView is laying out
                    if (((ActivityAdultLibraryBinding) activity.binding).rvAdultLibrary.isComputingLayout()) {
                        ((ActivityAdultLibraryBinding) activity.binding).rvAdultLibrary.post(insertTask);
                    } else {
                        insertTask.run();
                    }
                    // Focus is restored only when the saved position is inside the grown list and
                    // above 0.
                    if (!items.isEmpty()) {
                        int position = activity.focusPosition;
                        if (position > 0 && position < items.size()) {
                            ((ActivityAdultLibraryBinding) activity.binding).rvAdultLibrary
                                    .post(new AdultLibraryTask(activity, 1));
                        }
                    }
                } else {
                    ((ActivityAdultLibraryBinding) activity.binding).refreshLayout.finishRefresh(500);
                    items.clear();
                    items.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                    // Focus is restored on the first page only when the saved position is inside
                    // the new list.
                    if (!items.isEmpty() && activity.focusPosition < items.size()) {
                        ((ActivityAdultLibraryBinding) activity.binding).rvAdultLibrary
                                .post(new AdultLibraryTask(activity, 2));
                    }
                }
                Handler handler = activity.handler;
                // Pending callbacks are dropped first so only the latest delayed task runs, 300 ms
                // after this load.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new AdultLibraryTask(activity, 3), 300L);
                ((ActivityAdultLibraryBinding) activity.binding).emptyView.setVisibility(!items.isEmpty() ? 8 : 0);
                break;
            }
        }
    }

}
