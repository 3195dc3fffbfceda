/*
 * Adjusts selection and scroll on MatchActivity after its data changes. Kind 0 picks a match to
 * focus and scrolls the match list to it; any other kind selects today's entry in the date row.
 * Both kinds read and write the selection indexes held by the activity and update the selected
 * position on the activity's adapters.
 */
package app.sports;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import xyz.zenvevik.feature.sport.MatchActivity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;

import app.ui.binding.MatchActivityBinding;

public final class MatchScrollRunnable implements Runnable {
    public final int kind;
    public final MatchActivity activity;

    public MatchScrollRunnable(MatchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int i = 0;
                MatchActivity activity;
                // Picks the first match whose state is 1.
                while (true) {
                    activity = this.activity;
                    if (i >= activity.matches.size()) {
                        break;
                    }
                    MatchEntity match = (MatchEntity) activity.matches.get(i);
                    boolean hasState = match.getState() != null;
                    if (hasState && match.getState().intValue() == 1) {
                        activity.selectedMatchIndex = i;
                        break;
                    }
                    i++;
                }
                // The fallback to the first match whose league id is not -1 runs only while no
                // index has been set. An earlier selectedMatchIndex is kept otherwise.
                if (activity.selectedMatchIndex == -1) {
                    int j = 0;
                    while (j < activity.matches.size()) {
                        MatchEntity match = (MatchEntity) activity.matches.get(j);
                        boolean hasLeague = (match.getLeagueId().intValue() != -1);
                        if (hasLeague) {
                            activity.selectedMatchIndex = j;
                            break;
                        }
                        j++;
                    }
                }
                RecyclerView.LayoutManager layoutManager = ((MatchActivityBinding) activity.binding).rvMatches.getLayoutManager();
                // Layout managers that are not linear get no scroll.
                boolean isLinear = (layoutManager instanceof LinearLayoutManager);
                if (isLinear) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // The offset centres a 131 dp band on the screen and then lifts it by 140 dp.
                    // For example, at 2 px per dp on a 1920 px screen, (1920 - 262) / 2 = 829, and
                    // 829 minus 280 gives 549 px.
                    int screenHeight = (int) UiUtils.getScreenHeight(activity);
                    int dp131 = UiUtils.dp2px(131.0f);
                    double centerOffset = (double) (screenHeight - dp131) / 2.0;
                    int offset = (int) centerOffset - UiUtils.dp2px(140.0f);
                    int selectedIndex = activity.selectedMatchIndex;
                    linearLayoutManager.scrollToPositionWithOffset(selectedIndex, offset);
                }
                return;
            }
            default: {
                int i = 0;
                while (true) {
                    MatchActivity activity = this.activity;
                    if (i >= activity.dates.size()) {
                        break;
                    }
                    // Selects the first date string that DateUtils reports as today, redraws the
                    // old and new rows, and scrolls the date list to it. If no date is today,
                    // nothing changes.
                    boolean isToday = DateUtils.isToday((String) activity.dates.get(i));
                    if (isToday) {
                        activity.selectedDateIndex = i;
                        ViewTypeAdapter adapter = activity.dateAdapter;
                        int oldIndex = adapter.selectedPosition;
                        adapter.selectedPosition = i;
                        if (oldIndex != -1) {
                            adapter.notifyItemChanged(oldIndex);
                        }
                        adapter.notifyItemChanged(i);
                        ((MatchActivityBinding) activity.binding).rvDate.scrollToPosition(i);
                        break;
                    } else {
                        i++;
                    }
                }
                return;
            }
        }
    }
}
