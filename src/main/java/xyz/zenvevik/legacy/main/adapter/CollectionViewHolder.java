/*
 * Row view holder for one collection; its public binding is not set by the constructor and gives
 * the row listeners the row's inner recyclerView and moreView.
 */
package xyz.zenvevik.legacy.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListBinding;

public final class CollectionViewHolder extends RecyclerView.ViewHolder {

    public ListBinding binding;

    public CollectionViewHolder(View view) {
        super(view);
    }
}
