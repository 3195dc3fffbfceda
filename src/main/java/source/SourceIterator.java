/*
 * Adapts a SourceIterable to a plain Iterator by delegating every call, and refuses removal.
 */
package source;

import java.util.Iterator;

/** Iterates once over the values of a SourceIterable; read-only. */
public final class SourceIterator implements Iterator {
    public final Iterator iterator;

    public SourceIterator(SourceIterable source) {
        // The source's iterator is taken once here, so each SourceIterator is a single pass over
        // the source.
        this.iterator = source.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
