package app.bridge;

import callback.Callback;

/**
 * No-op Callback implementation.
 */
public final class NoOpCallback implements Callback {
}
