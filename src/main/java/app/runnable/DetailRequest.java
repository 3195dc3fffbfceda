/*
 * Holds a numeric kind, a target and a payload, and when run switches on the kind to perform one
 * small action. The actions include showing a retry dialog, opening the live collection screen,
 * refreshing or resuming downloads, deleting a server, running a task behind an ad check,
 * executing an HTTP call, filling the category settings list, passing EPG data, showing a title,
 * removing a recent record and updating video track info. Each kind expects fixed types for target
 * and payload and casts them without checking, so a caller that pairs a kind with the wrong
 * objects gets a ClassCastException. Any kind not matched by a case falls to the default branch,
 * which treats the target as a LiveActivity.
 */
package app.runnable;

import xyz.zenvevik.feature.live.epg.EPGView;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.PlaybackStatusMonitor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.binding.ActivityCategorySettingBinding;
import app.ui.binding.SimpleListBinding;
import callbacks.ConfirmListener;
import app.panel.LivePanelCallback;
import app.camera.DeferredWorkRunnable;
import app.player.dialog.PromptDialogSetup;
import app.ui.home.LiveListCallback;
import app.listeners.MultiCallback;
import app.live.LivePlaybackSession;
import common.ErrorLogger;
import app.presenter.ActionDispatcher;
import selector.ViewSelector;
import app.update.ListenerAdapter;
import app.mobile.list.SavedRecentHost;

import okhttp3.Call;
import okhttp3.Response;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import xyz.zenvevik.feature.ads.AdEventRouter;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.mobile.download.MobileDownloadActivity;
import xyz.zenvevik.mobile.download.MobileDownloadItemActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.live.MobileLiveCollectionActivity;
import xyz.zenvevik.mobile.user.MobileSavedViewModel;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.DownloadStatus;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * Nothing is computed when the object is built; all work happens in run, on whatever thread calls
 * it.
 */
public final class DetailRequest implements Runnable {
    /**
     * Chooses the branch in run; the values used are 4, 7, 9 to 13, 17, 19, 20, 24 to 26 and 28,
     * and any other value reaches the default branch.
     */
    public final int kind;
    /**
     * The meaning and type of payload, and of target below, depend entirely on kind; for example
     * kind 10 needs a MobileDownloadActivity target and a DownloadFile payload.
     */
    public final Object payload;
    public final Object target;

    /**
     * Takes target before payload, which is the reverse of the field declaration order, so callers
     * must keep this argument order.
     */
    public DetailRequest(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 4:
                Activity activity = (Activity) this.target;
                ConfirmListener confirmListener = (ConfirmListener) this.payload;
                // A dialog cannot be shown on a finishing or destroyed activity, so the branch
                // stops here and shows nothing.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                String string = activity.getString(R.string.retry);
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // The dialog width is 780 and it can be dismissed by back or outside touch because
                // cancelable is true.
                BindingDialogBuilder text = BindingDialogBuilder.with(activity, new ViewSelector(3)).theme(R.style.CustomDialogWhite).cancelable(true).width(780).text(new ViewSelector(4), string);
                BindingDialogBuilder background = text.background(new ViewSelector(5), R.drawable.selector_dialog);
                BindingDialogBuilder setup = background.setup(new PromptDialogSetup(activity, confirmListener));
                AppState.getInstance();
                // The confirm listener is passed to the setup, the tablet setup and the click
                // handler, so confirming the retry reaches the caller through that listener.
                setup.tablet(false, new PromptDialogSetup(confirmListener, activity)).click(new ViewSelector(6), new ActionDispatcher(confirmListener, 3)).focus(new ViewSelector(7)).show();
                return;
            case 7:
                Activity activity2 = (Activity) this.target;
                // The channel is handed over as an Intent extra under the key
                // native_collection_channel, which the collection screen must read with the same
                // key.
                activity2.startActivity(new Intent(activity2, MobileLiveCollectionActivity.class).putExtra("native_collection_channel", (LiveChannelEntity) this.payload));
                return;
            case 9:
                MobileDownloadActivity mobileDownloadActivity = (MobileDownloadActivity) this.target;
                ArrayList downloads = (ArrayList) this.payload;
                if (mobileDownloadActivity.isFinishing() || mobileDownloadActivity.isDestroyed()) {
                    return;
                }
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter keeps a reference to this same list.
                mobileDownloadActivity.items.clear();
                mobileDownloadActivity.items.addAll(downloads);
                UiUtils.setProgressDialog(mobileDownloadActivity, false);
                ((SimpleListBinding) mobileDownloadActivity.binding).tvEmpty.setText(R.string.nf_no_downloads);
                ((SimpleListBinding) mobileDownloadActivity.binding).emptyState.setVisibility(mobileDownloadActivity.items.isEmpty() ? View.VISIBLE : View.GONE);
                ((SimpleListBinding) mobileDownloadActivity.binding).rvItems.setVisibility(mobileDownloadActivity.items.isEmpty() ? View.GONE : View.VISIBLE);
                ((SimpleListBinding) mobileDownloadActivity.binding).actionButton.setVisibility(mobileDownloadActivity.items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                mobileDownloadActivity.adapter.notifyDataSetChanged();
                return;
            case 10:
                MobileDownloadActivity mobileDownloadActivity2 = (MobileDownloadActivity) this.target;
                DownloadFile downloadFile = (DownloadFile) this.payload;
                // The status is set to WAIT and the adapter refreshed before resuming, so the row
                // shows the waiting state at once instead of its old status.
                downloadFile.setStatus(DownloadStatus.WAIT);
                mobileDownloadActivity2.adapter.notifyDataSetChanged();
                // The download list screen resumes by video id, while the per-item screen in kind
                // 12 resumes by episode id.
                DownloadManager.getInstance().resumeDownloadTask(downloadFile.getVideoId());
                return;
            case 11:
                MobileDownloadItemActivity mobileDownloadItemActivity = (MobileDownloadItemActivity) this.target;
                ArrayList downloadItems = (ArrayList) this.payload;
                if (mobileDownloadItemActivity.isFinishing() || mobileDownloadItemActivity.isDestroyed()) {
                    return;
                }
                mobileDownloadItemActivity.items.clear();
                mobileDownloadItemActivity.items.addAll(downloadItems);
                UiUtils.setProgressDialog(mobileDownloadItemActivity, false);
                // The title comes from the first item, so it is set only when at least one item
                // exists; an empty list leaves the previous title shown.
                if (!mobileDownloadItemActivity.items.isEmpty()) {
                    ((SimpleListBinding) mobileDownloadItemActivity.binding).tvTitle.setText(((DownloadFile) mobileDownloadItemActivity.items.get(0)).getTitle());
                }
                ((SimpleListBinding) mobileDownloadItemActivity.binding).tvEmpty.setText(R.string.nf_no_downloads);
                ((SimpleListBinding) mobileDownloadItemActivity.binding).emptyState.setVisibility(mobileDownloadItemActivity.items.isEmpty() ? View.VISIBLE : View.GONE);
                ((SimpleListBinding) mobileDownloadItemActivity.binding).rvItems.setVisibility(mobileDownloadItemActivity.items.isEmpty() ? View.GONE : View.VISIBLE);
                ((SimpleListBinding) mobileDownloadItemActivity.binding).actionButton.setVisibility(mobileDownloadItemActivity.items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                mobileDownloadItemActivity.adapter.notifyDataSetChanged();
                return;
            case 12:
                MobileDownloadItemActivity mobileDownloadItemActivity2 = (MobileDownloadItemActivity) this.target;
                DownloadFile downloadFile2 = (DownloadFile) this.payload;
                downloadFile2.setStatus(DownloadStatus.WAIT);
                mobileDownloadItemActivity2.adapter.notifyDataSetChanged();
                DownloadManager.getInstance().resumeDownloadTask(downloadFile2.getEpisodeId());
                return;
            case 13:
                ((MobileIptvActivity) this.target).viewModel.delete((ServerEntity) this.payload);
                return;
            case 17:
                ListenerAdapter listenerAdapter = (ListenerAdapter) this.target;
                Runnable runnable = (Runnable) this.payload;
                // Nothing happens unless the ad may play. Only a RuntimeException from the task
                // leads to preload and finish; an Error passes through.
                if (listenerAdapter.shouldPlayAd()) {
                    // The start callback runs before the task, so anything listening sees the ad
                    // as started even if the task then throws.
                    listenerAdapter.onAdStarted();
                    try {
                        runnable.run();
                        return;
                    } catch (RuntimeException unused3) {
                        AdEventRouter.getInstance().preload();
                        listenerAdapter.onAdFinished();
                        return;
                    }
                }
                return;
            case 19:
                LivePlaybackSession livePlaybackSession = (LivePlaybackSession) this.target;
                Call call = (Call) this.payload;
                AtomicReference atomicReference = livePlaybackSession.activeCall;
                try {
                    // execute runs the request synchronously on the current thread, so this kind
                    // must not run on the main thread.
                    Response execute = call.execute();
                    if (execute != null) {
                        // The response is closed straight away because only the request's
                        // completion matters here; its body is never read.
                        execute.close();
                        return;
                    }
                    return;
                } catch (IOException unused4) {
                    return;
                } finally {
                    // Release the reference only if it still holds this call
                    while (!atomicReference.compareAndSet(call, null) && atomicReference.get() == call) {
                    }
                }
            case 24:
                LiveListCallback liveListCallback = (LiveListCallback) this.target;
                List list2 = (ArrayList) this.payload;
                // The progress dialog is dismissed before the empty check, so it closes even when
                // nothing is loaded.
                UiUtils.dismissProgressDialog();
                if (list2.isEmpty()) {
                    // An empty result leaves the existing category items and adapter unchanged.
                    return;
                }
                CategorySettingActivity categorySettingActivity = (CategorySettingActivity) liveListCallback.target;
                categorySettingActivity.items.clear();
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    // The list held by the settings screen is filled with clones, so the entries
                    // it works on are not the objects received in the payload.
                    categorySettingActivity.items.add(((LiveCategoryEntity) it.next()).clone());
                }
                categorySettingActivity.adapter.notifyDataSetChanged();
                ((ActivityCategorySettingBinding) categorySettingActivity.binding).rvCategory.post(new DeferredWorkRunnable(liveListCallback, 27));
                return;
            case 25:
                LivePlayActivity livePlayActivity = (LivePlayActivity) ((MultiCallback) this.target).target;
                List list3 = (List) this.payload;
                // The binding check also skips the update when the activity's views have not been
                // set up or have already been released.
                if (livePlayActivity.isFinishing() || livePlayActivity.isDestroyed() || livePlayActivity.binding == null) {
                    return;
                }
                livePlayActivity.presenter.setEpgList(list3);
                return;
            case 26:
                // The panel callback may be null, in which case no title is shown; otherwise the
                // same object is used as a LivePanelCallback.
                BaseActivity baseActivity = (BaseActivity) ((PlaybackStatusMonitor) this.target).panelCallback;
                if (baseActivity != null) {
                    ((LivePanelCallback) baseActivity).showTitle((String) this.payload);
                }
                return;
            case 28:
                SavedRecentHost savedRecentHost = (SavedRecentHost) this.target;
                RecordEntity recordEntity = (RecordEntity) this.payload;
                // The record is removed from storage first, then from the in-memory recent list
                // shown on screen.
                RecordRepository.getInstance().deleteRecord(recordEntity.getId());
                MobileSavedViewModel mobileSavedViewModel = savedRecentHost.activity.viewModel;
                Collection collection = (Collection) mobileSavedViewModel.recent.getValue();
                // A new list is built from the current value and the old collection itself is left
                // unmodified; remove drops the first element equal to the record, and nothing if
                // none matches.
                ArrayList remaining = new ArrayList(collection);
                remaining.remove(recordEntity);
                mobileSavedViewModel.recent.setValue(remaining);
                return;
            case 20:
                // All layout work for this kind is done by EPGView.applyExtraLayoutSpace on the
                // given view and RecyclerView.
                EPGView.applyExtraLayoutSpace((EPGView) this.target, (androidx.recyclerview.widget.RecyclerView) this.payload);
                return;
            default:
                LiveActivity liveActivity = (LiveActivity) this.target;
                ITrackInfo iTrackInfo = (ITrackInfo) this.payload;
                if (liveActivity.showBitrate) {
                    TextView textView = liveActivity.playerViews.resolution;
                    // A 1920 by 1080 track with bitrate 4000000 is shown as "1920x1080 (4000000)".
                    textView.setText(iTrackInfo.getWidth() + "x" + iTrackInfo.getHeight() + " (" + iTrackInfo.getBitrate() + ")");
                    try {
                        // A failure while finding the lower track is logged and does not stop the
                        // select dialog update below.
                        liveActivity.playerViews.liveBitrate.setText(String.valueOf(liveActivity.playbackHelper.getLowerTrack(iTrackInfo).getBitrate()));
                    } catch (Exception e3) {
                        ErrorLogger.logError(e3, new StringBuilder("get next video track error: "));
                    }
                }
                // The select dialog is refreshed on every track change, even when bitrate display
                // is off.
                liveActivity.playbackHelper.updateSelectDialog();
                return;
        }
    }
}
