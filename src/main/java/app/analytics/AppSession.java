/*
 * Gathers many unrelated single-method callbacks into one class whose int kind, fixed at
 * construction, picks the branch in inflate, getGainFactorAt, getConstructor, k, accept and
 * then(Task); the other methods act the same for every kind. Many methods just delegate to static
 * helpers of the library they serve. The longest path, then(Object), queues a topic name on a
 * store: it adds the name to a set and schedules a runnable when the name is new. It then appends
 * a TaskCompletionSource to a per-name deque and starts a sync when an operation is pending and
 * store.g is false.
 */
package app.analytics;

import app.dispatch.DeferredTaskRunnable;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;

import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.ima.ImaServerSideAdInsertionMediaSource;
import androidx.media3.extractor.r_2;
import androidx.media3.extractor.t_2;
import androidx.media3.extractor.w_2;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.s_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.y_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.b0_2;
import com.google.firebase.messaging.c0_2;
import com.google.firebase.messaging.e0_2;
import com.google.firebase.messaging.x_2;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;

import callbacks.Callback;

import format.BracketFormatter;

import functions.Transformer;

import payload.MessagePayload;

import androidx.viewbinding.ViewBinding;

import tasks.Continuation;
import tasks.OnFailureListener;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskImpl;

import app.callback.ResultCallback;
import deferred.ResultProvider;

import xyz.dortavo.view.dialog.BindingDialogBuilder;

import app.ui.binding.LayoutDialogChoiceChannelBinding;
import app.ui.binding.ReminderDialogBinding;

/** Shared callback implementation; {@code kind} selects the behaviour of the switching methods. */
public final class AppSession implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, ImaServerSideAdInsertionMediaSource.StreamEventListener,
        s_2, ResultCallback, Continuation, OnFailureListener, y_2, SuccessContinuation, Transformer, CacheKeyFactory, BindingDialogBuilder.BindingInflater,
        r_2, DefaultGainProvider.FadeProvider, com.google.firebase.components.f_2, Callback, DebugViewProvider {
  /**
   * Selects the branch in the switching methods; values with no case fall to each method's default
   * path.
   */
  public final int kind;

  @Override
  public final com.google.android.material.shape.d_2 c(com.google.android.material.shape.d_2 shape) {
    int i = MaskableFrameLayout.g;
    return shape instanceof com.google.android.material.shape.a_2 ?
        new com.google.android.material.shape.c_2(((com.google.android.material.shape.a_2) shape).a)
        : shape;
  }

  @Override
  public ViewBinding inflate(LayoutInflater layoutInflater) {
    // Kind 1 inflates the channel-choice dialog binding; every other kind, for example 0 or 2,
    // inflates the reminder binding. Both pass a null parent and false, so the view is not
    // attached.
    switch (kind) {
      case 1:
        return LayoutDialogChoiceChannelBinding.inflate(layoutInflater, null, false);
      default:
    }

    return ReminderDialogBinding.inflate(layoutInflater, null, false);
  }

  @Override
  public void invoke(Object obj, FlagSet flags) {
    DefaultAnalyticsCollector.p0((AnalyticsListener) obj, flags);
  }

  @Override
  public Task then(Object obj) {
    e0_2 store = (e0_2) obj;
    androidx.compose.ui.node.ScreenCallback ignored = FirebaseMessaging.l;
    b0_2 topic = new b0_2("S", "video");
    c0_2 topicStore = store.h;
    synchronized (topicStore) {
      x_2 queue = topicStore.a;
      String topicName = topic.c;
      // Empty names and names containing queue.c are skipped. The set add returns true only for a
      // name not yet present, so a repeated name schedules no second runnable.
      if (!TextUtils.isEmpty(topicName) && !topicName.contains(queue.c)) {
        synchronized (queue.d) {
          if (queue.d.add(topicName)) {
            DeferredTaskRunnable runnable = new DeferredTaskRunnable(queue, 20);
            queue.e.execute(runnable);
          }
        }
      }
    }
    // One completion source per call is appended to the deque for this name, creating the deque on
    // first use. Repeated calls for the same name therefore line up in call order.
    TaskCompletionSource completionSource = new TaskCompletionSource();
    synchronized (store.e) {
      String topicName = topic.c;
      ArrayDeque deque;
      if (store.e.containsKey(topicName)) {
        deque = (ArrayDeque) store.e.get(topicName);
      } else {
        deque = new ArrayDeque();
        store.e.put(topicName, deque);
      }
      deque.add(completionSource);
    }
    TaskImpl task = completionSource.task;
    // A sync with zero delay starts only when there is a pending topic operation and store.g, read
    // under the store's lock, is false.
    if (store.h.getNextTopicOperation() != null) {
      boolean syncScheduled;
      synchronized (store) {
        syncScheduled = store.g;
      }
      if (!syncScheduled) {
        store.f(0L);
      }
    }
    return task;
  }

  public AppSession(int i) {
    this.kind = i;
  }

  @Override
  public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
    return DebugViewProvider.a(i, i2);
  }

  @Override
  public void onFailure(Exception exc) {
  }

  @Override
  public float getGainFactorAt(long j, long j2) {
    // Kinds 6, 7 and 8 use helpers d, c and b; any other kind uses a. All of them receive the same
    // two arguments.
    switch (kind) {
      case 6:
        return DefaultGainProvider.d(j, j2);
      case 7:
        return DefaultGainProvider.c(j, j2);
      case 8:
        return DefaultGainProvider.b(j, j2);
      default:
    }

    return DefaultGainProvider.a(j, j2);
  }

  @Override
  public void invoke(Object obj) {
    ((Player.Listener) obj).onRenderedFirstFrame();
  }

  private void onEvent(ResultProvider event) {
  }

  @Override
  public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
    // Kind 13 returns t_2.d(). Otherwise the class is looked up by name at call time and its
    // no-argument constructor is returned. A missing class throws ClassNotFoundException, and a
    // class that is not a w_2 subtype fails in asSubclass with ClassCastException.
    switch (kind) {
      case 13:
        return t_2.d();

      default:
    }

    Class cls = Class.forName("androidx.media3.decoder.midi.MidiExtractor");
    return cls.asSubclass(w_2.class).getConstructor(new Class[0]);
  }

  @Override
  public int countLength(Editable p1) {
    int i = TextInputLayout.N0;
    // Null text counts as length 0 rather than throwing.
    if (p1 != null) {
      return p1.length();
    } else {
      return 0;
    }
  }

  @Override
  public Object k(com.google.android.gms.internal.consent_sdk.EpisodePickListener container) {
    // Kind 28 uses f and all other kinds use e, each given the same container.
    switch (kind) {
      case 28:
        return FirebaseSessionsRegistrar.f(container);
      default:
    }

    return FirebaseSessionsRegistrar.e(container);
  }

  @Override
  public void onStreamIdChanged(MediaItem p1, String p2) {
    ImaServerSideAdInsertionMediaSource.AdsLoader.Builder.a(p1, p2);
  }

  @Override
  public String buildCacheKey(DataSpec p1) {
    return CacheKeyFactory.d(p1);
  }

  @Override
  public void accept(ResultProvider event) {
    // Only kind 16 acts, passing the provider's value to BracketFormatter.fail; every other kind
    // ignores the event.
    switch (kind) {
      case 16:
        BracketFormatter.fail(event.get());
        throw null;

      default:
    }
  }

  @Override
  public Object apply(Object p1) {
    // Any argument that is not a MessagePayload fails here with ClassCastException before the
    // helper is reached.
    MessagePayload payload = (MessagePayload) p1;
    return com.google.firebase.messaging.r_2.a.m(payload);
  }

  @Override
  public Object then(Task task) {
    // Kind 23 yields 403 and every other kind yields -1, whatever the task's state, since the task
    // is never read.
    switch (kind) {
      case 23:
        return 403;

      default:
    }

    return -1;
  }
}
