package xyz.dortavo.api.viewmodel;

import java.util.List;

/**
 * Pairs a list with a count.
 */
public final class CountedList {

    /**
     * count is stored as given; nothing ties it to items.size().
     */
    public final int count;

    public final List items;

    public CountedList(List items, int count) {
        this.count = count;
        this.items = items;
    }
}
