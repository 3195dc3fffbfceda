/*
 * Item callbacks for one history list in HistoryListFragment: kind 0 serves LiveHistory rows in a
 * LiveHistoryAdapter and other kinds serve RecordEntity rows in a RecordHistoryAdapter. Clicks act
 * only in the fragment's select mode, where they behave like a long press. A long press or the
 * menu key opens a confirm dialog whose RemoveItemTask removes the row and updates records, the
 * adapter and the two views. Key handling moves focus between the list, the categories, the bottom
 * list and the activity, and each focused item is centred in the fragment's scroll view.
 */
package app.history;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;


import history.LiveHistoryAdapter;
import history.RecordHistoryAdapter;

import app.dialog.AppDialogs;

import org.drive_hunter.R;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class RecordItemListener implements OnItemListener {
    public final int kind;
    public final HistoryListFragment fragment;
    /**
     * When true, UP leaves the list from any position, LEFT hands focus to the activity only at
     * position 0, and DOWN jumps to the bottom list.
     */
    public final boolean showAll;
    public final TvRecyclerView recyclerView;
    /**
     * Passed on to RemoveItemTask, which removes rows from it by index; positions received here
     * index it directly, so its order must match the adapter's.
     */
    public final List records;
    public final SingleTypeAdapter adapter;
    public final TextView emptyHint;

    public RecordItemListener(HistoryListFragment fragment, boolean showAll, TvRecyclerView recyclerView, ArrayList records, SingleTypeAdapter adapter, TextView emptyHint, int kind) {
        this.kind = kind;

        this.fragment = fragment;
        this.showAll = showAll;
        this.recyclerView = recyclerView;
        this.records = records;
        this.adapter = adapter;
        this.emptyHint = emptyHint;
    }

    @Override
    public final void onItemClick(View view, int position) {
        int kind = this.kind;
        // The interface's default onItemClick runs first, whatever the mode.
        OnItemListener.super.onItemClick(view, position);
        HistoryListFragment fragment = this.fragment;
        // Both kinds behave the same: outside select mode a click does nothing more, inside it
        // opens the remove dialog through onItemLongClick.
        switch (kind) {
            case 0:
                if (fragment.selectMode) {
                    onItemLongClick(view, position);
                    return;
                }
                return;
            default:
                if (fragment.selectMode) {
                    onItemLongClick(view, position);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onItemFocus(View view, int position) {
        // Centring goes through the fragment's outer scroll view, not through the TvRecyclerView.
        UiUtils.scrollViewScrollToCenter(this.fragment.binding.scrollView, view);
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int position) {
        int kind = this.kind;
        TvRecyclerView recyclerView = this.recyclerView;
        HistoryListFragment fragment = this.fragment;
        boolean showAll = this.showAll;
        // handled starts true, so any branch that returns it without calling the default onItemKey
        // consumes the key.
        boolean handled = true;
        switch (kind) {
            case 0:
                // The menu key acts like a long press
                if (keyCode == KeyEvent.KEYCODE_MENU && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Opening the dialog consumes the key, since handled stays true.
                    onItemLongClick(view, position);
                } else {
                    // UP returns focus to the categories and scrolls this list back to its
                    // start. With showAll this works from any item; otherwise only from positions
                    // 0 to 4 while the top list is hidden. With no scroll listener the key falls
                    // through to the checks below.
                    if ((showAll || fragment.binding.topList.getVisibility() == View.GONE && position < 5) && keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        OnFragmentScrollListener onFragmentScrollListener = fragment.onFragmentScrollListener;
                        if (onFragmentScrollListener != null) {
                            onFragmentScrollListener.onCategoryFocus();
                            recyclerView.scrollToPosition(0);
                            return handled;
                        }
                    }
                    // LEFT at the left edge hands focus to the activity: with showAll the edge is
                    // position 0, otherwise any position divisible by 5, e.g. 0, 5, 10, while 7
                    // gives 7 % 5 == 2 and does nothing here. The key is not consumed at this
                    // point and still reaches the DOWN check and the default onItemKey below.
                    if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (showAll) {
                            if (position == 0) {
                                OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
                                if (onFragmentSendDataListener != null) {
                                    onFragmentSendDataListener.onActivityFocus();
                                }
                            }
                        } else if (position % 5 == 0) {
                            OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
                            if (onFragmentSendDataListener != null) {
                                onFragmentSendDataListener.onActivityFocus();
                            }
                        }
                    }
                    // With showAll, DOWN focuses the first child of the bottom list when that list
                    // is visible and is consumed either way; other keys, and DOWN without showAll,
                    // go to the default onItemKey.
                    if (showAll && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (fragment.binding.bottomList.getVisibility() == View.VISIBLE) {
                            View childAt = fragment.binding.bottomList.getChildAt(0);
                            if (childAt != null) {
                                childAt.requestFocus();
                            }
                        }
                    } else {
                        handled = OnItemListener.super.onItemKey(view, keyCode, keyEvent, position);
                    }
                }
                return handled;
            default:
                // The menu key acts like a long press
                if (keyCode == KeyEvent.KEYCODE_MENU && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    onItemLongClick(view, position);
                } else {
                    // Same UP rule as kind 0: without showAll and with the top list gone, position
                    // 3 returns to the categories while position 7 does not.
                    if ((showAll || fragment.binding.topList.getVisibility() == View.GONE && position < 5) && keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        OnFragmentScrollListener onFragmentScrollListener = fragment.onFragmentScrollListener;
                        if (onFragmentScrollListener != null) {
                            onFragmentScrollListener.onCategoryFocus();
                            recyclerView.scrollToPosition(0);
                            return handled;
                        }
                    }
                    if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (showAll) {
                            if (position == 0) {
                                OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
                                if (onFragmentSendDataListener != null) {
                                    onFragmentSendDataListener.onActivityFocus();
                                }
                            }
                        } else if (position % 5 == 0) {
                            OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
                            if (onFragmentSendDataListener != null) {
                                onFragmentSendDataListener.onActivityFocus();
                            }
                        }
                    }
                    // With showAll, DOWN behaves as in kind 0. Without it, DOWN is consumed when
                    // position >= records.size() - 5: with 12 records positions 7 to 11 are held
                    // and position 6 goes on to the default onItemKey; with 3 records the bound is
                    // -2, so every position is held.
                    if (showAll) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (fragment.binding.bottomList.getVisibility() == View.VISIBLE) {
                                View childAt = fragment.binding.bottomList.getChildAt(0);
                                if (childAt != null) {
                                    childAt.requestFocus();
                                    return handled;
                                }
                            }
                            return handled;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position >= this.records.size() - 5) {
                        // DOWN on the last row stays in the list
                        return handled;
                    }
                    handled = OnItemListener.super.onItemKey(view, keyCode, keyEvent, position);
                }
                return handled;
        }
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        int kind = this.kind;
        HistoryListFragment fragment = this.fragment;
        // Both kinds show the same confirm dialog titled remove_recent; only the row and adapter
        // types and the trailing kind given to RemoveItemTask differ.
        switch (kind) {
            case 0: {
                // The casts require kind 0 listeners to hold LiveHistory rows and a
                // LiveHistoryAdapter; a mismatch throws ClassCastException here.
                LiveHistory liveHistory = (LiveHistory) this.records.get(position);
                FragmentActivity activity = fragment.requireActivity();
                String title = fragment.getString(R.string.remove_recent);
                RemoveItemTask removeItemTask = new RemoveItemTask(this, liveHistory, this.records, position, (LiveHistoryAdapter) this.adapter, this.emptyHint, this.recyclerView, 0);
                // Nothing is removed until the user confirms; RemoveItemTask keeps this position,
                // so records must not change while the dialog is open or a different row is
                // removed.
                AppDialogs.showDefaultConfirmDialog(activity, title, removeItemTask);
                return;
            }
            default: {
                RecordEntity recordEntity = (RecordEntity) this.records.get(position);
                FragmentActivity activity = fragment.requireActivity();
                String title = fragment.getString(R.string.remove_recent);
                // The trailing 1 selects RemoveItemTask's RecordEntity branch, which matches the
                // RecordHistoryAdapter cast.
                RemoveItemTask removeItemTask = new RemoveItemTask(this, recordEntity, this.records, position, (RecordHistoryAdapter) this.adapter, this.emptyHint, this.recyclerView, 1);
                AppDialogs.showDefaultConfirmDialog(activity, title, removeItemTask);
                return;
            }
        }
    }
}
