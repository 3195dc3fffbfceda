package androidx.media3.datasource;

import com.google.common.base.Supplier;

/**
 * Each get() calls DataSourceBitmapLoader.createDefaultExecutor() and returns its result.
 */
public final class DataSourceBitmapLoaderSupplier implements Supplier {
    @Override
    public final Object get() {
        return DataSourceBitmapLoader.createDefaultExecutor();
    }
}
