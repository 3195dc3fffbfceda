/*
 * Holder for the text category rows; it only hands its binding to BaseViewHolder, where
 * bindViewHolder reads it.
 */
package xyz.zenvevik.feature.home;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public final class CategoryViewHolder extends BaseRecycleViewAdapter.BaseViewHolder {
    public CategoryViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
