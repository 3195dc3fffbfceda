package action;

/**
 * Marker interface for the movie detail data access object.
 */
public interface MovieDetailDao {
}
