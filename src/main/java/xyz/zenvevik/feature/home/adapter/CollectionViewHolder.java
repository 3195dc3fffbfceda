/*
 * Holds one collection row's view; HomeCollectionAdapter.onCreateViewHolder sets binding right
 * after construction.
 */
package xyz.zenvevik.feature.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemTagVideoBinding;

public final class CollectionViewHolder extends RecyclerView.ViewHolder {
    public ItemTagVideoBinding binding;

    public CollectionViewHolder(View view) {
        super(view);
    }
}
