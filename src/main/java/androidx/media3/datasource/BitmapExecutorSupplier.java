package androidx.media3.datasource;

import com.google.common.base.Supplier;

/**
 * Returns the executor that DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE supplies, with no caching here.
 */
public final class BitmapExecutorSupplier implements Supplier {
    @Override
    public final Object get() {
        return DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE.get();
    }
}
