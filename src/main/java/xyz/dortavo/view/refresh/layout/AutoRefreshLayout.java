/*
 * Frame layout that keeps two busy flags, refreshing and loading, and never lets both start:
 * autoRefresh and autoLoadMore each refuse while either flag is set. Each then posts the listener
 * call, so it runs after the header or footer has been shown. Besides direct calls, there are two
 * triggers: a pull-down caught in onInterceptTouchEvent, and a RecyclerView scroll reaching its
 * end. finishRefresh and finishLoadMore clear the flag after an optional delay, then wait the time
 * the component's onFinish returns before hiding it. The listener must call the matching finish
 * method, or the flag stays set and later triggers are ignored.
 */
package xyz.dortavo.view.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import xyz.dortavo.view.refresh.layout.api.RefreshComponent;
import xyz.dortavo.view.refresh.layout.api.RefreshFooter;
import xyz.dortavo.view.refresh.layout.api.RefreshHeader;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.CoordinatorLayoutListener;
import xyz.dortavo.view.refresh.layout.listener.DefaultRefreshInitializer;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view; refreshes it (pull down at the top, or autoRefresh) and loads more
 * (list scrolled to its end, or autoLoadMore) through its listeners, showing a header and a footer
 * meanwhile. Once told there is no more data it loads no more until reset.
 */
public class AutoRefreshLayout extends FrameLayout implements RefreshLayout, CoordinatorLayoutListener {
    /**
     * Shared by every instance and run from the constructor of each layout built afterwards, so it
     * has to be set before those views are created.
     */
    private static DefaultRefreshInitializer defaultRefreshInitializer;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    /**
     * When true, a refresh pushes the content down by the header's height.
     */
    private boolean enableHeaderTranslationContent = true;
    /**
     * When true, the footer stays visible once no more data is reported, showing its end state.
     */
    private boolean footerFollowWhenNoMoreData;
    /**
     * Set from onCoordinatorUpdate; both start true, so a layout that never gets an update is not
     * blocked.
     */
    private boolean appBarAllowsRefresh = true;
    private boolean appBarAllowsLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private int headerInsetPx;
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN, the origin for the drag distance; dragging becomes true once a
     * pull to refresh has been taken from the children.
     */
    private float downY;
    private boolean dragging;

    public AutoRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public AutoRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The smallest movement that counts as a drag, so a tap or a small jitter doesn't start a
        // pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (defaultRefreshInitializer != null) {
            defaultRefreshInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        defaultRefreshInitializer = initializer;
    }

    /** The step autoRefresh posts once the header shows: hands the refresh to the listener. */
    public static void runDelayed(AutoRefreshLayout layout) {
        // Checks refreshing again, because finishRefresh may have run between posting this step
        // and running it.
        if (layout.refreshing && layout.refreshListener != null) {
            layout.refreshListener.onRefresh(layout);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        // Removes the previous header view, so only one header is a child at a time.
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.topMargin = headerInsetPx;
        // Starts hidden unless a refresh is already running, so a header swapped in during a
        // refresh stays visible.
        header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        addView(header.getView(), params);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        // A width of 0 means match parent and a height of 0 means wrap content; for example, (0,
        // 0) gives a full-width footer of its natural height.
        LayoutParams params = new LayoutParams(width == 0 ? LayoutParams.MATCH_PARENT : width, height == 0 ? LayoutParams.WRAP_CONTENT : height, Gravity.BOTTOM);
        // Brings the new footer into the current no-more-data state before it is shown.
        footer.setNoMoreData(noMoreData);
        addView(footer.getView(), params);
        updateFooterVisibility();
        return this;
    }

    @Override
    public RefreshLayout setHeaderInsetStartPx(int insetPx) {
        headerInsetPx = insetPx;
        if (header != null) {
            ((LayoutParams) header.getView().getLayoutParams()).topMargin = insetPx;
            // The margin was changed on the live params, so requestLayout is needed for it to take
            // effect.
            header.getView().requestLayout();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        footerFollowWhenNoMoreData = enabled;
        updateFooterVisibility();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore) {
        appBarAllowsRefresh = enableRefresh;
        appBarAllowsLoadMore = enableLoadMore;
    }

    @Override
    public boolean autoRefresh() {
        // Refused while refresh is disabled or either cycle is running; false tells the caller
        // that no refresh started.
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (header != null) {
            View view = header.getView();
            view.setVisibility(VISIBLE);
            // Passes the view's current height as both height and maxDragHeight.
            header.onStartAnimator(this, view.getHeight(), view.getHeight());
            if (enableHeaderTranslationContent && content != null) {
                // Posted to the header view so its height is read after it becomes visible; the
                // check skips the shift if the refresh has already ended.
                view.post(() -> {
                    if (refreshing) {
                        content.setTranslationY(view.getHeight());
                    }
                });
            }
        }
        // The listener always runs in a later message, never inside this call.
        post(() -> runDelayed(this));
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        // Also refused once no more data is reported, until setNoMoreData(false) or
        // resetNoMoreData.
        if (!enableLoadMore || noMoreData || loading || refreshing) {
            return false;
        }
        loading = true;
        if (footer != null) {
            View view = footer.getView();
            view.setVisibility(VISIBLE);
            footer.onStartAnimator(this, view.getHeight(), view.getHeight());
        }
        // Same deferred hand-off as autoRefresh; the loading check drops the call if
        // finishLoadMore ran first.
        post(() -> {
            if (loading && loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Runs after delayed ms; when no refresh is running by then, the refreshing check makes it
        // do nothing.
        postDelayed(() -> {
            if (!refreshing) {
                return;
            }
            refreshing = false;
            // The header chooses how long to show its end state; MaterialHeader returns 0, for
            // example, so it is hidden in the next message.
            int wait = header == null ? 0 : header.onFinish(this, true);
            postDelayed(() -> {
                // Skips the hiding if a new refresh started during the wait, so that refresh keeps
                // its header and shift.
                if (!refreshing) {
                    hide(header);
                    if (content != null) {
                        content.setTranslationY(0);
                    }
                }
            }, wait);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (!loading) {
                return;
            }
            loading = false;
            // For example, ClassicsFooter asks for 500 ms, or 0 once there is no more data.
            int wait = footer == null ? 0 : footer.onFinish(this, true);
            postDelayed(() -> {
                if (!loading) {
                    // Hides the footer, or keeps it visible when the no-more-data state should
                    // stay shown.
                    updateFooterVisibility();
                }
            }, wait);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // The flag and the footer state change now, while the posted finish runs later, so the
        // footer's onFinish already sees no more data. The updateFooterVisibility call inside
        // setNoMoreData does nothing yet, because loading is still true.
        finishLoadMore(0);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        updateFooterVisibility();
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private void hide(RefreshComponent component) {
        if (component != null) {
            component.getView().setVisibility(GONE);
        }
    }

    private void updateFooterVisibility() {
        // Leaves the footer alone during a load, so its spinner isn't hidden while loading.
        if (footer != null && !loading) {
            footer.getView().setVisibility(noMoreData && footerFollowWhenNoMoreData ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first child that is neither header nor footer becomes the content; later ones
        // are ignored. setRefreshHeader and setRefreshFooter assign their field before addView, so
        // their views are recognised here.
        if (content != null || (header != null && child == header.getView()) || (footer != null && child == footer.getView())) {
            return;
        }
        content = child;
        // Only a RecyclerView triggers load-more by scrolling; other content needs autoLoadMore to
        // be called.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Scrolled onto the end of the list: load the next page.
                    if (enableAutoLoadMore && appBarAllowsLoadMore && (dy > 0 || dx > 0)
                            && !recyclerView.canScrollVertically(1) && !recyclerView.canScrollHorizontally(1)) {
                        // Requires forward scrolling with no room left either down or right;
                        // autoLoadMore's own checks stop repeat loads while one is running.
                        autoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch resets the drag state, so an earlier gesture can't carry over.
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A downward drag with the content already at its top starts a pull to refresh.
                if (enableRefresh && appBarAllowsRefresh && !refreshing && !loading && content != null
                        && event.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    // From here on, this and later events are taken from the children and go to
                    // onTouchEvent.
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returns dragging first, so the rest of the gesture stays intercepted.
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // Half the finger's travel and never negative; for example, 300 px down moves the content
        // 150 px.
        float pulled = Math.max(0, (event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The content snaps back on release; autoRefresh shifts it again by the header
                // height if that is enabled.
                content.setTranslationY(0);
                // The pull needed to refresh is the header's height, or one eighth of this
                // layout's height when the header has no size; for example, a 1600 px layout needs
                // a 200 px shift, which is 400 px of finger travel.
                int threshold = header != null && header.getView().getHeight() > 0 ? header.getView().getHeight() : getHeight() / 8;
                // A cancel never starts a refresh, however far the pull went.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= threshold) {
                    autoRefresh();
                }
                return true;
            default:
                return true;
        }
    }
}
