package compat;

/** Holds the lock that is taken around context setup. */
public final class ContextHelper {

    public static final Object lock = new Object();
}
