/*
 * Moves focus to the first child of one of the tablet search screen's three result lists, chosen
 * by mode: 0 for videos, 1 for channels, any other value for people. It is posted to the list
 * view, as SearchResultObserver does after filling an adapter, so it runs after the pending layout
 * that creates the list's children.
 */
package app.search.ui;

import android.view.View;

import com.google.android.gms.internal.pal.CommonHelpers;


import xyz.zenvevik.feature.search.SearchTabletActivity;

public final class FocusRequestRunnable implements Runnable {

    public final int mode;
    public final SearchTabletActivity target;

    @Override
    public final void run() {
        View firstChild;
        switch (this.mode) {
            case 0:
                // When no first child comes back, as with an empty list, focus is left where it
                // was.
                firstChild = CommonHelpers.childAt(this.target.binding.rvVideo, 0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                    return;
                }
                return;
            case 1:
                firstChild = CommonHelpers.childAt(this.target.binding.rvChannel, 0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                    return;
                }
                return;
            default:
                firstChild = CommonHelpers.childAt(this.target.binding.rvPerson, 0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                    return;
                }
                return;
        }
    }

    public FocusRequestRunnable(SearchTabletActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
