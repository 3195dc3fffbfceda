/*
 * Lists season title strings in a RecyclerView and enlarges and whitens the title at
 * selectedIndex. onCreateViewHolder inflates a row into the shared binding field. onBindViewHolder
 * writes text, size, colour and a click handler through that field rather than through the holder.
 * Taps reach the listener field through ItemClickListener with the TYPE_EPISODES code.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemSeasonMobileBinding;

import xyz.dortavo.view.list.OnItemListener;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.mobile.view.EpisodesActivity;
import xyz.dortavo.view.UiUtils;

public final class EpisodesAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Activity activity;
    public final int selectedIndex;
    public OnItemListener listener;
    /**
     * Replaced on every onCreateViewHolder call; onBindViewHolder writes into whichever row was
     * inflated last.
     */
    public ItemSeasonMobileBinding binding;

    public EpisodesAdapter(int selectedIndex, EpisodesActivity activity, ArrayList items) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.activity = activity;
    }

    @NonNull
    @Override
    public TextPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Activity mActivity = activity;
        UiUtils.adaptActivityDensity(mActivity);
        binding = ItemSeasonMobileBinding.inflate(LayoutInflater.from(mActivity), parent, false);
        return new TextPagerHolder(binding.root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TextPagerHolder holder = (TextPagerHolder) viewHolder;
        // Marks the holder as non-recyclable, so RecyclerView does not return it to its pool for
        // reuse.
        holder.setIsRecyclable(false);
        // Elements must be CharSequence values; anything else throws ClassCastException here.
        binding.tvSeasonTitle.setText((CharSequence) items.get(position));

        // selectedIndex is final, so the highlighted row stays fixed for the adapter's lifetime.
        // With selectedIndex 2, row 2 gets size 36 in white and the other rows get 32 in grey.
        boolean isSelected = position == selectedIndex;
        binding.tvSeasonTitle.setTextSize(isSelected ? 36 : 32);
        binding.tvSeasonTitle.setTextColor(
                isSelected ? activity.getResources().getColor(android.R.color.white)
                        : activity.getResources().getColor(R.color.color_666));

        // 设置统一的点击监听器
        binding.tvSeasonTitle.setOnClickListener(new ItemClickListener(this, position, ItemClickListener.TYPE_EPISODES));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions, so an item's id changes when it shifts.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
