/*
 * Holds one episode-index text tile; SelectableTextAdapter sets binding right after construction,
 * and it stays null before that.
 */
package app.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemEpisodesIndexBinding;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public ItemEpisodesIndexBinding binding;

    public SeriesViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
