/*
 * Wraps a view binding for VodTagAdapter's text tag rows and their focus colouring.
 */
package app.presenter;

import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public final class TextViewHolder extends BaseRecycleViewAdapter.BaseViewHolder{

    public TextViewHolder(androidx.viewbinding.ViewBinding binding) {
        super(binding);
    }
}
