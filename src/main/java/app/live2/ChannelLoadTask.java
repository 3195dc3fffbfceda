/*
 * Waits for two background loads, the channel list and a second list, then passes both with the
 * caller's channels, adult-filter flag and request id to a LiveCategoryUpdateTask on the
 * activity's UI thread. Both join calls block the running thread until their futures complete.
 */
package app.live2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class ChannelLoadTask implements Runnable {
    public final LiveChannelController controller;
    public final CompletableFuture channelsFuture;
    public final CompletableFuture listFuture;
    public final int requestId;
    public final List channels;
    public final boolean adultFilter;

    public ChannelLoadTask(LiveChannelController controller, CompletableFuture channelsFuture, CompletableFuture listFuture, int requestId, List channels, boolean adultFilter) {
        this.controller = controller;
        this.channelsFuture = channelsFuture;
        this.listFuture = listFuture;
        this.requestId = requestId;
        this.channels = channels;
        this.adultFilter = adultFilter;
    }

    @Override
    public final void run() {
        LiveChannelController controller = this.controller;
        // join blocks until the future completes and throws a CompletionException if the future
        // failed, so a failed load ends run before any UI work is posted.
        List list = (List) channelsFuture.join();
        List list1 = (List) listFuture.join();
        // The activity is read only after both joins; when the reference returns null, both loaded
        // lists are dropped and nothing is posted.
        AppCompatActivity activity = (AppCompatActivity) controller.activityRef.get();
        if (activity != null) {
            List channels = this.channels;
            boolean adultFilter = this.adultFilter;
            int requestId = this.requestId;
            activity.runOnUiThread(new LiveCategoryUpdateTask(controller, requestId, activity, list, list1, channels, adultFilter));
        }
    }
}
