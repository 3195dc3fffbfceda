package app.sports;

import androidx.recyclerview.widget.RecyclerView;

import app.home.TrendingController;
import app.kids.KidsFragment;
import app.live.playback.LiveChannelController;
import live.ui.LiveFragment;
import xyz.zenvevik.mobile.player.view.CastAndCrewCallback;
import xyz.zenvevik.mobile.player.view.CastAndCrewDetailActivity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

/**
 * Scroll listener shared by several screens; {@code kind} selects which target it serves.
 */
public final class MultiScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects the branch in every callback; each value expects a different target type, so a
     * mismatched pair fails with a ClassCastException on the first event.
     */
    public final int kind;
    public final Object target;

    public MultiScrollListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Only kind 5 reacts to state changes; all other kinds ignore them.
        switch (kind) {
            case 5:
                // State 0 is SCROLL_STATE_IDLE, so EPG rows refresh once scrolling stops rather
                // than on every frame.
                if (newState == 0) {
                    ((LiveChannelController) target).refreshVisibleEpg();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        switch (this.kind) {
            case 0:
                {
                    super.onScrolled(view, dx, dy);
                    SportsFragment sports = (SportsFragment) this.target;
                    OnFragmentScrollListener onFragmentScrollListener = sports.onFragmentScrollListener;
                    if (onFragmentScrollListener != null) {
                        onFragmentScrollListener.onViewScroll(dy);
                    }
                    return;
                }
            case 1:
                {
                    // Offsets are read from the RecyclerView, while ranges come from the view
                    // stored in the target.
                    int computeHorizontalScrollOffset = view.computeHorizontalScrollOffset();
                    int computeVerticalScrollOffset = view.computeVerticalScrollOffset();
                    androidx.recyclerview.widget.r_2 scroller = (androidx.recyclerview.widget.r_2) this.target;
                    int computeVerticalScrollRange = scroller.s.computeVerticalScrollRange();
                    int verticalExtent = scroller.r;
                    int minSize = scroller.a;
                    // Scrollable only when content exceeds the visible extent and the extent
                    // reaches the minimum size; range 1000 with extent 400 and minimum 100 gives
                    // true.
                    scroller.t = computeVerticalScrollRange - verticalExtent > 0 && verticalExtent >= minSize;
                    int computeHorizontalScrollRange = scroller.s.computeHorizontalScrollRange();
                    int horizontalExtent = scroller.q;
                    boolean horizontalScrollable;
                    if (computeHorizontalScrollRange - horizontalExtent > 0 && horizontalExtent >= minSize) {
                        horizontalScrollable = true;
                    } else {
                        horizontalScrollable = false;
                    }
                    scroller.u = horizontalScrollable;
                    boolean verticalScrollable = scroller.t;
                    // When neither axis can scroll, the state is reset to 0 unless it is already
                    // 0.
                    if (!verticalScrollable && !horizontalScrollable) {
                        if (scroller.v != 0) {
                            scroller.g(0);
                        }
                    } else {
                        if (verticalScrollable) {
                            float extent = verticalExtent;
                            // Thumb centre: (extent/2 + offset) * extent / range; extent 400,
                            // offset 300, range 1000 gives (200+300)*400/1000 = 200.
                            scroller.l = (int) ((extent / 2.0f + computeVerticalScrollOffset) * extent / computeVerticalScrollRange);
                            // Thumb length is extent squared over range, capped at the extent;
                            // 400*400/1000 = 160. The integer product can overflow for extents
                            // above about 46340.
                            scroller.k = Math.min(verticalExtent, (verticalExtent * verticalExtent) / computeVerticalScrollRange);
                        }
                        if (scroller.u) {
                            float extent = horizontalExtent;
                            scroller.o = (int) ((extent / 2.0f + computeHorizontalScrollOffset) * extent / computeHorizontalScrollRange);
                            scroller.n = Math.min(horizontalExtent, (horizontalExtent * horizontalExtent) / computeHorizontalScrollRange);
                        }
                        int state = scroller.v;
                        // Only states 0 and 1 move to state 1; any other state is left unchanged.
                        if (state == 0 || state == 1) {
                            scroller.g(1);
                        }
                    }
                    return;
                }
            case 2:
                {
                    super.onScrolled(view, dx, dy);
                    KidsFragment fragment = (KidsFragment) this.target;
                    OnFragmentScrollListener onFragmentScrollListener = fragment.onFragmentScrollListener;
                    if (onFragmentScrollListener != null) {
                        onFragmentScrollListener.onViewScroll(dy);
                    }
                    return;
                }
            case 3:
                {
                    super.onScrolled(view, dx, dy);
                    LiveFragment fragment = (LiveFragment) this.target;
                    OnFragmentScrollListener onFragmentScrollListener = fragment.onFragmentScrollListener;
                    if (onFragmentScrollListener != null) {
                        onFragmentScrollListener.onViewScroll(dy);
                    }
                    return;
                }
            case 4:
                {
                    super.onScrolled(view, dx, dy);
                    TrendingController controller = (TrendingController) this.target;
                    OnFragmentScrollListener scrollListener = controller.scrollListener;
                    if (scrollListener != null) {
                        scrollListener.onViewScroll(dy);
                    }
                    return;
                }
            case 6:
                {
                    super.onScrolled(view, dx, dy);
                    // The cast expects a V7GridLayoutManager; any other layout manager throws
                    // here.
                    V7GridLayoutManager layoutManager = (V7GridLayoutManager) view.getLayoutManager();
                    // Load the next page once the last item is visible while scrolling down
                    if (layoutManager != null
                            && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && dy > 0) {
                        CastAndCrewDetailActivity activity = (CastAndCrewDetailActivity) this.target;
                        activity.currentPage++;
                        // Requests 12 items per page for the shown person; the callback receives
                        // the activity.
                        RemoteApiHelper.getInstance()
                                .getLatestVideos(activity.currentPage, 12, activity.credits.getPersonId(), new CastAndCrewCallback(activity));
                    }
                    return;
                }
            default:
                super.onScrolled(view, dx, dy);
                return;
        }
    }
}
