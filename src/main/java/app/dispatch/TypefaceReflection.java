/*
 * Holds static shared state: a lock object, a readiness flag and a cached reflected Method.
 */
package app.dispatch;

import java.lang.reflect.Method;

public abstract class TypefaceReflection {
    public static final Object lock = new Object();

    public static boolean reflectReady = false;

    public static Method reflectMethod = null;
}
