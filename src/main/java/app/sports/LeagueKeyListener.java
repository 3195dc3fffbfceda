/*
 * Handles D-pad keys in the league sort list. Holding centre or enter on a row starts reorder mode
 * for that row. While reorder mode is on, left and right move the row one slot and enter leaves
 * the mode. The listener shares state with LeagueSortActivity: orderChanged marks the mode and
 * targetPosition holds the row being moved.
 */
package app.sports;

import android.view.KeyEvent;
import android.view.View;

import xyz.zenvevik.feature.sport.LeagueSortActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

import app.ui.binding.LeagueSortBinding;

public final class LeagueKeyListener implements OnItemListener {
    public final LeagueSortActivity activity;

    public LeagueKeyListener(LeagueSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        AppState.getInstance().getClass();
        // Only key-down events are handled; other actions return false so the list keeps its
        // default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        LeagueSortActivity leagueActivity = activity;
        leagueActivity.getClass();
        boolean isEnterKey = (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER);
        // A long press or any repeat of centre or enter counts as holding the key.
        boolean isLongPressOrRepeat = isEnterKey && (event.isLongPress() || event.getRepeatCount() > 0);
        
        if (isLongPressOrRepeat) {
            // For a row in range, the activity records the row, turns off centred selection, shows
            // the done button and restarts the highlight through ActionRunnable kind 0. The key is
            // consumed even when the position is out of range.
            if (position >= 0) {
                if (position < leagueActivity.leagues.size()) {
                    leagueActivity.orderChanged = true;
                    leagueActivity.targetPosition = position;
                    ((LeagueSortBinding) leagueActivity.binding).leagueList.setSelectedItemAtCentered(false);
                    ((LeagueSortBinding) leagueActivity.binding).doneButton.setVisibility(View.VISIBLE);
                    leagueActivity.stopHighlightAnimation();
                    ((LeagueSortBinding) leagueActivity.binding).leagueList.post(
                        new ActionRunnable(position, 0, leagueActivity)
                    );
                    leagueActivity.performHaptic();
                }
            } else {
                leagueActivity.getClass();
            }
            return true;
        }
        
        // In reorder mode, left and right go to moveItem with the target position minus or plus
        // one, and enter finishes through resetDragState. Other keys fall through unhandled.
        if (leagueActivity.orderChanged) {
            if (UiUtils.isDpadLeft(keyCode)) {
                int from = leagueActivity.targetPosition;
                int to = from - 1;
                LeagueSortActivity.moveItem(leagueActivity, from, to);
                return true;
            }
            if (UiUtils.isDpadRight(keyCode)) {
                int from = leagueActivity.targetPosition;
                int to = from + 1;
                LeagueSortActivity.moveItem(leagueActivity, from, to);
                return true;
            }
            boolean isEnterKey2 = (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER);
            if (isEnterKey2) {
                leagueActivity.resetDragState();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        AppState.getInstance().getClass();
    }
}
