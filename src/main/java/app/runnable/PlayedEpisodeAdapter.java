/*
 * Binds a grid of episode numbers and shows the download icon on episodes whose video id is in
 * playedIds.
 */
package app.runnable;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.view.list.SingleTypeAdapter;

import app.ui.binding.SeriesDownloadItemBinding;

public final class PlayedEpisodeAdapter extends SingleTypeAdapter {
    public ArrayList playedIds;

    public PlayedEpisodeAdapter(List<?> arrayList, Activity activity) {
        super(arrayList, activity);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {
        return SeriesDownloadItemBinding.inflate(context.getLayoutInflater(), parent, false);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding viewBinding, Object obj, int position) {
        SeriesDownloadItemBinding binding = (SeriesDownloadItemBinding) viewBinding;
        SeriesEntity item = (SeriesEntity) obj;
        // A null playedIds shows no icons; otherwise contains compares each element with the
        // item's video id using equals. Both branches set the visibility, so a reused row never
        // keeps an old icon.
        if (playedIds != null && playedIds.contains(item.getVideoId())) {
            binding.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            binding.downloadIcon.setVisibility(View.GONE);
        }
        binding.episodes.setText(String.valueOf(item.getEpisodeNumber()));
    }
}
