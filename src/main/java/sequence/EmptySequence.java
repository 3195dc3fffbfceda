/*
 * A shared empty sequence: its iterator yields nothing, and dropping any count returns the same
 * EMPTY instance.
 */
package sequence;

import iteration.EmptyIterator;

import java.util.Iterator;

/**
 * A sequence that returns no elements.
 *
 */
public final class EmptySequence implements Sequence, SkippableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();
    @Override
    public final Sequence drop(final int n) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
