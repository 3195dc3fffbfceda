/*
 * Restores focus in the live menu when it runs from a message queue. Action 0 picks a target from
 * the selected tab and the panel's lists; any other action focuses the menu container. For tab 0,
 * action 0 posts a new action 1 instead of moving focus at once.
 */
package app.live2;

import android.view.ViewGroup;

import java.util.ArrayList;

import xyz.dortavo.api.entity.LiveChannelEntity;

public final class LiveFocusRestorer implements Runnable {
    public final int action;
    public final LiveChannelController controller;

    public LiveFocusRestorer(LiveChannelController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    LiveChannelController controller = this.controller;
                    // With tab 0 selected the default view is focused on a later pass of the
                    // message queue, after pending layout.
                    if (controller.selectedTab == 0) {
                        controller.binding.clLiveMenu.post(new LiveFocusRestorer(controller, 1));
                    } else {
                        LiveChannelPanel panel = controller.channelState;
                        // Every pending callback and message on the panel's handler is dropped
                        // before focus moves.
                        panel.mainHandler.removeCallbacksAndMessages(null);
                        // FOCUS_AFTER_DESCENDANTS lets the channel rows take focus, and the list
                        // itself takes focus only when no row does.
                        panel.channelList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        ArrayList channels = panel.channelRows;
                        boolean empty = channels.isEmpty();
                        int i = 0;
                        if (empty) {
                            // With no channels and no categories, focus goes to the channel
                            // container.
                            if (panel.categoryRows.isEmpty()) {
                                panel.layoutHolder.clLiveChannel.requestFocus();
                            } else {
                                // With no channels focus falls to the selected category, clamped
                                // to 0 when selectedCategoryPosition is negative.
                                panel.scrollListTo(panel.secondaryList, Math.max(0, panel.selectedCategoryPosition));
                            }
                        } else {
                            // The channel matched by ChannelIdMatcher in mode 3 decides the row;
                            // when nothing matches, i stays 0. Example: a match at index 4 scrolls
                            // to row 4, and no match scrolls to row 0.
                            LiveChannelEntity entity = (LiveChannelEntity) com.annimon.stream.Stream.of(channels).filter(new ChannelIdMatcher(panel, 3)).findFirst().orElse(null);
                            if (entity != null) {
                                int indexOf = channels.indexOf(entity);
                                if (indexOf >= 0) {
                                    i = indexOf;
                                }
                            }
                            panel.scrollListTo(panel.channelList, i);
                        }
                    }
                    return;
                }
            default:
                {
                    // Runs after action 0 has posted it for tab 0, one message-queue pass later.
                    this.controller.binding.clLiveMenu.requestFocus();
                    return;
                }
        }
    }
}
