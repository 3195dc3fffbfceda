/*
 * Binds one DownloadFile per row of the episode list: the thumbnail, the file name, and a status
 * area. The status area shows a downloaded icon with a play button, a circular progress bar with a
 * start or pause centre, or a plain download icon. Full binds go through onBindData. When
 * notifyItemChanged carries a payload, onBindViewHolder redraws only the status area through
 * bindFile and leaves the image untouched.
 */
package app.download.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.drive_hunter.R;

import app.ui.binding.DownloadProgressItemBinding;
import app.player.PlayerUrlHelper;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.widget.CircleProgressBar;

public final class DownloadItemAdapter extends SingleTypeAdapter {

    public DownloadItemAdapter(List list, Activity activity) {
        super(list, activity);
    }

    /**
     * Static, so other code can refresh a row's status without the adapter. Finished files show
     * their duration, or an empty string if it is null. Other files show "current / total"
     * formatted sizes; intValue keeps only the low 32 bits of each byte count.
     */
    public static void bindFile(DownloadProgressItemBinding binding, DownloadFile downloadFile) {
        String string;
        if (downloadFile.getStatus()==46) {
            string = downloadFile.getDuration()!=null ? downloadFile.getDuration() : "";
        } else {
            string = AppUtils.formatSize(downloadFile.getCurrentBytes().intValue())+" / "+AppUtils.formatSize(downloadFile.getTotalBytes().intValue());
        }
        binding.subtitle.setText(string);
        int status = downloadFile.getStatus();
        View progressLayout = binding.progressLayout;
        ImageView playIcon = binding.play;
        ImageView statusIcon = binding.status;
        // Status 46 is finished, 42, 43 and 44 are active, 45 and 47 are paused, and anything else
        // is not yet downloading. Each branch sets every view it uses, so a recycled row keeps no
        // icons from an earlier state.
        if (status == 46) {
            playIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.mipmap.downloaded);
            statusIcon.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        } else {
            CircleProgressBar cp = binding.progressBar;
            ImageView ivProgress = binding.downloadProgressCenter;
            if (status == 42 || status == 44 || status == 43) {
                statusIcon.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                // Active rows use the start icon with 8 padding on every side; paused rows below
                // use relative padding 6, 4, 4, 4.
                ivProgress.setPadding(8,8,8, 8);
                ivProgress.setImageResource(R.mipmap.download_start);
                cp.setProgress(downloadFile.getProgress());
            } else if (status == 45 || status == 47) {
                statusIcon.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                ivProgress.setPaddingRelative(6,4,4, 4);
                ivProgress.setImageResource(R.mipmap.download_pause);
                cp.setProgress(downloadFile.getProgress());
            } else {
                playIcon.setVisibility(View.GONE);
                statusIcon.setImageResource(R.mipmap.icon_download_white);
                statusIcon.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup viewGroup) {
        // Inflates with the host activity's LayoutInflater.
        return DownloadProgressItemBinding.inflate(context.getLayoutInflater(), viewGroup, false);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object data, int position) {
        DownloadProgressItemBinding binding = (DownloadProgressItemBinding)viewBinding;
        DownloadFile item = (DownloadFile)data;

        // The backdrop path is resolved to a URL and loaded with corner radius 12 at 340 by 192.
        binding.image.load(
                CustomImageView.Request.image(
                        PlayerUrlHelper.resolveUrl(item.getBackdropPath())
                    )
                        .radius(12)
                        .size(340,192)
        );
        binding.title.setText(item.getFileName());

        bindFile(binding, item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        final BaseRecycleViewAdapter.BaseViewHolder holder = (BaseRecycleViewAdapter.BaseViewHolder)viewHolder;
        // With no payload the superclass's full-bind path runs.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            DownloadFile item = (DownloadFile) getItem(position);
            // Falls back to a full bind when the row's binding has another type or the item is
            // null.
            if ((holder.binding instanceof DownloadProgressItemBinding) && item != null) {
                DownloadProgressItemBinding binding = (DownloadProgressItemBinding) holder.binding;
                bindFile(binding, item);
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }
}
