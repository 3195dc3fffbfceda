/*
 * Performs both halves of a list refresh for DownloadListFragment. Mode 0 runs on the fragment's
 * executor, queries DownloadManager and rebuilds the shared lists, then posts a new task in mode 1
 * to the UI thread. Any mode other than 0 refreshes the views.
 */
package app.download;

import android.view.View;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.UiUtils;

public final class DownloadListTask implements Runnable {
    public final int mode;
    public final DownloadListFragment fragment;

    public DownloadListTask(DownloadListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                loadData();
                return;
            default:
                updateUi();
                return;

        }
    }

    private void loadData() {

        final List<DownloadFile> items = DownloadManager.getInstance().queryDownloadTask(false);

        // Both lists are cleared before the query result is checked, so a null or empty result
        // ends with the no-content view shown.
        fragment.groupedItems.clear();
        fragment.allDownloads.clear();

        if (items != null && !items.isEmpty()) {

            fragment.allDownloads.addAll(items);

            for (DownloadFile item : fragment.allDownloads) {

                // Files whose source type is neither 2 nor 3 stay in allDownloads but get no row.
                if (item.getSourceType() == 2) {

                    List<DownloadFile> single = new ArrayList<>();
                    single.add(item);
                    fragment.groupedItems.add(single);

                } else if (item.getSourceType() == 3) {

                    // Episodes of the same video share one group
                    List<DownloadFile> existingGroup = Stream.of(fragment.groupedItems)
                            .filter(group -> Objects.equals(group.get(0).getVideoId(), item.getVideoId()))
                            .findFirst()
                            .orElse(null);

                    // The item joins the first group whose head file has an equal video id;
                    // Objects.equals makes two null ids match too. For example, three type 3 files
                    // with video id 7 end up as one row of three. The filter does not check source
                    // type, so a type 2 row whose head has the same video id also takes the item.
                    if (existingGroup != null && fragment.groupedItems.indexOf(existingGroup) != -1) {
                        existingGroup.add(item);
                    } else {
                        List<DownloadFile> newGroup = new ArrayList<>();
                        newGroup.add(item);
                        fragment.groupedItems.add(newGroup);
                    }
                }
            }
        }
        // View changes must happen on the main thread, so the update is posted there as a second
        // task instance.
        fragment.requireActivity().runOnUiThread(new DownloadListTask(fragment, 1));
    }

    private void updateUi() {
        // The dialog shown by initData is dismissed whether or not anything was loaded.
        UiUtils.dismissProgressDialog();
        if (fragment.groupedItems.isEmpty()) {
            fragment.binding.noContent.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.noContent.setVisibility(View.GONE);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
