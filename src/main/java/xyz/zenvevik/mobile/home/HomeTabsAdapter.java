/*
 * Supplies pages for the home ViewPager2 from the owner fragment's pageIds list, which that
 * fragment reorders when jumping to a distant tab. Item ids come from the page type rather than
 * the position. Because of this, FragmentStateAdapter keeps each page's fragment across a swap and
 * only moves it to a new position.
 */
package xyz.zenvevik.mobile.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import xyz.zenvevik.mobile.sports.MobileSportsFragment;

public final class HomeTabsAdapter extends FragmentStateAdapter {
    public final HomeTabsFragment owner;

    /**
     * owner supplies the page list. root is handed to FragmentStateAdapter as the host fragment.
     */
    public HomeTabsAdapter(HomeTabsFragment fragment, HomeTabsFragment root) {
        super(root);
        owner = fragment;
    }

    // Stable item ids are the tab type shifted by 2^32.
    @Override
    public final boolean containsItem(long itemId) {
        for (Integer pageId : this.owner.pageIds) {
            // For example, page type 3 maps to id 4294967299. An id whose type is not in pageIds
            // is reported as absent.
            if (((long) pageId.intValue()) + 4294967296L == itemId) {
                return true;
            }
        }
        return false;
    }

    // Row type 11 is the sports page; every other type is a home page fed by its row type.
    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        int pageId = owner.pageIds.get(position);
        // Type 11 gets a MobileSportsFragment with no arguments.
        if (pageId == 11) {
            return new MobileSportsFragment();
        }
        Bundle args = new Bundle();
        // For example, type 3 builds a MobileHomeFragment whose "source" argument is 3.
        args.putInt("source", pageId);
        Fragment page = new MobileHomeFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public final int getItemCount() {
        return owner.pageIds.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((long) owner.pageIds.get(position).intValue()) + 4294967296L;
    }
}
