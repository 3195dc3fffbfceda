package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

/**
 * Kind picks one of three tests. Input must be a Map.Entry for kind 0 and a String otherwise, and
 * every kind above 1 uses the third test.
 */
public final class e_2 implements Predicate {
    public final int a;

    public e_2(int kind) {
        this.a = kind;
    }

    @Override
    public final boolean apply(Object input) {
        switch (this.a) {
            case 0:
                return ((Map.Entry) input).getKey() != null;
            case 1:
                return (String) input != null;
            default:
                return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) input);
        }
    }
}
