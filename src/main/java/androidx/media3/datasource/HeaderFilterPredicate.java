/*
 * A Guava Predicate whose test is chosen by filterType: 0 keeps map entries with a non-null key, 1
 * keeps non-null strings, and any other value defers to HttpDataSource.REJECT_PAYWALL_TYPES.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class HeaderFilterPredicate implements Predicate {
    public final int filterType;

    public HeaderFilterPredicate(int i) {
        this.filterType = i;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.filterType) {
            case 0:
                return ((Map.Entry) obj).getKey() != null;
            case 1:
                return (String) obj != null;
            default:
                return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) obj);
        }
    }
}
