/*
 * Contract between a screen and its refresh container. Setters configure the header, footer, flags
 * and listeners and return a RefreshLayout for chaining. autoRefresh and autoLoadMore start a
 * cycle and return a boolean, and the finish methods end it. A listener that receives onRefresh or
 * onLoadMore calls the matching finish method when its work is done.
 */
package xyz.dortavo.view.refresh.layout.api;

import android.view.ViewGroup;

import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

/** A layout that refreshes its content and loads more of it. */
public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height);

    RefreshLayout setHeaderInsetStartPx(int insetPx);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout resetNoMoreData();

    boolean isRefreshing();

    boolean isLoading();
}
