package app.epg.listener;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveEpgEntity;

/**
 * Runs on the UI thread with one channel's programmes for the selected day: stores the row, redraws
 * it in the grid, then fetches the next channel waiting in the same 5-channel group, or marks the
 * group loaded when none is left. Rows of an old request or generation are dropped.
 */
public final class SettingsClickListener implements Runnable {
    public final EpgController controller;
    public final int group;
    public final int requestId;
    public final int generation;
    public final int position;
    public final List<LiveEpgEntity> row;

    public SettingsClickListener(EpgController controller, int group, int requestId, int generation, int position, List<LiveEpgEntity> row) {
        this.controller = controller;
        this.group = group;
        this.requestId = requestId;
        this.generation = generation;
        this.position = position;
        this.row = row;
    }

    @Override
    public void run() {
        EpgController controller = this.controller;
        if (!controller.isRequestValid(group, requestId, generation)) {
            return;
        }
        if (position >= 0 && position < controller.epgRows.size()) {
            controller.epgRows.set(position, new ArrayList<>(row));
            RecyclerView.Adapter adapter = controller.binding.epgView.binding.epg.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
        List<Integer> pending = controller.pendingLists.get(group);
        if (pending != null && !pending.isEmpty()) {
            controller.loadChannelEpg(pending.remove(0), group, requestId, generation);
            return;
        }
        controller.onGroupLoaded(group, requestId, generation);
        controller.clearGroup(group, requestId, generation);
    }
}
