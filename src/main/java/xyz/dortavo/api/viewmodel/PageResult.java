/*
 * Holds one page of items together with a total count; both fields are final and set once in the
 * constructor.
 */
package xyz.dortavo.api.viewmodel;

import java.util.List;

public final class PageResult {
    public final List items;
    public final int total;

    public PageResult(int total, List items) {
        this.total = total;
        this.items = items;
    }
}
