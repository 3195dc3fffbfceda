package app.history;

import android.graphics.Typeface;
import android.view.View;

import app.binding.HistoryPageBinding;

import org.drive_hunter.R;

/**
 * Styles a tab by its focus state: white and bold when focused, black_9 and normal otherwise. Kind
 * 0 is liveTab, kind 1 seriesTab, any other kind movieTab.
 */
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
        switch (kind) {
            case 0:
                if (hasFocus) {
                    ((HistoryPageBinding) fragment.binding).liveTab.setTextColor(fragment.context.getColor(R.color.white));
                    ((HistoryPageBinding) fragment.binding).liveTab.setTypeface(null, Typeface.BOLD);
                    // Gaining focus on its own switches the tab, so D-pad travel across tabs
                    // changes content without a click. Keep 6, 3 and 2 matching what
                    // TabClickListener passes for the same kind.
                    fragment.switchTab(6);
                } else {
                    ((HistoryPageBinding) fragment.binding).liveTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    ((HistoryPageBinding) fragment.binding).liveTab.setTypeface(null, Typeface.NORMAL);
                }
                return;
            case 1:
                if (hasFocus) {
                    ((HistoryPageBinding) fragment.binding).seriesTab.setTextColor(fragment.context.getColor(R.color.white));
                    ((HistoryPageBinding) fragment.binding).seriesTab.setTypeface(null, Typeface.BOLD);
                    fragment.switchTab(3);
                } else {
                    ((HistoryPageBinding) fragment.binding).seriesTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    ((HistoryPageBinding) fragment.binding).seriesTab.setTypeface(null, Typeface.NORMAL);
                }
                return;
            default:
                if (hasFocus) {
                    ((HistoryPageBinding) fragment.binding).movieTab.setTextColor(fragment.context.getColor(R.color.white));
                    ((HistoryPageBinding) fragment.binding).movieTab.setTypeface(null, Typeface.BOLD);
                    fragment.switchTab(2);
                } else {
                    ((HistoryPageBinding) fragment.binding).movieTab.setTextColor(fragment.context.getColor(R.color.black_9));
                    ((HistoryPageBinding) fragment.binding).movieTab.setTypeface(null, Typeface.NORMAL);
                }
                return;
        }
    }
}
