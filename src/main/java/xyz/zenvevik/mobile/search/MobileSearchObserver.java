/*
 * LiveData observer used by the search activity for two streams, chosen by the action code. Code 0
 * receives the list of SearchTabItem and rebuilds the tab strip and the pager from it. Any other
 * code receives the loading flag and toggles the progress dialog. Both paths set the empty view
 * with the same rule: it is visible only when there are no tabs and loading is not true. The
 * activity's suggestionViews, tabViews and tabIndicators lists are shared state, and they stay
 * index-aligned because they are all rebuilt in one loop.
 */
package xyz.zenvevik.mobile.search;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.ui.binding.ItemMobileSearchTabBinding;
import app.sports.MultiClickListener;
import xyz.zenvevik.mobile.home.LayoutWidthListener;
import xyz.dortavo.view.UiUtils;

public final class MobileSearchObserver implements Observer {
    public final int action;
    public final MobileSearchActivity activity;

    public MobileSearchObserver(MobileSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object changed) {
        int visibility = View.VISIBLE;
        MobileSearchActivity a = activity;
        switch (action) {
            case 0:
                List<SearchTabItem> tabs = (List<SearchTabItem>) changed;
                // The activity's tab list is replaced, and the label and indicator lists are
                // cleared together, so index i in each list refers to the same tab.
                a.suggestionViews.clear();
                a.suggestionViews.addAll(tabs);
                a.tabViews.clear();
                a.tabIndicators.clear();
                a.binding.tabs.removeAllViews();
                // With no tabs, both the tab strip and its divider are hidden.
                a.binding.tabScroll.setVisibility(a.suggestionViews.isEmpty() ? View.GONE : View.VISIBLE);
                a.binding.tabDivider.setVisibility(a.suggestionViews.isEmpty() ? View.GONE : View.VISIBLE);
                int i = 0;
                while (i < a.suggestionViews.size()) {
                    // Each tab is inflated without attaching and then added explicitly, so it is
                    // added exactly once, in list order.
                    ItemMobileSearchTabBinding tb = ItemMobileSearchTabBinding.inflate(a.getLayoutInflater(), a.binding.tabs, false);
                    a.binding.tabs.addView(tb.root);
                    tb.label.setText(a.suggestionViews.get(i).labelRes);
                    View view = tb.indicator;
                    // A layout-change listener is attached to each tab root together with that
                    // tab's indicator view.
                    tb.root.addOnLayoutChangeListener(new LayoutWidthListener(view, 2));
                    // The click listener is given the tab index i, so each tab reports its own
                    // position.
                    tb.root.setOnClickListener(new app.listeners.HapticClickListener(new MultiClickListener(i, 12, a), 3));
                    a.tabViews.add(tb.label);
                    a.tabIndicators.add(view);
                    i++;
                }
                // The pager adapter is replaced only after the tabs are rebuilt, then the pager
                // jumps to page 0 without animation and the first tab is highlighted.
                a.binding.pages.setAdapter(new androidx.recyclerview.widget.PhoneScreenAdapter(a, 8));
                a.binding.pages.setCurrentItem(0, false);
                a.highlightTab(0);
                // A null loading value counts as not loading; for example, no tabs and a null
                // value leave the empty view visible.
                if (!a.suggestionViews.isEmpty() || Boolean.TRUE.equals(a.viewModel.loading.getValue())) {
                    visibility = View.GONE;
                }
                a.binding.empty.setVisibility(visibility);
                return;
            default:
                Boolean loading = (Boolean) changed;
                a.getClass();
                UiUtils.setProgressDialog(a, loading);
                // For example, loading false with no tabs keeps the empty view VISIBLE, while
                // loading true hides it whatever the tabs.
                boolean hidden = loading.booleanValue() || !a.suggestionViews.isEmpty();
                if (hidden) {
                    visibility = View.GONE;
                }
                a.binding.empty.setVisibility(visibility);
                return;
        }
    }
}
