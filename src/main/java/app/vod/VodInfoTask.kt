/*
 * Runs one detail-page job, chosen by the action number, against VodInfoActivity's state.
 * VodInfoObserver starts actions 1 and 6 on new threads and posts 5, 7 and 8 to views after
 * layout. Jobs that need views hand that work back through runOnUiThread. The jobs match saved
 * play records to episodes, send a search request, show a subscription limit dialog, add to
 * downloads, start playback with the default source, clamp long text and prepare the preloaded
 * player.
 */
package app.vod

import xyz.dortavo.utils.AppUtils
import android.text.TextUtils
import android.view.View
import app.player.PlayerUrlHelper
import org.drive_hunter.R
import tv.danmaku.ijk.media.player.ui.PreloadManager
import xyz.zenvevik.core.player.VideoSourceSelector
import xyz.zenvevik.feature.vod.info.VodInfoActivity
import xyz.dortavo.api.database.entity.RecordEntity
import xyz.dortavo.api.database.record.RecordRepository
import xyz.dortavo.api.entity.SeriesEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore

class VodInfoTask(private val activity: VodInfoActivity, private val action: Int) : Runnable {
    override fun run() {
        // Actions 0 to 7 have their own branches; any other value, such as the 8 the observer
        // posts, clamps the creators text.
        when (action) {
            0 -> {
                activity.apply {
                    @Suppress("DEPRECATION")
                    val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE
                    try {
                        // Each episode takes the first saved record that VideoIdPredicate accepts
                        // for it. A match copies play time and total time onto the episode and
                        // posts a VodInfoLoadTask to the UI thread. A null or empty record list
                        // changes nothing.
                        RecordRepository.getInstance().getSeriesRecords(videoInfo.id)?.let { records ->
                            if (records.isNotEmpty()) {
                                (episodeList as ArrayList<SeriesEntity>).forEach { seriesEntity: SeriesEntity ->
                                    val entity = com.annimon.stream.Stream.of(records)
                                        .filter(VideoIdPredicate(seriesEntity))
                                        .findFirst().orElse(null) as RecordEntity?
                                    if (entity != null) {
                                        seriesEntity.currentDuration = entity.playTime
                                        seriesEntity.runtime = entity.totalTime
                                        activity.runOnUiThread(VodInfoLoadTask(activity, seriesEntity, 0))
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception, including a failed cast of episodeList, is logged and
                        // ends the job; episodes already updated keep their new values.
                        AppUtils.logErrorMessage(e.message)
                    }
                }
            }

            1 -> {
                activity.apply {
                    @Suppress("DEPRECATION")
                    val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                    // Sends the search with the tmdbId and source type; on the observer's path
                    // this runs on its own thread.
                    RemoteApiHelper.getInstance()
                        .sendSearchRequest(videoInfo.tmdbId, sourceType)
                }
            }

            2 -> {
                activity.apply {
                    @Suppress("DEPRECATION")
                    val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                    // The dialog is skipped once the activity is finishing or destroyed.
                    if (!isFinishing && !isDestroyed) {
                        app.roles.util.CompareUtils.showSubscriptionLimitDialog(activity)
                    }
                }
            }

            3 -> {
                activity.apply {
                    @Suppress("DEPRECATION")
                    val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                    addCurrentToDownloads()
                }
            }

            4 -> {
                activity.apply {
                    // Uses the same default-source choice as action 6 and reads the stored
                    // "flutter.selectRoles" string, empty if unset, before handing playback to the
                    // UI thread.
                    val url = VideoSourceSelector.pickDefaultSource(videoInfo.videoSources)
                    val title = videoInfo.title
                    val roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "")
                    activity.runOnUiThread(androidx.media3.exoplayer.audio.FourArgTask(activity, url, title, roles, 7))
                }
            }

            5 -> {
                activity.apply {
                    @Suppress("DEPRECATION")
                    val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                    binding?.tvDescription?.apply {
                        // Descriptions longer than two lines are cut to two with an end ellipsis,
                        // so a four-line text shows two lines ending in an ellipsis.
                        if (lineCount > 2) {
                            setMaxLines(2)
                            ellipsize = TextUtils.TruncateAt.END

                            // The info area becomes focusable with its selector background only
                            // when the app is not paused, but the click listener with action 5 is
                            // set either way.
                            if (!AppState.getInstance().paused) {
                                binding?.layoutInfo?.apply {
                                    isFocusable = true
                                    setBackgroundResource(R.drawable.selector_des)
                                    isFocusableInTouchMode = true
                                }
                            }

                            binding?.layoutInfo?.setOnClickListener(
                                VodInfoClickListener(
                                    activity,
                                    5
                                )
                            )
                        }

                        // The description is made visible in every case, clamped or not.
                        visibility = View.VISIBLE
                    }
                }
            }

            6 -> {
                activity.apply {
                    @Suppress("DEPRECATION")
                    val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                    // Without a saved record, playback starts at 0 and hardware decode is set to
                    // 1; with a record, both values come from it.
                    var playTime = 0

                    val record = RecordRepository.getInstance().getRecordByVideo(videoInfo.id)
                    if (record != null) {
                        playTime = record.playTime
                        PreloadManager.getInstance().hardwareDecode = record.hardwareDecode
                    } else {
                        PreloadManager.getInstance().hardwareDecode = 1
                    }

                    // This is posted even when record is null, so RecordShowTask receives null in
                    // that case.
                    activity.runOnUiThread(RecordShowTask(activity, record, 0))
                    // The chosen source is kept in lastUrl and turned into url and play_id
                    // parameters. skipPreloadRelease is reset before the preloader prepares that
                    // stream from playTime with PlayerUrlHelper's key.
                    lastUrl = VideoSourceSelector.pickDefaultSource(videoInfo.videoSources)
                    val playParams = PlayerUrlHelper.buildPlayParams(null, lastUrl)
                    skipPreloadRelease = false
                    PreloadManager.getInstance()
                        .preparePlayer(
                            playParams["url"],
                            playParams["play_id"],
                            playTime,
                            PlayerUrlHelper.loadKey()
                        )
                }
            }

            7 -> {
                activity.apply {
                    @Suppress("DEPRECATION")
                    val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                    binding?.tvActors?.apply {
                        // Same clamping as the description but at one line, with click action 6.
                        if (lineCount > 1) {
                            setMaxLines(1)
                            ellipsize = TextUtils.TruncateAt.END

                            if (!AppState.getInstance().paused) {
                                binding?.layoutInfo?.apply {
                                    isFocusable = true
                                    setBackgroundResource(R.drawable.selector_des)
                                    isFocusableInTouchMode = true
                                }
                            }

                            binding?.layoutInfo?.setOnClickListener(
                                VodInfoClickListener(
                                    activity,
                                    6
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                activity.apply {
                    @Suppress("DEPRECATION")
                    val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                    binding?.tvCreators?.apply {
                        // Creators are clamped to one line with click action 7; unlike actions 5
                        // and 7, this branch makes the info area focusable without checking the
                        // paused state.
                        if (lineCount > 1) {
                            setMaxLines(1)
                            ellipsize = TextUtils.TruncateAt.END

                            binding?.layoutInfo?.apply {
                                isFocusable = true
                                setBackgroundResource(R.drawable.selector_des)
                                isFocusableInTouchMode = true
                            }

                            binding?.layoutInfo?.setOnClickListener(
                                VodInfoClickListener(
                                    activity,
                                    7
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
