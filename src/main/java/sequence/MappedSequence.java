package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/** A sequence that returns the transform of each value of its source; TransformingIterator walks it. */
public final class MappedSequence implements Sequence {
    public final Object source;
    public final Function1 transform;

    public MappedSequence(Object source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        return new TransformingIterator(this);
    }
}
