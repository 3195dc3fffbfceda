package xyz.zenvevik.mobile.home;

import androidx.lifecycle.Observer;

// Observer for the home fragment. Kind 0 also ends the refresh and load-more
// animations once the observed value turns false.
public final class RefreshObserver implements Observer {

    public final int kind;
    public final MobileHomeFragment target;

    public RefreshObserver(MobileHomeFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // The cast assumes the observed value is a non-null Boolean; a null value would throw when
        // it is unboxed in the check below.
        Boolean loading = (Boolean) value;
        if (kind == 0) {
            target.updateViews();
            // The animations end only once loading is false, so a true value leaves them running.
            if (!loading) {
                target.binding.refreshLayout.finishRefresh();
                target.binding.refreshLayout.finishLoadMore();
            }
        } else {
            target.updateViews();
        }
    }
}
