/*
 * Runnable that returns focus into the home fragment: mode 0 refocuses the view saved in
 * focusView, if there is one, then clears the field so the same view is not refocused later, and
 * any other mode focuses the flContent container.
 */
package app.ui.home;

import android.view.View;

public final class FocusRequester implements Runnable {
    
    public final int mode;
    public final HomeFragment fragment;
    
    public FocusRequester(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Restore the view that had focus before leaving the list
                HomeFragment fragment = this.fragment;
                View focusView = fragment.focusView;
                if (focusView != null) focusView.requestFocus();
                fragment.focusView = null;
                return;
            }
            default:
                this.fragment.homeBinding.flContent.requestFocus();
        }
    }
}
