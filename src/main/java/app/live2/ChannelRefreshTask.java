/*
 * Runnable run after channel data changes on a LiveChannelPanel. Mode 0 ends the loading state,
 * syncs the adapter's highlighted channel, reloads EPG, finishes any pending search scroll and
 * refreshes the state view. Any other mode only reloads EPG.
 */
package app.live2;

import app.live.adapter.ChannelAdapter;

import xyz.dortavo.api.entity.LiveChannelEntity;

public final class ChannelRefreshTask implements Runnable {
    public final int mode;
    public final LiveChannelPanel controller;

    public ChannelRefreshTask(LiveChannelPanel controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        LiveChannelPanel controller;
        switch (this.mode) {
            case 0:
                controller = this.controller;
                controller.loadingPending = false;

                ChannelAdapter adapter = controller.channelAdapter;
                LiveChannelEntity channelEntity = controller.selectedChannel;
                // -1 is passed to the adapter to stand for no selected channel.
                int id = (channelEntity != null) ? channelEntity.getId().intValue() : -1;

                adapter.setSelectedChannel(id);
                controller.loadEpgForChannels();

                // searchPending is cleared after the scroll, so the jump to
                // selectedCategoryPosition happens once per search.
                if (controller.searchPending) {
                    controller.scrollListTo(controller.secondaryList, controller.selectedCategoryPosition);
                    controller.searchPending = false;
                }

                controller.stateView.refreshChannels();
                return;
            default:
                controller = this.controller;
                controller.loadEpgForChannels();
                return;
        }
    }
}
