/*
 * View holder for a sports league row that keeps the row's binding and applies LiveSettings'
 * recursive text spacing once, at creation.
 */
package xyz.zenvevik.mobile.sports;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MobileSportLeagueBinding;

import favorites.LiveSettings;

public final class SportsViewHolder extends RecyclerView.ViewHolder {
    public final MobileSportLeagueBinding binding;

    public SportsViewHolder(MobileSportLeagueBinding binding) {
        super(binding.root);
        this.binding = binding;
        LiveSettings.applyTextSpacingRecursive(binding.root);
    }
}
