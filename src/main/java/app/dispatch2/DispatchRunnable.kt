package app.dispatch2

import android.animation.ValueAnimator
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.SystemClock
import android.view.Choreographer

import androidx.fragment.app.e0_2
import androidx.fragment.app.s1_2
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.window.layout.WindowLayoutInfo

import app.animation.ActionCallback
import app.animation.AnimatableItem
import app.animation.AnimationHandler
import app.animation.FrameCallbackWrapper
import app.animation.GroupLoadCallback
import app.executor.BackgroundExecutor
import app.live.BaseLiveManager
import app.scan.ScanHolder
import app.scanner.PreviewHolder
import app.startup.BrateRoHolder
import app.transition.TransitionHolder
import app.transition.TransitionNotifier
import app.transition.TransitionSet
import app.worker.DispatchHolder

import com.google.android.gms.common.api.internal.r_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.o0_2
import com.journeyapps.barcodescanner.CameraPreview

import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver

import io.flutter.plugin.common.MethodChannel

import java.util.ArrayDeque
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import xyz.zenvevik.app.MyApplication
import xyz.zenvevik.bridge.flutter.LivePlayerPlugin
import xyz.dortavo.api.state.ConnectivityStatus
import xyz.dortavo.utils.ApkInstaller

/**
 * Dispatches on kind. payload must be the type each branch casts it to; a mismatch throws
 * ClassCastException, which is not caught here.
 */
class DispatchRunnable(private val payload: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                // Advances every registered animation by one frame and reschedules while any remain
                val dispatcher = (payload as AnimationHandler).dispatcher
                val now = SystemClock.uptimeMillis()
                val handler = dispatcher.handler
                val currentTime = SystemClock.uptimeMillis()
                val animations = handler.callbacks
                // An index loop is used because finished entries are set to null during the pass
                // rather than removed. This keeps indices stable, and the nulls are compacted
                // after the loop.
                var i = 0
                while (i < animations.size) {
                    val animation = animations[i] as AnimatableItem?
                    if (animation != null) {
                        val delays = handler.delayedStartTimes
                        val startTime = delays.get(animation) as Long?
                        if (startTime != null) {
                            // Still waiting for its start delay
                            if (startTime.toLong() >= currentTime) {
                                i++
                                continue
                            }
                            delays.remove(animation)
                        }
                        val dynamicAnimation = animation as ActionCallback
                        val lastFrameTime = dynamicAnimation.lastFrameTime
                        // A lastFrameTime of 0 marks the first frame: the time is recorded and the
                        // current value applied without stepping the spring.
                        if (lastFrameTime == 0L) {
                            dynamicAnimation.lastFrameTime = now
                            dynamicAnimation.setPropertyValue(dynamicAnimation.value)
                        } else {
                            dynamicAnimation.lastFrameTime = now
                            val durationScale = ActionCallback.getAnimationHandler().durationScale
                            // A durationScale of 0 makes one step span Int.MAX_VALUE ms. Otherwise
                            // elapsed time is divided by the scale, so 16 ms at scale 0.5 becomes
                            // 32.
                            val deltaT = if (durationScale == 0.0f) Int.MAX_VALUE.toLong() else ((now - lastFrameTime) / durationScale).toLong()
                            val springAnimation = dynamicAnimation as GroupLoadCallback
                            val isAtEquilibrium: Boolean
                            // An end request snaps to the final position, applying any pending one
                            // first. Velocity is zeroed and the animation is treated as at rest.
                            if (springAnimation.endRequested) {
                                val pendingPosition = springAnimation.pendingPosition
                                // Float.MAX_VALUE means no pending final position.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    val force = springAnimation.springForce
                                    force.finalPosition = pendingPosition.toDouble()
                                    springAnimation.pendingPosition = Float.MAX_VALUE
                                }
                                val endForce = springAnimation.springForce
                                springAnimation.value = endForce.finalPosition.toFloat()
                                springAnimation.velocity = 0.0f
                                springAnimation.endRequested = false
                                isAtEquilibrium = true
                            } else {
                                if (springAnimation.pendingPosition != Float.MAX_VALUE) {
                                    val force = springAnimation.springForce
                                    val current = springAnimation.value.toDouble()
                                    val currentVelocity = springAnimation.velocity.toDouble()
                                    // When a new target is pending, the first half-step uses the
                                    // old final position and the second half uses the new one.
                                    // Integer division drops a remainder, so 33 becomes 16 + 16.
                                    val halfDeltaT = deltaT / 2
                                    val intermediateState = force.updateValues(current, currentVelocity, halfDeltaT)
                                    val targetForce = springAnimation.springForce
                                    val newTarget = springAnimation.pendingPosition
                                    targetForce.finalPosition = newTarget.toDouble()
                                    springAnimation.pendingPosition = Float.MAX_VALUE
                                    val finalState = targetForce.updateValues(intermediateState.value.toDouble(), intermediateState.velocity.toDouble(), halfDeltaT)
                                    springAnimation.value = finalState.value.toFloat()
                                    springAnimation.velocity = finalState.velocity.toFloat()
                                } else {
                                    val force = springAnimation.springForce
                                    val state = force.updateValues(springAnimation.value.toDouble(), springAnimation.velocity.toDouble(), deltaT)
                                    springAnimation.value = state.value.toFloat()
                                    springAnimation.velocity = state.velocity.toFloat()
                                }
                                val unclamped = springAnimation.value
                                // The value is clamped to minValue..maxValue before the rest test.
                                springAnimation.value = kotlin.math.min(kotlin.math.max(unclamped, springAnimation.minValue), springAnimation.maxValue)
                                val clampedValue = springAnimation.value
                                val velocity = springAnimation.velocity
                                val force = springAnimation.springForce
                                // The animation is at rest only when both velocity and distance to
                                // the target are below their thresholds. It then snaps exactly to
                                // the target.
                                isAtEquilibrium = kotlin.math.abs(velocity) < force.velocityThreshold && kotlin.math.abs(clampedValue - force.finalPosition.toFloat()) < force.valueThreshold
                                if (isAtEquilibrium) {
                                    springAnimation.value = springAnimation.springForce.finalPosition.toFloat()
                                    springAnimation.velocity = 0.0f
                                }
                            }
                            dynamicAnimation.setPropertyValue(kotlin.math.max(kotlin.math.min(dynamicAnimation.value, dynamicAnimation.maxValue), dynamicAnimation.minValue).also { dynamicAnimation.value = it })
                            // The slot is set to null rather than removed, so the outer loop's
                            // indices stay valid. listDirty triggers the compaction below.
                            if (isAtEquilibrium) {
                                dynamicAnimation.running = false
                                val animationHandler = ActionCallback.getAnimationHandler()
                                animationHandler.delayedStartTimes.remove(dynamicAnimation)
                                val registered = animationHandler.callbacks
                                val index = registered.indexOf(dynamicAnimation)
                                if (index >= 0) {
                                    registered.set(index, null)
                                    animationHandler.listDirty = true
                                }
                                // Resetting to 0 makes the next start take the first-frame path.
                                dynamicAnimation.lastFrameTime = 0L
                                dynamicAnimation.startValueIsSet = false
                                var n = 0
                                val list = dynamicAnimation.endListeners
                                while (n < list.size) {
                                    if (list[n] != null) {
                                        val holder = list[n] as TransitionHolder
                                        val progress = dynamicAnimation.value
                                        val info = holder.info
                                        val notification = TransitionNotifier.END
                                        val transition = info.transition
                                        // Below full progress, the transition is seeked to its
                                        // end, its end runnable run, its animators cleared and any
                                        // linked transition notified. Otherwise END is sent
                                        // directly.
                                        if (progress < 1.0f) {
                                            val totalDuration = transition.totalDuration
                                            val firstTransition = (transition as TransitionSet).getTransitionAt(0)
                                            val linked = firstTransition.linkedTransition
                                            firstTransition.linkedTransition = null
                                            transition.seek(-1L, info.currentPlayTime)
                                            transition.seek(totalDuration, -1L)
                                            info.currentPlayTime = totalDuration
                                            val runnable = info.endRunnable
                                            if (runnable != null) {
                                                runnable.run()
                                            }
                                            transition.animators.clear()
                                            if (linked != null) {
                                                linked.notifyListeners(linked, notification, true)
                                            }
                                        } else transition.notifyListeners(transition, notification, false)
                                    }
                                    n++
                                }
                                // Null listeners are removed walking backward so removals do not
                                // shift unvisited indices.
                                var n2 = list.size - 1
                                while (n2 >= 0) {
                                    val finished = list[n2]
                                    if (finished == null) {
                                        list.removeAt(n2)
                                    }
                                    n2--
                                }
                            }
                        }
                    }
                    i++
                }
                if (handler.listDirty) {
                    var k = animations.size - 1
                    while (k >= 0) {
                        val removed = animations[k]
                        if (removed == null) {
                            animations.removeAt(k)
                        }
                        k--
                    }
                    // unregisterDurationScaleChangeListener exists only from API 33.
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val scaleHolder = handler.durationScaleHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(scaleHolder.listener)
                        scaleHolder.listener = null
                    }
                    handler.listDirty = false
                }
                // The next frame is posted only while animations remain; when the list is empty
                // the loop stops.
                if (animations.size > 0) {
                    val frameRunnable = handler.frameRunnable
                    val choreographer = handler.frameProvider.choreographer as Choreographer
                    choreographer.postFrameCallback(FrameCallbackWrapper(frameRunnable))
                }
            }

            2 -> {
                val seekCancelLambda = payload as Ref.ObjectRef<*>
                // A null element means there is nothing to run.
                val action = seekCancelLambda.element as kotlin.jvm.functions.Function0<*>?
                if (action != null) {
                    action.invoke()
                }
            }

            3 -> {
                val transitioningViews = payload as ArrayList<*>
                s1_2.a(4, transitioningViews)
            }

            4 -> {
                e0_2.n(payload as e0_2)
            }

            5 -> {
                val owner = payload as androidx.lifecycle.e0_2
                // ON_STOP requires c, which this step sets, so in a pass where both fire ON_PAUSE
                // is sent first.
                if (owner.b == 0) {
                    owner.c = true
                    owner.f.e(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.e(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }

            6 -> {
                DefaultAnalyticsCollector.p(payload as DefaultAnalyticsCollector)
            }

            7 -> {
                AdsMediaSource.d(payload as AdsMediaSource)
            }

            8 -> {
                val child = payload as Consumer<WindowLayoutInfo>
                child.accept(WindowLayoutInfo(emptyList()))
            }

            9 -> {
                val child = payload as DispatchHolder
                val task = androidx.core.app.e_2(child, 17)
                (child.executor as BackgroundExecutor).post(task)
            }

            10 -> {
                MaterialButton.a(payload as MaterialButton)
            }

            11 -> {
                (payload as CarouselLayoutManager).H()
            }

            12 -> {
                (payload as BaseLiveManager).setActive(true)
            }

            13 -> {
                val holder = payload as r_2
                // b is cleared before either branch runs.
                holder.b = false
                if (SideSheetBehavior.y(holder.d as SideSheetBehavior) != null && SideSheetBehavior.y(
                        holder.d as SideSheetBehavior
                    ).h()
                ) {
                    holder.c(holder.a)
                } else {
                    val behavior = holder.d as SideSheetBehavior
                    if (behavior.f == 2) {
                        behavior.A(holder.a)
                    }
                }
            }

            14 -> {
                val slider = payload as com.google.android.material.slider.a_2
                // -1 leaves no thumb active; invalidate redraws the slider.
                slider.setActiveThumbIndex(-1)
                slider.invalidate()
            }

            15 -> {
                (payload as com.google.android.material.textfield.e_2).t(true)
            }

            16 -> {
                com.google.android.material.textfield.l_2.t(payload as com.google.android.material.textfield.l_2)
            }

            17 -> {
                val child = payload as TextInputLayout
                child.editText!!.requestLayout()
            }

            18 -> {
                (payload as com.google.firebase.installations.a_2).a(false)
            }

            19 -> {
                val store = payload as c0_2
                // The lock on the queue is held while serializing. Each entry is followed by the
                // separator c, so "x" and "y" with "," give "x,y,". commit() writes synchronously.
                synchronized(store.d) {
                    val editor = store.a.edit()
                    val key = store.b
                    val builder = StringBuilder()
                    val queue = store.d
                    for (entry in queue as ArrayDeque<String>) {
                        builder.append(entry)
                        builder.append(store.c)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }

            20 -> {
                val pending = payload as o0_2
                val intent = pending.a
                intent.action
                val completion = pending.b
                // trySetResult does not throw if the task has already completed.
                completion.trySetResult(null)
            }

            21 -> {
                (payload as MethodChannel.Result).notImplemented()
            }

            22 -> {
                CameraPreview.a((payload as PreviewHolder).preview as CameraPreview)
            }

            23 -> {
                val scanner = (payload as ScanHolder).scanner
                // pending is cleared before flush runs.
                scanner.pending = false
                scanner.flush()
            }

            24 -> {
                com.tekartik.galnerio.d_2.b(payload as com.tekartik.galnerio.d_2)
            }

            25 -> {
                val receiver = payload as ConnectivityBroadcastReceiver
                val eventSink = receiver.c
                val connectivity = receiver.b
                // activeNetwork is null when there is no default network. getNetworkCapabilities
                // then returns null, which is what describeCapabilities receives.
                val activeNetwork: Network? = (connectivity.connectivityManager as ConnectivityManager).activeNetwork
                eventSink.onEvent(
                    ConnectivityStatus.describeCapabilities(
                        (connectivity.connectivityManager as ConnectivityManager).getNetworkCapabilities(
                            activeNetwork
                        )
                    )
                )
            }

            26 -> {
                ((payload as BrateRoHolder).loader as io.flutter.embedding.engine.loader.f_2).d.prefetchDefaultFontManager()
            }

            27 -> {
                (payload as io.flutter.plugin.platform.r_2).o(false)
            }

            28 -> {
                MyApplication.closeAdult(payload as MyApplication)
            }

            else -> {
                // Every kind not listed above lands here, so payload must be a LivePlayerPlugin.
                // The stuckReported guard limits this to one release and restart while the flag
                // stays true.
                val connection = payload as LivePlayerPlugin
                if (!connection.stuckReported) {
                    ApkInstaller.logError("Stuck detected over 5 seconds.")
                    // Order is release, then flag, then restart.
                    connection.releasePlayer()
                    connection.stuckReported = true
                    connection.startPlayback()
                }
            }
        }
    }
}
