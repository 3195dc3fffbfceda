/*
 * Runnable that forwards one channel's stream details to LiveActivity.setPlayerSource when it
 * runs, so the call can be posted and run later.
 */
package app.live.ui2;

import xyz.zenvevik.feature.live.tv.LiveActivity;

public final class ChannelPlayTask implements Runnable {
    public final LiveActivity activity;
    public final String streamUrl;
    public final String channelName;
    public final int position;
    public final String categoryName;
    public final int categoryPosition;

    public ChannelPlayTask(LiveActivity activity, String streamUrl, String channelName, int position, String categoryName, int categoryPosition) {
        this.activity = activity;
        this.streamUrl = streamUrl;
        this.channelName = channelName;
        this.position = position;
        this.categoryName = categoryName;
        this.categoryPosition = categoryPosition;
    }

    @Override
    public final void run() {
        LiveActivity activity = this.activity;
        String streamUrl = this.streamUrl;
        String channelName = this.channelName;
        int position = this.position;
        String categoryName = this.categoryName;
        int categoryPosition = this.categoryPosition;
        // Argument order differs from the fields: both positions come first, then the URL and the
        // two names.
        activity.setPlayerSource(position, categoryPosition, streamUrl, channelName, categoryName);
    }
}
