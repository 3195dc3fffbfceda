package xyz.zenvevik.feature.home;

import layout.LayoutBinding;

import xyz.dortavo.view.list.BaseRecycleViewAdapter;

/**
 * Holder for plain text category rows.
 */
public final class CategoryViewHolder extends BaseRecycleViewAdapter.BaseViewHolder {
    public CategoryViewHolder(LayoutBinding viewBinding) {
        super(viewBinding);
    }
}
