package app.epg;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveEpgEntity;

/**
 * Runs on the UI thread with one channel's programmes for the selected day: stores the row, redraws
 * it in the grid, then fetches the next channel waiting in the same group, or resumes the groups
 * deferred behind it when none is left. Rows of an old request or generation are dropped.
 */
public final class EpgResultTask implements Runnable {
    public final int group;
    public final int seq;
    public final int generation;
    public final int channelIndex;
    public final List<LiveEpgEntity> row;
    public final EpgManager manager;

    public EpgResultTask(int group, int seq, int generation, int channelIndex, List<LiveEpgEntity> row, EpgManager manager) {
        this.group = group;
        this.seq = seq;
        this.generation = generation;
        this.channelIndex = channelIndex;
        this.row = row;
        this.manager = manager;
    }

    @Override
    public final void run() {
        EpgManager manager = this.manager;
        if (!manager.isValidRequest(group, seq, generation)) {
            return;
        }
        if (channelIndex >= 0 && channelIndex < manager.epgPerChannel.size()) {
            manager.epgPerChannel.set(channelIndex, new ArrayList<>(row));
            RecyclerView.Adapter adapter = manager.binding.epgView.binding.epg.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(channelIndex);
            }
        }
        List<Integer> pending = manager.groupPending.get(group);
        if (pending != null && !pending.isEmpty()) {
            manager.loadChannelEpg(pending.remove(0), group, seq, generation);
            return;
        }
        manager.resumeGroup(group, seq, generation);
        manager.clearGroup(group, seq, generation);
    }
}
