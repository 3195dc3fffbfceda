/*
 * A Runnable whose taskId picks one of many small UI jobs, each casting target to the type that
 * job expects. Several jobs reach their object through a wrapper's target field. The jobs restore
 * or move focus, reset EPG text, refresh seek progress and start live-channel observation. Two
 * jobs merge stored download records with file info and post the result with runOnUiThread. A
 * target of the wrong type for its taskId throws ClassCastException in run.
 */
package app.camera;

import app.dispatch.ItemClickListener;
import app.dispatch.ObserverDispatcher;
import app.epg.listener.EpgController;
import app.epg.listener.ReminderTask;
import app.iptv.ui.IptvListFragment;
import app.kids.KidsFragment;
import app.listeners.MultiCallback;
import live.ui.LiveFragment;
import app.live.SessionCallback;
import app.live2.LivePlaybackController;
import app.playback.PlaybackController;
import app.runnable.DetailRequest;
import app.sports.MultiItemListener;
import app.ui.binding.ActivityCategorySettingBinding;
import app.ui.binding.ItemLiveChannelWithEpgBinding;
import app.ui.binding.LoginActivityBinding;
import app.ui.home.HomeFragment;
import app.ui.home.LiveListCallback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.drive_hunter.R;

import util.Lists;

import ui.fragment.ItemEventListener;

import views.ViewLookup;

import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.vod.player.view.CustomSeekView;
import xyz.zenvevik.feature.vod.player.view.VodTitleLoadingView;
import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.zenvevik.mobile.download.MobileDownloadActivity;
import xyz.zenvevik.mobile.download.MobileDownloadItemActivity;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadHelper;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.info.FileInfo;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnFragmentScrollListener;

public final class DeferredWorkRunnable implements Runnable {
    /**
     * Cases exist for 1–3, 5–10, 14–18, 21–23 and 25–28. Values such as 0, 4, 11–13, 19, 20, 24
     * and anything above 28 take the default branch.
     */
    public final int taskId;
    public final Object target;
    public DeferredWorkRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Any taskId without a case of its own falls to the default branch, which expects a
     * MultiCallback wrapping a LivePlayActivity.
     */
    @Override
    public final void run() {
        // Only task 27 assigns and reads this.
        View focusView = null;
        switch (this.taskId) {
            case 1:
                KidsFragment focusFragment = (KidsFragment) target;
                // The saved view is cleared after use, so each saved focus is restored at most
                // once and a repeated run does nothing.
                if (focusFragment.lastFocusedView != null) {
                    focusFragment.lastFocusedView.requestFocus();
                }
                focusFragment.lastFocusedView = null;
                return;
            case 3: {
                // 300 ms after a focus move in the kids list, the top view hides.
                OnFragmentScrollListener onFragmentScrollListener = ((KidsFragment) ((ItemEventListener) target).target).onFragmentScrollListener;
                if (onFragmentScrollListener != null)
                    onFragmentScrollListener.onHideTopView();
                return;
            }
            case 2:
                final KidsFragment listFragment = (KidsFragment) ((MultiItemListener) target).target;
                // Focus goes to the first item of rvKidHot. When the lookup returns null, the
                // category area is told instead, if a scroll listener is set.
                View w = ViewLookup.findViewAt(listFragment.contentBinding.rvKidHot, 0);
                if (w != null) {
                    w.requestFocus();
                    return;
                } else if (listFragment.onFragmentScrollListener != null) {
                    listFragment.onFragmentScrollListener.onCategoryFocus();
                    return;
                } else {
                    return;
                }
            case 5:
                ItemLiveChannelWithEpgBinding binding = (ItemLiveChannelWithEpgBinding) target;
                // Shows the no-EPG text and blanks the time, so no earlier programme's time stays
                // visible.
                binding.tvEpg.setText(R.string.no_epg);
                binding.tvEpgTime.setText("");
                return;
            case 6:
                final LiveFragment liveFragment = (LiveFragment) target;
                if (liveFragment.focusView != null) {
                    liveFragment.focusView.requestFocus();
                }
                liveFragment.focusView = null;
                return;
            case 7:
                final CustomSeekView seekView = (CustomSeekView) target;
                seekView.updateProgress();
                return;
            case 8:
                ((LinearLayout) target).requestFocus();
                return;
            case 9:
                VodTitleLoadingView.updateRevealAnimation((VodTitleLoadingView) target);
                return;
            case 10:
                HomeFragment homeFragment = (HomeFragment) ((LiveListCallback) target).target;
                homeFragment.loadRecentAndFocus();
                return;
            case 14:
                final MobileLoginActivity activity = (MobileLoginActivity) target;
                LoginActivityBinding loginBinding = activity.binding;
                // The dropdown opens only if the email field still has focus when the task runs.
                // Otherwise nothing happens.
                if (loginBinding.email.hasFocus()) {
                    loginBinding.email.showDropDown();
                    return;
                }
                return;
            case 15:
                ((TextView) target).requestFocus();
                return;
            case 16:
                final IptvListFragment iptvFragment = (IptvListFragment) ((ItemClickListener) target).target;
                UiUtils.etRequestFocus(iptvFragment.searchPanelBinding.nameInput);
                return;
            case 17:
                final MobileDownloadActivity downloadActivity = (MobileDownloadActivity) target;
                // The records are merged with stored file info, grouped, and passed through
                // runOnUiThread instead of being applied to views here.
                ArrayList<DownloadFile> episodes = Lists.toArrayList(DownloadManager.getInstance().queryDownloadTask(false));
                if (!episodes.isEmpty()) {
                    List<FileInfo> infoList = DownloadHelper.getInstance().getAllTasks(downloadActivity);
                    if (infoList != null && !infoList.isEmpty()) {
                        // A record matches the first FileInfo with an equal file path. Records
                        // with a null path, or with no match, keep their stored status and
                        // progress.
                        for (DownloadFile download : episodes) {
                            if (download != null && download.getFilePath() != null) {
                                FileInfo matchedInfo = null;
                                for (FileInfo info : infoList) {
                                    if (info != null && download.getFilePath().equals(info.getFilePath())) {
                                        matchedInfo = info;
                                        break;
                                    }
                                }
                                if (matchedInfo != null) {
                                    download.setStatus(matchedInfo.getDownloadStatus());
                                    long totalSize = matchedInfo.getSize();
                                    long downloadLocation = matchedInfo.getDownloadLocation();
                                    // Example: size 209715200 and location 52428800 give progress
                                    // 52428800*100/209715200 = 25, current 50 and total 200. The
                                    // byte setters receive whole mebibytes, truncated. The clamp
                                    // keeps progress within 0–100 even if location exceeds size.
                                    if (totalSize > 0L) {
                                        int progress = (int) (downloadLocation * 100L / totalSize);
                                        download.setProgress(Math.max(0, Math.min(progress, 100)));
                                        download.setCurrentBytes((int) (downloadLocation / 1024.0F / 1024.0F));
                                        download.setTotalBytes((int) (totalSize / 1024.0F / 1024.0F));
                                    } else if (matchedInfo.getDownloadStatus() == 46) {
                                        download.setProgress(100);
                                    }
                                }
                            }
                        }
                    }
                }
                // sourceType 2 records each get their own group. Other records join the first
                // group whose first item has an equal videoId, and a null videoId always starts a
                // new group. Only the first item is compared, so a record can join a group started
                // by a sourceType 2 record with the same videoId. Groups keep the order of first
                // appearance.
                ArrayList<List<DownloadFile>> groupedList = new ArrayList<>();
                for (DownloadFile download : episodes) {
                    if (download == null) {
                        continue;
                    } else if (download.getSourceType() != null && download.getSourceType() == 2) {
                        List<DownloadFile> downloadGroup = new ArrayList<>();
                        downloadGroup.add(download);
                        groupedList.add(downloadGroup);
                    } else {
                        List<DownloadFile> downloadGroup = null;
                        if (download.getVideoId() != null) {
                            for (List<DownloadFile> group : groupedList) {
                                if (!group.isEmpty() && download.getVideoId().equals(group.get(0).getVideoId())) {
                                    downloadGroup = group;
                                    break;
                                }
                            }
                        }
                        if (downloadGroup == null) {
                            downloadGroup = new ArrayList<>();
                            groupedList.add(downloadGroup);
                        }
                        downloadGroup.add(download);
                    }
                }
                // Request 9 receives the grouped list.
                downloadActivity.runOnUiThread(new DetailRequest(9, downloadActivity, groupedList));
                return;
            case 18:
                final MobileDownloadItemActivity itemActivity = (MobileDownloadItemActivity) target;
                ArrayList<DownloadFile> filteredList = new ArrayList<>();
                // The same merge as task 17, but the records are then filtered instead of grouped.
                ArrayList<DownloadFile> allDownloads = Lists.toArrayList(DownloadManager.getInstance().queryDownloadTask(false));
                if (!allDownloads.isEmpty()) {
                    List<FileInfo> infoList = DownloadHelper.getInstance().getAllTasks(itemActivity);
                    if (infoList != null && !infoList.isEmpty()) {
                        for (DownloadFile download : allDownloads) {
                            if (download != null && download.getFilePath() != null) {
                                FileInfo matchedInfo = null;
                                for (FileInfo info : infoList) {
                                    if (info != null && download.getFilePath().equals(info.getFilePath())) {
                                        matchedInfo = info;
                                        break;
                                    }
                                }
                                if (matchedInfo != null) {
                                    download.setStatus(matchedInfo.getDownloadStatus());
                                    long totalSize = matchedInfo.getSize();
                                    long downloadLocation = matchedInfo.getDownloadLocation();
                                    if (totalSize > 0L) {
                                        int progress = (int) (downloadLocation * 100L / totalSize);
                                        download.setProgress(Math.max(0, Math.min(progress, 100)));
                                        download.setCurrentBytes((int) (downloadLocation / 1024.0F / 1024.0F));
                                        download.setTotalBytes((int) (totalSize / 1024.0F / 1024.0F));
                                    } else if (matchedInfo.getDownloadStatus() == 46) {
                                        download.setProgress(100);
                                    }
                                }
                            }
                        }
                    }
                }
                for (DownloadFile download : allDownloads) {
                    // Only records whose videoId equals Integer.valueOf(seriesId) are kept. A null
                    // videoId never matches.
                    if (download != null && Objects.equals(download.getVideoId(), Integer.valueOf(itemActivity.seriesId))) {
                        filteredList.add(download);
                    }
                }
                // Request 11 receives the filtered list, in the order of the stored records.
                itemActivity.runOnUiThread(new DetailRequest(11, itemActivity, filteredList));
                return;
            case 21:
                ((SessionCallback) target).onPlaybackStarted();
                return;
            case 22:
                final EpgController epgController = (EpgController) target;
                epgController.scrollToToday();
                return;
            case 23:
                ((EpgController) ((ReminderTask) target).target).binding.epgView.updateDateIndicator();
                return;
            case 25:
                final PlaybackController controller = (PlaybackController) target;
                controller.hideControls();
                return;
            case 26:
                final PlaybackSeekControl seekControl = (PlaybackSeekControl) target;
                seekControl.updateProgress();
                return;
            case 27:
                final CategorySettingActivity categoryActivity = (CategorySettingActivity) ((LiveListCallback) target).target;
                ActivityCategorySettingBinding categoryBinding = (ActivityCategorySettingBinding) categoryActivity.binding;
                // Without a layout manager, or with no view at position 0, nothing is focused.
                if (categoryBinding.rvCategory.getLayoutManager() != null) {
                    focusView = categoryBinding.rvCategory.getLayoutManager().findViewByPosition(0);
                }
                if (focusView != null) {
                    focusView.requestFocus();
                    return;
                }
                return;
            case 28:
                final LivePlayActivity livePlayActivity = (LivePlayActivity) ((LiveListCallback) target).target;
                // The guards skip the work once the activity is finishing or destroyed, or before
                // its binding is set.
                if (!livePlayActivity.isFinishing() && !livePlayActivity.isDestroyed() && livePlayActivity.binding != null) {
                    final LivePlaybackController playbackController = livePlayActivity.presenter;
                    if (playbackController.currentChannel.getCategoryId() != null) {
                        // The channel observer is registered at most once, because a later run
                        // finds _channelObserver already set. Registration also needs both
                        // activity and viewModel.
                        if (playbackController.activity != null && playbackController.viewModel != null && playbackController._channelObserver == null) {
                            playbackController._channelObserver = new ObserverDispatcher(playbackController, 15);
                            playbackController.viewModel.liveChannel.observe(playbackController.activity, playbackController._channelObserver);
                        }
                        // This assignment runs on every call where the current channel has a
                        // category id, whether or not an observer was just registered.
                        playbackController.lastTrackIndex = playbackController.viewModel.getLiveChannel(playbackController._startPosition);
                    }
                    return;
                }
                return;
            default:
                // Uses the same lifecycle guard as task 28 before clearing the EPG list with null.
                final LivePlayActivity playActivity = (LivePlayActivity) ((MultiCallback) target).target;
                if (!playActivity.isFinishing() && !playActivity.isDestroyed() && playActivity.binding != null) {
                    playActivity.presenter.setEpgList(null);
                    return;
                }
        }
    }
}
