/*
 * Holds the match item binding and applies the text spacing to every view under its root once, at
 * creation, so binding a row does not repeat it.
 */
package xyz.zenvevik.mobile.sports;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MobileSportMatchItemBinding;
import favorites.LiveSettings;

public final class MatchViewHolder extends RecyclerView.ViewHolder {
    public final MobileSportMatchItemBinding binding;

    public MatchViewHolder(MobileSportMatchItemBinding binding2) {
        super(binding2.root);
        this.binding = binding2;
        LiveSettings.applyTextSpacingRecursive(binding2.root);
    }
}
