/*
 * hasNext and next forward to the source iterator, and next passes each element through
 * transform.invoke; remove always throws.
 */
package sequence;

import app.auth.callback.AuthCallback;

import java.util.Iterator;

/** Read-only iterator that applies the mapped sequence's transform to each source element. */
public final class TransformingIterator implements Iterator, AuthCallback {
    public final MappedSequence sequence;
    public TransformingIterator(final MappedSequence sequence) {
        super();
        this.sequence = sequence;
        // The source iterator is taken once here, so each TransformingIterator makes its own
        // single pass.
        iterator = ((Sequence) sequence.source).iterator();
    }

    public final Iterator iterator;

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return sequence.transform.invoke(iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
