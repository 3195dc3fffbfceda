/*
 * Single listener class whose kind selects how it acts for a SportsFragment. It handles item focus
 * and D-pad keys in the fragment's lists, the result of the league-settings activity, and refresh
 * and load-more from the refresh layout. Focus handling keeps the focused row centred and can
 * start paging. Key handling saves the focused view in focusedView before handing focus to the
 * activity, or moves focus between the match list, league row and sport type row. Paging relies on
 * pageInfo: onLoadMore advances the page and sets loading, and the collection observer clears that
 * flag, so onItemFocused cannot queue a second load meanwhile.
 */
package app.sports;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.state.AppState;
import xyz.dortavo.api.viewmodel.BaseSportsViewModel;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

import app.ui.binding.ChannelBinding;

import listener.ItemFocusListener;
import listener.ListKeyListener;

// region Event Listeners

public final class SportsListener implements ItemFocusListener, ListKeyListener, androidx.activity.result.ActivityResultCallback, OnRefreshListener, OnLoadMoreListener {
    /**
     * Selects behaviour in onItemFocused and onItemKey; the refresh, load-more and activity-result
     * callbacks ignore it.
     */
    public final int kind;
    public final SportsFragment fragment;

    public SportsListener(SportsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    
    @Override
    public void onItemFocused(View view, View child, int position, int childPosition) {
        switch (kind) {
            case 0: {
                SportsFragment fragment = this.fragment;
                UiUtils.recyclerScrollToCenter(fragment.requireActivity(), ((ChannelBinding) fragment.binding).rvSports, child);
                // Saved so FocusRunnable's default kind can return focus here later.
                fragment.focusedView = child;
                return;
            }
            default: {
                SportsFragment fragment = this.fragment;
        // Reaching the last collection starts autoLoadMore only when no page is in flight and more
        // exist. Example: with 20 collections and focus at position 19, not loading and hasMore
        // true, the next page is requested.
        if (position == fragment.collections.size() - 1 && !fragment.pageInfo.isLoading() && fragment.pageInfo.isHasMore()) {
            ((ChannelBinding) fragment.binding).refreshLayout.autoLoadMore();
        }

        UiUtils.recyclerScrollToCenter(fragment.requireActivity(), ((ChannelBinding) fragment.binding).rvSports, view);
                return;
            }
        }
    }

    // 返回结果后更新联赛列表
    
    @Override
    public void onActivityResult(Object value) {
        
        final androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;

            SportsFragment fragment = this.fragment;
        // Only a successful result with a created league adapter updates the list; any other
        // result code leaves it untouched.
        if (result.getResultCode() == android.app.Activity.RESULT_OK && fragment.leagueAdapter != null) {
            AppState state = AppState.getInstance();
            boolean empty;
            synchronized (state) {
                // The shared AppState list is read under its own lock; an empty saved list leaves
                // nothing to reorder.
                empty = ((List) state.target).isEmpty();
            }
            if (!empty) {
                BaseSportsViewModel viewModel = (SportsViewModel) fragment.viewModel;
                AppState savedState = AppState.getInstance();
                ArrayList<LeagueEntity> savedLeagues;
                synchronized (savedState) {
                    // Copied while locked, so the reorder below works on a snapshot that later
                    // changes to the shared list cannot affect.
                    savedLeagues = new ArrayList<>((List<LeagueEntity>) savedState.target);
                }
                List<LeagueEntity> ordered = viewModel.applySavedLeagueOrder(savedLeagues);
                // The reordered list is stored back as shared state and copied into the fragment's
                // leagues before the adapter refresh.
                AppState.getInstance().replaceAll(ordered);

                fragment.leagues.clear();fragment.leagues.addAll(ordered);
                fragment.leagueAdapter.notifyDataSetChanged();
            }
        }
    }

    // Key event handling
    
    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, int position, int column) {
        switch (kind) {
            case 1: {
                SportsFragment fragment = this.fragment;
        boolean handled = false;
        // Left on the first column, on key down only, hands focus out of the fragment to the
        // activity; the matching key-up is not consumed.
        if (column == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.focusedView = view;
            if (fragment.onFragmentSendDataListener != null) {
                fragment.onFragmentSendDataListener.onActivityFocus();
            }
            handled = true;
        }
        return handled;
            }
            default: {
                SportsFragment fragment = this.fragment;
        boolean handled = false;
        if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && column == 0) {
            fragment.focusedView = view;
            if (fragment.onFragmentSendDataListener != null) {
                fragment.onFragmentSendDataListener.onActivityFocus();
            }
            handled = true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && position == fragment.matches.size() - 1) {
            fragment.headerBinding.rvLeagues.requestFocus();
            handled = true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && position == 0) {
            int pos = fragment.categoryAdapter.selectedPosition;
            // getChildAt counts attached child views, so the selected type is found by child
            // index; when there is no such child, the key is not consumed.
            View child = ((ChannelBinding) fragment.binding).rvSportType.getChildAt(pos);
            if (child != null) {
                child.requestFocus();
                handled = true;
            }
        }
        return handled;
            }
        }
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        SportsFragment fragment = this.fragment;fragment.initData();
    }

    
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SportsFragment fragment = this.fragment;
        // The page is advanced and loading set before loadCollections so the observer handles the
        // new page; if that page comes back empty, the observer steps it back.
        fragment.pageInfo.setPage(fragment.pageInfo.getPage() + 1);
        fragment.pageInfo.setLoading(true);
        fragment.loadCollections();
    }

}

// endregion
