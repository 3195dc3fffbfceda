package callback;

/**
 * Callback that NoOpCallback implements; it declares no method a caller must supply.
 */
public interface Callback {
}
