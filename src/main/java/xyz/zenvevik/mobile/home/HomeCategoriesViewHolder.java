/*
 * Keeps the inflated categories row binding beside its root view, which becomes the item view.
 * HomeCategoriesAdapter reads the binding's views to fill the row.
 */
package xyz.zenvevik.mobile.home;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeCategoriesItemBinding;

/**
 * Holder for the single categories row.
 */
public final class HomeCategoriesViewHolder extends RecyclerView.ViewHolder {
    public final HomeCategoriesItemBinding binding;

    public HomeCategoriesViewHolder(HomeCategoriesItemBinding homeCategoriesItemBinding) {
        super(homeCategoriesItemBinding.root);
        this.binding = homeCategoriesItemBinding;
    }
}
