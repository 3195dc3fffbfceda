package androidx.recyclerview.widget;

import app.live.ui.LivePresenter;

/**
 * App lambda group parked in this package: a RecyclerView scroll listener over a
 * captured owner. Only kind 1 is written out: the live presenter's channel list refreshes the EPG
 * of the visible rows once scrolling stops, as MultiScrollListener kind 5 does for the channel
 * picker.
 */
public final class ScrollIdleListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public ScrollIdleListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (kind == 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            ((LivePresenter) owner).updateVisibleEpg();
        }
    }
}
