/*
 * Holds a public default slot index and, when the class loads, creates a local array of four new
 * ThreadLocal holders.
 */
package app.util.threading;

public abstract class ThreadLocalSlots {
    public static final int DEFAULT_SLOT = 0;
    private static final int SLOT_COUNT = 4;

    static {
        ThreadLocal<Object>[] sBridge = new ThreadLocal[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            sBridge[i] = new ThreadLocal<Object>();
        }
    }

}
