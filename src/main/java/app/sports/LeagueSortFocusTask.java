package app.sports;

import android.view.View;

import androidx.annotation.NonNull;

import xyz.zenvevik.feature.sport.LeagueSortActivity;
import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.LeagueSortBinding;

/**
 * Runnable posted by {@link LeagueSortActivity} to move focus or selection
 * back to the first entry of the league list.
 *
 * <ul>
 *   <li>kind 0 — request focus on the first child of the list.</li>
 *   <li>kind 1 — select the first entry of the list.</li>
 * </ul>
 */
public final class LeagueSortFocusTask implements Runnable {
    /** Selects which action to execute. */
    public final int kind;

    @NonNull public final LeagueSortActivity activity;

    public LeagueSortFocusTask(@NonNull LeagueSortActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity base = activity;
        switch (kind) {
            case 0: {
                // getChildAt returns only attached children, so an empty or not-yet-laid-out list
                // gives null and focus is left alone.
                View child = ((LeagueSortBinding) base.binding).leagueList.getChildAt(0);
                if (child != null)
                    child.requestFocus();
                return;
            }
            // Every kind other than 0 selects the first entry.
            default: {
                ((LeagueSortBinding) base.binding).leagueList.setSelection(0);
                return;
            }
        }
    }
}
