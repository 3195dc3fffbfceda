/*
 * Builds the home tab strip and the ViewPager2 beneath it. tabIds keeps the tabs' on-screen order,
 * while pageIds keeps the pager's order, which can be temporarily swapped. Tapping a near tab
 * scrolls the pager directly. For a distant tab, the current page is swapped next to the target,
 * and commitPendingPage later restores the order; it also runs on pause and before the next tab
 * change. updateCount is bumped on each swap, commit and view teardown, and the value taken at a
 * swap travels with the posted DispatchTask.
 */
package xyz.zenvevik.mobile.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

import org.drive_hunter.R;

import app.live.DispatchTask;
import app.listeners.HapticClickListener;
import app.sports.MultiClickListener;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.HomeTabItemBinding;
import app.roles.util.CompareUtils;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;

public class HomeTabsFragment extends Fragment {
    public HomeTabsAdapter pagerAdapter;
    public androidx.viewpager2.adapter.ScreenPageCallback pageChangeCallback;
    public HomeFragmentBinding binding;
    /**
     * Row type per tab, in the order tabs were added. The same index is used for binding.tabs
     * children, tabViews and indicatorViews.
     */
    public final ArrayList<Integer> tabIds;
    /**
     * Row types in pager order. This matches tabIds except while a distant-tab swap is pending.
     */
    public final ArrayList<Integer> pageIds;
    public final ArrayList<View> tabViews;
    public final ArrayList<View> indicatorViews;
    /**
     * Tab index whose swap still has to be undone, or -1 when no swap is pending.
     */
    public int pendingPage;
    public int updateCount;
    public boolean scrollPending;
    public boolean swapping;

    public HomeTabsFragment() {
        this.tabIds = new ArrayList<>();
        this.pageIds = new ArrayList<>();
        this.tabViews = new ArrayList<>();
        this.indicatorViews = new ArrayList<>();
        this.pendingPage = -1;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = HomeFragmentBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public final void onDestroyView() {
        // Bumped so the counter no longer equals any value carried by tasks posted from this view.
        updateCount++;
        pendingPage = -1;
        scrollPending = false;
        swapping = false;
        binding.pages.unregisterOnPageChangeCallback(pageChangeCallback);
        binding.pages.setAdapter(null);
        pagerAdapter = null;
        pageChangeCallback = null;
        binding = null;
        // The lists are cleared because onViewCreated appends tabs and page ids without clearing
        // them, so a recreated view would otherwise double them.
        tabViews.clear();
        indicatorViews.clear();
        tabIds.clear();
        pageIds.clear();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Any pending swap is undone before pausing, so the pager is back in tab order.
        commitPendingPage();
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        addTab(R.string.nf_for_you, 1);
        addTab(R.string.nf_sports, 11);
        addTab(R.string.nf_series, 3);
        addTab(R.string.nf_search_movie, 2);
        addTab(R.string.nf_kids, 5);
        // The type 9 tab is added only when AppState.checked is set, which gives five or six tabs.
        if (AppState.getInstance().checked) {
            addTab(R.string.nf_only_18, 9);
        }
        // Swiping is turned off, so pages change only through tab taps and this fragment's own
        // reordering.
        binding.pages.setUserInputEnabled(false);
        // The offscreen limit equals the tab count, so every page stays alive and a swap does not
        // recreate them.
        binding.pages.setOffscreenPageLimit(tabIds.size());
        // pageIds starts as a copy of tabIds, so page i is tab i until a swap happens.
        pageIds.addAll(tabIds);
        pagerAdapter = new HomeTabsAdapter(this, this);
        binding.pages.setAdapter(pagerAdapter);
        pageChangeCallback = new androidx.viewpager2.adapter.ScreenPageCallback(this, 4);
        binding.pages.registerOnPageChangeCallback(pageChangeCallback);
        binding.search.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(this, 0), 3));
        updateSelection(0);
    }

    /**
     * Appends a tab and its indicator. Row type 5 shows an icon instead of a label. Row type 1
     * shows the "for" text plus the selected role's name when logged in, with an empty name if no
     * role is selected.
     */
    public final void addTab(int titleRes, int rowType) {
        int tabIndex = tabIds.size();
        tabIds.add(rowType);

        HomeTabItemBinding tabBinding = HomeTabItemBinding.inflate(getLayoutInflater(), binding.tabs, false);
        binding.tabs.addView(tabBinding.root);

        View tabContent = tabBinding.label;
        if (rowType == 5) {
            tabBinding.label.setVisibility(View.GONE);
            tabContent = tabBinding.icon;
            tabBinding.icon.setVisibility(View.VISIBLE);
        } else {
            tabBinding.label.setText(titleRes);
            if (rowType == 1 && AppState.isLoggedIn()) {
                RoleEntity activeRole = CompareUtils.getSelectedRole();
                tabBinding.label.setText(getString(R.string.nf_for) + " " + (activeRole == null ? "" : activeRole.getName()));
            }
        }

        tabBinding.root.addOnLayoutChangeListener(new LayoutWidthListener(tabBinding.indicator, 0));
        tabViews.add(tabContent);
        indicatorViews.add(tabBinding.indicator);
        // The click carries tabIndex, which is the tab's position in tabIds rather than its row
        // type.
        tabBinding.root.setOnClickListener(new HapticClickListener(new MultiClickListener(tabIndex, 10, this), 1));
    }

    public final void commitPendingPage() {
        int target;
        // No-op when there is no view or no pending swap, that is, when pendingPage is -1.
        if (binding == null || (target = pendingPage) < 0) {
            return;
        }
        pendingPage = -1;
        scrollPending = false;
        updateCount++;
        // swapping stays true only across the synchronous reset below.
        swapping = true;
        // The pager jumps to the target first, and then pageIds returns to tab order. The swap
        // never touched the target's own index, so the page on screen stays in place while the two
        // moved entries swap back.
        binding.pages.setCurrentItem(target, false);
        pageIds.clear();
        pageIds.addAll(tabIds);
        pagerAdapter.notifyDataSetChanged();
        // Input is disabled again after the reset, keeping swiping off.
        binding.pages.setUserInputEnabled(false);
        swapping = false;
        updateSelection(target);
    }

    public final void updateSelection(int tabIndex) {
        if (binding == null) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == tabIndex);
            indicatorViews.get(i).setVisibility(i == tabIndex ? View.VISIBLE : View.INVISIBLE);
        }
        View activeTab = binding.tabs.getChildAt(tabIndex);
        // Scrolls the strip so the active tab sits 30 dp from the left edge, clamped at 0 near the
        // start.
        binding.tabScroll.smoothScrollTo(Math.max(0, activeTab.getLeft() - UiUtils.dp2px(30.0f)), 0);
        // Reads tabIds, so the kids background follows the tab index even while pageIds is
        // swapped.
        binding.root.setBackgroundResource(tabIds.get(tabIndex) == 5
                ? R.drawable.nf_bg_kids
                : R.drawable.nf_bg_screen);
    }

    public final void selectTab(int tabIndex) {
        int currentPage;
        if (binding == null) {
            return;
        }
        commitPendingPage();

        currentPage = binding.pages.getCurrentItem();
        // The same or an adjacent tab needs at most one animated step, so no swap is done. For
        // example, moving from page 2 to tab 3 just scrolls.
        if (Math.abs(tabIndex - currentPage) <= 1) {
            binding.pages.setCurrentItem(tabIndex, true);
            updateSelection(tabIndex);
            return;
        }

        // Distant tab: swap it next to the current page so the pager only scrolls one step.
        int nearAdjacentPage = tabIndex > currentPage ? tabIndex - 1 : tabIndex + 1;

        pendingPage = tabIndex;
        scrollPending = false;
        // These three lines increment updateCount, and the new value is also handed to the task
        // posted below.
        int pageSelectionToken = updateCount;
        pageSelectionToken++;
        updateCount = pageSelectionToken;

        binding.pages.setUserInputEnabled(false);
        // Example: with tabs [1,11,3,2,5], page 0 shown and tab 4 tapped, nearAdjacentPage is 3
        // and pageIds becomes [2,11,3,1,5].
        Collections.swap(this.pageIds, currentPage, nearAdjacentPage);
        // This jump is not animated. Index 3 now holds the type 1 page that was already showing,
        // so only its position changes, not what is on screen.
        binding.pages.setCurrentItem(nearAdjacentPage, false);
        pagerAdapter.notifyDataSetChanged();
        updateSelection(tabIndex);

        HomeFragmentBinding binding = this.binding;

        // Posted to the pager's queue, so it runs after this method returns, carrying the swap's
        // counter value and the target tab.
        binding.pages.post(new DispatchTask(this, binding, pageSelectionToken, tabIndex, 6));
    }
}
