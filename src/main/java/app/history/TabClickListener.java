/*
 * Click handler for the three tabs of HistoryPageFragment: kind 0 is the live tab, 1 the series
 * tab and any other value the movie tab. Each click switches the fragment to that tab's code (6, 3
 * or 2), the same codes FocusHighlightListener uses. Labels are restyled only while AppState
 * reports paused. Then the clicked tab turns white and bold and the other two go back to black_9
 * and normal weight.
 */
package app.history;

import android.graphics.Typeface;
import android.view.View;


import org.drive_hunter.R;

import xyz.dortavo.utils.AppState;

public final class TabClickListener implements View.OnClickListener {
    public final int kind;
    public final HistoryPageFragment fragment;

    public TabClickListener(HistoryPageFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        HistoryPageFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // switchTab runs first and unconditionally; the paused check below only decides
                // whether the labels are restyled.
                fragment.switchTab(6);
                // When paused is false the click changes no tab style, so styling then depends on
                // focus changes alone.
                if (AppState.getInstance().paused) {
                    fragment.binding.liveTab.setTextColor(fragment.context.getColor(R.color.white));
                    fragment.binding.liveTab.setTypeface(null, Typeface.BOLD);
                    fragment.binding.movieTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    fragment.binding.movieTab.setTypeface(null, Typeface.NORMAL);
                    fragment.binding.seriesTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    fragment.binding.seriesTab.setTypeface(null, Typeface.NORMAL);
                }
                return;
            case 1:
                fragment.switchTab(3);
                if (AppState.getInstance().paused) {
                    fragment.binding.seriesTab.setTextColor(fragment.context.getColor(R.color.white));
                    fragment.binding.seriesTab.setTypeface(null, Typeface.BOLD);
                    fragment.binding.movieTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    fragment.binding.movieTab.setTypeface(null, Typeface.NORMAL);
                    fragment.binding.liveTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    fragment.binding.liveTab.setTypeface(null, Typeface.NORMAL);
                }
                return;
            default:
                fragment.switchTab(2);
                if (AppState.getInstance().paused) {
                    // Each branch sets all three labels, so after a paused click exactly one tab
                    // shows as selected, whatever the previous styling.
                    fragment.binding.movieTab.setTextColor(fragment.context.getColor(R.color.white));
                    fragment.binding.movieTab.setTypeface(null, Typeface.BOLD);
                    fragment.binding.liveTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    fragment.binding.liveTab.setTypeface(null, Typeface.NORMAL);
                    fragment.binding.seriesTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    fragment.binding.seriesTab.setTypeface(null, Typeface.NORMAL);
                }
                return;
        }
    }
}
