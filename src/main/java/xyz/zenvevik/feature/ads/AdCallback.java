/*
 * Lets a caller veto an ad and hear its start, messages and end; only onAdFinished must be
 * implemented.
 */
package xyz.zenvevik.feature.ads;

public interface AdCallback {

    default boolean shouldPlayAd() {
        return true;
    }

    default void onAdStarted() {
    }

    default void onAdMessage(String message) {
    }

    void onAdFinished();

    default void runWhenAdDone(Runnable runnable) {
        onAdStarted();
        runnable.run();
    }
}
