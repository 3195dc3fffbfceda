/*
 * Immutable pair of ints, equal when both members match.
 */
package scan.pattern;

public class IntPair {

    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IntPair)) {
            return false;
        }

        IntPair pair = (IntPair) o;
        return first == pair.first && second == pair.second;
    }

    @Override
    public final int hashCode() {
        // An XOR hash gives (a, b) and (b, a) the same value, and (n, n) hashes to 0. equals still
        // tells these pairs apart.
        return second ^ first;
    }

    @Override
    public final String toString() {
        return unnamed.ListUtils.appendAndBuild(
                new StringBuilder().append(first).append("("), second, ')');
    }
}
