package xyz.zenvevik.feature.vod.mobile;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that reports it cannot scroll vertically, so drags do not scroll its rows.
 */
public final class NonScrollableGridLayoutManager extends GridLayoutManager {

    public final Object holder;

    public NonScrollableGridLayoutManager(final Object holder1, final int spanCount, final int extra) {
        super(holder1 instanceof Context ? (Context) holder1 : ((VideoDetailPresenter) holder1).activity, spanCount);
        holder = holder1;
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
