/*
 * Holds one episode number item; EpisodesAdapter assigns binding right after construction, and
 * onBindViewHolder reads it.
 */
package app.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EpisodeNumberItemBinding;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public EpisodeNumberItemBinding binding;

    public EpisodeViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
