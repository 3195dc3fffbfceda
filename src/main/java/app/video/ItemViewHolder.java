/*
 * Row holder whose binding field is filled by the adapter right after construction, not by the
 * constructor.
 */
package app.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.VideoItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public VideoItemBinding binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
