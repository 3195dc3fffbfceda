package androidx.media3.datasource;

/**
 * Each call returns whatever PlaceholderDataSource.createInstance() gives.
 */
public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.createInstance();
    }
}
