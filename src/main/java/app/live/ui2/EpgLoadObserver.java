/*
 * Reacts to a list delivered through an androidx lifecycle Observer. A null or empty list only
 * dismisses the progress dialog. Any other list waits for both the channels future and the EPG
 * future to finish, then runs FutureResultTask with the owner, both futures, the list and the
 * flag.
 */
package app.live.ui2;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import app.tasks.FutureResultTask;
import xyz.dortavo.view.UiUtils;

public final class EpgLoadObserver implements Observer
{
    public final LivePanelController owner;
    public final CompletableFuture channelsFuture;
    public final CompletableFuture epgFuture;
    public final boolean forceRefresh;

    public EpgLoadObserver(LivePanelController potentialResponses, CompletableFuture onFinish, CompletableFuture finalOnFinish, boolean onComplete)
    {
        this.owner = potentialResponses;
        this.channelsFuture = onFinish;
        this.epgFuture = finalOnFinish;
        this.forceRefresh = onComplete;
    }

    @Override
    public final void onChanged(Object object)
    {
        CompletableFuture handler = this.channelsFuture;
        CompletableFuture onFinish = this.epgFuture;
        boolean onComplete = this.forceRefresh;

        List list = (List) object;

        LivePanelController _this = this.owner;

        if (list == null || list.isEmpty())
        {
            UiUtils.dismissProgressDialog();
        }
        else
        {
            // allOf completes only after both futures do. If either future fails, thenRun skips
            // the task. If both are already done, the task runs at once on the calling thread.
            CompletableFuture.allOf(handler, onFinish).thenRun(new FutureResultTask(_this, handler, onFinish, list, onComplete, 1));
        }
    }
}
