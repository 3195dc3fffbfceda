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
                return DefaultHttpDataSource.NullFilteringHeadersMap.b((Map.Entry) input);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.a((String) input);
            default:
                return HttpDataSource.c((String) input);
        }
    }
}
