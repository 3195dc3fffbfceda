/*
 * Reusable node that carries an event, its subscription and a next link. obtain takes an instance
 * from a shared static pool when one is there and allocates a new one otherwise.
 */
package app.eventbus;

import java.util.ArrayList;

public final class PendingPost{
    public static final ArrayList pendingPostPool = new ArrayList();
    public Object event;
    public Subscription subscription;
    public PendingPost next;

    public static PendingPost obtain(Object event, Subscription subscription){
        PendingPost pendingPost;
        ArrayList arrayList = pendingPostPool;
        // The pool is static and shared, so removal happens under the list's own lock. Taking the
        // last element avoids shifting the rest.
        synchronized(arrayList){
            int size = arrayList.size();
            if(size > 0){
                pendingPost = (PendingPost)arrayList.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                // A recycled node may still point into an old chain, so next is reset. A new node
                // already starts with null.
                pendingPost.next = null;
                return pendingPost;
            }
        }
        pendingPost = new PendingPost();
        pendingPost.event = event;
        pendingPost.subscription = subscription;
        return pendingPost;
    }
}
