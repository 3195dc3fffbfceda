/*
 * Receives LiveData results for several list screens and routes each value to one screen's
 * handler, chosen by kind, after casting the stored target to that screen's type. Each handler
 * first detaches the observers of the LiveData it serves, so a result is used once and the screen
 * must observe again before its next load. The paged handlers read the target's PageInfo to choose
 * between replacing the list on page 1 and appending to it. They then update the refresh layout
 * and the no-more-data state from the size of the returned page.
 */
package app.list;


import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.binding.HistoryListBinding;
import app.binding.RoleActivityBinding;
import app.binding.VideoInfoBinding;

import app.history.HistoryListFragment;
import app.iptv.IptvFragment;
import app.mylist.MyListFragment;

import iptv.IptvManager;

import okhttp3.OkHttpClient;

import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.dortavo.adult.AdultCollectionFragment;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;

/** Observer shared by several screens; {@code kind} selects which screen handles the value. */
public final class ChangeObserver implements Observer {

    /**
     * Kinds 0, 1, 3 and 5 to 7 select a screen; other values do nothing. The target must be an
     * instance of the class that kind casts to, or onChanged throws ClassCastException.
     */
    public final int kind;
    /**
     * Screen that owns the views and lists the handler updates; it is held as Object and cast
     * inside onChanged according to kind.
     */
    public final Object target;

    public ChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The value is expected to be a List or null; any other type makes the cast in the handling
     * case throw ClassCastException.
     */
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        int zero = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    RoleActivity activity = (RoleActivity) target;
                    List list = (List) value;
                    int roleConstant = RoleActivity.DEFAULT_ROLE_TYPE;
                    // Observers are removed before the result is used, so later emissions of this
                    // LiveData no longer reach the screen through this owner.
                    activity.viewModel.liveRoleList.removeObservers(activity);
                    UiUtils.dismissProgressDialog();
                    // The progress dialog closes either way, but roles are replaced only when the
                    // list is non-null.
                    if (list != null) {
                        ArrayList roles = activity.roles;
                        roles.clear();
                        roles.addAll(list);
                        activity.roleAdapter.notifyDataSetChanged();
                        ((RoleActivityBinding) activity.binding).rv.post(new ViewActionRunnable(activity, 7));
                    }
                    return;
                }
            case 1:
                {
                    IptvFragment fragment = (IptvFragment) target;
                    List list = (List) value;
                    int startIndex = IptvFragment.START_INDEX;
                    fragment.viewModel.liveIptvList.removeObservers(fragment.getViewLifecycleOwner());
                    // A non-empty server list starts a channel fetch from the first server,
                    // passing the whole list and the fragment along; otherwise the progress dialog
                    // closes and the fragment shows the manager's own server list.
                    if (list != null && !list.isEmpty()) {
                        IptvManager manager = IptvManager.getInstance();
                        // Both counters are zeroed before the fetch starts, so it begins with
                        // fresh counts.
                        manager.retryCount = 0;
                        manager.failureCount = 0;
                        manager.fetchChannels((ServerEntity) list.get(0), list, fragment);
                    } else {
                        UiUtils.dismissProgressDialog();
                        // addAll appends without clearing, so any items the fragment already holds
                        // stay ahead of the server list.
                        fragment.items.addAll(IptvManager.getInstance().getServerList());
                        fragment.showList(false);
                    }
                    return;
                }
            case 3:
                {
                    PersonActivity activity = (PersonActivity) target;
                    List list = (List) value;
                    int noFlags = PersonActivity.NO_FLAGS;
                    activity.viewModel.livePerson.removeObservers(activity);
                    // Loading is cleared before the list is applied, and a null result is treated
                    // as an empty page.
                    activity.pageInfo.setLoading(false);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    int page = activity.pageInfo.getPage();
                    ArrayList items = activity.items;
                    // Page 1 replaces all items and finishes pull-to-refresh; later pages finish
                    // load-more and append.
                    if (page == 1) {
                        items.clear();
                        items.addAll(list);
                        activity.adapter.notifyDataSetChanged();
                        activity.binding.refreshLayout.finishRefresh(500);
                        activity.binding.recyclerView.post(new ViewActionRunnable(activity, 20));
                    } else {
                        activity.binding.refreshLayout.finishLoadMore(500);
                        if (list.isEmpty()) {
                            PageInfo pageInfo = activity.pageInfo;
                            // An empty later page steps the page number back and switches off
                            // further loading; with page 3 empty, the page returns to 2.
                            pageInfo.setPage(pageInfo.getPage() - 1);
                            activity.pageInfo.setHasMore(false);
                            activity.binding.refreshLayout.setNoMoreData(true);
                        } else {
                            // A page shorter than the page size is the last one: with a page size
                            // of 20 and 12 rows returned, hasMore becomes false, but the 12 rows
                            // are still appended.
                            if (list.size() < activity.pageInfo.getPageSize()) {
                                activity.pageInfo.setHasMore(false);
                                activity.binding.refreshLayout.setNoMoreData(true);
                            }
                            items.addAll(list);
                            // The start position is items.size() + 1 - list.size(). For example,
                            // 20 existing items plus 10 new ones give size 30 and a start of 21,
                            // one past the index of the first new item, with a count of 10.
                            activity.adapter.notifyItemRangeInserted(items.size() + 1 - list.size(), list.size());
                        }
                    }
                    return;
                }
            case 5:
                {
                    MyListFragment fragment = (MyListFragment) target;
                    List list = (List) value;
                    int defaultSource = MyListFragment.DEFAULT_SOURCE_TYPE;
                    fragment.viewModel.liveVideos.removeObservers(fragment);
                    fragment.pageInfo.setLoading(false);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    int page = fragment.pageInfo.getPage();
                    ArrayList items = fragment.items;
                    if (page == 1) {
                        // Unlike the person screen, this handler checks for a short page after
                        // page 1 as well as later pages, so a first page below the page size also
                        // turns off load-more.
                        UiUtils.dismissProgressDialog();
                        items.clear();
                        items.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        ((VideoInfoBinding) fragment.binding).refreshLayout.finishRefresh(500);
                    } else {
                        ((VideoInfoBinding) fragment.binding).refreshLayout.finishLoadMore(500);
                        if (list.isEmpty()) {
                            PageInfo info = fragment.pageInfo;
                            info.setPage(info.getPage() - 1);
                            fragment.pageInfo.setHasMore(false);
                            ((VideoInfoBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                            // Returning here skips the empty-view update below, leaving its
                            // visibility as set by the previous result.
                            return;
                        }
                        items.addAll(list);
                        fragment.adapter.notifyItemRangeInserted(items.size() + 1 - list.size(), list.size());
                    }
                    // After the short-page check, zero, which is the value of View.VISIBLE, shows
                    // the empty view only when items is empty after the update.
                    if (list.size() < fragment.pageInfo.getPageSize()) {
                        fragment.pageInfo.setHasMore(false);
                        ((VideoInfoBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                    }
                    ((VideoInfoBinding) fragment.binding).emptyView.setVisibility(!items.isEmpty() ? View.GONE : zero);
                    return;
                }
            case 6:
                {
                    HistoryListFragment fragment = (HistoryListFragment) target;
                    List list = (List) value;
                    int defaultSource = HistoryListFragment.DEFAULT_SOURCE;
                    fragment.viewModel.liveHistory.removeObservers(fragment);
                    // A null or empty history shows the empty view. Otherwise the same list is
                    // bound twice, with true for the top title and list and false for the bottom
                    // pair.
                    if (list != null && !list.isEmpty()) {
                        HistoryListBinding binding = fragment.binding;
                        fragment.bindLiveList(list, true, binding.topTitle, binding.topList);
                        HistoryListBinding binding1 = fragment.binding;
                        fragment.bindLiveList(list, false, binding1.bottomTitle, binding1.bottomList);
                    } else {
                        fragment.binding.emptyView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 7:
                {
                    AdultCollectionFragment fragment = (AdultCollectionFragment) target;
                    List list = (List) value;
                    int defaultPageCount = AdultCollectionFragment.DEFAULT_PAGE_COUNT;
                    fragment.viewModel.liveCollectionList.removeObservers(fragment);
                    fragment.pageInfo.setLoading(false);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // hasCachedData is set for every result, including null or empty ones, once
                    // the list is made non-null.
                    fragment.hasCachedData = true;
                    int page = fragment.pageInfo.getPage();
                    ArrayList entities = fragment.entities;
                    // Page 1 resets the adapter and hides its footer before replacing entities, so
                    // a footer shown after an earlier last page does not remain over fresh data.
                    if (page == 1) {
                        fragment.adapter.reset();
                        fragment.adapter.setFooterVisible(false);
                        entities.clear();
                        entities.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.binding.refreshLayout.finishRefresh(500);
                    } else {
                        fragment.binding.refreshLayout.finishLoadMore(500);
                        if (list.isEmpty()) {
                            PageInfo info = fragment.pageInfo;
                            info.setPage(info.getPage() - 1);
                            fragment.pageInfo.setHasMore(false);
                            fragment.binding.refreshLayout.setNoMoreData(true);
                            // When no more pages remain, the footer is shown only while the
                            // AppState instance has enabled set; the same rule applies below for a
                            // short final page.
                            if (AppState.getInstance().enabled) {
                                fragment.adapter.setFooterVisible(true);
                            }
                        } else {
                            if (list.size() < fragment.pageInfo.getPageSize()) {
                                fragment.pageInfo.setHasMore(false);
                                fragment.binding.refreshLayout.setNoMoreData(true);
                                if (AppState.getInstance().enabled) {
                                    fragment.adapter.setFooterVisible(true);
                                }
                            }
                            entities.addAll(list);
                            // This uses the same one-past start offset as the other paged
                            // handlers.
                            fragment.adapter.notifyItemRangeInserted(entities.size() + 1 - list.size(), list.size());
                        }
                    }
                    return;
                }
        }
    }
}
