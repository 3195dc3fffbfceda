package androidx.media3.datasource;

import com.google.common.base.Supplier;

/**
 * Each get() returns the executor that DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE supplies.
 */
public final class DataSourceBitmapLoaderSupplier implements Supplier {
    @Override
    public final Object get() {
        return DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE.get();
    }
}
