/*
 * Supplier with two modes picked by kind. Kind 0 takes channel lists from the wrapped supplier and
 * returns a new list holding only the non-null channels that have an id. Any other kind returns
 * the current text of the wrapped StringBuilder.
 */
package app.live2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import tv.danmaku.ijk.media.player.ui.abr.AbrController;

import xyz.dortavo.api.entity.LiveChannelEntity;

public final class FilteredListSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public FilteredListSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    // Drops null channels and channels without an id
                    List list = (List) ((Supplier) source).get();
                    ArrayList filtered = new ArrayList<>();
                    // A null list from the wrapped supplier gives an empty result, never null.
                    if (list != null) {
                        for (LiveChannelEntity entity : (List<LiveChannelEntity>) list) {
                            if (entity != null && entity.getId() != null) {
                                filtered.add(entity);
                            }
                        }
                    }
                    return filtered;
                }
            default:
                // For any non-zero kind, source must be a StringBuilder, or this cast throws
                // ClassCastException.
                return ((StringBuilder) source).toString();
        }
    }
}
