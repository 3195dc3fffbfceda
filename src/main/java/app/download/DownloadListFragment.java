/*
 * Shows the user's downloads as a list of grouped rows, loading them off the main thread and
 * keeping them current from DownloadEvent posts. initView must build the GroupedDownloadAdapter
 * over groupedItems before initListener attaches the click handler to it. Each initData, which
 * also runs on every onResume, shows a progress dialog and queues a mode 0 DownloadListTask on a
 * single-thread executor. That task refills allDownloads and groupedItems, then posts the view
 * update back to the main thread.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.binding.FragmentDownloadBinding;

import org.drive_hunter.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.dortavo.download.DownloadEvent;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.base.BaseViewModel;

public class DownloadListFragment extends BaseFragment<BaseViewModel, FragmentDownloadBinding> {

    public static final int LOAD_MODE = 0;

    public GroupedDownloadAdapter adapter;

    /**
     * Holds a flat copy of what DownloadManager returned; groupedItems is rebuilt from it on each
     * load.
     */
    public final ArrayList<DownloadFile> allDownloads = new ArrayList<>();

    /**
     * Each inner list is one row: either a single type 2 file, or every type 3 file sharing a
     * video id. The adapter holds this same instance, so it is changed in place and never
     * reassigned.
     */
    public final ArrayList<List<DownloadFile>> groupedItems = new ArrayList<>();

    /**
     * A single worker runs loads one at a time, so repeated onResume calls queue up instead of
     * clearing the lists concurrently.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();


    @Override
    public FragmentDownloadBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDownloadBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        UiUtils.showProgressDialog(requireActivity());
        binding.noContent.setVisibility(View.GONE);
        executor.execute(new DownloadListTask(this, 0));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Action 0 makes DownloadClickListener treat this fragment as its target.
        adapter.setOnItemListener(new DownloadClickListener(this, 0));

    }

    @Override
    public void initView() {
        UiUtils.setSvgPicture(binding.ivCloudNoContent, R.drawable.cloud_no_content, R.color.main_color);
        // Registering here is what lets onMessageEvent receive DownloadEvent posts.
        EventBus.getDefault().register(this);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemVerDecoration(20);
        binding.rvAll.addItemDecoration(itemDecoration);
        adapter = new GroupedDownloadAdapter(groupedItems, requireActivity());
        binding.rvAll.setAdapter(adapter);
    }


    /**
     * Only type 2 rows are matched, by comparing the first file's id with event.id. On the first
     * match, the status, progress and byte counts are copied in and a DispatchRunnable carrying
     * that row's position is posted. The method returns early while no groups are loaded or before
     * the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        if (groupedItems.isEmpty() || adapter == null) return;
        for (List<DownloadFile> group : groupedItems) {
            if (group.get(0).getSourceType() == 2 && group.get(0).getId().intValue() == event.id) {
                group.get(0).setStatus(event.status);
                group.get(0).setProgress(event.progress);
                group.get(0).setCurrentBytes(event.currentBytes);
                group.get(0).setTotalBytes(event.totalBytes);
                final int position = groupedItems.indexOf(group);
                requireActivity().runOnUiThread(new DispatchRunnable(position, 10, this));
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

}
