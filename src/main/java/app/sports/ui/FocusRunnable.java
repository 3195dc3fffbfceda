/*
 * Runs one deferred focus action on a SportsFragment, chosen by kind. Kind 0 restores and then
 * clears the fragment's saved lastFocusedChild. Any other kind focuses the first row of the match
 * list if that row is currently laid out.
 */
package app.sports.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class FocusRunnable implements Runnable {

    public final int kind;
    public final SportsFragment fragment;

    public FocusRunnable(SportsFragment sportsFragment, int kind) {
        this.kind = kind;
        this.fragment = sportsFragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Restore the focus that was saved before leaving the page.
                if (fragment.lastFocusedChild != null)
                    fragment.lastFocusedChild.requestFocus();
                // Cleared even when it was already null, so a saved view is restored at most once.
                fragment.lastFocusedChild = null;
                break;

            default:
                LinearLayoutManager linearLayout = (LinearLayoutManager) fragment.contentBinding.matchRecycler.getLayoutManager();
                if (linearLayout != null) {
                    // findViewByPosition returns null when row 0 is not attached, for example when
                    // it has scrolled off, and then nothing gets focus.
                    View findViewByPosition = linearLayout.findViewByPosition(0);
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
