/*
 * A closed int range first..last built on IntProgression with a given step. It is empty when first
 * > last, and all empty ranges equal each other. equals compares only the inherited first and
 * last, never the step.
 */
package range;

public final class IntRange extends IntProgression {

    public static final IntRange EMPTY;

    @Override
    public final boolean equals(Object other) {
        if(other instanceof IntRange) {
            if(!this.isEmpty()) {
                int v = this.first;
                IntRange intRange = (IntRange)other;
                if(v != intRange.first) {
                    return false;
                }

                if(this.last == intRange.last) {
                    return true;
                }
            }
            else if(((IntRange)other).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every empty range hashes to -1, matching equals. A non-empty range combines its ends, so
        // 1..3 gives 1 * 31 + 3 = 34.
        return this.isEmpty() ? -1 : this.first * 0x1F + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        // Empty ranges print their ends as they are, so EMPTY prints "1..0".
        return this.first + ".." + this.last;
    }

    static {
        // EMPTY uses first 1 and last 0, so isEmpty is true and it equals any other empty
        // IntRange.
        EMPTY = new IntRange(1, 0, 1);
    }

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }
}
