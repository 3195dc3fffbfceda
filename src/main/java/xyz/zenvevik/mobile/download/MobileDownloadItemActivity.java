/*
 * Shows the downloaded episodes of one series as flat rows and keeps their status views current.
 * items holds DownloadFile objects directly, and each row's icons and subtitle come from the two
 * static helpers. The series id is read from the intent in initView, and onResume shows a progress
 * dialog, hides the list and queues work on a single-thread executor. DownloadEvent messages on
 * the main thread update the matching file in place and redraw only its row. The edit button flips
 * editMode and redraws all rows.
 */
package xyz.zenvevik.mobile.download;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PhoneScreenAdapter;


import app.camera.DeferredWorkRunnable;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import favorites.LiveSettings;

import xyz.dortavo.download.DownloadEvent;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.ItemMobileWideVideoBinding;
import app.ui.binding.SimpleListBinding;

public class MobileDownloadItemActivity extends BaseActivity {

    public static final int VIEW_TYPE_EPISODE = 0;

    /**
     * Raw list of DownloadFile, cast one by one in onMessageEvent; list index equals row position.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Single worker, so work queued by repeated resumes runs one task at a time in order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Taken from the "id" intent extra, or 0 when the extra is absent.
     */
    public int seriesId;
    public PhoneScreenAdapter adapter;
    public boolean editMode;

    /** Bind status UI for a single download item. */
    public static void bindItemStatus(MobileDownloadItemActivity a, ItemMobileWideVideoBinding b, DownloadFile f) {
        // Baseline reset so each branch below only turns on its own views; play is left out here
        // because every branch sets it.
        b.progress.setVisibility(View.GONE);
        b.pending.setVisibility(View.GONE);
        b.progressCenter.setVisibility(View.GONE);
        b.statusText.setVisibility(View.GONE);
        b.status.setVisibility(View.VISIBLE);
        b.status.getLayoutParams().width = UiUtils.dp2px(44.0F);
        b.status.getLayoutParams().height = UiUtils.dp2px(44.0F);

        // Unlike the group screen, there is no sourceType check here. A null status becomes 0 and
        // shows the pending view.
        int status = f.getStatus() == null ? 0 : f.getStatus();
        if (status == 46) {
            b.play.setVisibility(View.VISIBLE);
            b.status.getLayoutParams().width = UiUtils.dp2px(60.0F);
            b.status.getLayoutParams().height = UiUtils.dp2px(60.0F);
            b.status.setImageResource(R.drawable.nf_svg_icon_downloaded);
        } else if (status == 44 || status == 43 || status == 42) {
            b.play.setVisibility(View.GONE);
            b.progress.setVisibility(View.VISIBLE);
            b.progress.setProgress(f.getProgress() == null ? 0 : f.getProgress());
            b.status.setVisibility(View.GONE);
            b.progressCenter.setImageResource(R.drawable.mobile_download_pause_mark);
            b.progressCenter.setVisibility(View.VISIBLE);
        } else if (status == 45 || status == 47) {
            b.play.setVisibility(View.GONE);
            b.progress.setVisibility(View.VISIBLE);
            b.progress.setProgress(f.getProgress() == null ? 0 : f.getProgress());
            b.status.setVisibility(View.GONE);
            b.progressCenter.setImageResource(R.drawable.nf_icon_play_arrow);
            b.progressCenter.setVisibility(View.VISIBLE);
        } else {
            b.play.setVisibility(View.GONE);
            b.status.setVisibility(View.GONE);
            b.pending.setVisibility(View.VISIBLE);
        }
    }

    /** Build subtitle text for a download item. */
    public static String buildItemSubtitle(MobileDownloadItemActivity a, DownloadFile f) {
        String result;
        // Status 46 shows the formatted runtime, then the total size. Any other or null status
        // shows current bytes against total, with nulls formatted as 0.
        if (f.getStatus() != null && f.getStatus() == 46) {
            result = (f.getEpisodeRuntime() == null ? "" : DateUtils.formatRuntime(String.valueOf(f.getEpisodeRuntime()))) + " | " + AppUtils.formatBytes(f.getTotalBytes() != null ? f.getTotalBytes() : 0);
        } else {
            result = AppUtils.formatBytes(f.getCurrentBytes() == null ? 0 : f.getCurrentBytes()) + " | " + AppUtils.formatBytes(f.getTotalBytes() != null ? f.getTotalBytes() : 0);
        }
        return result;
    }

    @Override
    public final ViewBinding getViewBinding() {
        return SimpleListBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initListener() {
        ((SimpleListBinding) binding).backButton.setOnClickListener(new app.listeners.HapticClickListener(v -> finish(), 3));
        // Edit toggles the delete mode of the rows; the button then reads done.
        ((SimpleListBinding) binding).actionButton.setOnClickListener(new app.listeners.HapticClickListener(v -> {
            editMode = !editMode;
            ((SimpleListBinding) binding).actionButton.setText(editMode ? R.string.nf_done : R.string.edit);
            adapter.notifyDataSetChanged();
        }, 3));
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(((SimpleListBinding) binding).root, true);
        ((SimpleListBinding) binding).actionButton.getLayoutParams().width = LiveSettings.dpToPx(this, 64.0f);
        seriesId = getIntent().getIntExtra("id", 0);
        ((SimpleListBinding) binding).tvTitle.setText(R.string.episodes);
        ((SimpleListBinding) binding).actionButton.setText(R.string.edit);
        ((SimpleListBinding) binding).ivEmpty.setImageResource(R.drawable.nf_svg_icon_download_empty);
        ((SimpleListBinding) binding).rvItems.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhoneScreenAdapter(this, 3);
        ((SimpleListBinding) binding).rvItems.setAdapter(adapter);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onDestroy() {
        // Interrupts a running task and discards queued ones before the activity is torn down.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        // Also drops events once the activity is finishing or destroyed, so a late event never
        // touches rows of a closing screen.
        if (items.isEmpty() || adapter == null || isFinishing() || isDestroyed()) return;
        for (Object o : items) {
            DownloadFile f = (DownloadFile) o;
            // Only the first matching id is updated, because the return ends the loop.
            if (Objects.equals(f.getId(), event.id)) {
                f.setStatus(event.status);
                f.setProgress(event.progress);
                f.setCurrentBytes(event.currentBytes);
                f.setTotalBytes(event.totalBytes);
                adapter.notifyItemChanged(items.indexOf(f), "progress");
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        UiUtils.setProgressDialog(this, true);
        ((SimpleListBinding) binding).emptyState.setVisibility(View.GONE);
        ((SimpleListBinding) binding).rvItems.setVisibility(View.INVISIBLE);
        ((SimpleListBinding) binding).actionButton.setVisibility(View.INVISIBLE);
        // Queued on the single worker, so a task from an earlier resume that is still running
        // finishes before this one starts.
        executor.execute(new DeferredWorkRunnable(this, 18));
    }
}
