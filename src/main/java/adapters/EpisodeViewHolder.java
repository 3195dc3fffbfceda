/*
 * Row holder for episode cells; SeriesAdapter creates it and then sets the binding field that
 * onBindViewHolder reads.
 */
package adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EpisodeItemBinding;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public EpisodeItemBinding binding;

    public EpisodeViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
