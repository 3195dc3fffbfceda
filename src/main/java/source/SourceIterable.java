package source;

import sequence.Sequence;

/** The source sequence that SequenceIterable wraps. */
public interface SourceIterable extends Sequence {
}
