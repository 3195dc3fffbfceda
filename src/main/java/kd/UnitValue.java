package kd;

/**
 * Stateless. Use the shared instance INSTANCE. toString always returns the same fixed text.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
