/*
 * Holds one cast-and-crew item view; CreditsAdapter sets binding right after construction, so it
 * is null until then.
 */
package app.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemCastAndCrewBinding;

public final class CreditsViewHolder extends RecyclerView.ViewHolder {
    public ItemCastAndCrewBinding binding;

    public CreditsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
