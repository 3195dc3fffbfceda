/*
 * Runs after the user confirms removing one history entry. Variant 0 deletes a LiveHistory through
 * a LiveRecordManager task, and any other variant deletes a RecordEntity through RecordRepository.
 * Both then remove the entry from the adapter's list at position and send the adapter its
 * notifications. When that list becomes empty, they hide its title and list, send focus back to
 * the tab row, and show noContent once both sections are hidden.
 */
package history;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import callback.ActionCallback;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.live.LiveItemLookupTask;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import app.ui.binding.HistoryFragmentBinding;

public final class RemoveConfirmListener implements ActionCallback {
    public final int variant;
    public final SingleTypeAdapter adapter;
    public final TextView titleView;
    public final Object item;
    public final OnItemListener listener;
    /**
     * The list the adapter displays. Removing from it here must be followed by the notify calls,
     * or the adapter's positions no longer match its data.
     */
    public final ArrayList items;
    /**
     * Index of the entry within items. It must be in range, or ArrayList.remove throws
     * IndexOutOfBoundsException.
     */
    public final int position;
    public final TvRecyclerView recyclerView;

    public RemoveConfirmListener(OnItemListener listener, Object item, ArrayList items, int position, SingleTypeAdapter adapter, TextView titleView, TvRecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.listener = listener;
        this.item = item;
        this.items = items;
        this.position = position;
        this.adapter = adapter;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onConfirmClick() {
        switch (this.variant) {
            case 0:
                HistoryItemListener historyItemListener = (HistoryItemListener) this.listener;
                historyItemListener.getClass();
                LiveRecordManager liveDatabase = LiveRecordManager.getInstance();
                Integer id = ((LiveHistory) this.item).getId();
                // The delete is handed to LiveRecordManager.execute as a LiveItemLookupTask built
                // from the entry's id. The list and adapter updates below go ahead without looking
                // at that task's result.
                liveDatabase.execute(new LiveItemLookupTask(liveDatabase, id, 0));
                ArrayList arrayList = this.items;
                int i = this.position;
                // Passing an int selects ArrayList.remove(int index), not remove(Object), so the
                // entry at position is dropped.
                arrayList.remove(i);
                LiveHistoryAdapter liveHistoryAdapter = (LiveHistoryAdapter) this.adapter;
                liveHistoryAdapter.notifyItemRemoved(i);
                // Rebinds the rows that moved up one place. For example, with 5 entries, removing
                // position 1 leaves size 4, so this calls notifyItemRangeChanged(1, 3). Removing
                // the last entry, position 4, leaves size 4, and nothing needs rebinding.
                if (i != arrayList.size()) {
                    liveHistoryAdapter.notifyItemRangeChanged(i, arrayList.size() - i);
                }
                // Only when this section has just become empty are its title and list hidden.
                if (arrayList.isEmpty()) {
                    this.titleView.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.GONE);
                    HistoryFragment historyFragment = (HistoryFragment) historyItemListener.fragment;
                    OnFragmentScrollListener onFragmentScrollListener = historyFragment.onFragmentScrollListener;
                    // The scroll listener may be null; when it is set, it is the tab host, whose
                    // onCategoryFocus puts focus back on the selected tab.
                    if (onFragmentScrollListener != null) {
                        onFragmentScrollListener.onCategoryFocus();
                    }
                    // This list has just been set to GONE, so noContent appears only if the other
                    // section was already hidden.
                    if (((HistoryFragmentBinding) historyFragment.binding).todayList.getVisibility() == View.GONE && ((HistoryFragmentBinding) historyFragment.binding).beforeList.getVisibility() == View.GONE) {
                        ((HistoryFragmentBinding) historyFragment.binding).noContent.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            // Same steps as variant 0, but the delete is a direct RecordRepository.deleteRecord
            // call with the RecordEntity id, and the adapter is a RecordHistoryAdapter.
            default:
                HistoryItemListener historyItemListener2 = (HistoryItemListener) this.listener;
                historyItemListener2.getClass();
                RecordRepository database = RecordRepository.getInstance();
                database.deleteRecord(((RecordEntity) this.item).getId());
                ArrayList arrayList2 = this.items;
                int i9 = this.position;
                arrayList2.remove(i9);
                RecordHistoryAdapter recordHistoryAdapter = (RecordHistoryAdapter) this.adapter;
                recordHistoryAdapter.notifyItemRemoved(i9);
                // Same rebinding rule as above: the range covers the entries after the removed
                // index, and there is nothing to rebind when the last entry was removed.
                if (i9 != arrayList2.size()) {
                    recordHistoryAdapter.notifyItemRangeChanged(i9, arrayList2.size() - i9);
                }
                if (arrayList2.isEmpty()) {
                    this.titleView.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.GONE);
                    HistoryFragment historyFragment2 = (HistoryFragment) historyItemListener2.fragment;
                    OnFragmentScrollListener onFragmentScrollListener2 = historyFragment2.onFragmentScrollListener;
                    if (onFragmentScrollListener2 != null) {
                        onFragmentScrollListener2.onCategoryFocus();
                    }
                    if (((HistoryFragmentBinding) historyFragment2.binding).todayList.getVisibility() == View.GONE && ((HistoryFragmentBinding) historyFragment2.binding).beforeList.getVisibility() == View.GONE) {
                        ((HistoryFragmentBinding) historyFragment2.binding).noContent.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
