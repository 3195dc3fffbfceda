/*
 * Handles clicks, focus and keys for three lists on the match screen, chosen by mode: matches (0),
 * leagues (1) and dates (any other value). Each handler reads and writes selection state kept on
 * MatchActivity, namely selectedMatchIndex, selectedLeagueIndex and selectedDateIndex. Choosing a
 * league or date updates the highlight in its adapter, then either reloads matches or filters
 * them. Key handling moves focus between the lists by looking up the view at a stored index. If
 * that row is not laid out, findViewByPosition returns null and focus stays put. Each branch also
 * calls the interface's default method, either first or as the fallback.
 */
package app.sports;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MatchActivityBinding;
import xyz.zenvevik.feature.sport.MatchActivity;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

/**
 * 赛事页面 item 事件监听器实现类
 */
public final class MatchItemListener implements OnItemListener {

    /**
     * 0 match list, 1 league list; any other value is the date list.
     */
    public final int mode;
    public final MatchActivity activity;

    /**
     * @param activity 依附的 MatchActivity
     * @param mode 0: 比赛列表, 1: 联赛列表, 其它: 日期列表
     */
    public MatchItemListener(MatchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch(mode) {
            case 0:
                // The interface default runs before the screen-specific work in every click
                // branch.
                OnItemListener.super.onItemClick(view, position);

                MatchEntity matchEntity = (MatchEntity) activity.matches.get(position);
                ((SportsViewModel) activity.viewModel).clickMatchItem(activity, matchEntity);
                break;

            case 1:
                OnItemListener.super.onItemClick(view, position);

                // Clicking the league that is already selected does nothing. The same guard stops
                // onItemFocus from selecting a league again.
                if(activity.selectedLeagueIndex != position) {
                    activity.selectedLeagueIndex = position;

                    ViewTypeAdapter adapter = activity.leagueAdapter;
                    // Both the old and new rows are notified so both rebind with their new
                    // highlight. A previous value of NO_POSITION (-1) is skipped, since there is
                    // no such row to refresh.
                    int prevSelected = adapter.selectedPosition;
                    adapter.selectedPosition = position;
                    if(prevSelected != RecyclerView.NO_POSITION) {
                        adapter.notifyItemChanged(prevSelected);
                    }
                    adapter.notifyItemChanged(position);

                    // League 0 reloads the full match list from the view model under a progress
                    // dialog. Any other league hides the date strip and filters the already loaded
                    // matches.
                    if(activity.selectedLeagueIndex == 0) {
                        UiUtils.showProgressDialog(activity);
                        ((SportsViewModel) activity.viewModel).getMatchList(activity.sportType);

                        ((SportsViewModel) activity.viewModel).liveMatchList.observe(activity,
                                new MatchObserver(activity, 1));
                    } else {
                        ((MatchActivityBinding)activity.binding).layoutDate.setVisibility(View.GONE);
                        activity.filterMatches();
                    }
                }
                break;

            default:
                OnItemListener.super.onItemClick(view, position);

                // Same pattern as leagues: skip if unchanged, refresh old and new highlight, then
                // filter matches by the new date.
                if(activity.selectedDateIndex != position) {
                    activity.selectedDateIndex = position;

                    ViewTypeAdapter dateAdapter = activity.dateAdapter;
                    int prevDateSelected = dateAdapter.selectedPosition;
                    dateAdapter.selectedPosition = position;
                    if(prevDateSelected != RecyclerView.NO_POSITION) {
                        dateAdapter.notifyItemChanged(prevDateSelected);
                    }
                    dateAdapter.notifyItemChanged(position);

                    activity.filterMatches();
                }
        }
    }

    @Override
    public final void onItemFocus(View view, int position) {
        switch(mode) {
            case 0:
                OnItemListener.super.onItemFocus(view, position);
                // Stores the focused match so the league and date lists can send focus back to it
                // later.
                activity.selectedMatchIndex = position;
                break;

            case 1:
                OnItemListener.super.onItemFocus(view, position);

                ((MatchActivityBinding)activity.binding).ivTopLeft.setVisibility(
                        position >= 3 ? View.VISIBLE : View.GONE);
                ((MatchActivityBinding)activity.binding).ivTopRight.setVisibility(
                        position <= (activity.leagues.size() - 4) ? View.VISIBLE : View.GONE);

                // Moving focus along the league row selects that league at once through
                // onItemClick, which reloads or filters the matches.
                if(activity.selectedLeagueIndex != position) {
                    onItemClick(view, position);
                }
                break;

            default:
                OnItemListener.super.onItemFocus(view, position);

                ((MatchActivityBinding)activity.binding).ivLeftUp.setVisibility(
                        position >= 4 ? View.VISIBLE : View.INVISIBLE);
                ((MatchActivityBinding)activity.binding).ivLeftDown.setVisibility(
                        (position > (activity.dates.size() - 5)) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        boolean handled = false;
        switch(mode) {
            case 0:
                // Only ACTION_DOWN events are checked throughout this method, so key-up events
                // always reach the default handling.
                if (position == activity.matches.size() - 1
                        && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 最后一项按下方向键时直接消费事件
                    handled = true;
                } else {
                    // 选中第一个联赛时首行为 0，否则为 1
                    boolean isCurrentPinned = (activity.selectedLeagueIndex == 0);
                    // For example, with league 2 selected, only the row at position 1 counts as
                    // the top row.
                    if (!isCurrentPinned) {
                        isCurrentPinned = (position == 1);
                    } else {
                        isCurrentPinned = (position == 0);
                    }

                    // 首行按上方向键时焦点回到当前联赛
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            && isCurrentPinned) {
                        // If the selected league's view is not laid out, the key stays unhandled
                        // and falls through to the left check and then the default.
                        RecyclerView leaguesListView = ((MatchActivityBinding)activity.binding).rvLeagues;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) leaguesListView.getLayoutManager();
                        if (layoutManager != null) {
                            View curFocusedCategoryItemView = layoutManager.findViewByPosition(activity.selectedLeagueIndex);
                            if (curFocusedCategoryItemView != null) {
                                curFocusedCategoryItemView.requestFocus();
                                handled = true;
                            }
                        }
                    }

                    // 选中第一个联赛时按左方向键，焦点移到当前日期
                    if (!handled && UiUtils.isDpadLeft(keyCode)
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            && activity.selectedLeagueIndex == 0) {
                        RecyclerView dateListView = ((MatchActivityBinding)activity.binding).rvDate;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) dateListView.getLayoutManager();
                        if (layoutManager != null) {
                            View curFocusedDateItemView = layoutManager.findViewByPosition(activity.selectedDateIndex);
                            if (curFocusedDateItemView != null) {
                                curFocusedDateItemView.requestFocus();
                                handled = true;
                            }
                        }
                    }

                    // The interface default runs only when neither the up nor the left move took
                    // the key.
                    if (!handled) {
                        handled = OnItemListener.super.onItemKey(view, keyCode, event, position);
                    }
                }
                break;

            case 1:
                // DPAD right on the last league and DPAD left on the first are consumed so focus
                // cannot leave the row sideways.
                if ((position == activity.leagues.size() - 1
                        && UiUtils.isDpadRight(keyCode)
                        && event.getAction() == KeyEvent.ACTION_DOWN)
                        || (UiUtils.isDpadLeft(keyCode)
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && position == 0)) {
                    // 两端继续横向移动时直接消费事件
                    handled = true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // DPAD down focuses the remembered match if its view is laid out. It then
                    // scrolls the league row back to the selected league and resets the arrows
                    // with the same thresholds as onItemFocus. The key counts as handled even when
                    // no match view is found.
                    RecyclerView rvMatches = ((MatchActivityBinding)activity.binding).rvMatches;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvMatches.getLayoutManager();
                    if (layoutManager != null) {
                        View curFocusedItemView = layoutManager.findViewByPosition(activity.selectedMatchIndex);
                        if (curFocusedItemView != null) {
                            curFocusedItemView.requestFocus();
                        }
                    }
                    // 滚动到当前选中的联赛
                    ((MatchActivityBinding)activity.binding).rvLeagues.scrollToPosition(activity.selectedLeagueIndex);
                    ((MatchActivityBinding)activity.binding).ivTopLeft.setVisibility(
                            activity.selectedLeagueIndex >= 3 ? View.VISIBLE : View.GONE);
                    ((MatchActivityBinding)activity.binding).ivTopRight.setVisibility(
                            activity.selectedLeagueIndex <= (activity.leagues.size() - 4) ? View.VISIBLE : View.GONE);
                    handled = true;
                } else {
                    handled = OnItemListener.super.onItemKey(view, keyCode, event, position);
                }
                break;

            default:
                // DPAD down on the last date is consumed so focus stays in the date list.
                if(position == (activity.dates.size() - 1) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 最后一项按下方向键时直接消费事件
                    handled = true;
                } else {
                    // DPAD up on the first date sends focus to the selected league. Unlike the
                    // match list, the key is consumed even when that league's view is not found.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            && position == 0) {
                        RecyclerView leaguesListView = ((MatchActivityBinding)activity.binding).rvLeagues;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) leaguesListView.getLayoutManager();
                        if (layoutManager != null) {
                            View curFocusedCategoryItemView = layoutManager.findViewByPosition(activity.selectedLeagueIndex);
                            if (curFocusedCategoryItemView != null) {
                                curFocusedCategoryItemView.requestFocus();
                            }
                        }
                        handled = true;
                    } else if (UiUtils.isDpadRight(keyCode)
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        RecyclerView rvMatches = ((MatchActivityBinding)activity.binding).rvMatches;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvMatches.getLayoutManager();
                        if (layoutManager != null) {
                            View curFocusedItemView = layoutManager.findViewByPosition(activity.selectedMatchIndex);
                            if (curFocusedItemView != null) {
                                curFocusedItemView.requestFocus();
                            }
                        }
                        handled = true;
                    } else {

                        handled = OnItemListener.super.onItemKey(view, keyCode, event, position);
                    }
                }
        }
        return handled;
    }
}
