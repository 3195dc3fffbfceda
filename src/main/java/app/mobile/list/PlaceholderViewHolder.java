/*
 * Bare RecyclerView holder that wraps a given view and binds no data of its own.
 */
package app.mobile.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

	public PlaceholderViewHolder(View view) {
		super(view);
	}
}
