/*
 * Scratch state for a reflective scan of subscriber methods. It holds the methods collected so
 * far, lookup maps, the class being visited, a flag for skipping superclasses and a reusable key
 * buffer.
 */
package app.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class FindState{
    public final ArrayList subscriberMethods = new ArrayList();
    public final HashMap anyMethodByEventType = new HashMap();
    public final HashMap subscriberClassByMethodKey = new HashMap();
    public final StringBuilder methodKeyBuilder = new StringBuilder(128);
    public Class clazz;
    public boolean skipSuperClasses;

    /**
     * Decides whether a method may be added for this event type. The key joins the method name and
     * event type name with '>', so an override and the method it overrides share a key. Example:
     * Sub is scanned first and maps "onEvent>Foo" to Sub; Super comes next,
     * Sub.isAssignableFrom(Super) is false, and false is returned.
     */
    public final boolean checkAdd(Method method, Class eventType){
        StringBuilder sb = methodKeyBuilder;
        // The buffer is shared across calls, so it is emptied before each key is built.
        sb.setLength(0);
        sb.append(method.getName());
        sb.append('>');
        sb.append(eventType.getName());
        String methodKey = sb.toString();
        Class methodClass = method.getDeclaringClass();
        HashMap hashMap = subscriberClassByMethodKey;
        Class methodClassOld = (Class)hashMap.put(methodKey, methodClass);
        if(methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)){
            return true;
        }
        // Puts back the class recorded earlier, undoing the put above.
        hashMap.put(methodKey, methodClassOld);
        return false;
    }
}
