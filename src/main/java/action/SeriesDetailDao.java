package action;

/**
 * Marker interface for the series detail data access object.
 */
public interface SeriesDetailDao {
}
