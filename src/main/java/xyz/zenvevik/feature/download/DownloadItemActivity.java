/*
 * Shows the download tasks of a single video, picked from DownloadManager's task list by the "id"
 * intent extra, and keeps their rows current as DownloadEvent messages arrive. initView must run
 * before initData and initListener, because both of those use the adapter it creates. The list is
 * filled by initData, handed to the adapter in initView, and updated in place by onMessageEvent.
 */
package xyz.zenvevik.feature.download;

import app.sports.ActionClickListener;
import app.sports.ActionRunnable;
import app.download.ui.DownloadItemAdapter;
import app.download.ui.DownloadClickListener;
import android.content.Intent;
import android.view.View;
import app.ui.binding.DownloadItemBinding;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.dortavo.download.DownloadEvent;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class DownloadItemActivity extends BaseActivity {
    /**
     * Stays null until initView runs, and onMessageEvent checks for that.
     */
    public DownloadItemAdapter adapter;
    /**
     * Fallback when the intent has no "id" extra, so only tasks whose video id is 0 would then
     * match.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Holds the tasks of one video, in the order they appear in DownloadManager's task list.
     */
    public final ArrayList<DownloadFile> downloadList = new ArrayList<>();

    @Override
    public final ViewBinding getViewBinding() {
        // The root is inflated with no parent, and binding is cast to DownloadItemBinding wherever
        // a view is needed.
        return DownloadItemBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        Intent intent = getIntent();
        int videoId = intent.getIntExtra("id", DEFAULT_ID);
        // Clearing first lets initData run again without adding duplicate tasks, and the
        // placeholder is hidden so it shows only when nothing matches.
        downloadList.clear();
        ((DownloadItemBinding) binding).noContent.setVisibility(View.GONE);
        for (DownloadFile downloadFile : DownloadManager.getInstance().downloadTaskList) {
            if (downloadFile.getVideoId() == videoId) {
                downloadList.add(downloadFile);
            }
        }
        // Every entry shares the requested video id, so the first one supplies the page title.
        if (downloadList.isEmpty()) {
            ((DownloadItemBinding) binding).noContent.setVisibility(View.VISIBLE);
        } else {
            ((DownloadItemBinding) binding).title.setText(downloadList.get(0).getTitle());
            // Needs the adapter from initView, or this call fails on null.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((DownloadItemBinding) binding).back.setOnClickListener(new ActionClickListener(this, 2));
        // Also depends on the adapter already existing.
        adapter.setOnItemListener(new DownloadClickListener(this, 1));
    }

    @Override
    public final void initView() {
        UiUtils.setSvgPicture(((DownloadItemBinding) binding).cloudNoContent, R.drawable.cloud_no_content, R.color.main_color);
        // Puts a spacing of 20 between rows.
        SpacesItemVerDecoration spacesItemDecoration = new SpacesItemVerDecoration(20);
        ((DownloadItemBinding) binding).downloadList.addItemDecoration(spacesItemDecoration);
        adapter = new DownloadItemAdapter(downloadList, this);
        ((DownloadItemBinding) binding).downloadList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent downloadEvent) {
        // Events are ignored before any task is loaded, before initView, or once the activity is
        // finishing or destroyed.
        if (!downloadList.isEmpty() && adapter != null) {
            if (!isFinishing() && !isDestroyed()) {
                // Only the first task whose id equals the event id is updated; for example, if the
                // event id matches the second entry, index 1 is passed on.
                for (DownloadFile item : downloadList) {
                    if (item.getId() == downloadEvent.id) {
                        item.setStatus(downloadEvent.status);
                        item.setProgress(downloadEvent.progress);
                        item.setCurrentBytes(downloadEvent.currentBytes);
                        item.setTotalBytes(downloadEvent.totalBytes);
                        int index = downloadList.indexOf(item);
                        runOnUiThread(new ActionRunnable(index, 3, this));
                        break;
                    }
                }
            }
        }
    }
}
