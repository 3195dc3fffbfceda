package androidx.media3.datasource;

import com.google.common.base.Supplier;

/**
 * Calls DataSourceBitmapLoader.a() on every get, with no caching here.
 */
public final class d_2 implements Supplier {
    @Override
    public final Object get() {
        return DataSourceBitmapLoader.a();
    }
}
