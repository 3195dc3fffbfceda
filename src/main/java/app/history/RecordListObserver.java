/*
 * Takes the first delivered list of records, keeps those matching seriesFilter and binds them to
 * both the top and bottom sections of HistoryListFragment. If the list is null or empty, or
 * nothing passes the filter, it shows the empty view instead.
 */
package app.history;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.binding.HistoryListBinding;

import xyz.dortavo.api.database.entity.RecordEntity;

public final class RecordListObserver implements Observer {
    public final HistoryListFragment fragment;
    public final int seriesFilter;

    @Override
    public final void onChanged(Object obj) {
        List<RecordEntity> list = (List) obj;
        // The fragment's observers on liveAllRecord are removed at the first delivery, so later
        // updates are ignored until a new observer is attached.
        fragment.viewModel.liveAllRecord.removeObservers(fragment);
        if (list == null || list.isEmpty()) {
            fragment.binding.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // 3 keeps series records, 2 keeps records without a series
        ArrayList arrayList = new ArrayList();
        for (RecordEntity recordEntity : list) {
            // Any seriesFilter other than 3 or 2 keeps nothing and ends in the empty view. A
            // series id of null or 0 counts as no series; negative ids match neither filter.
            int filter = this.seriesFilter;
            if (filter == 3 && recordEntity.getSeriesId() != null && recordEntity.getSeriesId().intValue() > 0) {
                arrayList.add(recordEntity);
            } else if (filter == 2 && (recordEntity.getSeriesId() == null || recordEntity.getSeriesId().intValue() == 0)) {
                arrayList.add(recordEntity);
            }
        }
        if (arrayList.isEmpty()) {
            fragment.binding.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        fragment.binding.emptyView.setVisibility(View.GONE);
        HistoryListBinding topBinding = fragment.binding;
        // The same filtered list is bound twice, once with true for the top views and once with
        // false for the bottom views.
        fragment.bindRecordList(arrayList, true, topBinding.topTitle, topBinding.topList);
        HistoryListBinding bottomBinding = fragment.binding;
        fragment.bindRecordList(arrayList, false, bottomBinding.bottomTitle, bottomBinding.bottomList);
    }

    public RecordListObserver(HistoryListFragment fragment, int seriesFilter) {
        this.fragment = fragment;
        this.seriesFilter = seriesFilter;
    }
}
