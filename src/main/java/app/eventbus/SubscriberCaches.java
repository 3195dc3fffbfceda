/*
 * Process-wide statics: a concurrent method cache and a four-slot pool of reusable FindState
 * objects.
 */
package app.eventbus;

import java.util.concurrent.ConcurrentHashMap;

public final class SubscriberCaches{
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap();
    public static final FindState[] findStatePool = new FindState[4];
}
