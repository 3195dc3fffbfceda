/*
 * Stores an arithmetic run of ints as first, step and a last value that is fixed at construction
 * to the final value actually reached. Emptiness, equality and hashing all compare these reachable
 * endpoints. IntProgressionIterator walks the values. Every empty progression equals every other
 * and hashes to -1.
 */
package range;

import markers.MappedMarker;

import java.util.Iterator;

/**
 * Ints from first toward last by step. last is the last value actually reached by whole steps
 * from first, so (1, 10, 4) has last 9.
 */
public class IntProgression implements Iterable, MappedMarker {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // lastElement negates the step for a descending run, and -Integer.MIN_VALUE overflows back
        // to itself.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    /**
     * The last value of the walk that does not pass end; end itself when it is reached exactly.
     */
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // For (1, 10, 4): differenceModulo(10, 1, 4) = mod(2 - 1, 4) = 1, so last is 10 - 1 =
            // 9. When start >= end, end is returned unchanged.
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        // For (10, 1, -4): differenceModulo(10, 1, 4) = 1, so last is 1 + 1 = 2, giving 10, 6, 2.
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }

    private static int differenceModulo(int a, int b, int c) {
        // Each operand is reduced into [0, c) before subtracting, so a - b is never formed and
        // cannot overflow for far-apart ints.
        return mod(mod(a, c) - mod(b, c), c);
    }

    private static int mod(int a, int b) {
        int mod = a % b;
        // Java's % keeps the dividend's sign. For example, -3 % 4 is -3, which this shifts to 1.
        return mod >= 0 ? mod : mod + b;
    }

    @Override
    public Iterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }

    public boolean isEmpty() {
        // Empty when first is already past last in the step's direction, for example (5, 1, 1).
        return step > 0 ? first > last : first < last;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntProgression
                && ((isEmpty() && ((IntProgression) other).isEmpty())
                || (first == ((IntProgression) other).first && last == ((IntProgression) other).last
                && step == ((IntProgression) other).step));
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * first + last) + step;
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + (-step);
    }
}
