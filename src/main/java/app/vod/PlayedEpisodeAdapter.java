/*
 * Binds episodes to small tiles that show the episode number. A tile shows the ivDownload icon
 * when its video id is in watchedIds.
 */
package app.vod;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.binding.SeriesDownloadItemBinding;

import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class PlayedEpisodeAdapter extends SingleTypeAdapter<SeriesEntity, ViewBinding> {
    /**
     * Null marks no episode. Membership uses List.contains, so ids are compared with equals.
     */
    public List<String> watchedIds;

    public PlayedEpisodeAdapter(List<SeriesEntity> list, Activity ctx) {
        super(list, ctx);
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return SeriesDownloadItemBinding.inflate(context.getLayoutInflater(), parent, false);
    }

    @Override
    public void onBindData(ViewBinding viewBinding, SeriesEntity item, int position) {
        var binding = (SeriesDownloadItemBinding) viewBinding;

        // The icon is set on both paths because a recycled view keeps its previous visibility.
        if (watchedIds != null && watchedIds.contains(item.getVideoId())) {
            binding.ivDownload.setVisibility(View.VISIBLE);
        } else {
            binding.ivDownload.setVisibility(View.GONE);
        }

        binding.tvEpisodes.setText(String.valueOf(item.getEpisodeNumber()));
    }
}
