/*
 * Grid layout manager that reports it cannot scroll vertically; its holder is either a Context or
 * a VideoDetailPresenter, whose activity then supplies the context.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollableGridLayoutManager extends GridLayoutManager {

    public final Object holder;

    public NonScrollableGridLayoutManager(final Object holder, final int spanCount, final int extra) {
        super(holder instanceof Context ? (Context) holder : ((VideoDetailPresenter) holder).activity, spanCount);
        this.holder = holder;
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
