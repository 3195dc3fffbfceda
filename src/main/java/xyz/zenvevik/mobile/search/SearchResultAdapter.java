/*
 * Adapter with two modes chosen by type. Type 0 backs the live-search pager: items holds one
 * channel list per page, extra holds the query string, and each page is a vertical RecyclerView
 * with its own LiveChannelAdapter. Other types render sports date sections: items is an ArrayList
 * of date keys, and extra is a LinkedHashMap from each key to that date's matches. Each section
 * shows the formatted date above a two-column match grid whose height is computed from the match
 * count.
 */
package xyz.zenvevik.mobile.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.drive_hunter.R;

import app.mobile.list.PlaceholderViewHolder;
import favorites.LiveSettings;

import xyz.zenvevik.mobile.catalog.GridSpacingDecoration;
import xyz.zenvevik.mobile.home.SpanGridLayoutManager;
import xyz.zenvevik.mobile.sports.MatchListAdapter;
import xyz.zenvevik.mobile.sports.MobileSportsActivity;
import xyz.zenvevik.mobile.sports.MobileSportsViewModel;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.SportsDateSectionBinding;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    public final int type;
    public final BaseActivity activity;

    /**
     * Both modes only read this list, using its size and elements.
     */
    public final List items;
    /**
     * Holds either a query String or a LinkedHashMap, depending on type, and is cast accordingly
     * when binding.
     */
    public final  Serializable extra;

    @Override
    public final int getItemCount() {
        switch(this.type) {
            case 0:
                return this.items.size();
            default:
                // Both branches count items; the default branch casts to ArrayList, so sports mode
                // requires an ArrayList.
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.type) {
            case 0:
                LayoutInflater inflater = ((MobileLiveSearchActivity)this.activity).getLayoutInflater();
                // The whole page is a RecyclerView inflated from a layout, and its layout manager
                // is set once per holder rather than on each bind.
                RecyclerView listView = (RecyclerView)inflater.inflate(R.layout.layout_mobile_list_page, parent, false);
                listView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                return new PlaceholderViewHolder(listView);
            default:
                MobileSportsActivity sportsActivity = (MobileSportsActivity)this.activity;
                LayoutInflater layoutInflater = sportsActivity.getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.item_mobile_sports_date, parent, false);
                return new PlaceholderViewHolder(view);
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int index) {
        switch (this.type) {
            case 0:
                // A fresh LiveChannelAdapter is made on every bind, so no list or query state
                // carries over when the pager recycles a page.
                LiveChannelAdapter adapter = new LiveChannelAdapter(false, (MobileLiveSearchActivity) this.activity);
                RecyclerView recyclerView = (RecyclerView) vh.itemView;
                recyclerView.setAdapter(adapter);
                String query = (String) this.extra;
                // A null query becomes an empty string.
                adapter.query = query == null ? "" : query;
                List items = (List) this.items.get(index);
                ArrayList items2 = adapter.items;
                items2.clear();
                // A null page list leaves the page empty instead of throwing.
                if (items != null) {
                    items2.addAll(items);
                }
                adapter.notifyDataSetChanged();
                return;
            default:
                View itemView = vh.itemView;
                SportsDateSectionBinding binding = SportsDateSectionBinding.bind(itemView);
                ArrayList dates = (ArrayList) this.items;
                String dateKey = (String) dates.get(index);
                // The date key is formatted with the pattern "MMM dd, EEE" before display.
                String formatDate = MobileSportsViewModel.time(dateKey, "MMM dd, EEE");
                TextView titleView = binding.title;
                titleView.setText(formatDate);
                LiveSettings.applyTextSpacingRecursive(titleView);
                // Every date key in items must also be in the map, because matches.size() is used
                // below.
                List matches = (List) (((LinkedHashMap) this.extra).get(dateKey));
                // Recycled holders keep their decorations, so existing ones are removed first;
                // otherwise the spacing decoration would be added again on each bind.
                while (binding.items.getItemDecorationCount() > 0) {
                    binding.items.removeItemDecorationAt(0);
                }
                binding.items.setLayoutManager(new SpanGridLayoutManager(2 ,6));
                // The grid's height is fixed and nested scrolling is off, so the outer list does
                // the scrolling.
                binding.items.setNestedScrollingEnabled(false);
                binding.items.addItemDecoration(new GridSpacingDecoration(2, UiUtils.dp2px(30), 0));
                ViewGroup.LayoutParams layoutParams = binding.items.getLayoutParams();
                // Rows are counted as (n + 1) / 2 with integer division, each 532 dp tall. For
                // example, 3 matches give 4 / 2 = 2 rows, or 1064 dp, and 0 matches give a height
                // of 0.
                int estimatedHeight = (matches.size() + 1) / 2 * 532;
                int height = UiUtils.dp2px(estimatedHeight);
                layoutParams.height = height;
                BaseActivity sportsActivity = (MobileSportsActivity) this.activity;
                MobileSportsViewModel sportsViewModel = (MobileSportsViewModel) sportsActivity.viewModel;
                binding.items.setAdapter(new MatchListAdapter(sportsActivity, sportsViewModel, matches, true, true));
        }
    }




    public SearchResultAdapter(BaseActivity activity, List items, Serializable extra, int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
        this.extra = extra;
    }

}
