package app.receivers

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.StrictMode
import android.view.View
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import app.concurrent.SettableTaskFuture
import app.concurrent.ThreadSettings
import app.dispatch.FontResultCallback
import app.events.MainThreadEventSink
import app.inject.ValueProvider
import app.tasks.ResultSource
import app.view.TagSpec
import app.window.LayoutCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.i1_2
import com.google.common.collect.ImmutableCollection
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Queue
import java.util.concurrent.Callable
import xyz.dortavo.api.state.FutureCompleter

// Runs one of several deferred actions, chosen by mode, on the two stored values.
class ConcurrentTask : Runnable {

    /**
     * first and second are cast per mode, so a mismatched pair fails with ClassCastException only
     * when run.
     */
    val mode: Int
    val first: Any?
    val second: Any?

    constructor(executor: SerialExecutor, task: Runnable) {
        // Mode 16 runs the same body as mode 0; SerialExecutor uses this constructor outside its
        // mode 0.
        this.mode = 16
        this.second = task
        this.first = executor
    }

    constructor(first: Any?, second: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
    }

    override fun run() {
        when (mode) {
            0 -> {
                val executor = first as SerialExecutor
                val task = second as Runnable
                // finally makes scheduleNext run even when the task throws, so one failing task
                // cannot stall the serial queue.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            1 -> {
                val holder = first as TagSpec
                val views = second as Array<View>
                // -1 means the key is unused; when both keys are set, one is stamped with nanoTime
                // and the other cleared.
                if (holder.stampTagKey != -1) {
                    for (view in views) {
                        view.setTag(holder.stampTagKey, System.nanoTime())
                    }
                }
                if (holder.clearTagKey != -1) {
                    for (view in views) {
                        view.setTag(holder.clearTagKey, null)
                    }
                }
            }

            2 -> (first as FontResultCallback).onFontRetrieved(second as Typeface)

            4 -> {
                val violation = second as Violation
                // Rethrows the violation on whichever thread runs this task.
                throw violation
            }

            5 -> {
                val dispatcher = first as androidx.lifecycle.e_2
                val task = second as Runnable
                // offer returns false on a full queue; that throws here rather than dropping the
                // runnable.
                val offered = (dispatcher.d as Queue<Runnable>).offer(task)
                if (!offered) {
                    throw IllegalStateException("cannot enqueue any more runnables".toString())
                }
                dispatcher.a()
            }

            6 -> {
                val player = first as SimpleBasePlayer
                val future = second as com.google.common.util.concurrent.w_2
                SimpleBasePlayer.f0(player, future)
            }

            7 -> AudioManagerCompat.a(first as Context, second as ConditionVariable)

            8 -> MediaMetricsListener.e(first as MediaMetricsListener, second as PlaybackErrorEvent)

            9 -> MediaMetricsListener.d(first as MediaMetricsListener, second as TrackChangeEvent)

            10 -> MediaMetricsListener.c(first as MediaMetricsListener, second as PlaybackMetrics)

            11 -> MediaMetricsListener.b(first as MediaMetricsListener, second as PlaybackStateEvent)

            12 -> MediaMetricsListener.a(first as MediaMetricsListener, second as NetworkEvent)

            13 -> AudioRendererEventListener.EventDispatcher.g(
                first as AudioRendererEventListener.EventDispatcher,
                second as String
            )

            14 -> SphericalGLSurfaceView.b(first as SphericalGLSurfaceView, second as SurfaceTexture)

            15 -> PlayerView.a(first as PlayerView, second as Bitmap)

            16 -> {
                val task = second as Runnable
                val executor = first as SerialExecutor
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            17 -> {
                val dispatcher = first as LayoutCallback
                val windowLayoutInfo = second as androidx.window.layout.n_2
                dispatcher.consumer.accept(windowLayoutInfo)
            }

            18 -> JobInfoSchedulerService.a(first as JobInfoSchedulerService, second as JobParameters)

            19 -> {
                val listener = first as com.google.common.util.concurrent.m_2
                val inputOption = second as ImmutableCollection<*>
                listener.q(inputOption)
            }

            20 -> {
                val factory = first as com.google.firebase.components.o_2
                val provider = second as ValueProvider<*>
                // The provider is set only while b still holds the sentinel o_2.d; any later call
                // throws.
                if (factory.b === com.google.firebase.components.o_2.d) {
                    synchronized(factory) {
                        factory.a = null
                        factory.b = provider
                    }
                } else {
                    throw IllegalStateException("provide() can be called only once.")
                }
            }

            21 -> {
                val dispatcher = first as com.google.firebase.components.n_2
                val provider = second as ValueProvider<*>
                synchronized(dispatcher) {
                    // Until b exists, providers queue in a; afterwards each provider's value is
                    // fetched and added straight to b.
                    if (dispatcher.b == null) {
                        dispatcher.a.add(provider)
                    } else {
                        dispatcher.b!!.add(provider.get())
                    }
                }
            }

            23 -> {
                val handler = first as ThreadSettings
                val task = second as Runnable
                // Priority and StrictMode policy apply to the thread running this task and stay
                // set on it after the task returns.
                android.os.Process.setThreadPriority(handler.priority)
                val policy = handler.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }

            24 -> {
                val future = second as FutureCompleter
                val callable = first as Callable<*>
                // Only Exception reaches the future as a failure; an Error propagates out of run.
                try {
                    val result = callable.call()
                    (future.future as SettableTaskFuture).set(result)
                } catch (error: Exception) {
                    (future.future as SettableTaskFuture).h(error)
                }
            }

            25 -> (first as i1_2).a(second as Intent)

            26 -> {
                val messaging = first as FirebaseMessaging
                val task = second as ResultSource
                try {
                    task.setResult(messaging.a())
                } catch (error: Exception) {
                    task.setError(error)
                }
            }

            27 -> {
                val work = second as ResultSource
                val protoTask = first as com.google.firebase.messaging.r_2
                try {
                    work.setResult(protoTask.e())
                } catch (error: Exception) {
                    work.setError(error)
                }
            }

            else -> (first as MainThreadEventSink).sink.success(second)
        }
    }
}
