/*
 * Renders a list of text labels as rounded tiles, one of them highlighted as selected. Each tile's
 * click listener gets its position, the code 4 and this adapter, and the highlight follows
 * selectedIndex at bind time.
 */
package app.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.sports.MultiClickListener;
import app.ui.binding.ItemEpisodesIndexBinding;

import callback.IndexCallback;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class SelectableTextAdapter extends RecyclerView.Adapter {
    public final BaseActivity activity;
    public IndexCallback callback;
    public final ArrayList items;
    /**
     * Assigned only in the constructor within this class; a later change shows only on items that
     * get rebound.
     */
    public int selectedIndex;

    public SelectableTextAdapter(ArrayList arrayList, int selectedItem, BaseActivity baseActivity) {
        this.items = arrayList;
        this.activity = baseActivity;
        this.selectedIndex = selectedItem;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
        // Each element is cast to CharSequence, so the list must hold text values such as String.
        seriesViewHolder.binding.tvIndex.setText((CharSequence) this.items.get(position));
        // The selected tile gets the white rounded background with black text, every other tile
        // the black6 background with black_6 text; both branches set both values so a reused view
        // never keeps the previous styling.
        if (position == this.selectedIndex) {
            seriesViewHolder.binding.root.setBackgroundResource(R.drawable.shape_radius_white_8);
            seriesViewHolder.binding.tvIndex.setTextColor(this.activity.getResources().getColor(xyz.dortavo.view.R.color.black));
        } else {
            seriesViewHolder.binding.root.setBackgroundResource(R.drawable.shape_radius_black6_8);
            seriesViewHolder.binding.tvIndex.setTextColor(this.activity.getResources().getColor(xyz.dortavo.view.R.color.black_6));
        }
        seriesViewHolder.binding.root.setOnClickListener(new MultiClickListener(position, 4, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        UiUtils.adaptActivityDensity(this.activity);
        ItemEpisodesIndexBinding inflate = ItemEpisodesIndexBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false);
        SeriesViewHolder seriesViewHolder = new SeriesViewHolder(inflate.root);
        seriesViewHolder.binding = inflate;
        return seriesViewHolder;
    }
}
