/*
 * A value type for the empty float range 0.0..0.0. Every instance equals every other, and toString
 * prints that fixed text.
 */
package range;

public final class EmptyFloatRange {

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EmptyFloatRange) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode(0.0f) is 0, so this returns 0 for every instance, which agrees with
        // equals treating all instances as equal.
        return Float.hashCode(0.0f) + (Float.hashCode(0.0f) * 31);
    }

    @Override
    public final String toString() {
        return "0.0..0.0";
    }
}
