/*
 * One observer serves several view model streams, chosen by type: types 0 to 2 re-render the
 * fragment's content, type 3 switches the visibility tracker on or off, and any other type ends
 * the pull-to-refresh animation once loading stops.
 */
package xyz.zenvevik.mobile.sports;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SportsFragmentObserver implements Observer {
    public final int type;
    public final MobileSportsFragment fragment;

    public SportsFragmentObserver(MobileSportsFragment mobileSportsFragment, int i2) {
        this.type = i2;
        this.fragment = mobileSportsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                this.fragment.renderContent();
                return;
            case 3: {
                Boolean loading = (Boolean) obj;
                // The tracker is on only while loading and while no collections are held yet, that
                // is, during a first load.
                this.fragment.visibilityTracker.setEnabled(loading && ((List) this.fragment.viewModel.collections.getValue()).isEmpty());
                return;
            }
            default: {
                Boolean loading = (Boolean) obj;
                if (!loading) {
                    this.fragment.getBinding().refreshLayout.finishRefresh();
                }
                return;
            }
        }
    }
}
