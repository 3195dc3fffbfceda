/*
 * One app-bar offset listener serves three screens, and the mode given at construction picks
 * which. Mode 0 treats target as a SearchTabletActivity, mode 1 as a CastAndCrewDetailActivity,
 * and any other value as a CoordinatorLayoutListener. On each offset change the listener compares
 * the offset with the bar's total scroll range. It then shows or hides header views, or reports
 * expanded and collapsed flags. Target is cast only inside the matching branch, so a mode and
 * target that don't match throw ClassCastException on the first offset change, not at
 * construction.
 */
package app.search.ui;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;


import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.zenvevik.feature.vod.mobile.view.CastAndCrewDetailActivity;
import xyz.dortavo.view.refresh.layout.listener.CoordinatorLayoutListener;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final int mode;
    public final Object target;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = false;
        int totalScrollRange;
        // AppBarLayout reports 0 when fully expanded and a negative offset down to minus the
        // scroll range as it collapses, so the branches use the absolute value or add the offset
        // to the range.
        switch (this.mode) {
            case 0:
                SearchTabletActivity searchTabletActivity = (SearchTabletActivity) this.target;
                totalScrollRange = appBarLayout.getTotalScrollRange();
                // Hides the history header from 80% of the scroll range onward. For a range of
                // 500, that means an offset of 400 or more. INVISIBLE keeps its layout space.
                if (Math.abs(verticalOffset) >= ((double) totalScrollRange) * 0.8d) {
                    searchTabletActivity.binding.historyHeader.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    // Below the threshold the header comes back only when history exists. With
                    // empty history its visibility is left as it was.
                    if (!searchTabletActivity.getHistoryList().isEmpty()) {
                        searchTabletActivity.binding.historyHeader.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
            case 1:
                CastAndCrewDetailActivity castAndCrewDetailActivity = (CastAndCrewDetailActivity) this.target;
                totalScrollRange = appBarLayout.getTotalScrollRange();
                // Only a fully collapsed bar counts here: for a range of 300, an offset of -300
                // puts the cast member's name in the toolbar and removes the header, and -299
                // restores the header.
                if (Math.abs(verticalOffset) >= totalScrollRange) {
                    castAndCrewDetailActivity.binding.tvToolbarTitle.setText(castAndCrewDetailActivity.castMember.getName());
                    castAndCrewDetailActivity.binding.llHeader.setVisibility(View.GONE);
                    return;
                } else {
                    castAndCrewDetailActivity.binding.llHeader.setVisibility(View.VISIBLE);
                    castAndCrewDetailActivity.binding.tvToolbarTitle.setText(" ");
                    return;
                }
            default:
                CoordinatorLayoutListener coordinatorLayoutListener = (CoordinatorLayoutListener) this.target;
                // expanded holds only at offset 0, and collapsed holds when range plus offset is
                // at most 0. For range 200, offset 0 gives (true, false), -200 gives (false,
                // true), and -100 gives both false.
                boolean expanded = verticalOffset >= 0;
                if (appBarLayout.getTotalScrollRange() + verticalOffset <= 0) {
                    collapsed = true;
                }
                coordinatorLayoutListener.onCoordinatorUpdate(expanded, collapsed);
                return;
        }
    }

    public AppBarOffsetListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
