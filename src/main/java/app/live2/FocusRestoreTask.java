/*
 * Deferred focus request that puts focus back on a channel row only if nothing has moved on since
 * it was scheduled. It captures requestVersion, currentCategory and selectedChannelGroup, plus a
 * position and a channel id. At run time it stops if any captured value no longer matches, the
 * activity is gone, the list is hidden, or the row at that position now holds a different channel.
 */
package app.live2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Objects;

import xyz.dortavo.api.entity.LiveChannelEntity;

public final class FocusRestoreTask implements Runnable {
    public final LiveChannelPanel controller;
    public final int expectedTab;
    public final int expectedTabPos;
    public final int expectedGeneration;
    public final int position;
    public final Integer channelId;
    public final RecyclerView.LayoutManager layout;

    public FocusRestoreTask(LiveChannelPanel controller, int expTab, int expPos, int expGen, int position, Integer channelId, RecyclerView.LayoutManager layout) {
        this.controller = controller;
        this.expectedTab = expTab;
        this.expectedTabPos = expPos;
        this.expectedGeneration = expGen;
        this.position = position;
        this.channelId = channelId;
        this.layout = layout;
    }

    @Override
    public final void run() {
        LiveChannelPanel panel = this.controller;
        int currentTab = panel.requestVersion;
        int expTab = this.expectedTab;
        // A changed requestVersion means a newer request has started, so this focus target is
        // stale.
        if (expTab != currentTab) {
            return;
        }
        if (panel.currentCategory != this.expectedTabPos || panel.selectedChannelGroup != this.expectedGeneration) {
            return;
        }
        Reference wr = panel.activityRef;
        boolean isAlive = panel.isActivityAlive(wr != null ? (AppCompatActivity) wr.get() : null);
        if (isAlive && panel.channelList.isShown()) {
            int pos = this.position;
            ArrayList targetList = panel.channelRows;
            // Guards against the list having shrunk since scheduling, which would make get throw.
            if (pos >= targetList.size()) {
                return;
            }
            Integer currentId = ((LiveChannelEntity) panel.channelRows.get(pos)).getId();
            Integer targetId = this.channelId;
            // Position alone is not enough, because the list may have been refilled with the same
            // size. The row must still carry the same channel id.
            if (Objects.equals(targetId, currentId)) {
                View targetView = this.layout.findViewByPosition(pos);
                if (targetView != null) {
                    targetView.requestFocus();
                }
            }
        }
    }
}
