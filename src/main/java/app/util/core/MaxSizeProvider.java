/*
 * Reports a fixed maximum size of Integer.MAX_VALUE / 2, which is 1073741823.
 */
package app.util.core;

public final class MaxSizeProvider {
    public int maxSize() {
        return Integer.MAX_VALUE / 2;
    }
}
