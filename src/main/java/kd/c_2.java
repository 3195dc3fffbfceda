package kd;

/**
 * Implementations expose a value and report initialization. No link between the two is enforced
 * here.
 */
public interface c_2 {
    Object getValue();

    boolean isInitialized();
}
