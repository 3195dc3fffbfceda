/*
 * Runnable that keeps taking pending posts from its queue and passes each to the event bus for
 * dispatch, stopping when no post is left. The running flag records whether a drain loop is live.
 * It is cleared on every exit path: the empty queue, an interrupt, or any exception that reaches
 * the finally block.
 */
package app.eventbus;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import java.util.logging.Level;

public final class AsyncPoster implements Runnable{
    public final EventBus eventBus;
    public final ResultAndChoiceCallback queue;
    public volatile boolean running;

    public AsyncPoster(EventBus eventBus1){
        eventBus = eventBus1;
        queue = new ResultAndChoiceCallback(25);
    }

    @Override
    public final void run(){
        try{
            while(true){
                PendingPost pendingPost = queue.y();
                if(pendingPost == null){
                    // When the first read finds no post, the queue is read again while holding
                    // this poster's monitor, and only then does the loop give up and clear
                    // running.
                    synchronized(this){
                        pendingPost = queue.x();
                        if(pendingPost == null){
                            running = false;
                            return;
                        }
                    }
                }
                eventBus.dispatchPending(pendingPost);
            }
        }catch(InterruptedException e){
            eventBus.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        }finally{
            running = false;
        }
    }
}
