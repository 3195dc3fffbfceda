/*
 * Turns a tap into a player or detail-screen action. One instance is created per view, and
 * listener_type picks the branch that onClick runs. Most branches call into the shared
 * VideoDetailPresenter and read its state: activity, binding, seasons, episodes and the player
 * objects. Other branches build popups, dialogs or activity intents. Activity screens are handed
 * their result callback through a static field that is set just before startActivity.
 */
package xyz.zenvevik.feature.vod.mobile

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MultiStyleAdapter
import app.binding.RecyclerBinding
import app.binding.SubtitleSizeBinding
import app.dialog.DialogHelper
import app.dispatch.DispatchRunnable
import xyz.zenvevik.feature.vod.player.VodPlayerController
import app.seasons.ListDialogSetup
import org.drive_hunter.R
import xyz.zenvevik.feature.vod.mobile.view.AudioAndSubtitleActivity
import xyz.zenvevik.feature.vod.mobile.view.EpisodesActivity
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.dialog.BindingDialogBuilder

/**
 * listener_type is fixed at construction and picks the action in onClick. Codes 0–20 have their
 * own branches, and any other value dismisses the episode popup. Several codes share an action: 0
 * and 10 toggle the speed popup, and 1 and 19 toggle the quality popup.
 */
class VodClickListener(val controller: VideoDetailPresenter, val listener_type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (listener_type) {
            0 -> controller.toggleSpeedPopup()
            1 -> controller.toggleQualityPopup()
            2 -> {
                val desc = controller.binding.tvDescription
                val currentLines = desc.getMaxLines()
                // Only a value of exactly 3 expands the description to unlimited lines. Any other
                // max-lines value collapses it back to 3.
                if (currentLines == 3) {
                    desc.setMaxLines(Int.MAX_VALUE)
                } else {
                    desc.setMaxLines(3)
                }
            }

            3 -> controller.toggleFullscreen()
            4 -> {
                // In offline mode the back action closes the whole activity. Otherwise it only
                // leaves fullscreen.
                if (controller.isOfflineMode) {
                    controller.activity.finish()
                } else {
                    controller.exitFullscreen()
                }
            }

            5 -> VideoDetailPresenter.seekBackward(controller)
            6 -> VideoDetailPresenter.seekForward(controller)
            7 -> VideoDetailPresenter.seekBackwardFifteen(controller)
            8 -> VideoDetailPresenter.seekForwardFifteen(controller)
            9 -> {
                // Controls are hidden and the video container is disabled before isPanelMode is
                // set and toggleControls runs, so toggleControls is called with panel mode already
                // on.
                controller.hideControls()
                controller.isPanelMode = true
                controller.binding.videoContainer.setEnable(false)
                controller.toggleControls()
            }

            10 -> controller.toggleSpeedPopup()
            11 -> {
                val ids = controller.seasonIds
                // The season picker opens only when there are at least two seasons. A null, empty
                // or single-entry list does nothing.
                if (!ids.isNullOrEmpty() && ids.size != 1) {
                    UiUtils.adaptActivityDensity(controller.activity)
                    val seasonBinding = RecyclerBinding.inflate(controller.activity.layoutInflater, null, false)
                    val root = seasonBinding.rootView
                    val screenPopup = VideoDetailPresenter.showBottomPopup(controller.activity, root, controller.binding.videoContainer, UiUtils.dp2px(800.0f))

                    val seasonName = controller.activity.getString(R.string.choose_season)
                    seasonBinding.titleText.setText(seasonName)

                    val layoutManager = LinearLayoutManager(controller.activity)
                    layoutManager.setOrientation(RecyclerView.VERTICAL)
                    val recyclerView = seasonBinding.recyclerView
                    recyclerView.setLayoutManager(layoutManager)

                    // The current season's position is highlighted and scrolled to. For example,
                    // seasonIds [5, 7, 9] with seasonId 7 gives 1, and a seasonId missing from the
                    // list gives -1.
                    val currentIdx = ids.indexOf(controller.seasonId)
                    val seasonAdapter = MultiStyleAdapter(
                        com.annimon.stream.Stream.of(ids).map(VideoDetailActionHandler(controller, 4)).toList(),
                        controller.activity, currentIdx, 1)
                    recyclerView.setAdapter(seasonAdapter)

                    // The post queues the DispatchRunnable on the view's message queue, so it runs
                    // after the adapter has been set. It is skipped when the current season was
                    // not found.
                    if (currentIdx != -1) {
                        recyclerView.post(DispatchRunnable(currentIdx, 7, seasonBinding))
                    }

                    // Item taps go to PopupItemClickListener, which gets the binding and the popup
                    // so it can act on both.
                    seasonAdapter.setOnItemListener(PopupItemClickListener(controller, seasonBinding, screenPopup, 0))
                    seasonBinding.closeButton.setOnClickListener { screenPopup.dismiss() }
                }
            }

            12 -> controller.showEpisodePanel(false)
            13 -> {
                if (controller.videoInfo != null) {
                    val userInfo = AppState.getInstance().checkResult
                    // Only a non-null isPremium other than 1 shows the subscription dialog. A null
                    // checkResult or a null isPremium falls through to the source-type check.
                    if (userInfo != null && userInfo.isPremium != null && userInfo.isPremium != 1) {
                        app.roles.util.CompareUtils.showSubscriptionLimitDialog(controller.activity)
                    } else if (controller.videoInfo.sourceType == 3) {
                        controller.showEpisodePanel(true)
                    } else {
                        controller.onDownloadButtonClick()
                    }
                }
            }

            14 -> {
                controller.hideControls()
                val popupBinding = SubtitleSizeBinding.inflate(controller.activity.layoutInflater, null, false)
                // padding holds the popup width, which is 40% of the screen width in pixels. For
                // example, 1080 px gives 432. The popup fills the full height and slides in from
                // the end edge.
                val padding = (controller.binding.rootLayout.resources.displayMetrics.widthPixels * 0.4).toInt()
                val subtitlePopup = PopupWindow(popupBinding.rootLayout, padding, ViewGroup.LayoutParams.MATCH_PARENT, true)
                subtitlePopup.setAnimationStyle(R.style.PopupRightAnimation)
                subtitlePopup.showAtLocation(controller.binding.rootLayout, Gravity.END, 0, 0)
                subtitlePopup.setOutsideTouchable(true)
                subtitlePopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val window = controller.activity.window
                val attributes = window.attributes
                // The whole activity window is dimmed to half alpha while the popup is shown. A
                // PopupDismissListener with code 1 is attached for the dismiss.
                attributes.alpha = 0.5f
                window.setAttributes(attributes)
                subtitlePopup.setOnDismissListener(PopupDismissListener(controller, 1))
                popupBinding.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)

                val subtitleSwitch = popupBinding.trackSwitchRow
                val subtitleSwitchLabel = popupBinding.trackSwitchLabel
                // The track switch row and its label are shown only when a player controller
                // exists.
                if (controller.playerController != null) {
                    subtitleSwitchLabel.visibility = View.VISIBLE
                    subtitleSwitch.visibility = View.VISIBLE
                } else {
                    subtitleSwitchLabel.visibility = View.GONE
                    subtitleSwitch.visibility = View.GONE
                }

                controller.showSubtitleDelay(popupBinding.delayText)
                // Each SubtitleSizeClickListener code maps to one button. Codes 1/2 are size
                // down/up, 3/4 delay, 5/6 position and 7/8 opacity. The two switches below use 9
                // and 0.
                val s2 = SubtitleSizeClickListener(controller, popupBinding, 1)
                popupBinding.sizeDownButton.setOnClickListener(s2)
                val s3 = SubtitleSizeClickListener(controller, popupBinding, 2)
                popupBinding.sizeUpButton.setOnClickListener(s3)
                // This is called after the size buttons get their listeners, so it receives the
                // same binding they act on.
                controller.updateSubtitleSizeButtons(popupBinding)

                val s4 = SubtitleSizeClickListener(controller, popupBinding, 3)
                popupBinding.delayMinusButton.setOnClickListener(s4)
                val s5 = SubtitleSizeClickListener(controller, popupBinding, 4)
                popupBinding.delayPlusButton.setOnClickListener(s5)
                val s6 = SubtitleSizeClickListener(controller, popupBinding, 5)
                popupBinding.positionMinusButton.setOnClickListener(s6)
                val s8 = SubtitleSizeClickListener(controller, popupBinding, 6)
                popupBinding.positionPlusButton.setOnClickListener(s8)
                val s9 = SubtitleSizeClickListener(controller, popupBinding, 7)
                popupBinding.opacityMinusButton.setOnClickListener(s9)
                val s10 = SubtitleSizeClickListener(controller, popupBinding, 8)
                popupBinding.opacityPlusButton.setOnClickListener(s10)

                // The background switch icon reflects the stored "flutter.subtitleBackground"
                // preference, which defaults to off.
                val subtileSwitchState = if (PreferenceStore.getInstance().getBoolean("flutter.subtitleBackground", false)) R.mipmap.switch_on else R.mipmap.switch_off
                val subtitleBgToggle = popupBinding.backgroundSwitch
                subtitleBgToggle.setImageResource(subtileSwitchState)
                subtitleBgToggle.setOnClickListener(SubtitleSizeClickListener(controller, popupBinding, 9))

                // The subtitle on/off icon shows on only when loadingState is exactly 1.
                val switchIcon = if (controller.loadingState == 1) R.mipmap.switch_on else R.mipmap.switch_off
                val subtitleSwitchToggle = popupBinding.stateSwitch
                subtitleSwitchToggle.setImageResource(switchIcon)
                subtitleSwitchToggle.setOnClickListener(SubtitleSizeClickListener(controller, popupBinding, 0))
            }

            15 -> controller.playNextEpisode()
            16 -> {
                val aspectRatioOptions = VodPlayerController.buildAspectRatioOptions(controller.activity)
                val selectedRatioKey = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0)
                val options = ArrayList(aspectRatioOptions.values)
                // The stored ratio key is looked up in the options map, and that value is found in
                // the ordered values list. For example, values [A, B, C] with the key mapping to B
                // gives 1. A key missing from the map looks up null, which gives -1.
                val selectedIndex = options.indexOf(aspectRatioOptions.get(selectedRatioKey))

                val activity = controller.activity
                val onResult = androidx.media3.exoplayer.hls.ConsentAndRatioCallback(controller, aspectRatioOptions, options, 12)

                // The dialog is shown only while the activity is alive and not finishing or
                // destroyed.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    BindingDialogBuilder.with(activity, DialogHelper(15))
                        .theme(R.style.CustomDialogTrans)
                        .setup(ListDialogSetup(activity, options, selectedIndex, onResult))
                        .width(600)
                        .dimAmount(0.1f)
                        .show()
                }
            }

            17 -> {
                controller.hideControls()
                val audioTitle = controller.activity.getString(R.string.audio)
                val subtileTitle = controller.activity.getString(R.string.subtitle)

                val activity = controller.activity
                // The audio track names come from playerHelper.target and the subtitle names from
                // playerController.entities. Each is mapped through VodMultiHandler with a
                // different code.
                val audioTrackNames = com.annimon.stream.Stream.of(controller.playerHelper.target as List<*>).map(VodMultiHandler(0)).toList()
                val subtitleTrackNames = com.annimon.stream.Stream.of(controller.playerController.entities).map(VodMultiHandler(1)).toList()
                val audioTrackIndex = controller.playerHelper.selectedIndex
                val subtitleTrackIndex = controller.playerController.selectedIndex

                val onResult = VideoListItemListener(controller)
                val playerLauncher = xyz.zenvevik.feature.vod.mobile.view.AudioAndSubtitleActivity.listener
                val intent = Intent(activity, xyz.zenvevik.feature.vod.mobile.view.AudioAndSubtitleActivity::class.java)
                intent.putExtra("titleAudio", audioTitle)
                intent.putExtra("titleSubtitle", subtileTitle)
                intent.putStringArrayListExtra("listAudio", audioTrackNames as ArrayList<String>?)
                intent.putStringArrayListExtra("listSubtitle", subtitleTrackNames as ArrayList<String>?)
                intent.putExtra("selectIndexAudio", audioTrackIndex)
                intent.putExtra("selectIndexSubtitle", subtitleTrackIndex)
                // The result callback is stored in the activity's static field before
                // startActivity, so the new screen can report the chosen tracks back to this
                // controller.
                AudioAndSubtitleActivity.listener = onResult
                activity.startActivity(intent)
            }

            18 -> {
                controller.hideControls()
                val episodes = controller.episodeList
                // An empty episode list shows a toast and opens nothing.
                if (episodes.isEmpty()) {
                    Toast.makeText(controller.activity, R.string.no_video_source, Toast.LENGTH_SHORT).show()
                } else {
                    // Auto-hiding of the controls is cancelled before the episodes screen is
                    // opened.
                    controller.cancelHideControls()
                    val activity = controller.activity
                    val seasonsStr = controller.seasonIds
                    val seriesId = controller.videoInfo.id
                    val currentEpIndex = controller.currentIndex
                    val actionHandler = VideoDetailActionHandler(controller, 5)
                    val intent = Intent(activity, EpisodesActivity::class.java)
                    intent.putExtra("list", episodes)
                    intent.putExtra("videoIndex", currentEpIndex)
                    intent.putExtra("seriesId", seriesId)
                    intent.putIntegerArrayListExtra("seasonList", seasonsStr as ArrayList<Int>?)
                    // As with the audio screen, the handler is placed in the static field before
                    // the activity starts.
                    EpisodesActivity.actionHandler = actionHandler
                    activity.startActivity(intent)
                }
            }

            19 -> controller.toggleQualityPopup()
            20 -> {
                // Every episode is mapped with VodMultiHandler(5) and handed to downloadEpisodes.
                // The episode popup is then dismissed.
                val adapterList = com.annimon.stream.Stream.of(controller.episodeList).map(VodMultiHandler(5)).toList()
                controller.downloadEpisodes(adapterList)
                controller.episodePopup.dismiss()
            }

            else -> controller.episodePopup.dismiss()
        }
    }
}
