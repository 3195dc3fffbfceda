/*
 * Binds each group from DownloadFragment.groupedFiles to one row, taking the image, title and
 * status from the group's first file. A single video (source type 2) shows sizes or duration and a
 * progress, play or download indicator. Any other group shows its episode count and an arrow, with
 * no progress view. Payload updates from notifyItemChanged rebind only the status area through
 * bindStatus.
 */
package app.download.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class DownloadListAdapter extends SingleTypeAdapter {

    public DownloadListAdapter(List list, Activity activity) {
        super(list, activity);
    }

    /**
     * The group must be non-empty, since its first file is read without a check. Example: a series
     * group of 3 files shows "3 " plus the plural string; a group of 1 shows "1 " plus the
     * singular one.
     */
    public final void bindStatus(DownloadProgressItemBinding binding, List list) {
        final String string;

        TextView subtitle = binding.subtitle;
        DownloadFile episode = (DownloadFile)list.get(0);
        if(episode.getSourceType()==2){
            int status = episode.getStatus();
            // Finished videos show their duration, or an empty string if it is null. Other videos
            // show the formatted "current / total" of the byte counts, each narrowed to int first.
            if(status==46){
                string = episode.getDuration()!=null ? episode.getDuration() : "";
            }else {
                string = AppUtils.formatSize(episode.getCurrentBytes().intValue())+" / "+AppUtils.formatSize(episode.getTotalBytes().intValue());
            }
        }else {
            // Every source type other than 2 is treated as a series here.
            string = list.size()+" "+(list.size()>1 ? context.getString(R.string.episodes) : context.getString(R.string.episode));
        }
        subtitle.setText(string);

        // state first holds the source type, then is reused for the status of a single video.
        int state = ((DownloadFile)list.get(0)).getSourceType();
        View progressLayout = binding.progressLayout;
        ImageView playIcon = binding.play;
        ImageView statusIcon = binding.status;
        if (state == 2) {
            state = ((DownloadFile) list.get(0)).getStatus();
            // Status 46 is finished, 42, 43 and 44 are active, 45 and 47 are paused, and anything
            // else is not yet downloading. Each branch sets all the views it touches so recycled
            // rows reset.
            if (state == 46) {
                playIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.mipmap.downloaded);
                statusIcon.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            } else {
                CircleProgressBar cp = binding.progressBar;
                final ImageView ivProgress = binding.downloadProgressCenter;
                if (state == 42 || state == 44 || state == 43) {
                    statusIcon.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    ivProgress.setPadding(8,8,8, 8);
                    ivProgress.setImageResource(R.mipmap.download_start);
                    cp.setProgress(((DownloadFile) list.get(0)).getProgress());
                } else if (state == 45 || state == 47) {
                    statusIcon.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    // Paused rows here use padding 4 on every side; the episode adapter uses 6 at
                    // the start.
                    ivProgress.setPaddingRelative(4,4,4, 4);
                    ivProgress.setImageResource(R.mipmap.download_pause);
                    cp.setProgress(((DownloadFile) list.get(0)).getProgress());
                } else {
                    playIcon.setVisibility(View.GONE);
                    statusIcon.setImageResource(R.mipmap.icon_download_white);
                    statusIcon.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Series rows show only an arrow and never a progress bar.
            playIcon.setVisibility(View.GONE);
            statusIcon.setImageResource(R.drawable.arrow_right);
            statusIcon.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup viewGroup) {
        return DownloadProgressItemBinding.inflate(context.getLayoutInflater(), viewGroup, false);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object data, int position) {
        final DownloadProgressItemBinding binding = (DownloadProgressItemBinding) viewBinding;
        List list = (List) data;
        // A null or empty group binds nothing, so the row keeps whatever it showed before.
        if (!(list==null || list.isEmpty())) {
            binding.image.load(
                    CustomImageView.Request.image(
                            PlayerUrlHelper.resolveUrl(((DownloadFile)list.get(0)).getBackdropPath())
                            )
                            .radius(12)
                            .size(340,192)
            );
            // Rows use the first file's title, while the episode adapter shows each file's file
            // name.
            String title = ((DownloadFile)list.get(0)).getTitle();
            binding.title.setText(title);

            bindStatus(binding, list);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        final BaseRecycleViewAdapter.BaseViewHolder holder = (BaseRecycleViewAdapter.BaseViewHolder)viewHolder;
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            List group = (List)getItem(position);
            // Falls back to a full bind when the binding type differs or the group is null or
            // empty.
            if (!(holder.binding instanceof DownloadProgressItemBinding) || group == null || group.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                DownloadProgressItemBinding binding = (DownloadProgressItemBinding)holder.binding;
                bindStatus(binding, group);
            }
        }
    }
}
