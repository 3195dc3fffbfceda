/*
 * Value object holding two IntPairs and a ScanSegment. Equality and hashing use all three fields,
 * and toString prints the segment only by its index.
 */
package app.pair;

import java.util.Objects;

import scan.pattern.IntPair;
import scan.pattern.ScanSegment;

public final class TriplePair {
    public final IntPair first;
    public final ScanSegment second;
    public final IntPair third;

    /**
     * The arguments come in the order first, third, second: the ScanSegment, which is second, is
     * passed last.
     */
    public TriplePair(IntPair first, IntPair third, ScanSegment second) {
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        // The instanceof test also rejects null, and because the class is final, equality stays
        // symmetric.
        if (!(other instanceof TriplePair)) {
            return false;
        }
        TriplePair triple = (TriplePair) other;
        return Objects.equals(this.first, triple.first) && Objects.equals(this.third, triple.third) && Objects.equals(this.second, triple.second);
    }

    public final int hashCode() {
        // Null fields contribute 0. XOR is order-free, so swapping first and third gives the same
        // hash.
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.third) ^ Objects.hashCode(this.second);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("[ ");
        builder.append(this.first);
        builder.append(" , ");
        builder.append(this.third);
        builder.append(" : ");
        // The segment is printed by its index, not its own toString; e.g. index 3 gives "[ a , b :
        // 3 ]".
        Object obj = this.second;
        if (obj == null) {
            obj = "null";
        }
        else {
            obj = ((ScanSegment) obj).index;
        }
        builder.append(obj);
        builder.append(" ]");
        return builder.toString();
    }
}
