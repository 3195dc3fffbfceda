package cache;

/**
 * Whether cached user data may be served; logging out turns it off.
 */
public final class CacheHelper {
    public static volatile boolean cacheEnabled = true;

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }
}
