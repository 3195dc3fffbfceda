/*
 * Shows the user's downloads as one row per single video or per series of episodes. initData,
 * which onResume also calls, shows a progress dialog and hands a DownloadLoader to a one-thread
 * executor. The loader rebuilds the lists through query off the main thread, then posts
 * showDownloads to the UI thread to hide the dialog and refresh the list. groupedFiles is the list
 * the adapter binds and DownloadClickListener edits. Progress events from the event bus update the
 * matching single-video row in place and schedule a partial redraw.
 */
package app.download.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.FragmentDownloadBinding;
import app.sports.ActionRunnable;
import xyz.dortavo.download.DownloadEvent;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;

public class DownloadFragment extends BaseFragment {

    /**
     * Each element is a list of DownloadFile. The adapter is built over this same instance, so it
     * is cleared and refilled, never replaced.
     */
    public final ArrayList groupedFiles = new ArrayList();
    public DownloadListAdapter adapter;

    /**
     * A single worker thread runs queued loads one after another, never in parallel.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Flat copy of the last query result, before grouping.
     */
    public final ArrayList downloadFiles = new ArrayList();

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentDownloadBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public final void initData() {
        super.initData();
        UiUtils.showProgressDialog(requireActivity());
        ((FragmentDownloadBinding)binding).noContent.setVisibility(View.GONE);
        // Mode 0 runs query on the executor, then posts the mode-1 step to the UI thread.
        DownloadLoader loader = new DownloadLoader(this, 0);
        executor.execute(loader);
    }

    @Override
    public final void initListener() {
        super.initListener();
        // Relies on adapter having already been created in initView.
        adapter.setOnItemListener(new DownloadClickListener(this, 0));
    }

    @Override
    public final void initView() {
        UiUtils.setSvgPicture(((FragmentDownloadBinding)binding).ivCloudNoContent, R.drawable.cloud_no_content, R.color.main_color);
        // Registration lets onMessageEvent receive posted DownloadEvent objects.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        SpacesItemVerDecoration decoration = new SpacesItemVerDecoration(20);
        ((FragmentDownloadBinding)binding).rvAll.addItemDecoration(decoration);
        // The adapter shares groupedFiles directly, so query's changes become visible after a
        // notify call.
        adapter = new DownloadListAdapter(groupedFiles, requireActivity());
        ((FragmentDownloadBinding)binding).rvAll.setAdapter(adapter);
    }

    // Single videos (source type 2) get their own entry; episodes (source type 3) join the matching group.
    final void query() {
        List<DownloadFile> list = DownloadManager.getInstance().queryDownloadTask(false);
        // Both lists are cleared first so a repeated load does not duplicate rows.
        groupedFiles.clear();
        downloadFiles.clear();
        // A null or empty result leaves both lists empty, which showDownloads turns into the empty
        // state.
        if (!(list == null || list.isEmpty())) {
            downloadFiles.addAll(list);
            // Example: files [movie A (type 2), S ep1 (type 3), S ep2 (type 3)] produce groups
            // [[A], [S ep1, S ep2]]. Files of any other type are dropped.
            for (DownloadFile episode : (ArrayList<DownloadFile>) downloadFiles) {
                if (episode.getSourceType() == 2) {
                    ArrayList group = new ArrayList();
                    group.add(episode);
                    groupedFiles.add(group);
                } else if (episode.getSourceType() == 3) {
                    // Finds an existing group for this episode: the one whose first file has the
                    // same video id.
                    List list3 = (List)com.annimon.stream.Stream.of(groupedFiles).filter(group -> java.util.Objects.equals(((DownloadFile) ((List) group).get(0)).getVideoId(), episode.getVideoId())).findFirst().orElse(null);
                    int i = -1;
                    if (list3 == null) {
                        list3 = null;
                    }
                    if (list3 != null) {
                        i = groupedFiles.indexOf(list3);
                    }
                    // i is -1 when no group matched, so this episode starts a new group of its
                    // own.
                    if (i != -1) {
                        list3.add(episode);
                    } else {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(episode);
                        groupedFiles.add(arrayList);
                    }
                }
            }
        }
    }

    final void showDownloads() {
        // Runs on the UI thread, posted by DownloadLoader after query finishes.
        UiUtils.dismissProgressDialog();
        if (groupedFiles.isEmpty()) {
            ((FragmentDownloadBinding)binding).noContent.setVisibility(View.VISIBLE);
        } else {
            ((FragmentDownloadBinding)binding).noContent.setVisibility(View.GONE);
            // A full refresh happens only when there is something to show.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * MAIN mode delivers events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent downloadEvent) {
        // The adapter check covers events that arrive before initView has created it.
        if (!(groupedFiles.isEmpty() || adapter == null)) {
            for (List list : (ArrayList<List>) groupedFiles) {
                // Only single-video rows are matched, by record id against the event id; episodes
                // inside groups are not updated here.
                if (((DownloadFile)list.get(0)).getSourceType() == 2 && ((DownloadFile)list.get(0)).getId().intValue() == downloadEvent.id) {
                    ((DownloadFile) list.get(0)).setStatus(downloadEvent.status);
                    ((DownloadFile) list.get(0)).setProgress(downloadEvent.progress);
                    ((DownloadFile) list.get(0)).setCurrentBytes(downloadEvent.currentBytes);
                    ((DownloadFile) list.get(0)).setTotalBytes(downloadEvent.totalBytes);
                    int indexOf = groupedFiles.indexOf(list);
                    // ActionRunnable gets the row index and code 2. The return stops the search at
                    // the first match.
                    requireActivity().runOnUiThread(new ActionRunnable(indexOf, 2, this));
                    return;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        initData();
    }

}
