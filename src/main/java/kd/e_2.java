package kd;

/**
 * Stateless. Use the shared instance a. toString always returns the same fixed text.
 */
public final class e_2 {
    public static final e_2 a = new e_2();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
