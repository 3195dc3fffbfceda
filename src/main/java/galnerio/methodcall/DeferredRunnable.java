/*
 * Holds one Runnable, fixed at construction, in a public final field.
 */
package galnerio.methodcall;

public final class DeferredRunnable {
    public final Runnable runnable;

    public DeferredRunnable(com.tekartik.galnerio.b_2 runnable) {
        this.runnable = runnable;
    }
}
