package app.live2;

import java.util.ArrayList;

import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * Action 0 restores focus in the channel panel, any other action moves focus to the default focus
 * view.
 */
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
                    // With focusTarget 0 the default view is focused on a later pass of the
                    // message queue, after pending layout.
                    if (controller.focusTarget == 0) {
                        controller.binding.clLiveMenu.post(new LiveFocusRestorer(controller, 1));
                    } else {
                        ChannelListPanel panel = controller.panel;
                        // Drops pending panel messages so an older focus request cannot override
                        // this one.
                        panel.handler.removeCallbacksAndMessages(null);
                        // FOCUS_AFTER_DESCENDANTS
                        panel.channelListView.setDescendantFocusability(262144);
                        ArrayList channels = panel.channels;
                        boolean empty = channels.isEmpty();
                        int i = 0;
                        if (empty) {
                            if (panel.categories.isEmpty()) {
                                panel.binding.defaultFocus.requestFocus();
                            } else {
                                // With no channels focus falls to the selected category, clamped
                                // to 0 when categoryIndex is negative.
                                panel.focusItem(panel.categoryListView, Math.max(0, panel.categoryIndex));
                            }
                        } else {
                            // Focuses the first channel that matches the predicate; when none
                            // matches, index 0 is used.
                            LiveChannelEntity entity = (LiveChannelEntity) com.annimon.stream.Stream.of(channels).filter(new ChannelPredicate(panel, 3)).findFirst().orElse(null);
                            if (entity != null) {
                                int indexOf = channels.indexOf(entity);
                                if (indexOf >= 0) {
                                    i = indexOf;
                                }
                            }
                            panel.focusItem(panel.channelListView, i);
                        }
                    }
                    return;
                }
            default:
                {
                    this.controller.binding.clLiveMenu.requestFocus();
                    return;
                }
        }
    }
}
