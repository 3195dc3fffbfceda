/*
 * Holder for view type 5 category rows, whose binding shows a selected or unselected image.
 */
package xyz.zenvevik.feature.home;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public final class KidsCategoryViewHolder extends BaseRecycleViewAdapter.BaseViewHolder {
    public KidsCategoryViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
