/*
 * Handles the kids list's focus, key, pull-to-refresh and load-more events for one KidsFragment,
 * and reads and changes that fragment's state directly. Focusing the last item triggers the
 * load-more path, which raises the page and requests the next page. A refresh restarts the data
 * load through initData.
 */
package app.ui.kids;

import android.view.KeyEvent;
import android.view.View;

import app.binding.FragmentKidBinding;

import listener.ItemFocusListener;
import listener.ListKeyListener;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class KidsListener implements ItemFocusListener , ListKeyListener , OnRefreshListener , OnLoadMoreListener {
    public final KidsFragment fragment;

    public KidsListener(KidsFragment fragment) {
        this.fragment  = fragment;
    }

    @Override
    public void onItemFocused(View parent, View itemView, int position, int subPosition) {
        // A new page is requested only when focus reaches the last loaded item, no load is in
        // progress and more pages remain, so moving over that item again cannot start a second
        // request.
        if (position == fragment.videoList.size() - 1 && !fragment.pageInfo.isLoading() && fragment.pageInfo.isHasMore())
            ((FragmentKidBinding) fragment.binding).refreshLayout.autoLoadMore();
        // The focused item is scrolled to the center of the list on every focus change.
        UiUtils.recyclerScrollToCenter(fragment.requireActivity(), ((FragmentKidBinding) fragment.binding).kidsList, itemView);
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, int position, int column) {
        // D-pad left on key down in the first column leaves the list. The focused view is saved so
        // that focus can be restored later, and returning true consumes the event so the list does
        // not also move focus.
        if (column == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.currentFocusView = view;
            if(fragment.onFragmentSendDataListener != null){
                fragment.onFragmentSendDataListener.onActivityFocus();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loading is set before the page is raised so that selecting items cannot start a second
        // load. The page must be raised before loadKidsList, which requests the new page.
        fragment.pageInfo.setLoading(true);
        fragment.pageInfo.setPage(fragment.pageInfo.getPage() + 1);
        fragment.loadKidsList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // initData reloads everything; the observers' page-1 branch then replaces the list and
        // ends the refresh animation.
        fragment.initData();
    }
}
