/*
 * Walks a DropSequence's source, skipping its first count elements lazily on the first hasNext or
 * next call, then returning the rest; remove always throws.
 */
package androidx.core.view;

import java.util.Iterator;

import sequence.DropSequence;

/** DropSequence's iterator: skips the sequence's first count values, then returns the rest. */
public final class DropIterator implements Iterator {
    public final Iterator iterator;
    public int left;

    public DropIterator(DropSequence sequence) {
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
    }

    /**
     * Skips until left reaches zero or the source runs out; a count of 3 over two elements leaves
     * left at 1 and hasNext false.
     */
    private void drop() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        drop();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        drop();
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
