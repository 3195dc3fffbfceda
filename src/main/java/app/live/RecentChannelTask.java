/*
 * Mode 0 removes a channel from the stored recent list and clears it as the current channel if it
 * matches. For channels that are not IPTV, it also drops the channel from the in-memory recent
 * queue and asks the remote API to clear its history. It then refreshes the saved lists. Any other
 * mode plays the channel through the fragment's player controller.
 */
package app.live;

import java.util.ArrayDeque;
import java.util.ArrayList;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.PreferenceStore;

public final class RecentChannelTask implements Runnable {
    public final int mode;
    public final LiveTvFragment fragment;
    public final LiveChannelEntity channel;

    public RecentChannelTask(LiveTvFragment fragment, LiveChannelEntity channel, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LiveTvFragment liveTvFragment = this.fragment;
                // Locking on FavoriteUtil.class keeps the load, edit and save of the stored list
                // together as one step against other code that holds the same lock. The view model
                // refresh runs after the lock is released.
                synchronized (FavoriteUtil.class) {
                    ArrayList recentList = FavoriteUtil.loadList("flutter.sp_live_recentList");
                    // Mode 3 of ChannelPredicate removes every entry with the same id and IPTV
                    // flag, so duplicate entries are removed as well.
                    recentList.removeIf(new ChannelPredicate(this.channel, 3));
                    if (FavoriteUtil.matches(FavoriteUtil.getCurrentChannel(), this.channel)) {
                        PreferenceStore.getInstance().remove(FavoriteUtil.currentKey());
                    }
                    FavoriteUtil.saveList(recentList, "flutter.sp_live_recentList");
                    if (this.channel.getIsIptv() != 1) {
                        Integer id = this.channel.getId();
                        ArrayDeque arrayDeque = (ArrayDeque) FavoriteUtil.recentQueues.get(FavoriteUtil.currentKey());
                        if (arrayDeque != null) {
                            RecentEntry recentEntry = (RecentEntry) arrayDeque.peekFirst();
                            arrayDeque.removeIf(new RecentEntryPredicate(recentEntry, id));
                        }
                        RemoteApiHelper.getInstance().clearLiveChannelHistory(false, this.channel.getId());
                    }
                }
                liveTvFragment.viewModel.refreshSaved();
                return;
            default:
                this.fragment.playerController.play(this.channel);
                return;
        }
    }
}
