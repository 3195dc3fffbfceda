/*
 * Styles the three tabs of HistoryPageFragment on focus changes. A tab that gains focus turns
 * white and bold and switches the fragment to its tab code. A tab that loses focus goes back to
 * black_9 and normal weight. kind picks the tab: 0 live, 1 series, any other value movie.
 */
package app.history;

import android.graphics.Typeface;
import android.view.View;


import org.drive_hunter.R;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final int kind;
    public final HistoryPageFragment fragment;

    public FocusHighlightListener(HistoryPageFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int kind = this.kind;
        HistoryPageFragment fragment = this.fragment;
        // The codes passed to switchTab are 6 for live, 3 for series and 2 for movie, the same
        // codes TabClickListener uses, so a change to one class must be matched in the other.
        switch (kind) {
            case 0:
                if (hasFocus) {
                    fragment.binding.liveTab.setTextColor(fragment.context.getColor(R.color.white));
                    fragment.binding.liveTab.setTypeface(null, Typeface.BOLD);
                    fragment.switchTab(6);
                } else {
                    fragment.binding.liveTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    fragment.binding.liveTab.setTypeface(null, Typeface.NORMAL);
                }
                return;
            case 1:
                if (hasFocus) {
                    fragment.binding.seriesTab.setTextColor(fragment.context.getColor(R.color.white));
                    fragment.binding.seriesTab.setTypeface(null, Typeface.BOLD);
                    fragment.switchTab(3);
                } else {
                    fragment.binding.seriesTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    fragment.binding.seriesTab.setTypeface(null, Typeface.NORMAL);
                }
                return;
            default:
                if (hasFocus) {
                    fragment.binding.movieTab.setTextColor(fragment.context.getColor(R.color.white));
                    fragment.binding.movieTab.setTypeface(null, Typeface.BOLD);
                    fragment.switchTab(2);
                } else {
                    fragment.binding.movieTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    fragment.binding.movieTab.setTypeface(null, Typeface.NORMAL);
                }
                return;
        }
    }
}
