/*
 * Lists downloads as grouped rows and keeps their status views current. Each entry of items is a
 * list of DownloadFile objects, and the first file of a group decides that row's icons and
 * subtitle through the two static helpers, which take the activity and a row binding. onResume
 * shows a progress dialog, hides the list and queues work on a single-thread executor.
 * DownloadEvent messages arriving on the main thread update the matching file in place and redraw
 * only its row with a "progress" payload. The edit button flips editMode and redraws all rows, and
 * onDestroy stops the executor.
 */
package xyz.zenvevik.mobile.download;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PhoneScreenAdapter;


import app.camera.DeferredWorkRunnable;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import favorites.LiveSettings;

import xyz.dortavo.download.DownloadEvent;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.ItemMobileWideVideoBinding;
import app.ui.binding.SimpleListBinding;

public class MobileDownloadActivity extends BaseActivity {

    public static final int VIEW_TYPE_DOWNLOADED = 0;

    /**
     * Raw list whose elements are themselves Lists of DownloadFile, as the casts in onMessageEvent
     * require; a row's position is the index of its group in this list.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * One worker thread, so tasks queued by repeated resumes run in order and never overlap; it is
     * shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public PhoneScreenAdapter adapter;
    public boolean editMode;

    /** Bind or update the status/UI elements for one video item. */
    public static void bindDownloadStatus(MobileDownloadActivity a, ItemMobileWideVideoBinding b, List dl) {
        // A null or empty group returns at once and leaves every view of the row as it was.
        if (dl == null || dl.isEmpty()) return;
        DownloadFile last = (DownloadFile) dl.get(0);
        // Baseline reset first: the status icon is visible at 44dp and the rest are hidden, so
        // each branch below only turns on what it needs and no view keeps a state from an earlier
        // bind; play is not reset here, but every branch sets it.
        b.progress.setVisibility(View.GONE);
        b.pending.setVisibility(View.GONE);
        b.progressCenter.setVisibility(View.GONE);
        b.statusText.setVisibility(View.GONE);
        b.status.setVisibility(View.VISIBLE);
        b.status.getLayoutParams().width = UiUtils.dp2px(44.0F);
        b.status.getLayoutParams().height = UiUtils.dp2px(44.0F);

        // Only sourceType 2 gets the per-status layouts; a null or any other type shows a plain
        // forward arrow. A null status counts as 0, which falls through to the pending branch.
        if (last.getSourceType() != null && last.getSourceType() == 2) {
            int status = last.getStatus() == null ? 0 : last.getStatus();
            if (status == 46) {
                b.play.setVisibility(View.VISIBLE);
                b.status.getLayoutParams().width = UiUtils.dp2px(60.0F);
                b.status.getLayoutParams().height = UiUtils.dp2px(60.0F);
                b.status.setImageResource(R.drawable.nf_svg_icon_downloaded);
            } else if (status == 44 || status == 43 || status == 42) {
                b.play.setVisibility(View.GONE);
                b.progress.setVisibility(View.VISIBLE);
                b.progress.setProgress(last.getProgress() == null ? 0 : last.getProgress());
                b.status.setVisibility(View.GONE);
                b.progressCenter.setImageResource(R.drawable.mobile_download_pause_mark);
                b.progressCenter.setVisibility(View.VISIBLE);
            } else if (status == 45 || status == 47) {
                b.play.setVisibility(View.GONE);
                b.progress.setVisibility(View.VISIBLE);
                b.progress.setProgress(last.getProgress() == null ? 0 : last.getProgress());
                b.status.setVisibility(View.GONE);
                b.progressCenter.setImageResource(R.drawable.nf_icon_play_arrow);
                b.progressCenter.setVisibility(View.VISIBLE);
            } else {
                b.play.setVisibility(View.GONE);
                b.status.setVisibility(View.GONE);
                b.pending.setVisibility(View.VISIBLE);
            }
        } else {
            b.play.setVisibility(View.GONE);
            b.status.setImageResource(R.drawable.nf_icon_arrow_forward_ios);
        }
    }

    /** Build a subtitle text for the video item based on download state. */
    public static String buildSubtitle(MobileDownloadActivity a, List dl) {
        if (dl == null || dl.isEmpty()) return "";
        DownloadFile last = (DownloadFile) dl.get(0);
        // Groups not of sourceType 2 show a count instead: three files give "3 " plus the plural
        // string, and one file gives "1 " plus the singular.
        if (last.getSourceType() == null || last.getSourceType() != 2) {
            return dl.size() + " " + a.getString(dl.size() > 1 ? R.string.episodes : R.string.episode);
        }
        int status = last.getStatus() == null ? 0 : last.getStatus();
        if (status == 46) {
            // A null duration leaves the text starting with " | ", and null byte counts are
            // formatted as 0.
            return (last.getDuration() != null ? last.getDuration() : "") + " | " + AppUtils.formatBytes(last.getTotalBytes() != null ? last.getTotalBytes() : 0);
        }
        // Any status other than 46, including null, shows bytes so far against the total size.
        return AppUtils.formatBytes(last.getCurrentBytes() == null ? 0 : last.getCurrentBytes()) + " | " + AppUtils.formatBytes(last.getTotalBytes() != null ? last.getTotalBytes() : 0);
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
        ((SimpleListBinding) binding).tvTitle.setText(R.string.nf_download);
        ((SimpleListBinding) binding).actionButton.setText(R.string.edit);
        ((SimpleListBinding) binding).ivEmpty.setImageResource(R.drawable.nf_svg_icon_download_empty);
        ((SimpleListBinding) binding).rvItems.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhoneScreenAdapter(this, 2);
        ((SimpleListBinding) binding).rvItems.setAdapter(adapter);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts a running task and drops queued ones; after this the executor
        // accepts no new work.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        // Events that arrive while the list is empty or before initView has created the adapter
        // are ignored.
        if (items.isEmpty() || adapter == null) return;
        for (List dl : (ArrayList<List>) items) {
            for (Object o : dl) {
                DownloadFile f = (DownloadFile) o;
                // Objects.equals lets a null id match only a null event id. The first match wins
                // and the method returns, so an id present in two groups updates only the first of
                // them.
                if (Objects.equals(f.getId(), event.id)) {
                    f.setStatus(event.status);
                    f.setProgress(event.progress);
                    f.setCurrentBytes(event.currentBytes);
                    f.setTotalBytes(event.totalBytes);
                    // The "progress" payload asks the adapter for a partial refresh of the group's
                    // row rather than a full rebind.
                    adapter.notifyItemChanged(items.indexOf(dl), "progress");
                    return;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume starts from this loading state, with the list, empty view and edit button
        // hidden, before the work is queued.
        UiUtils.setProgressDialog(this, true);
        ((SimpleListBinding) binding).emptyState.setVisibility(View.GONE);
        ((SimpleListBinding) binding).rvItems.setVisibility(View.INVISIBLE);
        ((SimpleListBinding) binding).actionButton.setVisibility(View.INVISIBLE);
        executor.execute(new DeferredWorkRunnable(this, 17));
    }
}
