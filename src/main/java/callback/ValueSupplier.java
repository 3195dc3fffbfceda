/*
 * Argument-free supplier of an untyped value, declared without checked exceptions.
 */
package callback;

public interface ValueSupplier {

    Object get();
}
