/*
 * Observes live-search LiveData and updates MobileLiveSearchActivity. Type 0 receives a list with
 * one entry per result source and rebuilds the tab strip and the pager. Any other type receives a
 * Boolean loading flag and shows or hides the progress dialog. The tab strip, its divider and the
 * spacer only show when there is more than one source. A single source shows the status text
 * instead. Both branches hide the empty layout.
 */
package xyz.zenvevik.mobile.search;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.List;

import org.drive_hunter.R;

import app.sports.MultiClickListener;
import app.listeners.HapticClickListener;
import xyz.zenvevik.mobile.home.LayoutWidthListener;
import xyz.dortavo.view.UiUtils;

import app.ui.binding.LiveSearchActivityBinding;
import app.ui.binding.LiveSearchTabItemBinding;

/**
 * The type picks which LiveData this instance is meant for, and so how arg is cast.
 */
public final class ResultObserver implements Observer {
    public final int type;
    public final  MobileLiveSearchActivity activity;

    @Override
    public final void onChanged(Object arg) {
        switch (type) {
            case 0:
                List sources = (List) arg;
                MobileLiveSearchActivity searchActivity = this.activity;
                MobileLiveSearchViewModel viewModel = searchActivity.viewModel;
                String resultQuery = viewModel.resultQuery;
                LiveSearchActivityBinding binding = searchActivity.binding;
                // Clearing both lists and the tab container before rebuilding keeps tabViews and
                // tabIndicators index-aligned with the pager pages that highlightTab uses.
                searchActivity.tabViews.clear();
                searchActivity.tabIndicators.clear();
                binding.tabsLayout
                        .removeAllViews();
                boolean hasMultipleTabs = sources.size() > 1;
                TextView tabLabel = searchActivity.statusText;
                // With one source, the status text shows and the tab views are hidden. With none,
                // the status text and tab views are all hidden. With two, the tab strip, divider
                // and spacer show and the status text is hidden.
                int textVisibility = (!hasMultipleTabs && !sources.isEmpty()) ? View.VISIBLE : View.GONE;
                tabLabel.setVisibility(textVisibility);
                View tabScroll = binding.tabScroll;
                int infoVisibility = hasMultipleTabs ? View.VISIBLE : View.GONE;
                tabScroll.setVisibility(infoVisibility);
                View tabDivider = binding.tabDivider;
                int dividerVisibility = hasMultipleTabs ? View.VISIBLE : View.GONE;
                tabDivider.setVisibility(dividerVisibility);
                searchActivity.spacer.setVisibility(
                       hasMultipleTabs ? View.VISIBLE : View.GONE);
                if (hasMultipleTabs) {
                    for (int i = 0; i < sources.size(); i++) {
                        LiveSearchTabItemBinding itemBinding =
                                LiveSearchTabItemBinding.inflate(
                                        searchActivity.getLayoutInflater(),
                                        binding.tabsLayout,
                                        false);
                        View tabView = itemBinding.root;
                        binding.tabsLayout.addView(tabView);
                        // The first tab is labelled local and every later tab cloud, so the labels
                        // assume the first source is local.
                        int labelResId = i == 0 ? R.string.nf_local : R.string.nf_cloud;
                        TextView tabLabel_1 = itemBinding.label;
                        tabLabel_1.setText(labelResId);
                        View indicatorView = itemBinding.indicator;
                        tabView.addOnLayoutChangeListener(new LayoutWidthListener(indicatorView,1));
                        searchActivity.tabViews.add(tabLabel_1);
                        searchActivity.tabIndicators.add(indicatorView);
                        // Each tab's click handler captures its own index so that it can select
                        // the matching page.
                        final int position = i;
                        tabView.setOnClickListener(new HapticClickListener(new MultiClickListener(position,11, searchActivity) ,1));
                    }
                }
                // The pager gets one page per source, and each page receives the view model's
                // current resultQuery.
                binding.pager.setAdapter(new SearchResultAdapter(searchActivity, sources, resultQuery ,0));
                // The pager jumps to the first page without animation and that tab is highlighted,
                // since the pages were just replaced.
                binding.pager.setCurrentItem(0, false);
                searchActivity.highlightTab(0);
                binding.emptyLayout.setVisibility(View.GONE);
                return;
            default:
                MobileLiveSearchActivity activity = this.activity;
                // Unboxing arg to boolean means this observer needs non-null Boolean values; a
                // null would throw NullPointerException.
                UiUtils.setProgressDialog(activity, (boolean) arg);
                activity.binding.emptyLayout.setVisibility(View.GONE);
        }
    }
    public ResultObserver(MobileLiveSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
