/*
 * Shows season names as a text list. The entry at selectedIndex is drawn white and bold, and the
 * rest use the black_9 colour at normal weight. Like EpisodesAdapter, it keeps the last inflated
 * row in the binding field, binds through that field and marks holders as non-recyclable. Taps
 * reach the listener field through ItemClickListener with the TYPE_SEASON code.
 */
package adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SeasonItemBinding;

import xyz.dortavo.view.list.OnItemListener;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.view.UiUtils;

public final class SeasonAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Activity activity;
    public final int selectedIndex;
    public OnItemListener listener;
    /**
     * Overwritten by every onCreateViewHolder call; onBindViewHolder writes into the most recently
     * inflated row.
     */
    public SeasonItemBinding binding;

    public SeasonAdapter(int selectedIndex, AppCompatActivity activity, ArrayList items) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.activity = activity;
    }

    @NonNull
    @Override
    public PlainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Activity mActivity = activity;
        UiUtils.adaptActivityDensity(mActivity);
        binding = SeasonItemBinding.inflate(LayoutInflater.from(mActivity), parent, false);
        return new PlainViewHolder(binding.root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PlainViewHolder holder = (PlainViewHolder) viewHolder;
        // Keeps this holder out of RecyclerView's reuse pool.
        holder.setIsRecyclable(false);
        // Elements must be CharSequence values, or the cast throws.
        binding.text.setText((CharSequence) items.get(position));

        // selectedIndex is final, so the bold white row cannot move without building a new
        // adapter.
        if (selectedIndex == position) {
            binding.text.setTextColor(activity.getResources().getColor(android.R.color.white));
            binding.text.setTypeface(null, Typeface.BOLD);
        } else {
            binding.text.setTextColor(activity.getResources().getColor(R.color.black_9));
            binding.text.setTypeface(null, Typeface.NORMAL);
        }

        // 设置统一的点击监听器
        binding.text.setOnClickListener(new ItemClickListener(this, position, ItemClickListener.TYPE_SEASON));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions, so they do not stay stable across inserts or removals.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
