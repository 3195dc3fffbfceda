/*
 * Handles one delivery of the full record list for a HistoryFragment. It keeps the records that
 * belong to the fragment's sourceType and hands them to setupRecordList for the today and earlier
 * sections, or shows the noContent view when nothing remains.
 */
package history;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.database.entity.RecordEntity;

import app.ui.binding.HistoryFragmentBinding;

public final class RecordsObserver implements Observer {
    public final HistoryFragment fragment;
    public final int sourceType;

    public RecordsObserver(HistoryFragment historyFragment, int sourceType) {
        this.fragment = historyFragment;
        this.sourceType = sourceType;
    }

    @Override
    public final void onChanged(Object obj) {
        List<RecordEntity> list = (List) obj;
        // Removes every observer this fragment has on liveAllRecord as soon as the first list
        // arrives, so later database changes do not rebuild the lists until something observes
        // again.
        this.fragment.viewModel.liveAllRecord.removeObservers(this.fragment);
        if (list == null || list.isEmpty()) {
            ((HistoryFragmentBinding) this.fragment.binding).noContent.setVisibility(View.VISIBLE);
        } else {
            ArrayList arrayList = new ArrayList();
            for (RecordEntity recordEntity : list) {
                int sourceType = this.sourceType;
                // Type 3 keeps records whose seriesId is above 0, and type 2 keeps records whose
                // seriesId is null or 0. A negative seriesId passes neither test, and any other
                // type keeps nothing and shows noContent.
                if (sourceType != 3 || recordEntity.getSeriesId() == null || recordEntity.getSeriesId().intValue() <= 0) {
                    if (sourceType == 2 && (recordEntity.getSeriesId() == null || recordEntity.getSeriesId().intValue() == 0)) {
                        arrayList.add(recordEntity);
                    }
                } else {
                    arrayList.add(recordEntity);
                }
            }
            if (arrayList.isEmpty()) {
                ((HistoryFragmentBinding) this.fragment.binding).noContent.setVisibility(View.VISIBLE);
                return;
            }
            ((HistoryFragmentBinding) this.fragment.binding).noContent.setVisibility(View.GONE);
            HistoryFragment historyFragment = this.fragment;
            // The same filtered list goes to both calls. Only the flag and the target views
            // differ: true goes with titleToday and todayList, false with titleBefore and
            // beforeList.
            historyFragment.setupRecordList(arrayList, true, ((HistoryFragmentBinding) historyFragment.binding).titleToday, ((HistoryFragmentBinding) historyFragment.binding).todayList);
            HistoryFragment historyFragment2 = this.fragment;
            historyFragment2.setupRecordList(arrayList, false, ((HistoryFragmentBinding) historyFragment2.binding).titleBefore, ((HistoryFragmentBinding) historyFragment2.binding).beforeList);
        }
    }
}
