/*
 * Wraps a view binding so VodTagAdapter can bind image items through it.
 */
package app.presenter;

import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public final class ImageViewHolder extends BaseRecycleViewAdapter.BaseViewHolder{

    public ImageViewHolder(androidx.viewbinding.ViewBinding binding) {
        super(binding);
    }
}
