/*
 * Binds single DownloadFile entries, one per row, to the same ItemDownloadBinding layout the
 * grouped list uses. A full bind draws the cover from the backdrop path and the file name as the
 * title, then calls bindStatus for the status views. A bind with any payload reruns bindStatus
 * alone, so status changes repaint without reloading the cover.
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

public final class SingleDownloadAdapter extends SingleTypeAdapter {

    public SingleDownloadAdapter(List<DownloadFile> list, Activity context) {
        super(list, context);
    }

    @Override
    public ViewBinding createBinding(ViewGroup viewGroup) {
        return ItemDownloadBinding.inflate(context.getLayoutInflater(), viewGroup, false);
    }

    @Override
    public void onBindData(ViewBinding viewBinding, Object item, int position) {
        ItemDownloadBinding binding = (ItemDownloadBinding) viewBinding;
        DownloadFile file = (DownloadFile) item;

        binding.cover.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(file.getBackdropPath()))
                .radius(12)
                .size(340, 192));

        binding.title.setText(file.getFileName());

        bindStatus(binding, file);
    }

    /**
     * Being static, this needs no adapter instance. The info line shows the duration at status 46,
     * or an empty string when it is null, and current bytes over total bytes otherwise. The icon
     * rules match GroupedDownloadAdapter.bindGroup, except that the paused state uses a start
     * padding of 6 instead of 4.
     */
    public static void bindStatus(ItemDownloadBinding binding, DownloadFile file) {
        String status;
        if (file.getStatus() == 46) {
            String duration = file.getDuration();
            status = duration != null ? duration : "";
        } else {
            status = AppUtils.formatMemorySize(file.getCurrentBytes().intValue()) + " / " + AppUtils.formatMemorySize(file.getTotalBytes().intValue());
        }
        binding.info.setText(status);

        // Every branch sets downloadedIcon, actionIcon and progressLayout visibility, so a
        // recycled row never keeps another file's state.
        int state = file.getStatus();
        if (state == 46) {
            binding.downloadedIcon.setVisibility(View.VISIBLE);
            binding.actionIcon.setImageResource(R.mipmap.downloaded);
            binding.actionIcon.setVisibility(View.VISIBLE);
            binding.progressLayout.setVisibility(View.GONE);
        } else if (state == 45 || state == 47) {
            binding.actionIcon.setVisibility(View.GONE);
            binding.downloadedIcon.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.stateIcon.setPaddingRelative(6, 4, 4, 4);
            binding.stateIcon.setImageResource(R.mipmap.download_pause);
            binding.progressBar.setProgress(file.getProgress());
        } else if (state == 42 || state == 44 || state == 43) {
            binding.actionIcon.setVisibility(View.GONE);
            binding.downloadedIcon.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.stateIcon.setPadding(8, 8, 8, 8);
            binding.stateIcon.setImageResource(R.mipmap.download_start);
            binding.progressBar.setProgress(file.getProgress());
        } else {
            binding.downloadedIcon.setVisibility(View.GONE);
            binding.actionIcon.setImageResource(R.mipmap.icon_download_white);
            binding.actionIcon.setVisibility(View.VISIBLE);
            binding.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This uses the same partial-bind rule as the grouped adapter. Any non-empty payload list,
     * such as the download_item_state payload from DownloadClickListener, reruns only bindStatus;
     * otherwise the base class binds fully.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BaseRecycleViewAdapter.BaseViewHolder baseVH = (BaseRecycleViewAdapter.BaseViewHolder) holder;

        if (payloads.isEmpty()) {
            super.onBindViewHolder(baseVH, position, payloads);
            return;
        }

        DownloadFile file = (DownloadFile) getItem(position);

        if (baseVH.binding instanceof ItemDownloadBinding && file != null) {
            bindStatus((ItemDownloadBinding) baseVH.binding, file);
            return;
        }

        super.onBindViewHolder(baseVH, position, payloads);
    }

}
