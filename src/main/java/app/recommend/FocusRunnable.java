/*
 * Runnable that restores focus inside RecommendFragment. Kind 0 refocuses the item remembered in
 * lastFocusView, while any other kind focuses the content frame.
 */
package app.recommend;

import android.view.View;

public final class FocusRunnable implements Runnable {

    public final int kind;

    public final RecommendFragment fragment;

    public FocusRunnable(RecommendFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RecommendFragment fragment = this.fragment;
                View view = fragment.lastFocusView;
                if (view != null) {
                    view.requestFocus();
                }
                // Cleared after use, so a later kind 0 run cannot refocus an item that was saved
                // earlier.
                fragment.lastFocusView = null;
                return;
            default:
                this.fragment.contentBinding.flContent.requestFocus();
        }
    }
}
