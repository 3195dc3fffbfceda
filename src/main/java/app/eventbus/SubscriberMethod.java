/*
 * Describes one subscriber method: its reflected Method, event type, thread mode, priority and
 * sticky flag. Equality compares a lazily built string made of the declaring class, the method
 * name and the event type. The hash comes from the Method itself.
 */
package app.eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod{
    public String methodString;
    public final Method method;
    public final ThreadMode threadMode;
    public final Class eventType;
    public final int priority;
    public final boolean sticky;

    public SubscriberMethod(Method method1, Class eventType1, ThreadMode threadMode1, int priority1, boolean sticky1){
        method = method1;
        threadMode = threadMode1;
        eventType = eventType1;
        priority = priority1;
        sticky = sticky1;
    }

    /**
     * Builds methodString once. For class a.Foo, method onEvent and event type a.Bar it yields
     * "a.Foo#onEvent(a.Bar", with no closing parenthesis. The method is synchronized, so
     * concurrent callers build the string only once and all see the result.
     */
    public final synchronized void initMethodString(){
        if(methodString == null){
            StringBuilder stringBuilder = new StringBuilder(64);
            stringBuilder.append(method.getDeclaringClass().getName());
            stringBuilder.append('#');
            stringBuilder.append(method.getName());
            stringBuilder.append('(');
            stringBuilder.append(eventType.getName());
            methodString = stringBuilder.toString();
        }
    }

    @Override
    public final boolean equals(Object other){
        if(other == this){
            return true;
        }
        if(!(other instanceof SubscriberMethod)){
            return false;
        }
        // Either side may still have a null methodString, so both are built before they are
        // compared.
        initMethodString();
        SubscriberMethod otherSubscriberMethod = (SubscriberMethod)other;
        otherSubscriberMethod.initMethodString();
        return methodString.equals(otherSubscriberMethod.methodString);
    }

    @Override
    public final int hashCode(){
        // Method.hashCode combines the declaring class name and the method name, so two methods
        // with equal strings also hash alike.
        return method.hashCode();
    }
}
