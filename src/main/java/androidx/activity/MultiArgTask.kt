/*
 * Runs one of many unrelated jobs chosen by kind, casting target and payload to the types that
 * branch needs and using value as its integer argument. The branches cover activity-result
 * dispatch, browser and DRM listener callbacks, list adapter updates, playback speed and subtitle
 * progress, live channel lookup, subtitle requests, a random-video request and dialog sizing. Each
 * branch is independent and returns straight after its work, and nothing is kept between runs. A
 * kind with no branch of its own falls to the dialog-sizing branch.
 */
package androidx.activity

import xyz.dortavo.utils.AppUtils
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.EngagementSignalsCallback
import androidx.media3.exoplayer.drm.DrmSessionEventListener

import java.util.ArrayList
import java.util.HashMap
import java.util.Random

import app.ui.binding.ActivityPlayerBinding
import app.binding.VideoDetailBinding

import androidx.appcompat.app.AlertDialog

import guide.IdPredicate

import adapters.SpeedAdapter

import xyz.zenvevik.core.api.PlaybackReporter
import xyz.zenvevik.feature.vod.library.VodLibraryActivity
import xyz.zenvevik.feature.vod.mobile.ProgressSeekListener
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity
import xyz.zenvevik.feature.vod.player.PlayerActivity
import xyz.zenvevik.feature.home.adult.AdultLibraryActivity
import xyz.dortavo.api.entity.LiveCategoryEntity
import xyz.dortavo.api.internal.remote.ApiResponseHandler
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.api.live.BaseLiveManager
import xyz.dortavo.api.live.ListResultListener
import xyz.dortavo.api.media.SubtitleFetchListener
import xyz.dortavo.api.media.SubtitleRequestManager
import xyz.dortavo.api.media.SubtitleResponseHandler
import xyz.dortavo.api.state.ContentCacheManager
import xyz.dortavo.api.state.ListCacheCallback

/**
 * Runnable that performs one of several tasks, selected by [kind], on the [target]
 * with the integer argument [value] and the [payload]. The twin of [MultiPayloadTask].
 */
class MultiArgTask(
    @JvmField val target: Any?,
    @JvmField val value: Int,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Accepts payload before value; both orders fill the same fields, so the runnable behaves the
     * same whichever constructor built it.
     */
    constructor(target: Any?, payload: Any?, value: Int, kind: Int) : this(target, value, payload, kind)

    override fun run() {
        // A null or wrong-typed target or payload throws at its cast; null is accepted only for
        // the payload of kind 21 and for both objects in the final branch.
        when (kind) {
            0 -> {
                val registry = target as ActivityResultRegistry
                // A synchronous result means the contract answered without launching anything, so
                // only its value is forwarded.
                val result = payload as ActivityResultContract.SynchronousResult<*>
                val requestCode = value
                // Nothing happens unless the request code maps to a key. With no callback
                // attached, the result is stored under the key instead of being delivered.
                registry.dispatchResult(requestCode, result.value)
                return
            }
            1 -> {
                val registry = target as ActivityResultRegistry
                val exception = payload as IntentSender.SendIntentException
                val requestCode = value
                // The send failure becomes an ordinary cancelled result carrying the exception as
                // an extra.
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.dispatchResult(requestCode, Activity.RESULT_CANCELED, intent)
                return
            }
            2 -> {
                val callback = target as EngagementSignalsCallback
                val extras = payload as Bundle
                val percentage = value
                // The percentage is forwarded unchecked alongside the extras bundle.
                callback.onGreatestScrollPercentageIncreased(percentage, extras)
                return
            }
            4 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                val listener = payload as DrmSessionEventListener
                val state = value
                // The dispatcher supplies the window index and media period id, and the integer is
                // passed on as the acquisition state.
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, state)
                return
            }
            10 -> {
                val activity = target as VodLibraryActivity
                val start = value
                val items = payload as List<*>
                try {
                    // For example, start 20 with 5 items reports positions 20 to 24 as inserted;
                    // if that call throws, the whole adapter is refreshed instead.
                    activity.adapter.notifyItemRangeInserted(start, items.size)
                } catch (e: Exception) {
                    activity.adapter.notifyDataSetChanged()
                }
                return
            }
            12 -> {
                val controller = target as VideoDetailPresenter
                val seekBar = payload as SeekBar
                val index = value
                // The index is stored before the speed is applied, and the seek bar's progress is
                // set to the same index, so its positions are speed indices.
                controller.speedIndex = index
                seekBar.setProgress(index)
                // "1.5x" parses as 1.5 and "1x\nNormal" as 1. A label not in that form throws
                // NumberFormatException. index must be within speedLabels.
                controller.videoView.setSpeed((controller.speedLabels[index] as String).replace("x", "").replace("\nNormal", "").toFloat())
                return
            }
            13 -> {
                val listener = target as ProgressSeekListener
                val adapter = payload as SpeedAdapter
                val controller = listener.controller
                val index = value
                // Same label parsing as kind 12, but the selection lives in the adapter and the
                // new rate is reported before it is applied; a label that fails to parse throws
                // after speedIndex and the selected index have already changed.
                controller.speedIndex = index
                adapter.selectedIndex = index
                adapter.notifyDataSetChanged()
                val speed = (controller.speedLabels[index] as String).replace("x", "").replace("\nNormal", "").toFloat()
                PlaybackReporter.getInstance().reportRateChanged(speed)
                controller.videoView.setSpeed(speed)
                return
            }
            14 -> {
                val activity = target as VideoDetailActivity
                val language = payload as String
                val progress = value
                // Below 100 the label shows, e.g. "English(AI)" at 40 becomes "English 40%"; at
                // 100 or more it is hidden.
                if (progress < 100) {
                    (activity.binding as VideoDetailBinding).controllerFull.subtitleProgressView.setVisibility(View.VISIBLE)
                    (activity.binding as VideoDetailBinding).controllerFull.subtitleProgressView.setText(language.replace("(AI)", "") + " " + progress + "%")
                } else {
                    (activity.binding as VideoDetailBinding).controllerFull.subtitleProgressView.setVisibility(View.GONE)
                }
                return
            }
            16 -> {
                val activity = target as PlayerActivity
                val language = payload as String
                // Same rule as kind 14, but on the player screen's controller binding, again
                // dropping "(AI)" from the language name.
                val progress = value
                // Below 100 the label shows the progress; at 100 or more it is hidden.
                if (progress < 100) {
                    (activity.binding as ActivityPlayerBinding).controller.subtitleProgressView.setVisibility(View.VISIBLE)
                    (activity.binding as ActivityPlayerBinding).controller.subtitleProgressView.setText(language.replace("(AI)", "") + " " + progress + "%")
                } else {
                    (activity.binding as ActivityPlayerBinding).controller.subtitleProgressView.setVisibility(View.GONE)
                }
                return
            }
            17 -> {
                val activity = target as AdultLibraryActivity
                val start = value
                val items = payload as List<*>
                try {
                    // Mirrors kind 10 for the video adapter: a failed range insert falls back to a
                    // full refresh.
                    activity.videoAdapter.notifyItemRangeInserted(start, items.size)
                } catch (e: Exception) {
                    activity.videoAdapter.notifyDataSetChanged()
                }
                return
            }
            18 -> {
                val repository = target as BaseLiveManager
                val callback = payload as ListResultListener
                val categoryId = value
                try {
                    // Works on a copy of the categories; every path, including any exception, ends
                    // by notifying the listener, with null meaning nothing was found.
                    val categories = BaseLiveManager.copyCategories(repository.categories)
                    if (categories.isEmpty()) {
                        repository.notifyListener(callback, null)
                    } else {
                        // The first category accepted by IdPredicate built from categoryId is
                        // chosen; with no match, null goes to getChannelsCopy, and an empty
                        // channel list is also reported as null.
                        val match = com.annimon.stream.Stream.of(categories).filter(IdPredicate(categoryId, 11)).findFirst()
                        val channels = BaseLiveManager.getChannelsCopy(match.orElse(null) as LiveCategoryEntity?)
                        if (channels.isEmpty()) {
                            repository.notifyListener(callback, null)
                        } else {
                            repository.notifyListener(callback, channels)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logErrorMessage("Error in getChannel: " + e.message)
                    repository.notifyListener(callback, null)
                }
                return
            }
            19 -> {
                val queue = target as SubtitleRequestManager
                val callback = payload as SubtitleFetchListener
                val index = value
                // Forwards straight to the request manager with no pending check, unlike kind 20.
                queue.requestSubtitles(index, callback)
                return
            }
            20 -> {
                val request = target as SubtitleResponseHandler
                val callback = payload as SubtitleFetchListener
                val queue = request.loader
                val index = value
                // An index that is no longer pending is dropped silently, and the callback is not
                // called.
                if (queue.pendingIds.contains(index)) {
                    queue.requestSubtitles(index, callback)
                }
                return
            }
            21 -> {
                val state = target as ContentCacheManager
                val certificates = payload as List<*>?
                val requestId = value
                val api = RemoteApiHelper.getInstance()
                val callback = ListCacheCallback(state, requestId, 0)
                val seededValue = Random(1000).nextInt()
                // An odd value picks 3 and an even one 2; a negative odd value leaves remainder
                // -1, which is also nonzero, so it picks 3 too.
                val sourceType = if (seededValue % 2 != 0) 3 else 2
                val params = HashMap<Any?, Any>()
                // Only one key is set: a non-empty certificate list is sent joined with commas and
                // the source type is left out, while a null or empty list sends only the source
                // type.
                if (certificates == null || certificates.isEmpty()) {
                    params["source_type"] = sourceType.toString()
                } else {
                    params["certificate"] = xyz.dortavo.utils.AppUtils.joinList(",", certificates)
                }
                // The request id travels only inside the callback, not in the query parameters.
                RemoteApiHelper.sendGet("video/random", api.buildHeaders(), params, ApiResponseHandler(api, params, callback, 4))
                return
            }
            else -> {
                // Reached by any kind without its own branch; a null dialog, a null view or a
                // dialog without a window leaves everything unchanged.
                val dialog = target as AlertDialog?
                val content = payload as View?
                val width = value
                if (dialog != null && content != null) {
                    if (dialog.getWindow() != null) {
                        // The width is the laid-out width if there is one, else the given width;
                        // the height is unconstrained.
                        content.measure(View.MeasureSpec.makeMeasureSpec(if (content.getWidth() > 0) content.getWidth() else width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        val measuredHeight = content.getMeasuredHeight()
                        // A zero measured height leaves the window size alone; the window width is
                        // the given width, even when the view's laid-out width was used for
                        // measuring.
                        if (measuredHeight > 0) {
                            // 2 dp is added. At density 3.0 that is 6 px, so 400
                            // px of content gives a 406 px window.
                            dialog.getWindow()!!.setLayout(width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, content.getResources().getDisplayMetrics()).toInt() + measuredHeight)
                        }
                    }
                }
                return
            }
        }
        return
    }
}
