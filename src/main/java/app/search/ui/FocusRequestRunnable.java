package app.search.ui;

import android.view.View;

import com.google.android.gms.internal.pal.CommonHelpers;


import xyz.zenvevik.feature.search.SearchTabletActivity;

/**
 * Moves focus to the item at position 0 of the video (0), channel (1) or person (other) list.
 */
public final class FocusRequestRunnable implements Runnable {

    public final int mode;
    public final SearchTabletActivity target;

    @Override
    public final void run() {
        View e;
        switch (this.mode) {
            case 0:
                // The lookup can yield null, for example before the list has children. Then focus
                // stays where it is.
                e = CommonHelpers.childAt(this.target.binding.rvVideo, 0);
                if (e != null) {
                    e.requestFocus();
                    return;
                }
                return;
            case 1:
                e = CommonHelpers.childAt(this.target.binding.rvChannel, 0);
                if (e != null) {
                    e.requestFocus();
                    return;
                }
                return;
            default:
                e = CommonHelpers.childAt(this.target.binding.rvPerson, 0);
                if (e != null) {
                    e.requestFocus();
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
