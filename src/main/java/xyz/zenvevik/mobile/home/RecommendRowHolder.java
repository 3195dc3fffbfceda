/*
 * Holds the inflated recent-row binding and a per-row copy of items, which RecommendRowAdapter
 * refills on each full bind. The root view is passed once to
 * LiveSettings.applyTextSpacingRecursive at construction.
 */
package xyz.zenvevik.mobile.home;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.binding.LayoutMobileRecentBinding;

import favorites.LiveSettings;

/* ================= ROW HOLDER ================= */

public final class RecommendRowHolder extends RecyclerView.ViewHolder {

    public final LayoutMobileRecentBinding binding;
    public final ArrayList items = new ArrayList<>();

    public RecommendRowHolder(LayoutMobileRecentBinding b) {
        super(b.rootView);
        binding = b;
        LiveSettings.applyTextSpacingRecursive(b.rootView);
    }
}
