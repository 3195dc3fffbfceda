package app.sports.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemMatchBinding;

/**
 * Row holder of MatchListAdapter; the adapter stores the inflated binding right after creating it.
 */
public final class MatchViewHolder extends RecyclerView.ViewHolder {
    public ItemMatchBinding binding;

    public MatchViewHolder(View view) {
        super(view);
    }
}
