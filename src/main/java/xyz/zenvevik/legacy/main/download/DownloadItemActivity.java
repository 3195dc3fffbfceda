/*
 * Shows the download tasks of one video, selected by the "id" intent extra, in a RecyclerView.
 * initView creates the adapter over downloadFiles; initData and initListener use it, so they need
 * initView to have run first. initData refills the list from DownloadManager and switches the
 * empty view. EventBus DownloadEvents update the matching file's progress and refresh only its
 * row.
 */
package xyz.zenvevik.legacy.main.download;

import android.view.View;

import bindings.ActivityDownloadItemBinding;

import downloads.DownloadItemAdapter;
import downloads.DownloadItemClickListener;

import java.util.ArrayList;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.download.DownloadEvent;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

/**
 * 影片下载，分集下载
 */
public class DownloadItemActivity extends BaseActivity {

    /**
     * Created in initView; onMessageEvent checks it for null because events can arrive before it
     * exists.
     */
    public DownloadItemAdapter adapter;

    /**
     * Cleared and refilled in place, never replaced, because the adapter holds this same list.
     */
    public final ArrayList<DownloadFile> downloadFiles = new ArrayList<>();

    @Override
    public final ViewBinding getViewBinding() {
        return ActivityDownloadItemBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent.
        int videoId = getIntent().getIntExtra("id", 0);
        // Clearing first keeps repeated initData calls from adding duplicates; the empty view is
        // hidden here and shown again below only if nothing matches.
        downloadFiles.clear();
        ((ActivityDownloadItemBinding) binding).emptyView.setVisibility(View.GONE);
        // Example: tasks for videos 7, 7 and 9 with id 7 give two entries, and the title comes
        // from the first of them.
        for (DownloadFile item : DownloadManager.getInstance().downloadTaskList) {
            if (item.getVideoId() == videoId) {
                downloadFiles.add(item);
            }
        }
        if (downloadFiles.isEmpty()) {
            ((ActivityDownloadItemBinding) binding).emptyView.setVisibility(View.VISIBLE);
        } else {
            ((ActivityDownloadItemBinding) binding).titleText.setText(downloadFiles.get(0).getTitle());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void initView() {
        UiUtils.setSvgPicture(((ActivityDownloadItemBinding) binding).emptyImage, R.drawable.cloud_no_content, R.color.main_color);
        SpacesItemVerDecoration decoration = new SpacesItemVerDecoration(20);
        ((ActivityDownloadItemBinding) binding).recyclerView.addItemDecoration(decoration);
        adapter = new DownloadItemAdapter(downloadFiles, this);
        ((ActivityDownloadItemBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((ActivityDownloadItemBinding) binding).backButton.setOnClickListener(v -> DownloadItemActivity.this.finish());
        adapter.setOnItemListener(new DownloadItemClickListener(this, 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        // Events are ignored while nothing is listed, before the adapter exists, or once the
        // activity is finishing or destroyed.
        if (!downloadFiles.isEmpty() && adapter != null) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            for (DownloadFile file : downloadFiles) {
                if (file.getId().intValue() != event.id)
                    continue;
                // The new values are written onto the listed object itself, so the adapter shows
                // them when the row is rebound.
                file.setStatus(event.status);
                file.setProgress(event.progress);
                file.setCurrentBytes(event.currentBytes);
                file.setTotalBytes(event.totalBytes);
                // The loop stops after the first file with the event's id, so each event refreshes
                // at most one row.
                int position = downloadFiles.indexOf(file);
                // ThreadMode.MAIN already delivers on the main thread, so this refresh runs at
                // once; notifyItemChanged redraws just that row.
                runOnUiThread(() -> adapter.notifyItemChanged(position));
                break;
            }
        }
    }
}
