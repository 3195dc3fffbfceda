/*
 * Finishes a channel panel update after it has been posted to the UI queue. Kind 0 releases
 * focusLocked, highlights the selected channel's id (or -1 when none is selected) and loads EPG
 * data. When isLoading is set, it also focuses the view at selectedCategoryIndex in channelList
 * and clears isLoading. Any other kind only loads EPG data.
 */
package app.live.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.live.adapter.ChannelAdapter;

import xyz.dortavo.api.entity.LiveChannelEntity;

public final class RefreshRunnable implements Runnable {
    public final LiveChannelPanel panel;

    public final int kind;
    public RefreshRunnable(LiveChannelPanel ref, int kind) { this.kind = kind; panel = ref; }
    @Override
    public void run() {
        switch(kind) {
            case 0: {
                panel.focusLocked = false;
                ChannelAdapter adapter = panel.channelAdapter;
                LiveChannelEntity ch = panel.selectedChannel;
                adapter.setSelectedChannel(ch != null ? ch.getId().intValue() : -1);
                panel.loadEpgForChannels();
                if (panel.isLoading) {
                    RecyclerView.LayoutManager lm = panel.channelList.getLayoutManager();
                    Objects.requireNonNull(lm);
                    View cv = lm.findViewByPosition(panel.selectedCategoryIndex);
                    // The view is null when that position is not laid out, and then no focus is
                    // requested, though isLoading is still cleared.
                    if (cv != null) cv.requestFocus();
                    panel.isLoading = false;
                }
                break;
            }
            default:
                panel.loadEpgForChannels();
        }
    }
}
