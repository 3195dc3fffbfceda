package util.collect;

import java.util.Iterator;

/**
 * Walks the entries from start to expectedEnd. Kind 0 walks forward (next links), any other kind
 * backward (previous links). It survives removals: the map tells it about each removed entry.
 */
public final class EntryIterator implements Iterator, RemovalListener {
    public final int kind;
    public MapEntry expectedEnd;
    public MapEntry nextEntry;

    public EntryIterator(MapEntry start, MapEntry expectedEnd, int kind) {
        this.kind = kind;
        this.expectedEnd = expectedEnd;
        this.nextEntry = start;
    }

    @Override
    public final boolean hasNext() {
        return nextEntry != null;
    }

    @Override
    public final Object next() {
        MapEntry result = nextEntry;
        nextEntry = nextNode();
        return result;
    }

    @Override
    public final void onEntryRemoved(MapEntry entry) {
        if (expectedEnd == entry && entry == nextEntry) {
            nextEntry = null;
            expectedEnd = null;
        }
        if (expectedEnd == entry) {
            expectedEnd = backward(expectedEnd);
        }
        if (nextEntry == entry) {
            nextEntry = nextNode();
        }
    }

    private MapEntry nextNode() {
        if (nextEntry == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(nextEntry);
    }

    private MapEntry forward(MapEntry entry) {
        return kind == 0 ? entry.next : entry.previous;
    }

    private MapEntry backward(MapEntry entry) {
        return kind == 0 ? entry.previous : entry.next;
    }
}
