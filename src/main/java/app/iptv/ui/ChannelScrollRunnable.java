/*
 * Recenters one of the channel picker's two lists on a position held by the activity. Mode 0
 * centers the category list on selectedCategoryIndex and then loads that category's channels; any
 * other mode centers the channel list on scrollPosition.
 */
package app.iptv.ui;

import app.ui.binding.SelectChannelBinding;
import xyz.zenvevik.feature.iptv.IptvSelectChannelActivity;

public final class ChannelScrollRunnable implements Runnable {
    public final int mode;

    public final IptvSelectChannelActivity activity;

    public ChannelScrollRunnable(IptvSelectChannelActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        IptvSelectChannelActivity activity = this.activity;
        switch (mode) {
            case 0: {
                xyz.dortavo.view.UiUtils.recyclerScrollToCenter(((SelectChannelBinding) activity.binding).listView, activity.selectedCategoryIndex);
                // This runs after the scroll and reads the same index, so the loaded channels
                // belong to the category just centered.
                activity.loadChannels(activity.selectedCategoryIndex, true);
            }
            return;
            default: {
                xyz.dortavo.view.UiUtils.recyclerScrollToCenter(((SelectChannelBinding) activity.binding).channelListView, activity.scrollPosition);
            }
        }
    }
}
