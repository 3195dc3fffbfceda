package xyz.zenvevik.mobile.home;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for rows that sit inside an outer scroll: it reports it cannot scroll vertically, so the
 * outer view scrolls instead. The second argument only tells the call sites apart.
 */
public final class SpanGridLayoutManager extends GridLayoutManager {
    public final int site;

    public SpanGridLayoutManager(int spanCount, int site) {
        // LinearLayoutManager never reads the context it is given.
        super(null, spanCount);
        this.site = site;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
