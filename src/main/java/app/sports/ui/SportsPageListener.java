/*
 * Implements several listener interfaces for one SportsFragment, and kind selects the behaviour
 * wherever callbacks differ between uses. Focus callbacks centre a view in contentRecycler: kind 0
 * also remembers the focused view, and other kinds trigger load-more when focus reaches the last
 * collection. Key callbacks send D-pad moves out of the lists to the activity, the shimmer
 * container or the selected category. The activity result reorders leagues from AppState, and
 * refresh and load-more drive paging through pageInfo. The fragment's fields are read and written
 * directly, so this class and the fragment share that state.
 */
package app.sports.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.binding.SportsPageBinding;

import listener.ItemKeyListener;
import listener.ItemFocusListener;
import listener.ListKeyListener;

import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.state.AppState;
import xyz.dortavo.api.viewmodel.BaseSportsViewModel;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class SportsPageListener implements ItemFocusListener, ListKeyListener, ItemKeyListener, ActivityResultCallback<ActivityResult>, OnRefreshListener, OnLoadMoreListener {

    public final SportsFragment fragment;
    public final int kind;

    public SportsPageListener(SportsFragment sportsFragment, int kind) {
        this.kind = kind;
        this.fragment = sportsFragment;
    }

    @Override
    public void onItemFocused(View tvRecyclerView, View view, int position, int childPosition) {
        switch (kind) {
            case 0:
                // Stores the focused child in lastFocusedChild; FocusRunnable kind 0 later
                // requests focus on that view and clears the field.
                UiUtils.recyclerScrollToCenter(this.fragment.requireActivity(), ((SportsPageBinding) this.fragment.binding).contentRecycler, view);
                this.fragment.lastFocusedChild = view;
                return;

            default:
                // Load the next page when the last collection gets selected.
                if (position == this.fragment.collections.size() - 1 && !this.fragment.pageInfo.isLoading() && this.fragment.pageInfo.isHasMore()) {
                    ((SportsPageBinding) this.fragment.binding).refreshLayout.autoLoadMore();
                }

                // Centres the row's own list (tvRecyclerView) rather than the focused item inside
                // it.
                UiUtils.recyclerScrollToCenter(this.fragment.requireActivity(), ((SportsPageBinding) this.fragment.binding).contentRecycler, tvRecyclerView);
                return;
        }
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {

        // Only RESULT_OK counts, and nothing happens when the league adapter has not been
        // created.
        if (activityResult.getResultCode() == Activity.RESULT_OK && this.fragment.leagueAdapter != null) {
            // AppState is locked once to test whether its list is empty and again to copy it. The
            // view model therefore receives a separate list, not the shared one.
            AppState state = AppState.getInstance();
            boolean hasSavedLeagues;
            synchronized (state) {
                hasSavedLeagues = !((List) state.target).isEmpty();
            }
            if (hasSavedLeagues) {
                BaseSportsViewModel viewModel = (SportsViewModel) this.fragment.viewModel;
                AppState savedState = AppState.getInstance();
                ArrayList savedLeagues;
                synchronized (savedState) {
                    savedLeagues = new ArrayList<>((List) savedState.target);
                }
                // The reordered list replaces AppState's contents and the fragment's leagueItems,
                // and then the whole league list is re-bound.
                List<LeagueEntity> orderedLeagues = viewModel.applySavedLeagueOrder(savedLeagues);
                AppState.getInstance().replaceAll(orderedLeagues);
                this.fragment.leagueItems.clear();
                this.fragment.leagueItems.addAll(orderedLeagues);
                this.fragment.leagueAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * position selects a VideoCollectionEntity in matches, and childPosition selects the match
     * inside it.
     */
    @Override
    public void onItemClick(View view, int position, int childPosition) {
        ((SportsViewModel) this.fragment.viewModel).clickMatchItem(this.fragment.requireActivity(),
                (MatchEntity) ((VideoCollectionEntity) this.fragment.matches.get(position)).getMatches().get(childPosition));
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int position, int childPosition) {
        switch (kind) {
            case 1: {
                // Only key-down events count. Left on the first
                // child hands focus to the activity and remembers the view for later restore.
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && childPosition == 0) {
                    // Saved here so that focus can return to this view after the activity takes
                    // focus.
                    this.fragment.lastFocusedChild = view;
                    OnFragmentSendDataListener listener = this.fragment.onFragmentSendDataListener;
                    if (listener != null) {
                        listener.onActivityFocus();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position == this.fragment.matches.size() - 1) {
                    // DPAD_DOWN on the last row
                    this.fragment.contentBinding.shimmerContainer.requestFocus();
                } else {
                    // DPAD_UP on the first row moves to the selected category
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN || position != 0) {
                        return false;
                    }
                    // getChildAt indexes the currently attached children. A null result leaves the
                    // key unconsumed.
                    View childAt = ((SportsPageBinding) this.fragment.binding).categoryRecycler.getChildAt(this.fragment.pageAdapter.selectedPosition);
                    if (childAt == null) {
                        return false;
                    }
                    childAt.requestFocus();
                }
                // Every move handled above consumes the key.
                return true;
            }
            default: {
                // Kind 0 and the other non-1 kinds handle only left on the first child; every
                // other key returns false so that default handling runs.
                boolean handled = false;
                if (childPosition == 0 && UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    this.fragment.lastFocusedChild = view;
                    OnFragmentSendDataListener listener = this.fragment.onFragmentSendDataListener;
                    if (listener != null) {
                        listener.onActivityFocus();
                    }
                    handled = true;
                }
                return handled;
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced and loading is set before the fetch, so onItemFocused does not
        // start another load-more while this page is in flight.
        this.fragment.pageInfo.setPage(this.fragment.pageInfo.getPage() + 1);
        this.fragment.pageInfo.setLoading(true);
        this.fragment.loadCollectionPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads everything through initData instead of paging.
        this.fragment.initData();
    }
}
