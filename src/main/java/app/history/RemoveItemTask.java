/*
 * Runs when the remove dialog is confirmed. It queues a store task for the row's id on a
 * singleton's executor, then removes the row from the in-memory list and adapter at its position.
 * kind 0 handles LiveHistory rows through LiveRecordManager and LiveHistoryAdapter; other kinds
 * handle RecordEntity rows through RecordRepository and RecordHistoryAdapter. When the list
 * becomes empty it hides its two views and returns focus to the categories. It shows the
 * fragment's empty view once both top and bottom lists are gone. The listener must be a
 * RecordItemListener, which supplies the fragment.
 */
package app.history;

import android.view.View;
import android.widget.TextView;

import java.util.List;


import history.LiveHistoryAdapter;
import history.RecordHistoryAdapter;
import callback.ActionCallback;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.live.LiveFavoriteTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.database.record.RecordTask;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class RemoveItemTask implements ActionCallback {
    public final int kind;
    public final OnItemListener listener;
    public final Object item;
    public final List items;
    public final int position;
    public final SingleTypeAdapter adapter;
    public final TextView titleView;
    public final TvRecyclerView listView;

    public RemoveItemTask(OnItemListener listener, Object item, List items, int position, SingleTypeAdapter adapter, TextView titleView, TvRecyclerView listView, int kind) {
        this.kind = kind;

        this.listener = listener;
        this.item = item;
        this.items = items;
        this.position = position;
        this.adapter = adapter;
        this.titleView = titleView;
        this.listView = listView;
    }

    @Override
    public final void onConfirmClick() {
        int kind = this.kind;
        View titleView = this.titleView;
        View listView = this.listView;
        int position = this.position;
        List items = this.items;
        SingleTypeAdapter adapter = this.adapter;
        Object item = this.item;
        OnItemListener listener = this.listener;
        switch (kind) {
            case 0: {
                RecordItemListener recordItemListener = (RecordItemListener) listener;
                LiveHistory liveHistory = (LiveHistory) item;
                LiveHistoryAdapter liveHistoryAdapter = (LiveHistoryAdapter) adapter;
                LiveRecordManager liveRecordManager = LiveRecordManager.getInstance();
                Integer id = liveHistory.getId();
                // execute hands the task to the executor, so the row leaves the UI below without
                // waiting for the store.
                liveRecordManager.executor.execute(new LiveFavoriteTask(liveRecordManager, id, 1));
                // remove with an int removes by index, so position must still point at the row the
                // dialog was opened for.
                items.remove(position);
                liveHistoryAdapter.notifyItemRemoved(position);
                // Rows after the removed one shift down and are rebound: removing position 2 from
                // 6 rows leaves 5, so positions 2 to 4 (count 3) are refreshed. Removing the last
                // row makes position equal the new size and skips this.
                if (position != items.size()) {
                    liveHistoryAdapter.notifyItemRangeChanged(position, items.size() - position);
                }
                // Only an emptied list hides its views; the empty view appears once both topList
                // and bottomList are GONE, e.g. after the second of the two lists is emptied.
                if (items.isEmpty()) {
                    titleView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    HistoryListFragment historyListFragment = recordItemListener.fragment;
                    OnFragmentScrollListener onFragmentScrollListener = historyListFragment.onFragmentScrollListener;
                    if (onFragmentScrollListener != null) {
                        // Focus moves to the categories since no row of this list is left to hold
                        // it.
                        onFragmentScrollListener.onCategoryFocus();
                    }
                    if (historyListFragment.binding.topList.getVisibility() == View.GONE && historyListFragment.binding.bottomList.getVisibility() == View.GONE) {
                        historyListFragment.binding.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                RecordItemListener recordItemListener = (RecordItemListener) listener;
                RecordEntity recordEntity = (RecordEntity) item;
                RecordHistoryAdapter historyAdapter = (RecordHistoryAdapter) adapter;
                RecordRepository recordRepository = RecordRepository.getInstance();
                Integer id = recordEntity.getId();
                // A null id skips the store task, but the row is still removed from the list and
                // the adapter.
                if (id != null) {
                    recordRepository.executor.execute(new RecordTask(recordRepository, id, 0));
                }
                // From here on the steps match kind 0, so changes to either branch should be made
                // to both.
                items.remove(position);
                historyAdapter.notifyItemRemoved(position);
                if (position != items.size()) {
                    historyAdapter.notifyItemRangeChanged(position, items.size() - position);
                }
                if (items.isEmpty()) {
                    titleView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    HistoryListFragment historyListFragment = recordItemListener.fragment;
                    OnFragmentScrollListener onFragmentScrollListener = historyListFragment.onFragmentScrollListener;
                    if (onFragmentScrollListener != null) {
                        onFragmentScrollListener.onCategoryFocus();
                    }
                    if (historyListFragment.binding.topList.getVisibility() == View.GONE && historyListFragment.binding.bottomList.getVisibility() == View.GONE) {
                        historyListFragment.binding.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
