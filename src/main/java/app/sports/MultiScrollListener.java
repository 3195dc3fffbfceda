/*
 * Forwards scroll events from several RecyclerViews to the object given at construction, with kind
 * choosing the cast. Kinds 0, 2, 3 and 4 pass the vertical delta dy to the target's optional
 * scroll listener, while kind 5 only refreshes EPG rows when scrolling stops. The kind numbers do
 * not match those of MultiItemListener; for example, kids is 2 here and 1 there.
 */
package app.sports;

import androidx.recyclerview.widget.RecyclerView;

import app.home.TrendingController;
import app.kids.KidsFragment;
import app.live.playback.LiveChannelController;
import live.ui.LiveFragment;
import xyz.dortavo.view.listener.OnFragmentScrollListener;

/**
 * Scroll listener shared by several screens; {@code kind} selects which target it serves.
 */
public final class MultiScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Only kind 5 reacts in onScrollStateChanged; in onScrolled, kind 1 and kinds 5 and up only
     * call the superclass.
     */
    public final int kind;
    public final Object target;

    /**
     * No check pairs target with kind; a mismatch throws ClassCastException on the first scroll
     * event.
     */
    public MultiScrollListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        switch (kind) {
            case 5:
                // EPG rows refresh once scrolling stops rather
                // than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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
                    // dy is positive when the list moves toward its end. The listener is optional,
                    // so a null one drops the event.
                    super.onScrolled(view, dx, dy);
                    SportsFragment sports = (SportsFragment) this.target;
                    OnFragmentScrollListener onFragmentScrollListener = sports.onFragmentScrollListener;
                    if (onFragmentScrollListener != null) {
                        onFragmentScrollListener.onViewScroll(dy);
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
                    // Same forwarding as the fragment kinds, but through the controller's
                    // scrollListener field.
                    TrendingController controller = (TrendingController) this.target;
                    OnFragmentScrollListener scrollListener = controller.scrollListener;
                    if (scrollListener != null) {
                        scrollListener.onViewScroll(dy);
                    }
                    return;
                }
            default:
                super.onScrolled(view, dx, dy);
                return;
        }
    }
}
