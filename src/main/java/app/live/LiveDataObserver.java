/*
 * Observes LiveTvFragment's live data and applies each emission by kind. 0 replaces the group
 * list, 1 replaces the channel list and may start the first playback, 2 refreshes channel and like
 * state, 3 shows subgroups, and any other kind reacts to the loading flag. Every branch works on
 * the owner fragment's adapters and fields, so it must be created after those exist.
 */
package app.live;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final LiveTvFragment owner;

    public LiveDataObserver(LiveTvFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                List<String> groups = (List<String>) value;
                GroupListAdapter groupAdapter = owner.groupAdapter;
                ArrayList groupItems = groupAdapter.groups;
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter keeps a reference to this same ArrayList.
                groupItems.clear();
                groupItems.addAll(groups);
                groupAdapter.notifyDataSetChanged();
                owner.postRefresh();
                break;
            case 1:
                List<LiveChannelEntity> groupChannels = (List<LiveChannelEntity>) value;
                MobileLiveChannelAdapter channelAdapter = owner.channelAdapter;
                ArrayList channelItems = channelAdapter.channels;
                channelItems.clear();
                channelItems.addAll(groupChannels);
                channelAdapter.notifyDataSetChanged();
                // Auto-play starts only once per fragment. It also needs a non-released fragment,
                // a non-empty channel list, and a resumed, visible fragment.
                if (!owner.released
                        && !owner.autoPlay
                        && !((List) owner.viewModel.channels.getValue()).isEmpty()
                        && owner.isResumed()
                        && !owner.isHidden()) {
                    LiveChannelEntity initialChannel = owner.viewModel.initialChannel();
                    if (initialChannel != null) {
                        // The flag is set before playback starts, so later channel emissions skip
                        // this block while autoPlay stays true.
                        owner.autoPlay = true;
                        // The second argument is false, and the fragment's pendingRestore is
                        // passed through as the third.
                        owner.startPlayback(initialChannel, false,
                                owner.pendingRestore);
                    }
                }
                owner.updateVisibility();
                owner.postRefresh();
                break;
            case 2:
                owner.channelAdapter.notifyDataSetChanged();
                owner.updateLikeButton();
                owner.postRefresh();
                if (owner.playerOverlay != null) {
                    owner.playerOverlay.refreshUi();
                }
                break;
            case 3:
                List<String> groups2 = (List<String>) value;
                owner.showSubgroups(groups2);
                break;
            default:
                Boolean isLoading = (Boolean) value;
                owner.updateVisibility();
                // Only the move from loading to loaded plays the channel that waited for its group
                // to load. A true value only updates visibility.
                if (!isLoading) {
                    owner.playPendingGroupChannel();
                }
                break;
        }
    }
}
