package app.runnable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.ads.o30;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.binding.ActivityCategorySettingBinding;
import app.ui.binding.ItemEpgListBinding;
import app.ui.binding.MobileLiveBinding;
import app.ui.binding.MobileMyMenuBinding;
import app.ui.binding.SimpleListBinding;
import app.ui.binding.VodInfoBinding;
import callbacks.ConfirmListener;
import app.panel.LivePanelCallback;
import app.camera.ActivityHolder;
import app.camera.BitSource;
import app.camera.LuminanceSource;
import app.camera.ScanResult;
import app.camera.ServerEditListener;
import core.CoreTask;
import app.player.dialog.PromptDialogSetup;
import epg.ProgramListAdapter;
import favorites.LiveSettings;
import app.cam16.AdapterHolder;
import app.ui.home.LiveListCallback;
import imageload.ImageLoadHolder;
import app.listeners.MultiCallback;
import app.live.LivePlaybackSession;
import app.live.LiveTvFragment;
import common.ErrorLogger;
import app.presenter.ActionDispatcher;
import app.presenter.VodLibraryRunnable;
import selector.ViewSelector;
import transport.UploadScheduler;
import transport.UploadTarget;
import app.update.ListenerAdapter;
import app.mobile.list.AccountFragment;
import app.mobile.list.SavedRecentHost;
import viewtag.ViewTagger;

import okhttp3.Call;
import okhttp3.Response;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import xyz.zenvevik.feature.ads.AdEventRouter;
import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.zenvevik.mobile.download.MobileDownloadActivity;
import xyz.zenvevik.mobile.download.MobileDownloadItemActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;
import xyz.zenvevik.mobile.live.MobileLiveCollectionActivity;
import xyz.zenvevik.mobile.user.MobileSavedViewModel;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.view.RecyclerWithPositionView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * Each kind (0 to 28, anything else falls to the default branch) expects its own types in target
 * and payload, and both are cast without checks, so a wrong pair fails with ClassCastException
 * inside run(). Some kinds must run on the main thread and others off it; the caller picks the
 * thread.
 */
public final class DetailRequest implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * The first object becomes target and the second becomes payload, which is the reverse of the
     * field order above.
     */
    public DetailRequest(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap bitmap;
        CaptureActivity captureActivity;
        // This counter is shared: it is the loop index in kinds 5 and 18, and case 2 passes its
        // value (still 0) to VodLibraryRunnable.
        int i = 0;
        switch (this.kind) {
            case 0:
                VodInfoActivity vodInfoActivity = (VodInfoActivity) this.target;
                String str = (String) this.payload;
                // The seed comes from the string's hash, so the same string always gives the same
                // identicon.
                int abs = Math.abs(str.hashCode());
                try {
                    // Newlines are stripped before decoding. A decode failure or an unreadable
                    // image leaves bitmap null, and then nothing is shown.
                    byte[] bytes = Base64.decode(AvatarUtils.createIdenticon(abs).replace("\n", ""), 0);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                if (bitmap != null) {
                    // The bitmap is handed to kind 1 through runOnUiThread because an ImageView
                    // may only be changed on the main thread.
                    vodInfoActivity.runOnUiThread(new DetailRequest(1, vodInfoActivity, bitmap));
                    return;
                }
                return;
            case 1:
                VodInfoActivity vodInfoActivity2 = (VodInfoActivity) this.target;
                Bitmap bitmap2 = (Bitmap) this.payload;
                ((VodInfoBinding) vodInfoActivity2.binding).ivUser.setImageBitmap(bitmap2);
                return;
            case 2:
                VodLibraryActivity vodLibraryActivity = (VodLibraryActivity) this.target;
                List list = (List) this.payload;
                // An empty page ends paging, but it is still merged below so the refresh or
                // load-more indicator is closed.
                if (list.isEmpty()) {
                    vodLibraryActivity.pageInfo.setHasMore(false);
                }
                // Pages after the first are appended. Page 1 or lower replaces the whole list as a
                // refresh.
                if (vodLibraryActivity.pageInfo.getPage() > 1) {
                    // The size is taken before addAll, so it is the index where the new items
                    // begin. With 20 items already shown and 20 more loaded, the task gets 20.
                    int size = vodLibraryActivity.videos.size();
                    vodLibraryActivity.videos.addAll(list);
                    if (!vodLibraryActivity.pageInfo.isHasMore()) {
                        vodLibraryActivity.contentBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        vodLibraryActivity.contentBinding.refreshLayout.finishLoadMore(500);
                    }
                    androidx.activity.k_2 loadMoreTask = new androidx.activity.k_2(vodLibraryActivity, size, list, 5);
                    // RecyclerView rejects adapter changes while it computes a layout, so the task
                    // is posted in that case and run at once otherwise.
                    if (vodLibraryActivity.contentBinding.recyclerView.isComputingLayout()) {
                        vodLibraryActivity.contentBinding.recyclerView.post(loadMoreTask);
                    } else {
                        loadMoreTask.run();
                    }
                    if (!vodLibraryActivity.videos.isEmpty()) {
                        int i3 = vodLibraryActivity.currentPosition;
                        // The saved position is restored only if it is past the first item and
                        // within the grown list.
                        if (i3 > 0 && i3 < vodLibraryActivity.videos.size()) {
                            vodLibraryActivity.contentBinding.recyclerView.post(new VodLibraryRunnable(vodLibraryActivity, i));
                        }
                    }
                } else {
                    vodLibraryActivity.contentBinding.refreshLayout.finishRefresh(500);
                    vodLibraryActivity.videos.clear();
                    vodLibraryActivity.videos.addAll(list);
                    vodLibraryActivity.videoAdapter.notifyDataSetChanged();
                    if (!vodLibraryActivity.videos.isEmpty() && vodLibraryActivity.currentPosition < vodLibraryActivity.videos.size()) {
                        vodLibraryActivity.contentBinding.recyclerView.post(new VodLibraryRunnable(vodLibraryActivity, 1));
                    }
                }
                // Passing null removes every pending callback and message on mainHandler, not only
                // earlier posts from this case. Several loads in quick succession therefore lead
                // to one delayed run, 300 ms after the last.
                vodLibraryActivity.mainHandler.removeCallbacksAndMessages(null);
                vodLibraryActivity.mainHandler.postDelayed(new VodLibraryRunnable(vodLibraryActivity, 2), 300L);
                // 0 is View.VISIBLE and 8 is View.GONE.
                vodLibraryActivity.contentBinding.emptyView.setVisibility(vodLibraryActivity.videos.isEmpty() ? 0 : 8);
                return;
            case 3:
                ActivityHolder activityHolder = (ActivityHolder) ((androidx.compose.runtime.snapshots.m_2) this.target).b;
                boolean paused = activityHolder.paused;
                ScanResult scanResult = (ScanResult) this.payload;
                captureActivity = activityHolder.activity;
                String imagePath = null;
                // A frame image is saved only when activityHolder is paused; otherwise the result
                // goes out without SCAN_RESULT_IMAGE_PATH.
                if (paused) {
                    // Store the scanned frame as a JPEG in the cache directory
                    LuminanceSource luminanceSource = scanResult.source;
                    BitSource bitSource = luminanceSource.source;
                    // The rectangle covers the whole frame, byteOffset wide and bitOffset tall,
                    // matching the sizes given to YuvImage below.
                    Rect rect = new Rect(0, 0, bitSource.byteOffset, bitSource.bitOffset);
                    byte[] bArr3 = bitSource.bytes;
                    YuvImage yuvImage = new YuvImage(bArr3, luminanceSource.left, bitSource.byteOffset, bitSource.bitOffset, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves each side, so a 1280x720 frame decodes to 640x360,
                    // a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                    int i5 = luminanceSource.top;
                    // top is used as a rotation in degrees. With 0 no rotated copy is made.
                    if (i5 != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(i5);
                        decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);
                    }
                    try {
                        // createTempFile picks a fresh name in the cache directory for each scan.
                        // If writing fails, imagePath stays null and the path extra is left out.
                        File createTempFile = File.createTempFile("barcodeimage", ".jpg", captureActivity.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                        decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = createTempFile.getAbsolutePath();
                    } catch (IOException e2) {
                        e2.toString();
                    }
                }
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                // 524288 is 0x80000, the value of Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET.
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", scanResult.result.text);
                intent.putExtra("SCAN_RESULT_FORMAT", scanResult.result.format.toString());
                byte[] bArr = scanResult.result.rawBytes;
                // Raw bytes are sent only when there is at least one.
                if (bArr != null && bArr.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", bArr);
                }
                Map map = scanResult.result.metadata;
                if (map != null) {
                    ResultMetadataType resultMetadataType = ResultMetadataType.UPC_EAN_EXTENSION;
                    if (map.containsKey(resultMetadataType)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", map.get(resultMetadataType).toString());
                    }
                    Number number = (Number) map.get(ResultMetadataType.ORIENTATION);
                    if (number != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
                    }
                    String str2 = (String) map.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (str2 != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", str2);
                    }
                    // Segments are numbered from 0 in iteration order, giving
                    // SCAN_RESULT_BYTE_SEGMENTS_0, _1 and so on.
                    Iterable<byte[]> iterable = (Iterable) map.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (iterable != null) {
                        int i4 = 0;
                        for (byte[] bArr2 : iterable) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i4, bArr2);
                            i4++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // -1 is Activity.RESULT_OK. The result must be set before the scan is finished.
                captureActivity.setResult(-1, intent);
                activityHolder.finishScan();
                return;
            case 4:
                Activity activity = (Activity) this.target;
                ConfirmListener confirmListener = (ConfirmListener) this.payload;
                // A dialog must not be shown on an activity that is finishing or destroyed. The
                // state is checked again after the string lookup.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                String string = activity.getString(R.string.retry);
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                BindingDialogBuilder text = BindingDialogBuilder.with(activity, new ViewSelector(3)).theme(R.style.CustomDialogWhite).cancelable(true).width(780).text(new ViewSelector(4), string);
                int i6 = R.drawable.selector_dialog;
                BindingDialogBuilder background = text.background(new ViewSelector(5), i6);
                BindingDialogBuilder setup = background.setup(new PromptDialogSetup(activity, confirmListener));
                AppState.getInstance();
                setup.tablet(false, new PromptDialogSetup(confirmListener, activity)).click(new ViewSelector(6), new ActionDispatcher(confirmListener, 3)).focus(new ViewSelector(7)).show();
                return;
            case 5:
                ViewTagger viewTagger = (ViewTagger) this.target;
                View[] viewArr = (View[]) this.payload;
                // -1 means no key is set for that tag. Each view gets its own System.nanoTime()
                // reading, so the values differ slightly across the array.
                if (viewTagger.timeTagKey != -1) {
                    int length = viewArr.length;
                    for (int i7 = 0; i7 < length; i7++) {
                        viewArr[i7].setTag(viewTagger.timeTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (viewTagger.clearTagKey != -1) {
                    int length2 = viewArr.length;
                    while (i < length2) {
                        // Clearing writes null under clearTagKey on every view, even when
                        // timeTagKey was just set.
                        viewArr[i].setTag(viewTagger.clearTagKey, null);
                        i++;
                    }
                    return;
                }
                return;
            case 6:
                ((kotlinx.coroutines.h_2) this.target).B((CoreTask) this.payload);
                return;
            case 7:
                Activity activity2 = (Activity) this.target;
                activity2.startActivity(new Intent(activity2, MobileLiveCollectionActivity.class).putExtra("native_collection_channel", (LiveChannelEntity) this.payload));
                return;
            case 8:
                ImageLoadHolder imageLoadHolder = (ImageLoadHolder) this.target;
                try {
                    // Any Exception from the upload is swallowed so that countDown below still
                    // runs and a thread waiting on the latch is released.
                    UploadScheduler.getInstance().uploader.upload(((UploadTarget) imageLoadHolder.imageViews.a).withPriority(Priority.HIGHEST), 1);
                } catch (Exception unused2) {
                }
                ((CountDownLatch) this.payload).countDown();
                return;
            case 9:
                MobileDownloadActivity mobileDownloadActivity = (MobileDownloadActivity) this.target;
                ArrayList arrayList = (ArrayList) this.payload;
                // The list is not touched once the activity is finishing or destroyed.
                if (mobileDownloadActivity.isFinishing() || mobileDownloadActivity.isDestroyed()) {
                    return;
                }
                mobileDownloadActivity.items.clear();
                mobileDownloadActivity.items.addAll(arrayList);
                UiUtils.setProgressDialog(mobileDownloadActivity, false);
                ((SimpleListBinding) mobileDownloadActivity.binding).tvEmpty.setText(R.string.nf_no_downloads);
                ((SimpleListBinding) mobileDownloadActivity.binding).emptyState.setVisibility(mobileDownloadActivity.items.isEmpty() ? 0 : 8);
                ((SimpleListBinding) mobileDownloadActivity.binding).rvItems.setVisibility(mobileDownloadActivity.items.isEmpty() ? 8 : 0);
                ((SimpleListBinding) mobileDownloadActivity.binding).actionButton.setVisibility(mobileDownloadActivity.items.isEmpty() ? 4 : 0);
                mobileDownloadActivity.adapter.notifyDataSetChanged();
                return;
            case 10:
                MobileDownloadActivity mobileDownloadActivity2 = (MobileDownloadActivity) this.target;
                DownloadFile downloadFile = (DownloadFile) this.payload;
                // The new status is set and drawn before the resume call. This case resumes by
                // video id, while kind 12 uses the episode id.
                downloadFile.setStatus(42);
                mobileDownloadActivity2.adapter.notifyDataSetChanged();
                DownloadManager.getInstance().resumeDownloadTask(downloadFile.getVideoId());
                return;
            case 11:
                MobileDownloadItemActivity mobileDownloadItemActivity = (MobileDownloadItemActivity) this.target;
                ArrayList arrayList2 = (ArrayList) this.payload;
                if (mobileDownloadItemActivity.isFinishing() || mobileDownloadItemActivity.isDestroyed()) {
                    return;
                }
                mobileDownloadItemActivity.items.clear();
                mobileDownloadItemActivity.items.addAll(arrayList2);
                UiUtils.setProgressDialog(mobileDownloadItemActivity, false);
                // The title is taken from the first item and is left unchanged when the list is
                // empty.
                if (!mobileDownloadItemActivity.items.isEmpty()) {
                    ((SimpleListBinding) mobileDownloadItemActivity.binding).tvTitle.setText(((DownloadFile) mobileDownloadItemActivity.items.get(0)).getTitle());
                }
                ((SimpleListBinding) mobileDownloadItemActivity.binding).tvEmpty.setText(R.string.nf_no_downloads);
                ((SimpleListBinding) mobileDownloadItemActivity.binding).emptyState.setVisibility(mobileDownloadItemActivity.items.isEmpty() ? 0 : 8);
                ((SimpleListBinding) mobileDownloadItemActivity.binding).rvItems.setVisibility(mobileDownloadItemActivity.items.isEmpty() ? 8 : 0);
                ((SimpleListBinding) mobileDownloadItemActivity.binding).actionButton.setVisibility(mobileDownloadItemActivity.items.isEmpty() ? 4 : 0);
                mobileDownloadItemActivity.adapter.notifyDataSetChanged();
                return;
            case 12:
                MobileDownloadItemActivity mobileDownloadItemActivity2 = (MobileDownloadItemActivity) this.target;
                DownloadFile downloadFile2 = (DownloadFile) this.payload;
                downloadFile2.setStatus(42);
                mobileDownloadItemActivity2.adapter.notifyDataSetChanged();
                DownloadManager.getInstance().resumeDownloadTask(downloadFile2.getEpisodeId());
                return;
            case 13:
                ((MobileIptvViewModel) ((MobileIptvActivity) this.target).viewModel).delete((ServerEntity) this.payload);
                return;
            case 14:
                MobileIptvViewModel.readLocalServersTask((MobileIptvViewModel) this.target, (ArrayList) this.payload);
                return;
            case 15:
                MobileIptvViewModel.removeLocalTask((MobileIptvViewModel) this.target, (ServerEntity) this.payload);
                return;
            case 16:
                MobileIptvViewModel.importLocalTask((MobileIptvViewModel) this.target, (Uri) this.payload);
                return;
            case 17:
                ListenerAdapter listenerAdapter = (ListenerAdapter) this.target;
                Runnable runnable = (Runnable) this.payload;
                // Nothing happens unless the ad may play. Only a RuntimeException from the task
                // leads to preload and finish; an Error passes through.
                if (listenerAdapter.shouldPlayAd()) {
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
            case 18:
                LiveTvFragment liveTvFragment = (LiveTvFragment) this.target;
                MobileLiveBinding mobileLiveBinding = liveTvFragment.binding;
                // The posted work is dropped if the view was destroyed or replaced after it was
                // posted, judged by a null binding or a different root.
                if (mobileLiveBinding == null || mobileLiveBinding.root != ((FrameLayout) this.payload)) {
                    return;
                }
                // Every category is checked without stopping at the first match. The list scrolls
                // only when the match is not fully visible.
                for (int i13 = 0; i13 < ((List) liveTvFragment.viewModel.categories.getValue()).size(); i13++) {
                    if (Objects.equals(((LiveCategoryEntity) ((List) liveTvFragment.viewModel.categories.getValue()).get(i13)).getCategoryId(), liveTvFragment.viewModel.groupId)) {
                        RecyclerView recyclerView = liveTvFragment.binding.groups;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager != null && (i13 < linearLayoutManager.findFirstCompletelyVisibleItemPosition() || i13 > linearLayoutManager.findLastCompletelyVisibleItemPosition())) {
                            recyclerView.smoothScrollToPosition(i13);
                        }
                    }
                }
                LiveChannelEntity d = (LiveChannelEntity) liveTvFragment.viewModel.selected.getValue();
                if (d != null) {
                    while (i < ((List) liveTvFragment.viewModel.channels.getValue()).size()) {
                        LiveChannelEntity liveChannelEntity = (LiveChannelEntity) ((List) liveTvFragment.viewModel.channels.getValue()).get(i);
                        // A channel matches only if both its id and its IPTV flag are equal, so
                        // the same id from the two kinds of source is not confused.
                        if (Objects.equals(liveChannelEntity.getId(), d.getId()) && liveChannelEntity.getIsIptv() == d.getIsIptv()) {
                            RecyclerView recyclerView2 = liveTvFragment.binding.channels;
                            LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) recyclerView2.getLayoutManager();
                            if (linearLayoutManager2 != null && (i < linearLayoutManager2.findFirstCompletelyVisibleItemPosition() || i > linearLayoutManager2.findLastCompletelyVisibleItemPosition())) {
                                recyclerView2.smoothScrollToPosition(i);
                            }
                        }
                        i++;
                    }
                    return;
                }
                return;
            case 19:
                LivePlaybackSession livePlaybackSession = (LivePlaybackSession) this.target;
                Call call = (Call) this.payload;
                AtomicReference atomicReference = livePlaybackSession.activeCall;
                try {
                    // execute() is a blocking call, so this kind must run off the main thread. The
                    // response is closed at once to free its connection, and IOException is
                    // ignored.
                    Response execute = call.execute();
                    if (execute != null) {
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
            case 20:
                EPGView.attachRecycler((EPGView) this.target, (RecyclerView) this.payload);
                return;
            case 21:
                EPGView ePGView = (EPGView) this.target;
                RecyclerWithPositionView recyclerWithPositionView = (RecyclerWithPositionView) this.payload;
                // The row is first reset to 0, so the shared offset is applied from a known start.
                // A scrollOffset of 150 moves it to -150.
                recyclerWithPositionView.scrollHorizontallyTo(0);
                int i15 = -ePGView.scrollOffset;
                ePGView.syncPosition(recyclerWithPositionView, i15);
                ePGView.syncOffsets(recyclerWithPositionView, i15);
                ePGView.refreshViews();
                return;
            case 22:
                ProgramListAdapter programListAdapter = (ProgramListAdapter) this.target;
                ((ItemEpgListBinding) this.payload).root.clearOnScrollListeners();
                RecyclerWithPositionView recyclerWithPositionView2 = ((ItemEpgListBinding) this.payload).root;
                recyclerWithPositionView2.scrollBy(programListAdapter.scrollX, 0);
                recyclerWithPositionView2.setScrollListener(programListAdapter.scrollListener);
                return;
            case 23:
                ((AdapterHolder) this.target).applyTypeface((Typeface) this.payload);
                return;
            case 24:
                LiveListCallback liveListCallback = (LiveListCallback) this.target;
                List list2 = (ArrayList) this.payload;
                // The progress dialog is dismissed even when the list is empty. In that case the
                // current categories are left untouched.
                UiUtils.dismissProgressDialog();
                if (list2.isEmpty()) {
                    return;
                }
                CategorySettingActivity categorySettingActivity = (CategorySettingActivity) liveListCallback.target;
                categorySettingActivity.categories.clear();
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    // Each entry is cloned rather than shared with the incoming list.
                    categorySettingActivity.categories.add(((LiveCategoryEntity) it.next()).clone());
                }
                categorySettingActivity.categoryAdapter.notifyDataSetChanged();
                ((ActivityCategorySettingBinding) categorySettingActivity.binding).rvCategory.post(new ServerEditListener(liveListCallback, 27));
                return;
            case 25:
                LivePlayActivity livePlayActivity = (LivePlayActivity) ((MultiCallback) this.target).target;
                List list3 = (List) this.payload;
                // An EPG list arriving after the activity is gone or unbound is dropped.
                if (livePlayActivity.isFinishing() || livePlayActivity.isDestroyed() || livePlayActivity.binding == null) {
                    return;
                }
                livePlayActivity.presenter.setEpgList(list3);
                return;
            case 26:
                // The field may be null, and then the message is dropped.
                BaseActivity baseActivity = (BaseActivity) ((o30) this.target).e;
                if (baseActivity != null) {
                    ((LivePanelCallback) baseActivity).showTitle((String) this.payload);
                }
                return;
            case 27:
                AccountFragment accountFragment = (AccountFragment) this.target;
                MobileMyMenuBinding mobileMyMenuBinding = (MobileMyMenuBinding) this.payload;
                // requireContext throws when the fragment is not attached, so the progress view
                // and the toast are skipped once it is detached.
                if (accountFragment.isAdded()) {
                    mobileMyMenuBinding.progress.setVisibility(8);
                    LiveSettings.showToastOnMain(accountFragment.requireContext(), accountFragment.getString(R.string.nf_success));
                    return;
                }
                return;
            case 28:
                SavedRecentHost savedRecentHost = (SavedRecentHost) this.target;
                RecordEntity recordEntity = (RecordEntity) this.payload;
                // The record is deleted first. The LiveData then gets a new list without it;
                // remove matches by equals and removes one occurrence.
                RecordRepository.getInstance().deleteRecord(recordEntity.getId());
                MobileSavedViewModel mobileSavedViewModel = (MobileSavedViewModel) savedRecentHost.activity.viewModel;
                Collection collection = (Collection) mobileSavedViewModel.recent.getValue();
                ArrayList arrayList3 = new ArrayList(collection);
                arrayList3.remove(recordEntity);
                mobileSavedViewModel.recent.setValue(arrayList3);
                return;
            // The resolution label and bitrate are updated only when showBitrate is on. The select
            // dialog is refreshed in every case.
            default:
                LiveActivity liveActivity = (LiveActivity) this.target;
                ITrackInfo iTrackInfo = (ITrackInfo) this.payload;
                if (liveActivity.showBitrate) {
                    TextView textView = liveActivity.playerViews.resolution;
                    textView.setText(iTrackInfo.getWidth() + "x" + iTrackInfo.getHeight() + " (" + iTrackInfo.getBitrate() + ")");
                    try {
                        // A failure to find the lower track is only logged, and the resolution
                        // text set above is kept.
                        liveActivity.playerViews.liveBitrate.setText(String.valueOf(liveActivity.playbackHelper.getLowerTrack(iTrackInfo).getBitrate()));
                    } catch (Exception e3) {
                        ErrorLogger.logError(e3, new StringBuilder("get next video track error: "));
                    }
                }
                liveActivity.playbackHelper.updateSelectDialog();
                return;
        }
    }
}
