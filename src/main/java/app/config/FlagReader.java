/*
 * Read accessors for an int level, an int mode and six boolean flags.
 */
package app.config;

public interface FlagReader {
    int getLevel();
    boolean isEnabled();
    int getMode();
    boolean isActive();
    boolean isVisible();
    boolean isLocked();
    boolean isAllowed();
    boolean isReady();
}
