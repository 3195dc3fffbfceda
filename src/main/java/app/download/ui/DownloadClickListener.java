/*
 * Turns taps and long presses on download rows into actions on the shared DownloadManager and on
 * the host screen's list and adapter. On a tap, a finished item (status 46) starts a DispatchTask
 * on a new thread. An item in status 42, 43 or 44 is set to 45 and paused, and one in 45 or 47 is
 * set to 42 and resumed; the row is then redrawn with a payload so only its state views change. A
 * long press asks for confirmation, then deletes the task, removes the row from the backing list
 * and notifies the adapter.
 */
package app.download.ui;

import app.dialog.AppDialogs;
import app.dispatch.DispatchTask;

import android.content.Intent;
import android.view.View;


import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.feature.download.DownloadItemActivity;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.list.OnItemListener;

/**
 * Mode 0 serves the grouped list in DownloadFragment; any other mode serves the episode list in
 * DownloadItemActivity.
 */
public final class DownloadClickListener implements OnItemListener{

    /**
     * Fixed at construction: 0 selects the fragment branch in both callbacks, and every other
     * value selects the episode-screen branch.
     */
    final private int mode;
    /**
     * Held as Object and cast in each callback, so it must be a DownloadFragment when mode is 0
     * and a DownloadItemActivity otherwise, or the cast throws ClassCastException.
     */
    final private Object target;

    public DownloadClickListener(Object object, int mode){
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (mode){
            case 0:
                OnItemListener.super.onItemClick(view, position);
                DownloadFragment fragment = (DownloadFragment)target;
                // Each entry of groupedFiles is a list of DownloadFile; the first file decides how
                // the whole row behaves.
                List list = (List)fragment.groupedFiles.get(position);
                // Source type 2 is a single video handled in place, and source type 3 is an
                // episode group that opens its own screen; any other type does nothing on tap.
                if (((DownloadFile)list.get(0)).getSourceType()==2) {
                    DownloadFile videoItem = (DownloadFile)list.get(0);
                    if (videoItem.getStatus()==46) {
                        new Thread(new DispatchTask(18, fragment, videoItem)).start();
                    } else if (videoItem.getStatus()!=44 && videoItem.getStatus()!=43 && videoItem.getStatus()!=42) {
                        // Only statuses 45 and 47 resume; a status matched by no branch leaves the
                        // tap without effect.
                        if (videoItem.getStatus()==45 || videoItem.getStatus()==47) {
                            // The status changes before the manager call so the redrawn row
                            // already shows the active icon.
                            videoItem.setStatus(42);
                            // Passing a payload makes DownloadListAdapter take its partial path
                            // and rebind only the status views, not the thumbnail.
                            fragment.adapter.notifyItemChanged(position, "download_state");
                            // Single videos are paused and resumed by video id, while the episode
                            // branch below uses episode id.
                            DownloadManager.getInstance().resumeDownloadTask(videoItem.getVideoId());
                        }
                    } else {
                        videoItem.setStatus(45);
                        fragment.adapter.notifyItemChanged(position, "download_state");
                        DownloadManager.getInstance().pauseDownloadTask(videoItem.getVideoId());
                    }
                } else if (((DownloadFile)list.get(0)).getSourceType()==3) {
                    // The group's video id goes in the "id" extra of the intent that opens the
                    // episode list.
                    Intent intent = new Intent(fragment.requireActivity(), DownloadItemActivity.class);
                    intent.putExtra("id", ((DownloadFile)list.get(0)).getVideoId());
                    fragment.startActivity(intent);
                }
                break;
            default:
                OnItemListener.super.onItemClick(view, position);
                DownloadItemActivity downloadItemActivity = (DownloadItemActivity)target;
                DownloadFile episode = downloadItemActivity.downloadList.get(position);
                if (episode.getStatus()==46) {
                    // Same as the fragment branch, but with dispatch code 19 and the activity as
                    // host.
                    new Thread(new DispatchTask(19, downloadItemActivity, episode)).start();
                } else if (episode.getStatus()==44 || episode.getStatus()==43 || episode.getStatus()==42) {
                    episode.setStatus(45);
                    // The "download_item_state" payload routes to DownloadItemAdapter's partial
                    // rebind through bindFile.
                    downloadItemActivity.adapter.notifyItemChanged(position, "download_item_state");
                    DownloadManager.getInstance().pauseDownloadTask(episode.getEpisodeId());
                } else if (episode.getStatus()==45 || episode.getStatus()==47) {
                    episode.setStatus(42);
                    downloadItemActivity.adapter.notifyItemChanged(position, "download_item_state");
                    DownloadManager.getInstance().resumeDownloadTask(episode.getEpisodeId());
                }
                break;
        }
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        switch (mode){
            case 0:
                OnItemListener.super.onItemLongClick(view, position);
                DownloadFragment fragment = (DownloadFragment)target;
                // Removal only happens after the user confirms: the group's first file is passed to
                // the manager and the group leaves the list.
                AppDialogs.showDefaultConfirmDialog(fragment.requireActivity(), fragment.getString(R.string.remove_download), () -> {
                    // The group is looked up again when the user confirms, using the position
                    // captured at the long press.
                    List group = (List) fragment.groupedFiles.get(position);
                    // Only the first file's record id (getId, not the video id) is passed to the
                    // manager.
                    DownloadManager.getInstance().deleteDownloadTask(((DownloadFile) group.get(0)).getId());
                    // The row leaves the backing list before notifyItemRemoved so the adapter's
                    // count already matches.
                    fragment.groupedFiles.remove(position);
                    fragment.adapter.notifyItemRemoved(position);
                });
                break;
            default:
                OnItemListener.super.onItemLongClick(view, position);
                DownloadItemActivity downloadItemActivity = (DownloadItemActivity)target;
                AppDialogs.showDefaultConfirmDialog(downloadItemActivity, downloadItemActivity.getString(R.string.remove_download), () -> {
                    DownloadFile file = downloadItemActivity.downloadList.get(position);
                    DownloadManager.getInstance().deleteDownloadTask(file.getId());
                    downloadItemActivity.downloadList.remove(position);
                    downloadItemActivity.adapter.notifyItemRemoved(position);
                });
                break;
        }
    }
}
