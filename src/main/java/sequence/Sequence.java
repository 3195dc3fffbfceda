package sequence;

import java.util.Iterator;

/**
 * A sequence that returns values through its iterator.
 */
public interface Sequence {
    /**
     * Returns an iterator over this sequence's values.
     */
    public Iterator iterator();
}
