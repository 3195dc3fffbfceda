package androidx.recyclerview.widget;

import app.live.ui.LivePresenter;

/**
 * App lambda group parked in this package (R8 name): a RecyclerView scroll listener over a
 * captured owner. Only kind 1 is written out: the live presenter's channel list refreshes the EPG
 * of the visible rows once scrolling stops, as MultiScrollListener kind 5 does for the channel
 * picker.
 */
public final class t_2 extends RecyclerView.OnScrollListener {
    public final Object a;
    public final int b;

    public t_2(Object owner, int kind) {
        this.a = owner;
        this.b = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is SCROLL_STATE_IDLE.
        if (b == 1 && newState == 0) {
            ((LivePresenter) a).updateVisibleEpg();
        }
    }
}
