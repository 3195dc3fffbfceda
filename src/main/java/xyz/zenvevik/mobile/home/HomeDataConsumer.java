/*
 * Starts a fresh home-data load; HomeLoadTask calls it on the main thread.
 */
package xyz.zenvevik.mobile.home;

public interface HomeDataConsumer {
    void accept(HomeCallbackWrapper wrapper);
}
