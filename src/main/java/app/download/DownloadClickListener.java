/*
 * Routes taps and long presses on download rows to one of two screens, chosen by the action code
 * given at construction. Code 0 casts the target to DownloadListFragment, and any other value
 * casts it to DownloadItemActivity. A tap reads the row's status and does one of three things:
 * hands the file to an ActionRunnable on a new thread, or flips its status between 45 and 42,
 * repaints the row with a payload and asks DownloadManager to pause or resume. A long press asks
 * for confirmation before deleting the task and removing its row.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import app.tasks.ActionRunnable;

import java.util.List;

import app.dialog.AppDialogs;

import org.drive_hunter.R;

import xyz.zenvevik.feature.download.DownloadItemActivity;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.list.OnItemListener;

public final class DownloadClickListener implements OnItemListener {

    /**
     * Picks which class each switch casts target to; if this does not match target's real class,
     * the first click throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public DownloadClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position) {
        OnItemListener.super.onItemClick(view, position);
        switch (action) {
            case 0:
                DownloadListFragment fragment = (DownloadListFragment) target;

                // Position indexes the same groupedItems list that GroupedDownloadAdapter
                // displays, and only the first file of the group is consulted.
                List<DownloadFile> group = fragment.groupedItems.get(position);
                // Source type 2 rows hold one file and are acted on in place, while type 3 rows
                // open DownloadItemActivity with the shared video id.
                if (group.get(0).getSourceType() == 2) {
                    final DownloadFile item = group.get(0);
                    if (item.getStatus() == 46) {
                        {
                            // Status 46 work runs on a fresh thread, off the main thread, with
                            // ActionRunnable code 10; the item activity branch uses code 11
                            // instead.
                            new Thread(new ActionRunnable(fragment, item, 10)).start();
                        }

                    } else if (item.getStatus() == 44 || item.getStatus() == 43 || item.getStatus() == 42) {
                        // The status is changed before the rebind, because a non-empty payload
                        // makes the adapter redraw only the status views; for example status 43
                        // becomes 45 and the row shows the pause image at once.
                        item.setStatus(45);
                        fragment.adapter.notifyItemChanged(position, "download_state");
                        // Type 2 tasks are paused and resumed by video id, while the item activity
                        // branch keys them by episode id.
                        DownloadManager.getInstance().pauseDownloadTask(item.getVideoId());
                    } else if (item.getStatus() == 45 || item.getStatus() == 47) {
                        // Statuses 45 and 47 both resume by moving to 42; any status not listed in
                        // these branches makes a tap do nothing.
                        item.setStatus(42);
                        fragment.adapter.notifyItemChanged(position, "download_state");
                        DownloadManager.getInstance().resumeDownloadTask(item.getVideoId());
                    }

                } else if (group.get(0).getSourceType() == 3) {
                    Intent intent = new Intent(fragment.requireActivity(), DownloadItemActivity.class);
                    intent.putExtra("id", group.get(0).getVideoId());
                    fragment.startActivity(intent);
                }
                break;

            default:
                // Every action code other than 0 lands here, so the activity's downloadList must
                // line up with its adapter's positions.
                DownloadItemActivity activity = (DownloadItemActivity) target;
                final DownloadFile item = activity.downloadList.get(position);
                if (item.getStatus() == 46) {
                    {
                        new Thread(new ActionRunnable(activity, item, 11)).start();
                    }
                } else if (item.getStatus() == 44 || item.getStatus() == 43 || item.getStatus() == 42) {
                    item.setStatus(45);
                    activity.adapter.notifyItemChanged(position, "download_item_state");
                    DownloadManager.getInstance().pauseDownloadTask(item.getEpisodeId());
                } else if (item.getStatus() == 45 || item.getStatus() == 47) {
                    item.setStatus(42);
                    activity.adapter.notifyItemChanged(position, "download_item_state");
                    DownloadManager.getInstance().resumeDownloadTask(item.getEpisodeId());
                }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        OnItemListener.super.onItemLongClick(view, position);
        switch (action) {
            case 0:
                DownloadListFragment fragment = (DownloadListFragment) target;
                // The removal runs only when the dialog is confirmed, using the position captured
                // when the long press happened.
                AppDialogs.showDefaultConfirmDialog(
                        fragment.requireActivity(),
                        fragment.getString(R.string.remove_download),
                        () -> {
                            List<DownloadFile> group = fragment.groupedItems.get(position);
                            // Deletion uses the id of the group's first file; the list entry is
                            // then removed before notifyItemRemoved, so the adapter's count
                            // already matches its data.
                            DownloadManager.getInstance().deleteDownloadTask(group.get(0).getId());
                            fragment.groupedItems.remove(position);
                            fragment.adapter.notifyItemRemoved(position);
                        });
                break;
            default:
                DownloadItemActivity activity = (DownloadItemActivity) target;

                AppDialogs.showDefaultConfirmDialog(
                        activity,
                        activity.getString(R.string.remove_download),
                        () -> {
                            // This follows the same confirm-then-delete path, but each row here is
                            // a single file deleted by its own id.
                            DownloadFile group = activity.downloadList.get(position);
                            DownloadManager.getInstance().deleteDownloadTask(group.getId());
                            activity.downloadList.remove(position);
                            activity.adapter.notifyItemRemoved(position);
                        });
        }
    }

}
