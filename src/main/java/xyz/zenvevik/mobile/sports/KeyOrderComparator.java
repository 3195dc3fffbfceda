/*
 * Compares String keys against a LinkedHashMap through one of two static MobileSportsViewModel
 * helpers: type 0 uses compareKeysByOrder, and any other type uses compareKeysByPosition.
 */
package xyz.zenvevik.mobile.sports;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class KeyOrderComparator implements Comparator {
    public final int type;
    public final LinkedHashMap order;

    public KeyOrderComparator(LinkedHashMap linkedHashMap, int i2) {
        this.type = i2;
        this.order = linkedHashMap;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Both arguments are cast to String, so elements that are not Strings throw
                // ClassCastException.
                return MobileSportsViewModel.compareKeysByOrder(this.order, (String) obj, (String) obj2);
            default:
                return MobileSportsViewModel.compareKeysByPosition(this.order, (String) obj, (String) obj2);
        }
    }
}
