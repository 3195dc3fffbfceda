/*
 * Shows viewing history in two stacked lists, todayList and beforeList, and reads a "sourceType"
 * argument to pick the data. Types 2 and 3 load video records, and type 6 loads live channel
 * history. initData starts the view-model load and registers an observer for the chosen LiveData.
 * setupLiveList and setupRecordList filter the raw items, set up one TvRecyclerView and attach an
 * adapter plus a HistoryItemListener. setEditMode pushes the fragment's editMode flag into
 * whatever adapters are attached, and it casts them by sourceType, so the adapter type a list gets
 * must agree with sourceType.
 */
package history;

import app.dispatch.ObserverDispatcher;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.viewmodel.HistoryViewModel;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import app.ui.binding.HistoryFragmentBinding;
import androidx.viewbinding.ViewBinding;

public class HistoryFragment extends BaseFragment<HistoryViewModel, ViewBinding> {
    /**
     * Defaults to 6, the live history source; a value other than 2, 3 or 6 makes initData log
     * nothing and load nothing.
     */
    public int sourceType = 6;
    /**
     * Read by HistoryItemListener on every click, so that a click in edit mode opens the removal
     * prompt instead of only clicking.
     */
    public boolean editMode = false;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return HistoryFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public final void initData() {
        super.initData();
        // A missing bundle or a stored 0 keeps the field default of 6 (live history).
        int sourceType = 0;
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 both for an absent key and for a stored 0, so the check below
            // treats them the same.
            sourceType = arguments.getInt("sourceType");
        }
        if (sourceType != 0) {
            this.sourceType = sourceType;
        }
        // Example: an argument of 3 logs "HistorySeriesPage", calls getVideoRecord and observes
        // liveAllRecord.
        switch (this.sourceType) {
            case 2: {
                AppUtils.logScreenView("HistoryMoviePage");
                viewModel.getVideoRecord();
                // The local sourceType is passed here. It equals this.sourceType, because reaching
                // case 2 or 3 needs a nonzero argument, which was copied into the field.
                viewModel.liveAllRecord.observe(this, new RecordsObserver(this, sourceType));
                break;
            }
            // Shares the load call and LiveData with case 2; only the logged screen name and the
            // type given to the observer differ.
            case 3: {
                AppUtils.logScreenView("HistorySeriesPage");
                viewModel.getVideoRecord();
                viewModel.liveAllRecord.observe(this, new RecordsObserver(this, sourceType));
                break;
            }
            case 6: {
                AppUtils.logScreenView("HistoryLivePage");
                viewModel.getLiveHistory();
                // Live history uses its own LiveData, liveHistory, not liveAllRecord.
                viewModel.liveHistory.observe(this, new ObserverDispatcher(this, 3));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void focus() {
        // todayList wins when visible, and beforeList is tried only otherwise. getChildAt(0) can
        // be null when the list has no attached children yet, hence the null checks.
        if (((HistoryFragmentBinding) binding).todayList.getVisibility() == View.VISIBLE) {
            View childAt = ((HistoryFragmentBinding) binding).todayList.getChildAt(0);
            if (childAt != null) {
                childAt.requestFocus();
            }
        } else {
            if (((HistoryFragmentBinding) binding).beforeList.getVisibility() == View.VISIBLE) {
                View childAt = ((HistoryFragmentBinding) binding).beforeList.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                }
            }
        }
    }

    @Override
    public final void initView() {
        // Tints the empty-state picture with main_color.
        UiUtils.setSvgPicture(
                ((HistoryFragmentBinding) binding).cloudNoContent,
                R.drawable.cloud_no_content,
                Integer.valueOf(R.color.main_color)
        );
    }

    /**
     * The flag is always stored, even when binding is still null and no adapter can be reached.
     * notifyDataSetChanged makes each adapter rebind, and the rebind is what shows or hides the
     * delete badge.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // sourceType 6 means both lists hold LiveHistoryAdapter. Any other value means
        // RecordHistoryAdapter, and the casts below rely on this.
        if (sourceType == 6) {
            if (binding != null) {
                if (((HistoryFragmentBinding) binding).todayList.getAdapter() != null) {
                    LiveHistoryAdapter adapter = (LiveHistoryAdapter) ((HistoryFragmentBinding) binding).todayList.getAdapter();
                    adapter.editMode = editMode;
                    adapter.notifyDataSetChanged();
                }
            }
            if (binding != null) {
                if (((HistoryFragmentBinding) binding).beforeList.getAdapter() != null) {
                    LiveHistoryAdapter adapter = (LiveHistoryAdapter) ((HistoryFragmentBinding) binding).beforeList.getAdapter();
                    adapter.editMode = editMode;
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (binding != null) {
                if (((HistoryFragmentBinding) binding).todayList.getAdapter() != null) {
                    RecordHistoryAdapter adapter = (RecordHistoryAdapter) ((HistoryFragmentBinding) binding).todayList.getAdapter();
                    adapter.editMode = editMode;
                    adapter.notifyDataSetChanged();
                }
            }
            if (binding != null) {
                if (((HistoryFragmentBinding) binding).beforeList.getAdapter() != null) {
                    RecordHistoryAdapter adapter = (RecordHistoryAdapter) ((HistoryFragmentBinding) binding).beforeList.getAdapter();
                    adapter.editMode = editMode;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Keeps only the items that ItemFilter accepts for this orientation, using kind 0. An empty
     * result hides both the header and the list, and nothing is attached.
     */
    public final void setupLiveList(List rawList, boolean horizontal, TextView textView, TvRecyclerView tvRecyclerView) {
        ArrayList filtered = (ArrayList) com.annimon.stream.Stream.of(rawList).filter(new ItemFilter(horizontal, 0)).toList();
        if (filtered.isEmpty()) {
            textView.setVisibility(View.GONE);
            tvRecyclerView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            tvRecyclerView.setVisibility(View.VISIBLE);
            tvRecyclerView.setSelectedItemAtCentered(true);
            // A horizontal row only gains 10dp item spacing and keeps its current layout manager.
            if (horizontal) {
                tvRecyclerView.addItemDecoration(
                        new SpacesItemHorDecoration(UiUtils.dp2px(10.0f), UiUtils.dp2px(0.0f), UiUtils.dp2px(0.0f))
                );
            } else {
                // The vertical case becomes a 5-column grid. HistoryItemListener's key logic
                // assumes the same 5 columns (position < 5 is the first row, position % 5 == 0 is
                // the first column).
                SpanLayoutManager spanLayoutManager = new SpanLayoutManager(requireActivity(), 5, 0);
                spanLayoutManager.setOrientation(RecyclerView.VERTICAL);
                tvRecyclerView.setLayoutManager(spanLayoutManager);
                // Walks backwards so that removing index k does not shift the indexes still to be
                // visited.
                for (int k = tvRecyclerView.getItemDecorationCount() - 1; k >= 0; k--) {
                    RecyclerView.ItemDecoration itemDecorationAt = tvRecyclerView.getItemDecorationAt(k);
                    if (itemDecorationAt instanceof SpacesItemVerDecoration) {
                        tvRecyclerView.removeItemDecorationAt(k);
                    }
                }
                // Spans 5 and 10dp spacing match the grid layout manager set above.
                tvRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, UiUtils.dp2px(10.0f), false));
            }
            LiveHistoryAdapter adapter = new LiveHistoryAdapter(filtered, requireActivity());
            // The new adapter starts out of edit mode. setEditMode(false) then also clears the
            // fragment flag and the other list's adapter, so every list leaves edit mode together.
            adapter.editMode = false;
            tvRecyclerView.setAdapter(adapter);
            setEditMode(false);
            // The listener gets the same filtered list as the adapter, so adapter positions index
            // it directly.
            adapter.setOnItemListener(new HistoryItemListener(this, horizontal, tvRecyclerView, filtered, adapter, textView, 0));
        }
    }

    /**
     * Mirrors setupLiveList, but uses kind 1 for the filter, the layout manager and the listener,
     * and builds a RecordHistoryAdapter.
     */
    public final void setupRecordList(ArrayList rawList, boolean horizontal, TextView textView, TvRecyclerView tvRecyclerView) {
        ArrayList filtered = (ArrayList) com.annimon.stream.Stream.of(rawList).filter(new ItemFilter(horizontal, 1)).toList();
        if (filtered.isEmpty()) {
            textView.setVisibility(View.GONE);
            tvRecyclerView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            tvRecyclerView.setVisibility(View.VISIBLE);
            tvRecyclerView.setSelectedItemAtCentered(true);
            if (horizontal) {
                tvRecyclerView.addItemDecoration(
                        new SpacesItemHorDecoration(UiUtils.dp2px(10.0f), UiUtils.dp2px(0.0f), UiUtils.dp2px(0.0f))
                );
            } else {
                SpanLayoutManager spanLayoutManager = new SpanLayoutManager(requireActivity(), 5, 1);
                spanLayoutManager.setOrientation(RecyclerView.VERTICAL);
                tvRecyclerView.setLayoutManager(spanLayoutManager);
                for (int k = tvRecyclerView.getItemDecorationCount() - 1; k >= 0; k--) {
                    RecyclerView.ItemDecoration itemDecorationAt = tvRecyclerView.getItemDecorationAt(k);
                    if (itemDecorationAt instanceof SpacesItemVerDecoration) {
                        tvRecyclerView.removeItemDecorationAt(k);
                    }
                }
                tvRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, UiUtils.dp2px(10.0f), false));
            }
            RecordHistoryAdapter adapter = new RecordHistoryAdapter(filtered, requireActivity());
            adapter.editMode = false;
            tvRecyclerView.setAdapter(adapter);
            setEditMode(false);
            adapter.setOnItemListener(new HistoryItemListener(this, horizontal, tvRecyclerView, filtered, adapter, textView, 1));
        }
    }
}
