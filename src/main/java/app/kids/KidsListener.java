/*
 * Handles user-driven events for KidsFragment: focus on a collection row, D-pad keys,
 * pull-to-refresh and load-more. Focusing the last row starts a load only when none is running and
 * more pages exist. Load-more advances pageInfo and calls loadKidsList; refresh reruns initData.
 */
package app.kids;

import android.view.KeyEvent;
import android.view.View;

import listener.ItemFocusListener;
import listener.ListKeyListener;

import app.ui.binding.FragmentKidBinding;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class KidsListener implements ItemFocusListener, ListKeyListener, OnRefreshListener, OnLoadMoreListener {
    public final KidsFragment fragment;

    public KidsListener(KidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemFocused(View itemView, View selectedView, int position, int itemId) {
        KidsFragment fragment = this.fragment;
        // With 20 rows, focusing position 19 while idle and with more pages left triggers
        // autoLoadMore, which leads to onLoadMore.
        if (position == fragment.kidsList.size() - 1 && !fragment.pageInfo.isLoading() && fragment.pageInfo.isHasMore()) {
            ((FragmentKidBinding) fragment.binding).refreshLayout.autoLoadMore();
        }
        // Keeps the focused row centred in the list.
        UiUtils.recyclerScrollToCenter(fragment.requireActivity(), ((FragmentKidBinding) fragment.binding).rvKids, selectedView);
    }

    @Override
    public boolean onItemKey(View v, int keyCode, KeyEvent event, int selectedIndex, int type) {
        KidsFragment fragment = this.fragment;
        boolean handled;
        // Only the key-down of D-pad left on an item of type 0 is consumed, so the key-up and
        // other keys pass through.
        if (type == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Saved so focus() can return here when focus comes back from the activity.
            fragment.lastFocusedView = v;
            OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus();
            }
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        KidsFragment fragment = this.fragment;
        // Setting the flag first stops onItemFocused from starting a second load; KidsObserver
        // clears it when results arrive.
        fragment.pageInfo.setLoading(true);
        fragment.pageInfo.setPage(fragment.pageInfo.getPage() + 1);
        fragment.loadKidsList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.initData();
    }
}
