/*
 * Walks an int progression from first toward last in steps of step, giving last as the final
 * element. remove always throws UnsupportedOperationException.
 */
package range;

import markers.MappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, MappedMarker {
    public int nextValue;
    public final int step;
    public final int last;
    public boolean hasMore;

    public IntProgressionIterator(int first, int last, int step) {
        super();
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // The progression is empty when step is positive and first > last, or when step is zero or
        // negative and first < last. For example, (5, 1, 1) is empty, and (1, 5, 2) yields 1, 3,
        // 5.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        // When empty, nextValue is set to last, so a first advance() takes the last-value branch
        // with hasMore false and throws NoSuchElementException.
        this.nextValue = this.hasMore ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(this.advance());
    }

    public final int advance() {
        int value = this.nextValue;
        // Iteration ends only when the value equals last exactly, so last must be reachable from
        // first in whole steps. For example, (1, 5, 2) reaches 5 after 1 and 3.
        if(value == this.last) {
            if(!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
            return value;
        }
        this.nextValue = value + this.step;
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
