/*
 * Focus handler for the three tab views. On gaining focus, a tab gets white bold text and its type
 * is selected, so moving D-pad focus along the row switches the visible child without a click. On
 * losing focus, it returns to black_9 normal text and the selection stays as it is.
 */
package history;

import android.graphics.Typeface;
import android.view.View;

import org.drive_hunter.R;

import app.ui.binding.FragmentHistoryBinding;

public final class TabFocusListener implements View.OnFocusChangeListener {
    public final int variant;
    public final HistoryTabsFragment fragment;

    public TabFocusListener(HistoryTabsFragment historyFragment, int variant) {
        this.variant = variant;
        this.fragment = historyFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.variant) {
            case 0:
                HistoryTabsFragment historyFragment = this.fragment;
                // Gaining focus both restyles the tab and selects it. Losing focus only restyles
                // it, so selectedType keeps whatever value the tab that takes focus next sets.
                if (hasFocus) {
                    ((FragmentHistoryBinding) historyFragment.binding).menuLive.setTextColor(historyFragment.context.getColor(R.color.white));
                    ((FragmentHistoryBinding) historyFragment.binding).menuLive.setTypeface(null, Typeface.BOLD);
                    // The numbers 6, 3 and 2 passed to selectTab must match the sourceType values
                    // and fragment tags set in HistoryTabsFragment.initData.
                    historyFragment.selectTab(6);
                    return;
                } else {
                    ((FragmentHistoryBinding) historyFragment.binding).menuLive.setTextColor(historyFragment.context.getColor(R.color.black_9));
                    ((FragmentHistoryBinding) historyFragment.binding).menuLive.setTypeface(null, Typeface.NORMAL);
                    return;
                }
            case 1:
                HistoryTabsFragment historyFragment2 = this.fragment;
                // Variant 1 follows the same pattern for menuSeries and selects type 3.
                if (hasFocus) {
                    ((FragmentHistoryBinding) historyFragment2.binding).menuSeries.setTextColor(historyFragment2.context.getColor(R.color.white));
                    ((FragmentHistoryBinding) historyFragment2.binding).menuSeries.setTypeface(null, Typeface.BOLD);
                    historyFragment2.selectTab(3);
                    return;
                } else {
                    ((FragmentHistoryBinding) historyFragment2.binding).menuSeries.setTextColor(historyFragment2.context.getColor(R.color.black_9));
                    ((FragmentHistoryBinding) historyFragment2.binding).menuSeries.setTypeface(null, Typeface.NORMAL);
                    return;
                }
            default:
                // The default branch handles menuMovie and selects type 2. It also catches any
                // variant other than 0 and 1.
                HistoryTabsFragment historyFragment3 = this.fragment;
                if (hasFocus) {
                    ((FragmentHistoryBinding) historyFragment3.binding).menuMovie.setTextColor(historyFragment3.context.getColor(R.color.white));
                    ((FragmentHistoryBinding) historyFragment3.binding).menuMovie.setTypeface(null, Typeface.BOLD);
                    historyFragment3.selectTab(2);
                    return;
                } else {
                    ((FragmentHistoryBinding) historyFragment3.binding).menuMovie.setTextColor(historyFragment3.context.getColor(R.color.black_9));
                    ((FragmentHistoryBinding) historyFragment3.binding).menuMovie.setTypeface(null, Typeface.NORMAL);
                    return;
                }
        }
    }
}
