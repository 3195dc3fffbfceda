package iteration;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator over no elements; EmptySequence hands out its single instance. */
public final class EmptyIterator implements Iterator {
    public static final Iterator INSTANCE = new EmptyIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
