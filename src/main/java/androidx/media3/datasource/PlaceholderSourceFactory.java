package androidx.media3.datasource;

/**
 * Each call returns the shared PlaceholderDataSource.INSTANCE, with nothing kept here.
 */
public final class PlaceholderSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.INSTANCE;
    }
}
