/*
 * Lays out episode number cells for a series. A highlight mark appears on episodes whose video id
 * is in highlightedIds, and a selected mark appears on the current episode of the current season.
 * setSelectedPosition updates the selection and asks RecyclerView to rebind only the old and new
 * rows, which reruns onBindViewHolder for them. Each bind attaches an ItemClickListener that
 * forwards taps to the listener field.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EpisodeItemBinding;

import xyz.dortavo.view.list.OnItemListener;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.view.UiUtils;

public final class SeriesAdapter extends RecyclerView.Adapter {
    /**
     * Not final, so the list can be swapped; assigning this field alone does not notify the
     * adapter.
     */
    public List items;
    public final Activity activity;
    public OnItemListener listener;
    public int selectedPosition;
    /**
     * The season the selection belongs to; it is compared with each item's season number, so the
     * mark appears only in that season.
     */
    public int selectedSeason;
    /**
     * May be null, which hides every highlight mark.
     */
    public List highlightedIds;

    /**
     * Moving from 2 to 5 rebinds rows 2 and 5; setting the current value again triggers no rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        int curPos = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        if (curPos != selectedPosition) {
            notifyItemChanged(curPos);
            notifyItemChanged(this.selectedPosition);
        }
    }

    public SeriesAdapter(List items, int selectedPosition, int selectedSeason, ArrayList highlightedIds,
            Activity activity) {
        this.items = items;
        this.activity = activity;
        this.selectedPosition = selectedPosition;
        this.selectedSeason = selectedSeason;
        this.highlightedIds = highlightedIds;
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Activity mActivity = activity;
        UiUtils.adaptActivityDensity(mActivity);
        EpisodeItemBinding binding = EpisodeItemBinding.inflate(LayoutInflater.from(mActivity),
                parent, false);
        EpisodeViewHolder holder = new EpisodeViewHolder(binding.root);
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;
        SeriesEntity item = (SeriesEntity) items.get(position);

        // 根据 highlightedIds 决定角标显示/隐藏
        if (highlightedIds != null && highlightedIds.contains(item.getVideoId())) {
            holder.binding.highlightMark.setVisibility(View.VISIBLE);
        } else {
            holder.binding.highlightMark.setVisibility(View.GONE);
        }

        // Both the position and the season must match; position 3 in season 2 shows no mark when
        // selectedSeason is 1.
        if (selectedPosition == position && selectedSeason == item.getSeasonNumber()) {
            holder.binding.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.binding.selectedMark.setVisibility(View.GONE);
        }

        EpisodeItemBinding binding = holder.binding;
        // Concatenating with an empty string turns the episode number into text.
        binding.episodeNumber.setText(item.getEpisodeNumber() + "");

        // 设置统一的点击监听器
        ItemClickListener clickListener = new ItemClickListener(this, position, ItemClickListener.TYPE_SERIES);
        // The listener goes on the card view, not on the row root.
        binding.card.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
