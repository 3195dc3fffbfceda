/*
 * Moves focus on the TV search screen, chosen by mode, and is posted so it runs after layout. Mode
 * 0 returns to the view saved by setFocusView, and 4 focuses the search input. Modes 1 and 5 focus
 * the first video result, 2 and 6 the first channel result, and 3 and any other value the first
 * person result. TvSearchResultObserver posts modes 5, 6 and 7 after filling the lists.
 */
package app.search.ui;

import android.view.View;

import com.google.android.gms.internal.pal.CommonHelpers;


import xyz.zenvevik.feature.search.SearchTvActivity;

public final class TvFocusRunnable implements Runnable {

    public final int mode;
    public final SearchTvActivity target;

    @Override
    public final void run() {
        View view;
        switch (this.mode) {
            case 0:
                // focusView is not null-checked. It must be set before this mode is posted,
                // as the left-key handler does.
                this.target.getFocusView().requestFocus();
                return;
            case 1:
                // A missing first child, as with an empty list, leaves focus unchanged.
                view = CommonHelpers.childAt(this.target.binding.rvSearchVideoResult, 0);
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            case 2:
                view = CommonHelpers.childAt(this.target.binding.rvSearchChannelResult, 0);
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            case 3:
                view = CommonHelpers.childAt(this.target.binding.rvSearchPersonResult, 0);
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            case 4:
                // Focus goes through the search input's own focus method, the same call the item
                // key handler uses for left moves.
                this.target.searchInput.focus();
                return;
            case 5:
                view = CommonHelpers.childAt(this.target.binding.rvSearchVideoResult, 0);
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            case 6:
                view = CommonHelpers.childAt(this.target.binding.rvSearchChannelResult, 0);
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            default:
                view = CommonHelpers.childAt(this.target.binding.rvSearchPersonResult, 0);
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
        }
    }

    public TvFocusRunnable(SearchTvActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
