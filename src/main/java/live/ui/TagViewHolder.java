/*
 * Keeps a tag row's view and its binding, which TagAdapter assigns right after construction.
 */
package live.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemTagVideoBinding;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public ItemTagVideoBinding binding;

    public TagViewHolder(View v) {
        super(v);
    }
}
