/*
 * Drives the live menu panel: switching between its menu and channel tabs, loading categories,
 * showing the current and next EPG programmes, and moving focus and selection inside the embedded
 * LiveChannelPanel. Category loading starts two PanelDataSupplier jobs on a two-thread pool and
 * hands both futures to an EpgLoadObserver that watches viewModel.liveCategory. Most UI work reads
 * activityRef, so the activity must still be alive; observeCategories returns early when it is
 * gone, while other methods dereference it directly. The first channel-tab visit after
 * pendingTabSwitch is set reloads categories and keeps the current selection.
 */
package app.live.ui2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.r0_2;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import binding.LiveChannelPanelBinding;
import binding.LiveMenuBinding;
import app.binding.LiveMenuFeedbackBinding;
import binding.LiveMenuTabsBinding;
import binding.LivePanelBinding;

import app.live.EpgAdapter;
import app.live.adapter.CategoryCheckAdapter;
import app.util2.AppUtils;


import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import host.LiveHost;

public final class LivePanelController {
    public LiveMenuBinding binding;
    public LiveMenuTabsBinding tabBinding;
    public LivePanelBinding panelBinding;
    public LiveChannelPanelBinding channelPanel;
    public LiveMenuFeedbackBinding epgPanel;
    public CategoryCheckAdapter channelAdapter;
    public TvRecyclerView epgList;
    public TvRecyclerView categoryList;
    public EpgAdapter epgAdapter;
    public LiveViewModel viewModel;
    public WeakReference<AppCompatActivity> activityRef;
    public LinkedHashMap cache;
    public final ArrayList pendingItems = new ArrayList<>();
    public LiveHost host;
    public final ArrayList epgEntries = new ArrayList<>();
    /**
     * -1 means no tab has been shown yet, so the first switchTab call never hits the same-page
     * early return.
     */
    public int selectedTab = -1;
    public final ArrayList programList = new ArrayList<>();
    public int tabIndex = 0;
    public boolean pendingTabSwitch = false;
    public final LiveChannelPanel channelPanelController = new LiveChannelPanel();
    public long lastClickTime = 0;
    /**
     * Two threads, one for each PanelDataSupplier started in observeCategories, so both loads run
     * in parallel.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Kept so the previous observer can be removed before a new one is registered.
     */
    public Observer categoryObserver;

    public final void observeCategories(boolean preserveSelection) {
        var activity = activityRef.get();
        if (activity == null) return;

        UiUtils.showProgressDialog(activity);

        var channelFuture = CompletableFuture.supplyAsync(new PanelDataSupplier(0), executor);
        var epgFuture = CompletableFuture.supplyAsync(new PanelDataSupplier(1), executor);

        // Categories are requested only after both background loads have started.
        viewModel.getCategory();

        var observer = new EpgLoadObserver(this, channelFuture, epgFuture, preserveSelection);

        if (viewModel != null) {
            // Removing the old observer first means only one EpgLoadObserver receives each
            // category emission, even when this method runs repeatedly.
            if (categoryObserver != null) viewModel.liveCategory.removeObserver(categoryObserver);
            categoryObserver = observer;
            viewModel.liveCategory.observe(activity, categoryObserver);
        }
    }

    /**
     * On the menu tab, focus is posted to menuPanel. On the channel tab, pending uiHandler work is
     * dropped and descendant focus is re-enabled on categoryList. Focus then goes to the selected
     * category view when no pages exist, or else to the selected channel's row on the current
     * page, which defaults to row 0. When the target view is not laid out, selectCategory(-2,
     * false) runs instead.
     */
    public final void restoreFocus() {
        if (selectedTab == 0) {
            binding.menuPanel.post(new FocusTask(this, 1));
        } else {
            var self = channelPanelController;
            self.uiHandler.removeCallbacksAndMessages(null);
            self.categoryList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // With no pages loaded, focus is attempted only when categories exist; otherwise
            // nothing happens.
            if (self.allChannels.isEmpty()) {
                if (!self.categories.isEmpty()) {
                    RecyclerView.LayoutManager lm = self.channelList.getLayoutManager();
                    Objects.requireNonNull(lm);
                    View cv = lm.findViewByPosition(self.selectedCategoryIndex);
                    if (cv != null) {
                        cv.post(new r0_2(cv, 2));
                    } else {
                        self.selectCategory(-2, false);
                    }
                }
            } else {
                var chs = self.channels;
                var current = (LiveChannelEntity) com.annimon.stream.Stream.of(chs).filter(
                    new ChannelIdPredicate(self, 2)).findFirst().orElse(null);
                int fi;
                if (current == null || (fi = chs.indexOf(current)) < 0) {
                    fi = 0;
                }
                View fv = CommonHelpers.childAt(self.categoryList, fi);
                if (fv != null) {
                    fv.post(new r0_2(fv, 3));
                } else {
                    self.selectCategory(-2, false);
                }
            }
        }
    }

    /**
     * Both lists are emptied and the adapter notified before validation, so stale programmes
     * vanish whenever this returns early. epgEntries gets only the programme that brackets now
     * and, if there is one, the programme after it: for [P0, P1, P2] with P1 airing the entries
     * are [P1, P2], and with P2 airing just [P2].
     */
    public final void showEpg(List eps, boolean hasFocus) {
        if (epgAdapter == null) return;
        var list = programList;
        list.clear();
        epgEntries.clear();
        epgAdapter.notifyDataSetChanged();
        if (eps == null || eps.isEmpty()) {
            epgList.setVisibility(View.GONE);
            return;
        }
        list.addAll(eps);
        // The list is visible only when hasFocus is true, and it is hidden again below if nothing
        // is airing.
        epgList.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        LiveEpgEntity cur = null;
        for (var item : eps) {
            var e = (LiveEpgEntity) item;
            if (AppUtils.isNowBetween(e.getStartTime(), e.getEndTime())) {
                cur = e;
                break;
            }
        }
        if (cur == null) {
            epgList.setVisibility(View.GONE);
            return;
        }
        epgEntries.add(cur);
        int i = eps.indexOf(cur);
        if (i >= 0 && i < eps.size() - 1) {
            epgEntries.add(eps.get(i + 1));
        }
        epgAdapter.notifyDataSetChanged();
    }

    /**
     * The tab at tabIndex gets main_text when focused and white otherwise; the other two tabs get
     * gray.
     */
    public final void updateTabColors() {
        var context = activityRef.get();
        int white = R.color.white, text = R.color.main_text, gray = R.color.black_9;

        tabBinding.firstTab.setTextColor(tabIndex == 0 ?
                context.getColor(tabBinding.firstTab.isFocused() ? text : white) :
                context.getColor(gray));
        tabBinding.secondTab.setTextColor(tabIndex == 1 ?
                context.getColor(tabBinding.secondTab.isFocused() ? text : white) :
                context.getColor(gray));
        tabBinding.thirdTab.setTextColor(tabIndex == 2 ?
                context.getColor(tabBinding.thirdTab.isFocused() ? text : white) :
                context.getColor(gray));
    }

    /**
     * The selection is stored even when it is null. On a match, the page holding it becomes
     * channels and pageIndex, and the adapter highlights it.
     */
    public final void selectChannel(LiveChannelEntity channel) {
        var self = channelPanelController;
        self.selectedChannel = channel;
        if (channel == null || self.allChannels.isEmpty()) {
            return;
        }

        for (int i = 0; i < self.allChannels.size(); i++) {
            for (int j = 0; j < ((List) self.allChannels.get(i)).size(); j++) {
                if (Objects.equals(((LiveChannelEntity) ((List) self.allChannels.get(i)).get(j)).getId(), channel.getId())) {
                    self.pageIndex = i;
                    self.channels.clear();
                    self.channels.addAll((Collection) self.allChannels.get(i));
                    self.channelAdapter.notifyDataSetChanged();
                    self.channelAdapter.setSelectedChannel(self.selectedChannel.getId());
                    // break leaves only the inner loop, so later pages are still scanned; if the
                    // id occurs on several pages, the last of them is shown.
                    break;
                }
            }
        }
    }

    public final void switchTab(int page) {
        if (page == selectedTab) return;
        selectedTab = page;
        if (page == 0) {
            binding.menuIndicator.setVisibility(View.VISIBLE);
            binding.channelsIndicator.setVisibility(View.GONE);
            UiUtils.setSvgPicture(binding.menuIcon, R.drawable.live_menu, R.color.white);
            binding.menuLabel.setTypeface(null, Typeface.BOLD);
            binding.menuLabel.setTextColor(activityRef.get().getColor(R.color.white));
            UiUtils.setSvgPicture(binding.channelsIcon, R.drawable.live_channels, R.color.black_9);
            binding.channelsLabel.setTypeface(null, Typeface.NORMAL);
            binding.channelsLabel.setTextColor(activityRef.get().getColor(R.color.black_9));
            tabIndex = 0;
            updateTabColors();
            binding.contentContainer.removeAllViews();
            binding.contentContainer.addView(tabBinding.root);
            // A simulated click on the first tab runs that tab's own click handling, matching
            // tabIndex reset to 0 above.
            tabBinding.firstTab.performClick();
        } else {
            binding.menuIndicator.setVisibility(View.GONE);
            binding.channelsIndicator.setVisibility(View.VISIBLE);
            UiUtils.setSvgPicture(binding.menuIcon, R.drawable.live_menu, R.color.black_9);
            binding.menuLabel.setTypeface(null, Typeface.NORMAL);
            binding.menuLabel.setTextColor(activityRef.get().getColor(R.color.black_9));
            UiUtils.setSvgPicture(binding.channelsIcon, R.drawable.live_channels, R.color.white);
            binding.channelsLabel.setTypeface(null, Typeface.BOLD);
            binding.channelsLabel.setTextColor(activityRef.get().getColor(R.color.white));

            binding.contentContainer.removeAllViews();
            var ch = channelPanelController;
            binding.contentContainer.addView(ch.filterView.root);

            binding.extraContainer.removeAllViews();
            binding.extraContainer.addView(ch.searchViews.root);

            // The reload runs once and keeps the current selection; the flag is cleared before the
            // call.
            if (pendingTabSwitch) {
                pendingTabSwitch = false;
                observeCategories(true);
            }
        }
    }
}
