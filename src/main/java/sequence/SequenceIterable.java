package sequence;

import app.auth.callback.AuthCallback;

import java.util.Iterator;

import source.SourceIterable;
import source.SourceIterator;

/**
 * Creates a wrapper over a sequence that iterates over the values of that sequence.
 */
public final class SequenceIterable implements Iterable, AuthCallback {
    /**
     * Creates a wrapper over a sequence that iterates over the values of the underlying [source] sequence.
     */
    public SequenceIterable(SourceIterable sourceIterable) {
        super();
        source = sourceIterable;
    }

    public final SourceIterable source;

    @Override
    public final Iterator iterator() {
        // Each call returns a new iterator over the source, so the wrapper can be iterated more
        // than once.
        return new SourceIterator(this.source);
    }
}
