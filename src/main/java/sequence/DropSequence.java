package sequence;

import androidx.core.view.DropIterator;

import java.util.Iterator;

/**
 * A sequence that returns values from the underlying [sequence], except the given number of the first values.
 */
public final class DropSequence implements Sequence, SkippableSequence {
    public final Sequence sequence;
    public final int count;

    public DropSequence(final Sequence sequence, final int count) {
        this.sequence = sequence;
        this.count = count;
        // A count of zero is allowed and drops nothing; a negative count throws after the fields
        // are set.
        if (count >= 0) {

            return;
        }
        throw new IllegalArgumentException(("count must be non-negative, but was " + this.count + '.').toString());
    }

    @Override
    public final Sequence drop(final int n) {
        // Dropping 3 from a sequence that already drops 5 gives one sequence over the same source
        // that drops 8.
        final int total = this.count + n;
        // On overflow, wrap this sequence instead of adding the counts.
        if (total < 0) {
            return new DropSequence(this, n);
        }
        return new DropSequence(this.sequence, total);
    }

    @Override
    public final Iterator iterator() {
        return new DropIterator(this);
    }
}
