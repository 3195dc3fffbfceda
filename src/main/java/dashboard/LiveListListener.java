/*
 * Once the live channel list arrives, refreshes reminders through ChannelRequestTask; the channel
 * list itself is not read.
 */
package dashboard;

import java.util.ArrayList;

import xyz.dortavo.api.live.CategoryListener;
import xyz.dortavo.utils.ChannelRequestTask;

public final class LiveListListener implements CategoryListener {
    @Override
    public final void onChannelsReady(ArrayList channels) {
        ChannelRequestTask.getInstance().refreshReminders();
    }
}
