package callback;

/**
 * Receives a result lazily through a supplier, so the callee decides whether and when to read the
 * value.
 */
public interface ResultCallback {

    void onResult(ValueSupplier supplier);
}
