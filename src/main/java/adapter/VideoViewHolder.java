/*
 * Holds one video card view for VideoAdapter; its binding stays null until onCreateViewHolder
 * assigns it right after construction.
 */
package adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemVideoBinding;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public ItemVideoBinding binding;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
