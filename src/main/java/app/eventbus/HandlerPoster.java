/*
 * Handler that queues pending posts and delivers them on its looper's thread in batches limited by
 * time. enqueue adds a post and sends a message only when no pass is pending. handleMessage
 * dispatches posts until the queue yields none or maxMillisInHandle (10 ms) has passed, then sends
 * itself another message so the looper can run other work in between. handlerActive is read and
 * set under this object's lock in enqueue, which keeps enqueue from sending a second message while
 * one is pending.
 */
package app.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;

import org.greenrobot.eventbus.EventBusException;

public final class HandlerPoster extends Handler{
    public final EventBus eventBus;
    public final int maxMillisInHandle;
    public final ResultAndChoiceCallback queue;
    public boolean handlerActive;

    public HandlerPoster(EventBus eventBus1, Looper looper){
        super(looper);
        eventBus = eventBus1;
        maxMillisInHandle = 10;
        queue = new ResultAndChoiceCallback(25);
    }

    public final void enqueue(Object event, Subscription subscription){
        // The post object is obtained outside the lock; only the queue insert and the flag check
        // need this monitor.
        PendingPost pendingPost = PendingPost.obtain(event, subscription);
        synchronized(this){
            queue.o(pendingPost);
            if(!handlerActive){
                handlerActive = true;
                // sendMessage returns false when the looper will not accept the message, and that
                // case is raised as an EventBusException.
                if(!sendMessage(obtainMessage())){
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message message){
        // stays active only when another pass has been scheduled
        boolean rescheduled = false;
        try{
            // Start of the batch. With the 10 ms budget, a pass begun at uptime 1000 keeps
            // dispatching until a check at 1010 or later ends the loop.
            long uptimeMillis = SystemClock.uptimeMillis();
            do{
                PendingPost pendingPost = queue.x();
                if(pendingPost == null){
                    // When the first read finds no post, the queue is read again under the same
                    // lock enqueue holds, before the pass ends.
                    synchronized(this){
                        pendingPost = queue.x();
                        if(pendingPost == null){
                            return;
                        }
                    }
                }
                eventBus.dispatchPending(pendingPost);
            }while(SystemClock.uptimeMillis() - uptimeMillis < maxMillisInHandle);
            if(!sendMessage(obtainMessage())){
                throw new EventBusException("Could not send handler message");
            }
            rescheduled = true;
        }finally{
            // An empty queue or a thrown exception leaves the flag false, so the next enqueue
            // sends a fresh message.
            handlerActive = rescheduled;
        }
    }
}
