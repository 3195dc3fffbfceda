package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.epg.EpgAdapter;
import xyz.dortavo.view.RecyclerWithPositionView;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.OnItemListener;
import xyz.zenvevik.feature.live.epg.EPGView;

/**
 * The EPG grid's programme rows, one horizontal list per channel. scrollOffset is the horizontal
 * offset shared by every row and the time line, so a row bound later starts at the same time as
 * the others.
 */
public final class ProgramListAdapter extends RecyclerView.Adapter implements OnItemListener {
    public int scrollOffset;
    public final EPGView view;
    public final List<? extends List> rows;
    public final Activity activity;

    public ProgramListAdapter(EPGView view, List<? extends List> rows, Activity activity) {
        this.view = view;
        this.rows = rows;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row itself is the item view: EPGView scrolls the grid's RecyclerWithPositionView
        // children together.
        RecyclerWithPositionView row = new RecyclerWithPositionView(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        row.setItemAnimator(null);
        row.setScrollListener(view.gridScrollListener);
        return new BaseRecycleViewAdapter.BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerWithPositionView row = (RecyclerWithPositionView) holder.itemView;
        // Programme widths follow the time line's half-hour slots of the selected day.
        EpgAdapter adapter = new EpgAdapter(rows.get(position), activity, view.epgStartTimes, view.selectedDate);
        adapter.setOnItemListener(this);
        row.setAdapter(adapter);
        row.scrollHorizontallyTo(scrollOffset);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /** A programme taking the focus tells the grid which channel row holds it. */
    @Override
    public void onItemFocus(View v, int position) {
        view.notifyFocusedChannel(view.binding.epg.getChildAdapterPosition((View) v.getParent()));
    }
}
