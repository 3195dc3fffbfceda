/*
 * Contract for a holder that returns its value and reports whether it is initialized.
 */
package kd;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
