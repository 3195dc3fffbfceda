/*
 * Handles the clicks on the video detail screen, with the `mode` field choosing one of several
 * actions. Mode 0 asks for confirmation and then dislikes the video. Mode 1 closes the screen,
 * modes 2 to 4 show the info dialog, mode 5 starts a playback action, mode 6 toggles the favorite,
 * and any other mode opens the download flow. The favorite and download actions, and mode 0, need
 * a logged-in user. If there is none, they send the user to the login screen with request code 100
 * and stop. All modes read and write state on the one activity they were built with, including its
 * view model, video info and flags.
 */
package app.runnable;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.drive_hunter.R;

import app.roles.util.CompareUtils;
import app.dialog.AppDialogs;
import app.episode.SeasonDialogSetup;
import app.vod.VodInfoCallback;
import app.sports.ActionRunnable;
import ui.FavoriteStore;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class VodInfoClickListener implements View.OnClickListener {
    // Selects which click action this instance performs
    public final int mode;
    /**
     * The screen that every mode acts on; its fields supply the inputs and its view model receives
     * the requests.
     */
    public final VodInfoActivity activity;

    public VodInfoClickListener(VodInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VodInfoActivity activity = this.activity;
        // Each case ends with its own return, so exactly one action runs per click.
        switch (this.mode) {
            case 0:
                activity.getClass();
                if (!AppState.isLoggedIn()) {
                    // Request code 100 lets the activity recognise the login result when it comes
                    // back.
                    activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
                    return;
                } else {
                    // The confirm dialog gets a VodInfoDislikeHandler in mode 1, which takes its
                    // non-zero branch: it shows progress, calls dislike and observes the result.
                    AppDialogs.showConfirm(activity, activity.getString(R.string.dislike_tip), new VodInfoDislikeHandler(activity, 1));
                    return;
                }
            case 1:
                activity.finish();
                return;
            case 2:
                // VodInfoLoadTask installs modes 2, 3 and 4 as the description layout's click
                // listener after clamping the description, primary or secondary text. All three
                // open the same dialog, so the full text stays reachable.
                AppDialogs.showInfoDialog(activity, activity.videoInfo.getDescription(), activity.sourceName, activity.searchKeyword);
                return;
            case 3:
                AppDialogs.showInfoDialog(activity, activity.videoInfo.getDescription(), activity.sourceName, activity.searchKeyword);
                return;
            case 4:
                AppDialogs.showInfoDialog(activity, activity.videoInfo.getDescription(), activity.sourceName, activity.searchKeyword);
                return;
            case 5:
                // Does nothing unless the activity has flagged a pending play check; the current
                // episode index goes to the runnable.
                if (activity.playCheckPending) {
                    int index = ((VideoInfoViewModel) activity.viewModel).episodes.currentIndex;
                    // Runs on a new plain thread instead of the UI thread.
                    new Thread(new ActionRunnable(index, 5, activity)).start();
                    return;
                }
                return;
            case 6:
                activity.getClass();
                if (!AppState.isLoggedIn()) {
                    activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
                    return;
                }
                VideoInfoEntity videoInfo = activity.videoInfo;
                ExecutorService executor = FavoriteStore.executor;
                // The favorite state is read from FavoriteStore by video id, so a second click on
                // the same video takes the remove branch once the store says it is saved.
                if (!FavoriteStore.isFavorite(videoInfo.getId())) {
                    // The saved entry is stamped with the current time and the
                    // "flutter.selectRoles" preference; when that preference is not set, an empty
                    // string is stored.
                    MyListEntity entity = new MyListEntity(activity.videoInfo.getId(), activity.videoInfo.getVideoPic(), activity.videoInfo.getBackdropPath(), activity.videoInfo.getWideBackdropPath(), activity.videoInfo.getVoteAverage(), activity.videoInfo.getSourceType(), activity.videoInfo.getTitle(), Long.valueOf(System.currentTimeMillis()), PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                    // The progress dialog shown here stays up until the observer handles the
                    // result.
                    UiUtils.showProgressDialog(activity);
                    ((VideoInfoViewModel) activity.viewModel).favorite(activity, entity);
                    ((VideoInfoViewModel) activity.viewModel).liveFavorite.observe(activity, new VodInfoObserver(activity, 0));
                    return;
                } else {
                    // Removal needs both the id and the source type of the video, the same pair
                    // the add entry stores.
                    UiUtils.showProgressDialog(activity);
                    ((VideoInfoViewModel) activity.viewModel).delFavorite(activity, activity.videoInfo.getId(), activity.videoInfo.getSourceType());
                    ((VideoInfoViewModel) activity.viewModel).liveDelFavorite.observe(activity, new VodInfoObserver(activity, 2));
                    return;
                }
            default:
                activity.getClass();
                if (!AppState.isLoggedIn()) {
                    activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
                    return;
                } else if (activity.videoInfo != null) {
                    CheckResultEntity entity2 = AppState.getInstance().getCheckResult();
                    // Download is allowed when there is no check result, when it has no premium
                    // flag, or when the flag is 1. Only an explicit other value, for example 0,
                    // leads to the subscription dialog.
                    if (entity2 == null || entity2.getIsPremium() == null || entity2.getIsPremium().intValue() == 1) {
                        // Source type 2 downloads directly without picking episodes.
                        if (activity.videoInfo.getSourceType().intValue() == 2) {
                            activity.downloadVideo();
                            return;
                        }
                        // Collects the episode ids of existing download tasks for this video, so
                        // the season dialog can tell which episodes are already queued. A null or
                        // empty task list leaves the id list empty.
                        List<DownloadFile> tasks = DownloadManager.getInstance().queryDownloadTask(false);
                        ArrayList episodeIds = new ArrayList<>();
                        if (tasks != null && !tasks.isEmpty()) {
                            for (DownloadFile file : tasks) {
                                if (Objects.equals(file.getVideoId(), activity.videoInfo.getId())) {
                                    episodeIds.add(file.getEpisodeId());
                                }
                            }
                        }
                        int intValue = activity.videoInfo.getId();
                        ArrayList episodeList = ((VideoInfoViewModel) activity.viewModel).episodes.episodeList;
                        VodInfoCallback dislikeHandler = new VodInfoCallback(activity, 2);
                        // Shows nothing if the activity is finishing or destroyed, because the
                        // dialog would have no window to attach to.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            BindingDialogBuilder boxView = BindingDialogBuilder.with(activity, new com.google.firebase.sessions.m_2(16));
                            // A fixed width of 1200 is used, and the activity is passed as mask
                            // owner.
                            boxView.theme(R.style.CustomDialog).setup(new SeasonDialogSetup(activity, episodeIds, intValue, episodeList, dislikeHandler)).width(1200).maskOwner(activity).show();
                            return;
                        }
                        return;
                    }
                    CompareUtils.showSubscriptionLimitDialog(activity);
                    return;
                } else {
                    return;
                }
        }
    }
}
