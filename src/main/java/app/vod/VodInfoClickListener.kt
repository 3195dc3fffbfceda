/*
 * Handles clicks on the video info screen; each listener instance serves one button, chosen by its
 * action code. Favorite, download and dislike first send a signed-out user to the login screen
 * with request code 100. Favorite adds or removes the video through the view model behind a
 * progress dialog and observes the matching result. Download goes to a subscription limit dialog,
 * to the activity's own download, or to a season picker that marks queued episodes.
 */
package app.vod

import android.content.Intent
import android.view.View
import ui.FavoriteStore
import app.dialog.AppDialogs
import app.dialog.DialogHelper
import app.dispatch.DispatchRunnable
import app.episode.SeasonDialogSetup
import java.util.ArrayList
import java.util.Objects
import org.drive_hunter.R
import xyz.zenvevik.feature.auth.login.LoginActivity
import xyz.zenvevik.feature.vod.info.VodInfoActivity
import xyz.dortavo.api.database.entity.MyListEntity
import xyz.dortavo.api.viewmodel.VideoInfoViewModel
import xyz.dortavo.download.DownloadManager
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.dialog.BindingDialogBuilder

class VodInfoClickListener(val activity: VodInfoActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Action 0 just closes the screen.
            0 -> activity.finish()
            
            1 -> {
                val current = (activity.viewModel as VideoInfoViewModel).episodes.pageIndex
                // The page index is read on the click thread, and the DispatchRunnable with code 6
                // then runs on a new background Thread.
                Thread(DispatchRunnable(current, 6, activity)).start()
            }

            2 -> { // MyList / Favorite
                if (!AppState.isLoggedIn()) {
                    activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 100)
                    // Returning here skips the toggle entirely for a signed-out user.
                    return
                }

                val videoInfo = activity.videoInfo
                // Membership in FavoriteStore picks the branch: if the video is absent it is
                // added, and if present it is removed.
                val isFavorite = FavoriteStore.isInList(videoInfo.id)

                if (!isFavorite) {
                    // The entry snapshots the current video plus the click time and the stored
                    // selected-roles preference, which falls back to its default when nothing is
                    // stored.
                    val myList = MyListEntity(
                        activity.videoInfo.id,
                        activity.videoInfo.videoPic,
                        activity.videoInfo.backdropPath,
                        activity.videoInfo.wideBackdropPath,
                        activity.videoInfo.voteAverage,
                        activity.videoInfo.sourceType,
                        activity.videoInfo.title,
                        System.currentTimeMillis(),
                        PreferenceStore.getInstance().getString("flutter.selectRoles", "")
                    )
                    // The add path registers VodInfoObserver with 1 and the delete path with 2,
                    // each on its own live result.
                    UiUtils.showProgressDialog(activity)
                    (activity.viewModel as VideoInfoViewModel).favorite(activity, myList)
                    (activity.viewModel as VideoInfoViewModel).liveFavorite.observe(activity, VodInfoObserver(activity, 1))
                } else {
                    UiUtils.showProgressDialog(activity)
                    (activity.viewModel as VideoInfoViewModel).delFavorite(activity, activity.videoInfo.id, activity.videoInfo.sourceType)
                    (activity.viewModel as VideoInfoViewModel).liveDelFavorite.observe(activity, VodInfoObserver(activity, 2))
                }
            }

            3 -> { // Download
                if (!AppState.isLoggedIn()) {
                    activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 100)
                    return
                }

                // With a null videoInfo, the download click does nothing.
                if (activity.videoInfo != null) {
                    val result = AppState.getInstance().checkResult
                    // Only a present isPremium other than 1 diverts to showSubscriptionLimitDialog; a missing
                    // checkResult or a null isPremium falls through to the download paths.
                    if (result != null && result.isPremium != null && result.isPremium!!.toInt() != 1) {
                        app.roles.util.CompareUtils.showSubscriptionLimitDialog(activity)
                    } else if (activity.videoInfo.sourceType.toInt() == 2) {
                        activity.addCurrentToDownloads()
                    } else {
                        // Collects the episode ids of download tasks whose videoId equals this
                        // video's id; a null or empty list leaves downloadedIds empty. For
                        // example, tasks for videos 7, 7 and 9 with a current id of 7 yield the
                        // two episode ids from video 7.
                        val list = DownloadManager.getInstance().queryDownloadTask(false)
                        val downloadedIds = ArrayList<Int>()
                        if (list != null && !list.isEmpty()) {
                            for (filePath in list) {
                                if (Objects.equals(filePath.videoId, activity.videoInfo.id)) {
                                    downloadedIds.add(filePath.episodeId)
                                }
                            }
                        }

                        val videoId = activity.videoInfo.id
                        val episodeListValue = (activity.viewModel as VideoInfoViewModel).episodes.pendingItems
                        val callback = VodInfoCallback(activity, 4)

                        // A finishing or destroyed activity gets no dialog, which avoids attaching
                        // a window to an activity that is going away.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // The picker receives the downloaded ids, the video id, the episodes'
                            // pending items and a VodInfoCallback with code 4.
                            BindingDialogBuilder.with(activity, DialogHelper(13))
                                .theme(R.style.CustomDialog)
                                .setup(SeasonDialogSetup(activity, downloadedIds, videoId, episodeListValue, callback))
                                .width(1200)
                                .maskOwner(activity)
                                .show()
                        }
                    }
                }
            }

            4 -> { // Dislike
                if (!AppState.isLoggedIn()) {
                    activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 100)
                } else {
                    // VodInfoCallback with code 5 is the callback given to the confirm dialog,
                    // with the dislike_tip text as its message.
                    AppDialogs.showDefaultConfirmDialog(activity, activity.getString(R.string.dislike_tip), VodInfoCallback(activity, 5))
                }
            }

            5 -> { // Show Info Dialog
                // Action 5 and any unlisted code show the same info dialog, built from the video's
                // description and the activity's title and description.
                AppDialogs.showVodInfoDialog(activity, activity.videoInfo.description, activity.title, activity.description)
            }

            else -> AppDialogs.showVodInfoDialog(activity, activity.videoInfo.description, activity.title, activity.description)
        }
    }
}
