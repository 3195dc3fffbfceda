/*
 * Holds a single immutable enabled flag, false with the no-argument constructor.
 */
package xyz.dortavo.utils;

public final class ToggleState {
    public static volatile ToggleState instance;
    public final boolean enabled;

    public ToggleState() {
        this.enabled = false;
    }

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

}
