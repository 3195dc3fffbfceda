/*
 * Binds a subscriber object to one of its subscriber methods, with a volatile active flag that
 * starts true. Two subscriptions are equal when they hold the very same subscriber instance and
 * equal methods.
 */
package app.eventbus;

public final class Subscription{
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;
    public volatile boolean active;

    public Subscription(Object subscriber1, SubscriberMethod subscriberMethod1){
        subscriber = subscriber1;
        subscriberMethod = subscriberMethod1;
        active = true;
    }

    @Override
    public final boolean equals(Object other){
        if(other instanceof Subscription){
            Subscription otherSubscription = (Subscription)other;
            if(subscriber == otherSubscription.subscriber && subscriberMethod.equals(otherSubscription.subscriberMethod)){
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode(){
        // Reads methodString directly, so the method's initMethodString must already have run
        // before this is hashed.
        return (subscriber.hashCode() + subscriberMethod.methodString.hashCode());
    }
}
