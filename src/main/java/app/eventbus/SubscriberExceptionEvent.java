/*
 * Immutable record of a throwable, together with the event and the subscriber that were involved
 * when it was raised.
 */
package app.eventbus;

public final class SubscriberExceptionEvent{
    public final Throwable throwable;
    public final Object causingEvent;
    public final Object causingSubscriber;

    public SubscriberExceptionEvent(Throwable throwable1, Object causingEvent1, Object causingSubscriber1){
        throwable = throwable1;
        causingEvent = causingEvent1;
        causingSubscriber = causingSubscriber1;
    }
}
