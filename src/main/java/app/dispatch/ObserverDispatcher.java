/*
 * Routes LiveData deliveries to many different screens, adapters and views through one Observer
 * class. The constructor stores a target and an integer kind, and onChanged casts both the target
 * and the delivered value to the types that kind implies before updating that target. Many
 * branches detach the owner's observers on the first delivery, so they act once per registration.
 * The paging branches share one pattern: page 1 replaces the list, later pages append, and a short
 * or empty page ends paging. If the target's type does not match kind, the cast throws
 * ClassCastException.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import ui.fragment.AdultFragment;
import app.iptv.ui.IptvListFragment;
import app.iptv2.IptvPlaylistManager;
import app.live.GroupListAdapter;
import app.live2.LiveChannelPanel;
import app.live2.LivePlaybackController;
import app.sports.LeagueSortFocusTask;
import history.HistoryFragment;
import mylist.MyListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.zenvevik.feature.sport.LeagueSortActivity;
import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.zenvevik.mobile.catalog.VideoAdapter;
import xyz.zenvevik.mobile.home.HomeAdapter;
import xyz.zenvevik.mobile.home.RecommendRowAdapter;
import xyz.zenvevik.mobile.user.MobileSettingsActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.CountedList;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import databinding.ActivityDashboardBinding;
import app.ui.binding.FragmentMyListBinding;
import app.ui.binding.HistoryFragmentBinding;
import app.ui.binding.LeagueSortBinding;
import app.ui.binding.AdultFragmentBinding;
import app.binding.RoleActivityBinding;

/**
 * {@link Observer} shared by several screens; {@code kind} selects the target type and the
 * update applied to it.
 */
public final class ObserverDispatcher implements Observer {

    /**
     * Selects which branch of onChanged runs and so which type target must be.
     */
    public final int kind;
    /**
     * Receives every update. Its runtime type must be the one the chosen kind branch casts to, for
     * example a TextView for kind 12.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched target or kind only surfaces when onChanged runs.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    /**
     * The delivered value arrives as a raw Object and each branch casts it to a List, Boolean,
     * String or CountedList, which is what raises these warnings.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void onChanged(Object obj) {
        // A kind with no matching case passes through the switch and does nothing.
        switch (kind) {
            case 0: {
                // RoleActivity
                List<RoleEntity> roles = (List<RoleEntity>) obj;
                RoleActivity ctx = (RoleActivity) target;
                // Removes every observer that ctx registered on this LiveData, this one included,
                // so the role list is taken only once.
                ctx.viewModel.liveRoleList.removeObservers(ctx);
                UiUtils.dismissProgressDialog();
                // A null list leaves the previous roles and adapter as they were, but the progress
                // dialog has already been dismissed.
                if (roles != null) {
                    ctx.roles.clear();
                    ctx.roles.addAll(roles);
                    ctx.roleAdapter.notifyDataSetChanged();
                    ((RoleActivityBinding) ctx.binding).rv.post(new DeferredTaskRunnable(ctx, 1));
                }
                break;
            }
            case 1: {
                // LeagueSortActivity
                List list = (List) obj;
                LeagueSortActivity ctx = (LeagueSortActivity) target;
                if (list != null) {
                    ctx.leagues.clear();
                    // The view model reorders the raw league list by the saved order before it
                    // replaces leagues. The list is cleared first so results are not appended to
                    // old entries.
                    ctx.leagues.addAll(ctx.viewModel.applySavedLeagueOrder(list));
                    ctx.adapter.notifyDataSetChanged();
                    // The focus task is posted only when at least one league is present at the
                    // time of posting.
                    if (!ctx.leagues.isEmpty()) {
                        ((LeagueSortBinding) ctx.binding).leagueList.post(new LeagueSortFocusTask(ctx, 1));
                    }
                }
                break;
            }
            case 2: {
                // MyListFragment
                List<VideoEntity> newItems = (List<VideoEntity>) obj;
                MyListFragment ctx = (MyListFragment) target;
                ctx.viewModel.liveVideos.removeObservers(ctx);
                // Loading is cleared before anything else, so a later scroll can request the next
                // page even when this branch returns early.
                ctx.pageInfo.setLoading(false);
                // Null is treated as an empty page, so the code below needs no null checks.
                if (newItems == null) newItems = new ArrayList<>();
                // Page 1 is a refresh: the list is replaced and the pull-to-refresh indicator is
                // closed after 500 ms.
                if (ctx.pageInfo.getPage() == 1) {
                    UiUtils.dismissProgressDialog();
                    ctx.items.clear();
                    ctx.items.addAll(newItems);
                    ctx.adapter.notifyDataSetChanged();
                    ((FragmentMyListBinding) ctx.binding).refreshLayout.finishRefresh(500);
                } else {
                    ((FragmentMyListBinding) ctx.binding).refreshLayout.finishLoadMore(500);
                    if (newItems.isEmpty()) {
                        // An empty later page steps the counter back, so page 3 becomes 2 and the
                        // counter names the last page that held data. Returning here also skips
                        // the short-page and empty-view checks below.
                        ctx.pageInfo.setPage(ctx.pageInfo.getPage() - 1);
                        ctx.pageInfo.setHasMore(false);
                        ((FragmentMyListBinding) ctx.binding).refreshLayout.setNoMoreData(true);
                        return;
                    }
                    ctx.items.addAll(newItems);
                    // Worked example: 20 existing items plus 10 new gives a size of 30, so the
                    // inserted range starts at 21 with a count of 10.
                    ctx.adapter.notifyItemRangeInserted(ctx.items.size() + 1 - newItems.size(), newItems.size());
                }

                // This check runs for page 1 too. With a page size of 20, a first page of 12 items
                // marks paging finished at once.
                if (newItems.size() < ctx.pageInfo.getPageSize()) {
                    ctx.pageInfo.setHasMore(false);
                    ((FragmentMyListBinding) ctx.binding).refreshLayout.setNoMoreData(true);
                }
                ((FragmentMyListBinding) ctx.binding).noContent.setVisibility(ctx.items.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                // HistoryFragment
                List<RecordEntity> historyList = (List<RecordEntity>) obj;
                HistoryFragment ctx = (HistoryFragment) target;
                ctx.viewModel.liveHistory.removeObservers(ctx);
                // For a non-empty list, setupLiveList runs twice on the same list: once with true
                // for the today section and once with false for the earlier section. Otherwise
                // only the empty view is shown.
                if (historyList != null && !historyList.isEmpty()) {
                    ctx.setupLiveList(historyList, true, ((HistoryFragmentBinding) ctx.binding).titleToday, ((HistoryFragmentBinding) ctx.binding).todayList);
                    ctx.setupLiveList(historyList, false, ((HistoryFragmentBinding) ctx.binding).titleBefore, ((HistoryFragmentBinding) ctx.binding).beforeList);
                } else {
                    ((HistoryFragmentBinding) ctx.binding).noContent.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 4: {
                // AdultFragment
                List<VideoEntity> items = (List<VideoEntity>) obj;
                AdultFragment ctx = (AdultFragment) target;
                // This is a one-shot delivery, like the other branches that remove observers.
                ctx.viewModel.liveCollectionList.removeObservers(ctx);
                ctx.pageInfo.setLoading(false);
                if (items == null) items = new ArrayList<>();
                // Set on any delivery, even one with an empty or null result.
                ctx.placeholderLoaded = true;
                if (ctx.pageInfo.getPage() == 1) {
                    // On refresh the adapter is reset and collapsed before the data is swapped.
                    ctx.adapter.reset();
                    ctx.adapter.setExpanded(false);
                    ctx.dataList.clear();
                    ctx.dataList.addAll(items);
                    ctx.adapter.notifyDataSetChanged();
                    ((AdultFragmentBinding) ctx.binding).refreshLayout.finishRefresh(500);
                } else {
                    ((AdultFragmentBinding) ctx.binding).refreshLayout.finishLoadMore(500);
                    if (items.isEmpty()) {
                        ctx.pageInfo.setPage(ctx.pageInfo.getPage() - 1);
                        ctx.pageInfo.setHasMore(false);
                        ((AdultFragmentBinding) ctx.binding).refreshLayout.setNoMoreData(true);
                        // The footer is only shown on TV when paging ends.
                        if (AppState.getInstance().isTv()) ctx.adapter.showLoadingFooter(true);
                        return;
                    }
                    // Unlike the MyListFragment branch, the short-page check runs only for later
                    // pages, so a short first page leaves hasMore unchanged.
                    if (items.size() < ctx.pageInfo.getPageSize()) {
                        ctx.pageInfo.setHasMore(false);
                        ((AdultFragmentBinding) ctx.binding).refreshLayout.setNoMoreData(true);
                        if (AppState.getInstance().isTv()) ctx.adapter.showLoadingFooter(true);
                    }
                    ctx.dataList.addAll(items);
                    // Uses the same arithmetic as the other paging branches: 40 items after adding
                    // 20 gives a start of 21 and a count of 20.
                    ctx.adapter.notifyItemRangeInserted(ctx.dataList.size() + 1 - items.size(), items.size());
                }
                break;
            }
            case 5: {
                // AdultLibraryActivity
                List newItems = (List) obj;
                AdultLibraryActivity ctx = (AdultLibraryActivity) target;
                ctx.viewModel.liveVideos.removeObservers(ctx);
                // A null list is ignored. Otherwise the items are handed to a task that runs on
                // the UI thread.
                if (newItems != null) ctx.runOnUiThread(new DispatchTask(29, ctx, newItems));
                break;
            }
            case 6: {
                // PersonActivity
                List<VideoEntity> newItems = (List<VideoEntity>) obj;
                PersonActivity ctx = (PersonActivity) target;
                ctx.viewModel.livePerson.removeObservers(ctx);
                ctx.pageInfo.setLoading(false);
                if (newItems == null) newItems = new ArrayList<>();
                if (ctx.pageInfo.getPage() == 1) {
                    ctx.items.clear();
                    ctx.items.addAll(newItems);
                    ctx.adapter.notifyDataSetChanged();
                    ctx.binding.refreshLayout.finishRefresh(500);
                    // Posting to the recycler view makes the task run on the UI thread after this
                    // method returns.
                    ctx.binding.recyclerView.post(new DeferredTaskRunnable(ctx, 26));
                } else {
                    ctx.binding.refreshLayout.finishLoadMore(500);
                    // Follows the same paging rules as MyListFragment, but the short-page check
                    // sits inside the later-page branch and there is no early return.
                    if (newItems.isEmpty()) {
                        ctx.pageInfo.setPage(ctx.pageInfo.getPage() - 1);
                        ctx.pageInfo.setHasMore(false);
                        ctx.binding.refreshLayout.setNoMoreData(true);
                    } else {
                        if (newItems.size() < ctx.pageInfo.getPageSize()) {
                            ctx.pageInfo.setHasMore(false);
                            ctx.binding.refreshLayout.setNoMoreData(true);
                        }
                        ctx.items.addAll(newItems);
                        ctx.adapter.notifyItemRangeInserted(ctx.items.size() + 1 - newItems.size(), newItems.size());
                    }
                }
                break;
            }
            case 7: {
                // DashboardActivity — show up to 10 banners as current/previous/next cards
                List<VideoEntity> banner = (List<VideoEntity>) obj;
                DashboardActivity ctx = (DashboardActivity) target;
                ctx.viewModel.liveBanner.removeObservers(ctx);
                if (banner != null && !banner.isEmpty()) {
                    ((ActivityDashboardBinding) ctx.binding).bannerContainer.setVisibility(View.VISIBLE);
                    ((ActivityDashboardBinding) ctx.binding).bannerInfo.setVisibility(View.VISIBLE);
                    ctx.bannerVideos.clear();
                    // Keeps at most the first 10 banners. subList is only a view, and addAll
                    // copies its elements into bannerVideos.
                    ctx.bannerVideos.addAll(banner.subList(0, Math.min(banner.size(), 10)));
                    ctx.bannerIndex = 0;
                    // Clearing all pending callbacks before posting restarts the 5000 ms
                    // auto-slide timer instead of stacking a second one.
                    ctx.handler.removeCallbacksAndMessages(null);
                    ctx.handler.postDelayed(ctx.autoSlideRunnable, 5000);
                    ctx.currentCard = new coil3.BannerCard(((ActivityDashboardBinding) ctx.binding).currentCard, ((ActivityDashboardBinding) ctx.binding).backdropFirst,
                            ((ActivityDashboardBinding) ctx.binding).currentTitle, ((ActivityDashboardBinding) ctx.binding).currentDesc, ((ActivityDashboardBinding) ctx.binding).currentPoster);
                    ctx.prevCard    = new coil3.BannerCard(((ActivityDashboardBinding) ctx.binding).prevCard, ((ActivityDashboardBinding) ctx.binding).backdropSecond,
                            ((ActivityDashboardBinding) ctx.binding).prevTitle, ((ActivityDashboardBinding) ctx.binding).prevDesc, ((ActivityDashboardBinding) ctx.binding).prevPoster);
                    ctx.nextCard    = new coil3.BannerCard(((ActivityDashboardBinding) ctx.binding).nextCard, ((ActivityDashboardBinding) ctx.binding).backdropThird,
                            ((ActivityDashboardBinding) ctx.binding).nextTitle, ((ActivityDashboardBinding) ctx.binding).nextDesc, ((ActivityDashboardBinding) ctx.binding).nextPoster);
                    ctx.bindCard(ctx.currentCard, ctx.bannerVideos.get(0));
                    // Only the current card is made visible; the neighbours are bound in advance
                    // and stay hidden.
                    ctx.currentCard.setShown(true);
                    // With 10 banners and index 0, next is index 1 and previous is (0 - 1 + 10) %
                    // 10 = 9. With a single banner, all three cards bind the same video.
                    ctx.bindCard(ctx.nextCard,    ctx.bannerVideos.get((ctx.bannerIndex + 1) % ctx.bannerVideos.size()));
                    ctx.nextCard.setShown(false);
                    ctx.bindCard(ctx.prevCard,    ctx.bannerVideos.get(((ctx.bannerIndex - 1) + ctx.bannerVideos.size()) % ctx.bannerVideos.size()));
                    ctx.prevCard.setShown(false);
                }
                break;
            }
            case 8: {
                // MobileLoginActivity
                Boolean loading = (Boolean) obj;
                MobileLoginActivity ctx = (MobileLoginActivity) target;
                // The Boolean drives the progress dialog, and then the activity refreshes its
                // buttons.
                UiUtils.setProgressDialog(ctx, loading);
                ctx.updateButtonStates();
                break;
            }
            case 9: {
                // IptvListFragment
                List<ServerEntity> list = (List<ServerEntity>) obj;
                IptvListFragment ctx = (IptvListFragment) target;
                // Observers are removed using the fragment's view lifecycle owner rather than the
                // fragment itself.
                ctx.viewModel.liveIptvList.removeObservers(ctx.getViewLifecycleOwner());
                if (list != null && !list.isEmpty()) {
                    IptvPlaylistManager manager = IptvPlaylistManager.getInstance();
                    // Both counters are reset before refreshServer so the new run counts from
                    // zero.
                    manager.processedCount = 0;
                    manager.failureCount = 0;
                    // The first server and the full list are passed together; the fragment gets the
                    // result.
                    manager.refreshServer(list.get(0), list, ctx);
                } else {
                    // When no servers are delivered, the manager's stored list is shown instead. A
                    // null stored list leaves servers empty.
                    UiUtils.dismissProgressDialog();
                    List<ServerEntity> servers = IptvPlaylistManager.getInstance().getServerList();
                    ctx.servers.clear();
                    if (servers != null) ctx.servers.addAll(servers);
                    ctx.showResults();
                }
                break;
            }
            case 10: {
                // GroupListAdapter
                List groups = (List) obj;
                GroupListAdapter ctx = (GroupListAdapter) target;
                ctx.groups.clear();
                ctx.groups.addAll(groups);
                ctx.notifyDataSetChanged();
                break;
            }
            case 12: {
                // TextView
                ((TextView) target).setText((String) obj);
                break;
            }
            case 13: {
                // MobileSettingsActivity
                String size = (String) obj;
                MobileSettingsActivity ctx = (MobileSettingsActivity) target;
                // The label is the localized text, a colon and a space, then the delivered size
                // string unchanged.
                ctx.binding.cacheText.setText(ctx.getString(R.string.nf_clear_all_temporary_files)
                        + ": " + size);
                break;
            }
            case 14: {
                // LiveChannelPanel
                ((LiveChannelPanel) target).onChannelsLoaded((CountedList) obj);
                break;
            }
            case 15: {
                // LivePlaybackController
                CountedList result = (CountedList) obj;
                LivePlaybackController ctx = (LivePlaybackController) target;
                // The result is applied only when its count equals lastTrackIndex. Resetting to -1
                // means a later delivery matches only if lastTrackIndex is set again or its count
                // is -1.
                if (result != null && result.count == ctx.lastTrackIndex) {
                    ctx.lastTrackIndex = -1;
                    List items = result.items;
                    // An empty item list leaves channelList unchanged, although the match has
                    // still been used up.
                    if (!items.isEmpty()) {
                        ctx.channelList.clear();
                        ctx.channelList.addAll(items);
                    }
                }
                break;
            }
            case 16: {
                // VideoAdapter
                ((VideoAdapter) target).setItems((List) obj);
                break;
            }
            case 17: {
                // RecommendRowAdapter — only the first item is refreshed when the records are unchanged
                List<RecordEntity> list = (List<RecordEntity>) obj;
                RecommendRowAdapter ctx = (RecommendRowAdapter) target;
                List<RecordEntity> oldList = ctx.items;
                // Taking a copy means ctx.items never shares the delivered list; null becomes an
                // empty list.
                List<RecordEntity> newList = list == null ? Collections.emptyList() : new ArrayList<>(list);
                // The lists match only when their sizes are equal and each pair agrees on all
                // seven fields. The loop stops at the first difference.
                boolean structureMatches = oldList.size() == newList.size();
                for (int i = 0; structureMatches && i < oldList.size(); i++) {
                    RecordEntity oldItem = oldList.get(i);
                    RecordEntity newItem = newList.get(i);
                    structureMatches = java.util.Objects.equals(oldItem.getId(), newItem.getId())
                            && java.util.Objects.equals(oldItem.getVideoId(), newItem.getVideoId())
                            && java.util.Objects.equals(oldItem.getSeriesId(), newItem.getSeriesId())
                            && java.util.Objects.equals(oldItem.getTitle(), newItem.getTitle())
                            && java.util.Objects.equals(oldItem.getVideoPic(), newItem.getVideoPic())
                            && java.util.Objects.equals(oldItem.getPlayTime(), newItem.getPlayTime())
                            && java.util.Objects.equals(oldItem.getTotalTime(), newItem.getTotalTime());
                }
                // oldList is ctx.items itself, so the comparison above must finish before it is
                // cleared and refilled.
                oldList.clear();
                oldList.addAll(newList);
                // Unchanged records refresh only item 0, with a payload. Two empty lists count as
                // a match and trigger no notification.
                if (structureMatches) {
                    if (!oldList.isEmpty()) {
                        ctx.notifyItemChanged(0, RecommendRowAdapter.refreshPayload);
                    }
                } else {
                    ctx.notifyDataSetChanged();
                }
                break;
            }
            case 18: {
                // HomeAdapter
                List items = (List) obj;
                HomeAdapter ctx = (HomeAdapter) target;
                ctx.items.clear();
                // A null list leaves the adapter empty rather than keeping its old items.
                if (items != null) ctx.items.addAll(items);
                ctx.notifyDataSetChanged();
                break;
            }
            case 19: {
                // AutoRefreshLayout
                Boolean on = (Boolean) obj;
                ((AutoRefreshLayout) target).setEnableLoadMore(on);
                break;
            }
        }
    }
}
