/*
 * Moves keyboard focus back to the row of the fragment's category list at the fragment's current
 * selectedIndex. Both action branches do the same lookup and requestFocus. Nothing happens if the
 * list has no layout manager or if that row is not currently laid out.
 */
package xyz.zenvevik.feature.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeBinding;

public final class CategoryFocusRunnable implements Runnable {
    /**
     * Chooses the branch in run(); both branches are identical, so any value behaves the same.
     */
    public final int action;
    public final HomeCategoryFragment fragment;

    public CategoryFocusRunnable(HomeCategoryFragment homeCategoryFragment, int action) {
        this.action = action;
        this.fragment = homeCategoryFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                RecyclerView.LayoutManager layoutManager = ((HomeBinding) this.fragment.binding).categoryList.getLayoutManager();
                if (layoutManager != null) {
                    // findViewByPosition returns null for a position that has no attached view,
                    // for example a row scrolled out of the laid-out range, so focus is left
                    // unchanged.
                    View findViewByPosition = layoutManager.findViewByPosition(this.fragment.selectedIndex);
                    if (findViewByPosition != null) {
                        findViewByPosition.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                RecyclerView.LayoutManager layoutManager = ((HomeBinding) this.fragment.binding).categoryList.getLayoutManager();
                if (layoutManager != null) {
                    View findViewByPosition = layoutManager.findViewByPosition(this.fragment.selectedIndex);
                    if (findViewByPosition != null) {
                        findViewByPosition.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
