package xyz.dortavo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * A TvRecyclerView row that knows its horizontal scroll position, so rows of a guide can be kept
 * aligned: a row the user scrolls reports to its scroll listener, and the other rows follow through
 * scrollHorizontallyBy / scrollHorizontallyTo without reporting back.
 */
public class RecyclerWithPositionView extends TvRecyclerView {
    private int horizontalOffset;
    private RecyclerView.OnScrollListener scrollListener;

    public RecyclerWithPositionView(@NonNull Context context) {
        super(context);
    }

    public RecyclerWithPositionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerWithPositionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getHorizontalOffset() {
        return horizontalOffset;
    }

    /** Sets the one listener told of this row's own scrolling; the previous one is removed. */
    public void setScrollListener(RecyclerView.OnScrollListener listener) {
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
        }
        scrollListener = listener;
        if (listener != null) {
            addOnScrollListener(listener);
        }
    }

    /** Scrolls by dx without telling the scroll listener, so following rows do not echo back. */
    public void scrollHorizontallyBy(int dx) {
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
        }
        scrollBy(dx, 0);
        if (scrollListener != null) {
            addOnScrollListener(scrollListener);
        }
    }

    /** Scrolls to the horizontal offset x, without telling the scroll listener. */
    public void scrollHorizontallyTo(int x) {
        scrollHorizontallyBy(x - horizontalOffset);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        horizontalOffset += dx;
    }
}
