/*
 * Turns refresh-layout callbacks and list focus and key events into AdultFragment paging and focus
 * changes. AdultFragment creates a separate instance for each role, and each one reads and writes
 * the fragment's pageInfo, dataList and focusedView directly.
 */
package ui.fragment;

import android.view.KeyEvent;
import android.view.View;

import app.ui.binding.AdultFragmentBinding;

import listener.ItemFocusListener;
import listener.ListKeyListener;

import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class AdultListListener implements OnRefreshListener, OnLoadMoreListener, ItemFocusListener, ListKeyListener {

    public final AdultFragment fragment;

    public AdultListListener(AdultFragment adultFragment) {
        this.fragment = adultFragment;
    }

    @Override
    public final void onItemFocused(View rowList, View itemView, int row, int position) {
        AdultFragment adultFragment = this.fragment;
        // Focusing any item in the last row requests another page, unless one is loading or none
        // remain.
        if (row == adultFragment.dataList.size() - 1 && !adultFragment.pageInfo.isLoading() && adultFragment.pageInfo.isHasMore()) {
            ((AdultFragmentBinding) adultFragment.binding).refreshLayout.autoLoadMore();
        }
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int row, int position) {
        AdultFragment adultFragment = this.fragment;
        // The view is saved so focus can come back to it.
        if (position == 0 && UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            adultFragment.focusedView = view;
            // D-pad left on the first item hands focus to the activity's listener, if set, and
            // consumes the key.
            OnFragmentSendDataListener onFragmentSendDataListener = adultFragment.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus();
            }
            return true;
        } else if (row == adultFragment.dataList.size() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            // On the first row DPAD_UP hands focus to the category bar.
            if (row != 0 || keyCode != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                // Every other key is left unhandled.
                return false;
            }
            OnFragmentScrollListener onFragmentScrollListener = adultFragment.onFragmentScrollListener;
            if (onFragmentScrollListener != null) {
                onFragmentScrollListener.onCategoryFocus();
            }
            return true;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        AdultFragment adultFragment = this.fragment;
        // This method itself checks neither the loading flag nor hasMore.
        PageInfo pageInfo = adultFragment.pageInfo;
        // The page advances and loading is set before the request, so onItemFocused won't trigger a
        // second load.
        pageInfo.setPage(pageInfo.getPage() + 1);
        adultFragment.pageInfo.setLoading(true);
        adultFragment.loadVideoCollections();
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reruns initData, which resets paging and reloads the first page.
        this.fragment.initData();
    }
}
