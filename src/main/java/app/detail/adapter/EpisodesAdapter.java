/*
 * Shows the episodes of a season as number tiles, marking episodes found in watchedIds with an
 * icon and the selected episode of the current season with a play mark. selectedPosition,
 * seasonNumber and watchedIds are read on every bind, and setSelectedPosition changes the
 * selection and redraws both affected tiles.
 */
package app.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.sports.MultiClickListener;
import app.ui.binding.EpisodeNumberItemBinding;

import callback.IndexCallback;

import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class EpisodesAdapter extends RecyclerView.Adapter {
    public final BaseActivity activity;
    public IndexCallback callback;
    public List episodes;
    public int seasonNumber;
    public int selectedPosition;
    /**
     * May be null, which onBindViewHolder treats like an empty list.
     */
    public ArrayList watchedIds;

    public EpisodesAdapter(List list, int selectedEpisode, int seasonNumber, ArrayList arrayList, BaseActivity baseActivity) {
        this.episodes = list;
        this.activity = baseActivity;
        this.selectedPosition = selectedEpisode;
        this.seasonNumber = seasonNumber;
        this.watchedIds = arrayList;
    }

    public final void setSelectedPosition(int position) {
        // The old position is read before overwriting so both rows can be redrawn; e.g. moving
        // from 2 to 5 rebinds items 2 and 5, while setting 5 again rebinds nothing.
        int oldPosition = this.selectedPosition;
        this.selectedPosition = position;
        if (oldPosition != position) {
            notifyItemChanged(oldPosition);
            notifyItemChanged(this.selectedPosition);
        }
    }

    @Override
    public final int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
        SeriesEntity seriesEntity = (SeriesEntity) this.episodes.get(position);
        // The icon shows only when the episode's video id is in watchedIds.
        if (this.watchedIds == null || !this.watchedIds.contains(seriesEntity.getVideoId())) {
            episodeViewHolder.binding.ivDownload.setVisibility(View.GONE);
        } else {
            episodeViewHolder.binding.ivDownload.setVisibility(View.VISIBLE);
        }
        // the playing mark only shows for the selected episode of the current season
        episodeViewHolder.binding.ivPlayNow.setVisibility(this.selectedPosition == position && this.seasonNumber == seriesEntity.getSeasonNumber() ? View.VISIBLE : View.GONE);
        // Concatenating with an empty string turns the int episode number into text, e.g. 7
        // becomes "7".
        episodeViewHolder.binding.tvEpisodes.setText("" + seriesEntity.getEpisodeNumber());
        // A new listener is made on every bind with the position, the code 5 and this adapter.
        episodeViewHolder.binding.cvItemEpisodes.setOnClickListener(new MultiClickListener(position, 5, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        UiUtils.adaptActivityDensity(this.activity);
        EpisodeNumberItemBinding inflate = EpisodeNumberItemBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false);
        EpisodeViewHolder episodeViewHolder = new EpisodeViewHolder(inflate.root);
        episodeViewHolder.binding = inflate;
        return episodeViewHolder;
    }
}
