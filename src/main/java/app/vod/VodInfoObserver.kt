/*
 * Handles the detail view model's LiveData results, with the constructor's action choosing the
 * result: 0 for the loaded detail, 1 and 2 for adding to and removing from the favorites list, 3
 * for a dislike, and any other value for similar videos. Each branch first removes the observers
 * of its own LiveData, so each registration handles one emission. Branch 0 fills the detail screen
 * from activity.videoInfo, posts or starts VodInfoTask jobs for text clamping, search and playback
 * preparation, and resets season state for series. It then requests similar videos with a new
 * observer whose action 4 lands in the last branch.
 */
package app.vod

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.video.StringListAdapter
import ui.FavoriteStore
import app.player.PlayerUrlHelper
import app.dialog.AppDialogs
import org.drive_hunter.R
import xyz.zenvevik.feature.vod.info.VodInfoActivity
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity
import xyz.dortavo.api.entity.VideoEntity
import xyz.dortavo.api.entity.VideoInfoEntity
import xyz.dortavo.api.viewmodel.EpisodeState
import xyz.dortavo.api.viewmodel.VideoInfoViewModel
import xyz.dortavo.utils.AppLogger
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.event.DislikeEvent
import xyz.dortavo.view.CustomImageView
import xyz.dortavo.view.UiUtils
import java.util.Collections
import java.util.Date

/**
 * VOD详情页面数据观察者
 */
class VodInfoObserver(
    private val activity: VodInfoActivity,
    private val action: Int
) : Observer<Any?> {

    /**
     * LiveData calls this on the main thread; data is cast per branch, so it must match the
     * LiveData that this action was registered on.
     */
    override fun onChanged(data: Any?) {
        when (action) {
            0 -> {
                @Suppress("DEPRECATION")
                val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                (activity.viewModel as VideoInfoViewModel).liveDetail.removeObservers(activity)

                // 支持null数据
                val videoInfoEntity = data as VideoInfoEntity?
                if (videoInfoEntity != null) {
                    // Stored first because the rest of this branch and the VodInfoTask jobs read
                    // activity.videoInfo rather than the local value.
                    activity.videoInfo = videoInfoEntity
                    // For pages opened from search, a new thread runs task 1, which sends a search
                    // request with the tmdbId and source type.
                    if (activity.fromSearch) {
                        Thread(VodInfoTask(activity, 1)).start()
                    }

                    // Views are touched only while the activity is alive; the similar-videos
                    // request after this block runs either way.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        AppLogger.getInstance().log("go video info page, videoId: ${activity.videoInfo.id} , sourceType: ${activity.sourceType} , imdbId: ${activity.videoInfo.imdbId}")

                        // Swaps the loading state for the content and puts the first focus on the
                        // play button.
                        activity.binding?.apply {
                            layoutContent.visibility = View.VISIBLE
                            progressView.visibility = View.GONE
                            layoutEmpty.visibility = View.GONE
                            playButton.requestFocus()
                        }

                        // 条目是否收藏
                        val isLike = FavoriteStore.isInList(activity.videoInfo.id)

                        // 设置收藏图标
                        if (VodInfoActivity.hasAdultTag(activity.videoInfo.tags)) {
                            // Titles with an adult tag get no favorite toggle; the else branch
                            // shows it, with the icon matching whether FavoriteStore holds this
                            // id.
                            activity.binding?.ivFavorite?.visibility = View.GONE
                        } else {
                            activity.binding?.ivFavorite?.visibility = View.VISIBLE
                            activity.binding?.ivFavorite?.setImageResource(if (isLike) R.mipmap.icon_like else R.mipmap.icon_unlike)
                        }

                        // 设置默认图标
                        activity.binding?.ivSubtitle?.setBackgroundResource(R.mipmap.subtitle_grey)
                        activity.binding?.ivAudio?.setBackgroundResource(R.mipmap.audio_grey)

                        // With the Arabic language tag, the update strip uses a different
                        // background shape.
                        if (AppState.getInstance().languageTag.equals("ar")) {
                            activity.binding?.layoutUpdate?.setBackgroundResource(R.drawable.shape_user_right)
                        }

                        // 设置标题
                        activity.binding?.tvTitle?.apply {
                            text = activity.videoInfo.title
                            // TextView scrolls a marquee only while selected, so this starts one
                            // if the layout sets that ellipsize mode.
                            isSelected = true
                        }

                        // 简介
                        val des = activity.videoInfo.description
                        // A null or empty description falls back to the default description
                        // string.
                        activity.binding?.tvDescription?.let { desTextView ->
                            desTextView.text = if (!des.isNullOrEmpty()) {
                                des
                            } else {
                                activity.getString(R.string.default_description)
                            }

                            // Posted rather than run now, so task 5 reads lineCount after the text
                            // is laid out; it clamps long descriptions to two lines.
                            desTextView.post(VodInfoTask(activity, 5))
                        }

                        // 设置发行日期
                        UiUtils.setReleaseDate(
                            activity.binding?.tvReleaseDate!!,
                            activity.videoInfo.releaseDate
                        )

                        // 设置级别
                        UiUtils.setCertificate(
                            activity.binding?.tvCertificate!!,
                            activity.videoInfo.certificate,
                            activity.videoInfo.sourceType
                        )

                        // 设置字幕
                        UiUtils.setSubtitle(
                            activity,
                            activity.binding?.tvSubtitle!!,
                            activity.binding?.ivSubtitle!!,
                            activity.videoInfo.subtitles
                        )

                        // 设置声音
                        UiUtils.setAudio(
                            activity,
                            activity.binding?.tvAudio!!,
                            activity.binding?.ivAudio!!,
                            activity.videoInfo.audios
                        )

                        // 设置tags
                        if (!activity.videoInfo.tags.isNullOrEmpty()) {
                            // Null tags are skipped, so three tags with one null give two titles
                            // in a fresh StringListAdapter.
                            activity.binding?.rvTags?.visibility = View.VISIBLE

                            val tagList = mutableListOf<String?>()

                            for (temp in activity.videoInfo.tags) {
                                if (temp != null) {
                                    tagList.add(temp.title)
                                }
                            }

                            val stringListAdapter = StringListAdapter(tagList, activity)
                            activity.binding?.rvTags?.adapter = stringListAdapter
                        } else {
                            activity.binding?.rvTags?.visibility = View.GONE
                        }

                        // 设置演员
                        if (!activity.videoInfo.actors.isNullOrEmpty()) {
                            activity.binding?.tvActorsLabel?.visibility = View.VISIBLE
                            activity.binding?.tvActors?.visibility = View.VISIBLE

                            // Names are joined as "A, B, C" and kept on the activity as
                            // title.
                            val actors = com.annimon.stream.Stream.of(activity.videoInfo.actors).map { it.name }.toList()
                            activity.title = actors.joinToString(", ")
                            activity.binding?.tvActors?.text = activity.title
                        } else {
                            activity.binding?.tvActorsLabel?.visibility = View.GONE
                            activity.binding?.tvActors?.visibility = View.GONE
                        }

                        // Posted whether or not actors are shown; task 7 clamps the text to one
                        // line when it wraps and makes the info area clickable.
                        activity.binding?.tvActors?.post(VodInfoTask(activity, 7))

                        // 设置制片人
                        if (!activity.videoInfo.creators.isNullOrEmpty()) {
                            activity.binding?.tvCreatorsLabel?.visibility = View.VISIBLE
                            activity.binding?.tvCreators?.visibility = View.VISIBLE

                            val actors = com.annimon.stream.Stream.of(activity.videoInfo.creators).map { it.name }.toList()
                            // Creator names are joined the same way and kept in
                            // activity.description, parallel to the actor names kept in
                            // activity.title.
                            activity.description = actors.joinToString(", ")
                            activity.binding?.tvCreators?.text = activity.description
                        } else {
                            activity.binding?.tvCreatorsLabel?.visibility = View.GONE
                            activity.binding?.tvCreators?.visibility = View.GONE
                        }

                        // Task 8 does for the creators text what task 7 does for actors.
                        activity.binding?.tvCreators?.post(VodInfoTask(activity, 8))

                        // The credits row lists creators before actors: one creator and three
                        // actors give four entries, with the creator at index 0. The list is
                        // cleared first so it holds only this video's people, and when it ends up
                        // empty the whole credits section is hidden.
                        activity.relatedList.apply {
                            clear()

                            if (!activity.videoInfo.creators.isNullOrEmpty()) {
                                addAll(activity.videoInfo.creators)
                            }

                            if (!activity.videoInfo.actors.isNullOrEmpty()) {
                                addAll(activity.videoInfo.actors)
                            }

                            if (isEmpty()) {
                                activity.binding?.tvCreditsTitle?.visibility = View.GONE
                                activity.binding?.rvCredits?.visibility = View.GONE
                            } else {
                                activity.binding?.tvCreditsTitle?.visibility = View.VISIBLE
                                activity.binding?.rvCredits?.visibility = View.VISIBLE

                                // The adapter is notified only when there are entries; in the
                                // empty case the hidden list is not refreshed.
                                activity.relatedAdapter.notifyDataSetChanged()
                            }
                        }

                        Thread(
                            com.tekartik.galnerio.TwoArgTask(
                                activity,
                                "0x" + activity.videoInfo.imdbId,
                                28
                            )
                        ).start()

                        // The update line appears only for a positive updatedAt; it joins a masked
                        // imdbId and the age of that timestamp.
                        if (activity.videoInfo.updatedAt != null && activity.videoInfo.updatedAt > 0) {
                            activity.binding?.tvUpdateInfo?.apply {
                                val temp = buildString {
                                    // Drops "tt" and stars every word character except the first
                                    // two and the last two: "tt1234567" becomes "1234567" and then
                                    // "12***67".
                                    append(
                                        activity.videoInfo.imdbId.orEmpty()
                                            .replace("tt", "")
                                            .replace("(?<=\\w{2})\\w+(?=\\w{2})".toRegex()) { "*".repeat(it.value.length) }
                                    )
                                    append(" \u00b7 ")

                                    // updatedAt holds seconds, so it is scaled to milliseconds
                                    // before comparing with the current clock.
                                    val timestamp = activity.videoInfo.updatedAt.toInt() * 1000L
                                    val duration = System.currentTimeMillis() - timestamp
                                    // Buckets the age: future timestamps and anything under a
                                    // minute read as just now, then whole minutes under an hour,
                                    // whole hours under a day, whole days under 30 days
                                    // (2592000000 ms), and older ones as a yyyy-MM-dd date. A
                                    // 90-minute age (5400000 ms) lands in the hour bucket with
                                    // hours = 1.
                                    when {
                                        duration < 0 -> {
                                            append(activity.getString(xyz.dortavo.view.R.string.date_just_now))
                                        }

                                        duration < 60000L -> {
                                            append(activity.getString(xyz.dortavo.view.R.string.date_just_now))
                                        }

                                        duration < 3600000L -> {
                                            val minutes = (duration / 1000 / 60).toInt()
                                            // Exactly one unit uses the singular string. The text
                                            // is ago_pre, the count, a space, the unit, a space
                                            // and ago_end, so 150000 ms gives 2 with the plural
                                            // minutes string.
                                            if (minutes == 1) {
                                                append(
                                                    "${activity.getString(xyz.dortavo.view.R.string.ago_pre)}1 ${
                                                        activity.getString(
                                                            xyz.dortavo.view.R.string.minute
                                                        )
                                                    } ${activity.getString(xyz.dortavo.view.R.string.ago_end)}"
                                                )
                                            } else {
                                                append(
                                                    "${activity.getString(xyz.dortavo.view.R.string.ago_pre)}${minutes} ${
                                                        activity.getString(
                                                            xyz.dortavo.view.R.string.minutes
                                                        )
                                                    } ${activity.getString(xyz.dortavo.view.R.string.ago_end)}"
                                                )
                                            }
                                        }

                                        duration < 86400000L -> {
                                            val hours = (duration / 1000 / 60 / 60).toInt()
                                            if (hours == 1) {
                                                append(
                                                    "${activity.getString(xyz.dortavo.view.R.string.ago_pre)}1 ${
                                                        activity.getString(
                                                            xyz.dortavo.view.R.string.hour
                                                        )
                                                    } ${activity.getString(xyz.dortavo.view.R.string.ago_end)}"
                                                )
                                            } else {
                                                append(
                                                    "${activity.getString(xyz.dortavo.view.R.string.ago_pre)}${hours} ${
                                                        activity.getString(
                                                            xyz.dortavo.view.R.string.hours
                                                        )
                                                    } ${activity.getString(xyz.dortavo.view.R.string.ago_end)}"
                                                )
                                            }
                                        }

                                        duration < 2592000000L -> {
                                            val days = (duration / 1000 / 60 / 60 / 24).toInt()
                                            if (days == 1) {
                                                append(
                                                    "${activity.getString(xyz.dortavo.view.R.string.ago_pre)}1 ${
                                                        activity.getString(
                                                            xyz.dortavo.view.R.string.day
                                                        )
                                                    } ${activity.getString(xyz.dortavo.view.R.string.ago_end)}"
                                                )
                                            } else {
                                                append("${activity.getString(xyz.dortavo.view.R.string.ago_pre)}$days ${activity.getString(xyz.dortavo.view.R.string.days)} ${activity.getString(xyz.dortavo.view.R.string.ago_end)}")
                                            }
                                        }

                                        else -> {
                                            val date = DateUtils.formatDate(
                                                "yyyy-MM-dd",
                                                Date(activity.videoInfo.updatedAt.toInt() * 1000L)
                                            )
                                            append(date)
                                        }
                                    }
                                }

                                text = temp
                            }
                        } else {
                            // Without a timestamp the whole update strip is hidden, not just its
                            // text.
                            activity.binding?.layoutUpdate?.visibility = View.GONE
                        }

                        activity.binding?.tvRuntime?.text =
                            DateUtils.formatRuntime(activity.videoInfo.runtime)

                        activity.binding?.tvScore?.text = activity.videoInfo.voteAverage

                        // Source type 3 takes the season path; other types start task 6 on a new
                        // thread to read the play record and prepare the default source in the
                        // preloader.
                        if (activity.sourceType == 3) {
                            // 季列表
                            activity.liveEpisodeList.clear()
                            val seasons = activity.videoInfo.seasons

                            // With no seasons the section is hidden, but reloadEpisodes below
                            // still runs.
                            if (seasons.isNullOrEmpty()) {
                                activity.binding?.layoutSeasons?.visibility = View.GONE
                            } else {
                                // Sorts videoInfo.seasons in place by natural order, so the loop
                                // below walks that same list sorted and liveEpisodeList comes out
                                // in that order.
                                Collections.sort(seasons)

                                for (temp in activity.videoInfo.seasons) {
                                    val seasonEntity =
                                        SeasonCollectionBeaEntity().apply {
                                            seasonNumber = temp
                                        }
                                    activity.liveEpisodeList.add(
                                        seasonEntity
                                    )
                                }

                                // 重置剧集状态并加载最后一季
                                val episodes: EpisodeState = (activity.viewModel as VideoInfoViewModel).episodes
                                // Episode paging is reset before the season is chosen: pending
                                // items get a copy of the season list, the season episode cache
                                // and the titles are emptied, and both indexes go back to zero.
                                episodes.pendingItems = ArrayList(activity.liveEpisodeList)
                                VideoInfoViewModel.getSeasonEpisodeCache(episodes.viewModel).clear()
                                episodes.episodeTitles = ArrayList<Any?>()
                                episodes.groupIndex = 0
                                episodes.pageIndex = 0
                                (activity.viewModel as VideoInfoViewModel).episodes
                                    .setSeason((unnamed.ListUtils.fromEnd(activity.liveEpisodeList, 1) as SeasonCollectionBeaEntity).seasonNumber)
                                // focusable2 is true only when there is more than one season.
                                activity.liveEpisodeAdapter.focusable2 = activity.liveEpisodeList.size > 1
                                activity.liveEpisodeAdapter.notifyDataSetChanged()

                                // Season items report to a VodItemListener with action 2.
                                activity.liveEpisodeAdapter.setOnItemListener(VodItemListener(activity, 2))
                            }

                            // Runs for every series, including one without seasons.
                            activity.reloadEpisodes(true, true, true)
                        } else {
                            Thread(VodInfoTask(activity, 6)).start()
                        }

                        // 缩略图 封面显示
                        activity.binding?.ivPoster?.load(
                            CustomImageView.Request.image(
                                PlayerUrlHelper.resolveUrl(
                                    activity.videoInfo.videoPic
                                )
                            ).radius(UiUtils.dp2px(12f))
                                .size(UiUtils.dp2px(440f), UiUtils.dp2px(660f))
                        )

                        activity.binding?.ivBackdrop?.load(
                            CustomImageView.Request.image(
                                PlayerUrlHelper.resolveUrl(
                                    activity.videoInfo.backdropPath
                                )
                            ).showDefaultImage(false)
                                .scaleType(ImageView.ScaleType.CENTER_CROP)
                        )
                    }

                    // This and the request below run even when the UI block was skipped. The
                    // intent's search name and id list, plus the tag ids as strings, go to
                    // getSimilarVideos. A new observer with action 4 on liveSimilar handles the
                    // answer in the last branch.
                    val name = activity.intent.getStringExtra("searchName")
                    val searchVideoList =
                        activity.intent.getIntegerArrayListExtra("searchVideoList")
                    val tags = ArrayList<String>()
                    // A null tag list gives an empty id list.
                    for (temp in activity.videoInfo.tags.orEmpty()) {
                        tags.add(temp.id.toString())
                    }

                    (activity.viewModel as VideoInfoViewModel).getSimilarVideos(
                        activity,
                        tags,
                        activity.sourceType,
                        name,
                        searchVideoList
                    )

                    (activity.viewModel as VideoInfoViewModel).liveSimilar
                        .observe(activity, VodInfoObserver(activity, 4))
                } else {
                    // 影片不存在或无有效播放源
                    AppDialogs.showConfirmDialog(
                        activity, activity,
                        activity.getString(R.string.no_video_source),
                        activity.getString(R.string.exit), "",
                        false,
                        VodInfoCallback(activity, 3)
                    )
                }
            }
            // 添加到我的列表
            1 -> {
                @Suppress("DEPRECATION")
                val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                // Result of adding to the favorites list: the progress dialog is dismissed whether
                // or not it worked, and only success shows the tip dialog and the liked icon.
                val success = data as Boolean
                (activity.viewModel as VideoInfoViewModel).liveFavorite.removeObservers(activity)
                UiUtils.dismissProgressDialog()
                if (success) {
                    // 信息提示弹窗
                    AppDialogs.showTipDialog(activity, null)

                    // 设置收藏图标
                    activity.binding?.ivFavorite?.setImageResource(R.mipmap.icon_like)
                }
            }

            // 从我的列表删除
            2 -> {
                @Suppress("DEPRECATION")
                val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                // Same pattern for removal: the dialog is dismissed either way, and only success
                // switches to the unliked icon.
                val success = data as Boolean
                (activity.viewModel as VideoInfoViewModel).liveDelFavorite.removeObservers(activity)
                UiUtils.dismissProgressDialog()
                if (success) {
                    // 设置收藏图标
                    activity.binding?.ivFavorite?.setImageResource(R.mipmap.icon_unlike)
                }
            }

            // 不喜欢
            3 -> {
                @Suppress("DEPRECATION")
                val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                // A successful dislike posts a DislikeEvent with the video id on the default
                // EventBus for any subscribers, then closes this page.
                val success = data as Boolean
                (activity.viewModel as VideoInfoViewModel).liveDislike.removeObservers(activity)
                UiUtils.dismissProgressDialog()
                if (success) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(DislikeEvent(activity.videoInfo.id))
                    activity.finish()
                }
            }

            // 更多类似影片
            else -> {
                @Suppress("DEPRECATION")
                val DEFAULT_VALUE = VodInfoActivity.DEFAULT_VALUE

                // A null list leaves the section untouched; an empty one hides it.
                val videoList = data as List<VideoEntity?>?
                (activity.viewModel as VideoInfoViewModel).liveSimilar.removeObservers(activity)
                if (videoList != null) {
                    activity.binding?.layoutSimilar?.visibility =
                        if (videoList.isEmpty()) View.GONE else View.VISIBLE
                    // Cleared before refilling, so the adapter shows only this result.
                    activity.previewList.clear()

                    for (temp in videoList) {
                        // The video on screen is left out of its own similar list by comparing
                        // videoId with its id as an Int.
                        if (temp!!.videoId == activity.videoInfo.id.toInt()) {
                            continue
                        }

                        activity.previewList.add(temp)
                    }

                    activity.previewAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
