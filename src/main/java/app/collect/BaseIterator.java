/*
 * Adapts subclasses that supply values through readValue, readInt or readByte to Iterator. The
 * mode fixed at construction picks which reader next calls, and remove is final and unsupported in
 * every mode.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class BaseIterator implements Iterator {
    public final int mode;

    public BaseIterator(int mode) {

        this.mode = mode;
    }

    @Override
    public Object next() {
        // Only mode 0 checks hasNext first and throws NoSuchElementException when nothing is left.
        // Modes 1 and 3 and any other mode call their reader directly and box the int or byte it
        // returns, so the subclass must handle running out of data there.
        switch (this.mode) {
            case 0: {

                if (!this.hasNext()) {

                    throw new NoSuchElementException();
                }
                return this.readValue();
            }
            case 1: {

                return this.readInt();
            }
            case 3: {

                return this.readByte();
            }
            default: {

                return this.readByte();
            }

        }
    }

    @Override
    public final void remove() {

        switch (this.mode) {
            case 0: {

                throw new UnsupportedOperationException("remove not supported");
            }
            case 1: {

                throw new UnsupportedOperationException("remove");
            }
            case 2: {

                throw new UnsupportedOperationException();
            }
            case 3: {

                throw new UnsupportedOperationException();
            }
            case 4: {

                throw new UnsupportedOperationException();
            }
            default: {

                throw new UnsupportedOperationException();
            }
        }
    }

    public abstract int readInt();

    public abstract Object readValue();

    public abstract byte readByte();
}
