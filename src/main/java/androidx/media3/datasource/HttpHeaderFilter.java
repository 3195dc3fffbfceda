/*
 * Tests its input by filterType: 0 keeps map entries whose key is not null, 1 keeps non-null
 * strings, and any other value defers to HttpDataSource.REJECT_PAYWALL_TYPES.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class HttpHeaderFilter implements Predicate {
    public final int filterType;

    public HttpHeaderFilter(int kind) {
        this.filterType = kind;
    }

    @Override
    public final boolean apply(Object input) {
        switch (this.filterType) {
            case 0:
                return ((Map.Entry) input).getKey() != null;
            case 1:
                return (String) input != null;
            default:
                return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) input);
        }
    }
}
