/*
 * One adapter class renders three kinds of selectable text lists, picked once by type: 0 gives
 * speed items, 1 gives season items, any other value gives quality chips. onCreateViewHolder
 * inflates the layout for the type and stores its binding in the shared binding field, and
 * onBindViewHolder writes the item text, selection styling and click listener through that field.
 * Types other than 1 cast activity to VideoDetailActivity, so they need that activity class.
 */
package app.detail.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import app.sports.MultiClickListener;
import app.ui.binding.ItemQualityBinding;
import app.ui.binding.ItemSeasonBinding;
import app.ui.binding.ItemSpeedBinding;

import androidx.viewbinding.ViewBinding;

import callback.IndexCallback;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.dortavo.view.UiUtils;

public final class SectionAdapter extends RecyclerView.Adapter {
    /**
     * Set by onCreateViewHolder to the most recently inflated item binding and read back by
     * onBindViewHolder, which casts it to the binding class of the current type.
     */
    public ViewBinding binding;
    public IndexCallback callback;
    public final Activity activity;
    /**
     * Each element is set as item text, so elements must be CharSequence; types 0 and 1 also cast
     * the list to ArrayList.
     */
    public final List items;
    // type picks the layout, view holder and binding used for every item
    public final int type;
    /**
     * Within this class it is assigned only in the constructor, so after changing it a caller
     * needs to notify the adapter for the new styling to show.
     */
    public int selectedIndex;

    public SectionAdapter(List items, int selectedItem, Activity activity, int type) {
        this.type = type;
        this.items = items;
        this.selectedIndex = selectedItem;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size; the ArrayList casts for types 0 and 1 throw if items
        // is another List type.
        switch (this.type) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        // All branches return the position itself.
        switch (this.type) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.type) {
            case 0: {
                SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
                // Each holder is marked non-recyclable, and the same is done for the other two
                // types.
                simpleViewHolder.setIsRecyclable(false);
                ItemSpeedBinding itemSpeedBinding = (ItemSpeedBinding) this.binding;
                itemSpeedBinding.tvSpeed.setText((CharSequence) ((ArrayList) this.items).get(position));
                VideoDetailActivity detailActivity = (VideoDetailActivity) this.activity;
                if (this.selectedIndex == position) {
                    itemSpeedBinding.tvSpeed.setTextColor(detailActivity.getResources().getColor(android.R.color.white));
                    // Style 1 is bold and style 0 below is normal, so the selected speed is white
                    // and bold while the others are black_9 and regular.
                    itemSpeedBinding.tvSpeed.setTypeface(null, 1);
                } else {
                    itemSpeedBinding.tvSpeed.setTextColor(detailActivity.getResources().getColor(R.color.black_9));
                    itemSpeedBinding.tvSpeed.setTypeface(null, 0);
                }
                // Click listener codes differ per type: 6 here, 7 for seasons and 8 for quality
                // chips.
                itemSpeedBinding.tvSpeed.setOnClickListener(new MultiClickListener(position, 6, this));
                break;
            }
            case 1: {
                SeasonViewHolder seasonViewHolder = (SeasonViewHolder) holder;
                seasonViewHolder.setIsRecyclable(false);
                ItemSeasonBinding itemSeasonBinding = (ItemSeasonBinding) this.binding;
                itemSeasonBinding.tvSeason.setText((CharSequence) ((ArrayList) this.items).get(position));
                boolean isSelected = position == this.selectedIndex;
                // Sizes are in sp by default, so the selected season reads 36 sp and the rest 32
                // sp, with white against color_666 text.
                itemSeasonBinding.tvSeason.setTextSize(isSelected ? 36.0F : 32.0F);
                TextView textView = itemSeasonBinding.tvSeason;
                Resources resources = this.activity.getResources();
                textView.setTextColor(resources.getColor(isSelected ? android.R.color.white : R.color.color_666));
                itemSeasonBinding.tvSeason.setOnClickListener(new MultiClickListener(position, 7, this));
                break;
            }
            default: {
                ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
                chipViewHolder.setIsRecyclable(false);
                ItemQualityBinding itemQualityBinding = (ItemQualityBinding) this.binding;
                itemQualityBinding.tvQuality.setText((CharSequence) this.items.get(position));
                VideoDetailActivity detailActivity = (VideoDetailActivity) this.activity;
                // Quality chips differ only in colour: white when selected, black_9 otherwise,
                // with no typeface change.
                if (this.selectedIndex == position) {
                    itemQualityBinding.tvQuality.setTextColor(detailActivity.getResources().getColor(android.R.color.white));
                } else {
                    itemQualityBinding.tvQuality.setTextColor(detailActivity.getResources().getColor(R.color.black_9));
                }
                itemQualityBinding.tvQuality.setOnClickListener(new MultiClickListener(position, 8, this));
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {
            case 0: {
                VideoDetailActivity detailActivity = (VideoDetailActivity) this.activity;
                // Density is adapted on the activity before every inflation, in each of the three
                // branches.
                UiUtils.adaptActivityDensity(detailActivity);
                this.binding = ItemSpeedBinding.inflate(LayoutInflater.from(detailActivity), viewGroup, false);
                return new SimpleViewHolder(((ItemSpeedBinding) this.binding).root);
            }
            case 1: {
                UiUtils.adaptActivityDensity(this.activity);
                this.binding = ItemSeasonBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false);
                return new SeasonViewHolder(((ItemSeasonBinding) this.binding).root);
            }
            default: {
                VideoDetailActivity detailActivity = (VideoDetailActivity) this.activity;
                UiUtils.adaptActivityDensity(detailActivity);
                this.binding = ItemQualityBinding.inflate(LayoutInflater.from(detailActivity), viewGroup, false);
                return new ChipViewHolder(((ItemQualityBinding) this.binding).root);
            }
        }
    }
}
