/*
 * Forwards both refresh-layout gestures to the fragment's view model. It reads getViewModel() on
 * every event, so it always uses whatever model the fragment holds at that moment.
 */
package notifications;

import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

/** Pull-down reloads the first page; load-more asks for the next page. */
public final class RefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final NotificationsFragment fragment;

    public RefreshListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The only difference between the two paths is the flag: false here, true on refresh.
        fragment.getViewModel().load(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.getViewModel().load(true);
    }
}
