package sequence;

/**
 * A sequence with the ability to drop a specified number of leading values.
 *
 */
public interface SkippableSequence extends Sequence {
    /**
     * Returns a sequence without the first n values of this one.
     */
    public Sequence drop(final int n);
}
