/*
 * Keeps one wide video row's binding and uses its root as the holder's item view, so the adapter
 * reaches child views directly.
 */
package app.mobile.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMobileWideVideoBinding;

/**
 * Holder of one wide video card row.
 */
public final class WideVideoViewHolder extends RecyclerView.ViewHolder {

	public final ItemMobileWideVideoBinding binding;

	public WideVideoViewHolder(ItemMobileWideVideoBinding binding) {
		super(binding.rootView);
		this.binding = binding;
	}
}
