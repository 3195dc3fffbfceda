/*
 * Runnable posted to move focus later on a SportsFragment. Kind 0 focuses the first item of the
 * top collection row. Any other kind returns focus to the view saved in focusedView, then clears
 * it so that view is restored only once.
 */
package app.sports;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class FocusRunnable implements Runnable {
    public final int kind;
    public final SportsFragment fragment;

    public FocusRunnable(SportsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LinearLayoutManager m = (LinearLayoutManager) this.fragment.headerBinding.rvTopCollection.getLayoutManager();
        if (m != null) {
            // findViewByPosition returns null when position 0 is not laid out, and then nothing is
            // focused.
            View fv = m.findViewByPosition(0);
            if (fv != null) {
                fv.requestFocus();
            }
        }
        return;
            default:
                SportsFragment fragment = this.fragment;
        if (fragment.focusedView != null) {
            fragment.focusedView.requestFocus();
        }

        fragment.focusedView=null;      
        return;
        }
    }
}
