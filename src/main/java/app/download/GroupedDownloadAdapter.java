/*
 * Binds each group from DownloadListFragment.groupedItems to one ItemDownloadBinding row. A full
 * bind draws the cover and title from the group's first file, then calls bindGroup to fill the
 * info text and icons. A bind that carries any payload skips the cover and title and reruns only
 * bindGroup, which is how clicks and progress events refresh a row without reloading its image.
 */
package app.download;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import binding.ItemDownloadBinding;

import app.player.PlayerUrlHelper;

import app.util2.AppUtils;

import org.drive_hunter.R;

import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class GroupedDownloadAdapter extends SingleTypeAdapter {

    public GroupedDownloadAdapter(List<List<DownloadFile>> list, Activity context) {
        super(list, context);
    }

    @Override
    public ViewBinding createBinding(ViewGroup viewGroup) {
        return ItemDownloadBinding.inflate(context.getLayoutInflater(), viewGroup, false);
    }

    /**
     * A null or empty group leaves the recycled row's previous content in place. The cover is
     * requested at 340 by 192 with radius 12, from the URL that PlayerUrlHelper resolves from the
     * first file's backdrop path.
     */
    @Override
    public void onBindData(ViewBinding viewBinding, Object item, int position) {
        ItemDownloadBinding binding = (ItemDownloadBinding) viewBinding;
        List<DownloadFile> group = (List<DownloadFile>) item;
        if (group == null || group.isEmpty()) return;

        String backdrop = group.get(0).getBackdropPath();
        binding.cover.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(backdrop))
                .radius(12)
                .size(340, 192));

        String title = group.get(0).getTitle();
        binding.title.setText(title);

        bindGroup(binding, group);
    }

    /**
     * Only the first file decides how the row looks. For type 2 rows the info shows the duration
     * at status 46, or an empty string if the duration is null, and otherwise current bytes over
     * total bytes. Any other source type shows the file count, using the singular string only for
     * exactly one file, so a group of 3 reads 3 followed by the plural string.
     */
    public void bindGroup(ItemDownloadBinding binding, List<DownloadFile> group) {
        String status;
        if (group.get(0).getSourceType() == 2) {
            if (group.get(0).getStatus() == 46) {
                String duration = group.get(0).getDuration();
                status = duration != null ? duration : "";
            } else {
                status = AppUtils.formatMemorySize(group.get(0).getCurrentBytes().intValue()) + " / " + AppUtils.formatMemorySize(group.get(0).getTotalBytes().intValue());
            }
        } else {
            status = group.size() + " " + (group.size() > 1 ? context.getString(R.string.episodes) : context.getString(R.string.episode));
        }
        binding.info.setText(status);

        // Every branch sets the visibility of downloadedIcon, actionIcon and progressLayout, since
        // rows are recycled and an unset view would keep a previous row's state.
        if (group.get(0).getSourceType() == 2) {
            int groupState = group.get(0).getStatus();
            if (groupState == 46) {
                binding.downloadedIcon.setVisibility(View.VISIBLE);
                binding.actionIcon.setImageResource(R.mipmap.downloaded);
                binding.actionIcon.setVisibility(View.VISIBLE);
                binding.progressLayout.setVisibility(View.GONE);
            } else if (groupState == 45 || groupState == 47) {
                binding.actionIcon.setVisibility(View.GONE);
                binding.downloadedIcon.setVisibility(View.GONE);
                binding.progressLayout.setVisibility(View.VISIBLE);
                binding.stateIcon.setPaddingRelative(4, 4, 4, 4);
                binding.stateIcon.setImageResource(R.mipmap.download_pause);
                binding.progressBar.setProgress(group.get(0).getProgress());
            } else if (groupState == 42 || groupState == 44 || groupState == 43) {
                binding.actionIcon.setVisibility(View.GONE);
                binding.downloadedIcon.setVisibility(View.GONE);
                binding.progressLayout.setVisibility(View.VISIBLE);
                binding.stateIcon.setPadding(8, 8, 8, 8);
                binding.stateIcon.setImageResource(R.mipmap.download_start);
                binding.progressBar.setProgress(group.get(0).getProgress());
            } else {
                binding.downloadedIcon.setVisibility(View.GONE);
                binding.actionIcon.setImageResource(R.mipmap.icon_download_white);
                binding.actionIcon.setVisibility(View.VISIBLE);
                binding.progressLayout.setVisibility(View.GONE);
            }
        } else {
            binding.downloadedIcon.setVisibility(View.GONE);
            binding.actionIcon.setImageResource(R.drawable.arrow_right);
            binding.actionIcon.setVisibility(View.VISIBLE);
            binding.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Payload contents are never inspected, so any non-empty list triggers the partial bind. With
     * no payloads, or with an unusable binding or group, the base adapter does a full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

        BaseRecycleViewAdapter.BaseViewHolder baseVH = (BaseRecycleViewAdapter.BaseViewHolder) holder;

        if (payloads.isEmpty()) {
            super.onBindViewHolder(baseVH, position, payloads);
            return;
        }

        List<DownloadFile> group = (List<DownloadFile>) getItem(position);

        if (baseVH.binding instanceof ItemDownloadBinding
                && group != null
                && !group.isEmpty()) {

            bindGroup((ItemDownloadBinding) baseVH.binding, group);
            return;
        }

        super.onBindViewHolder(baseVH, position, payloads);
    }

}
