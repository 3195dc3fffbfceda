package action;

/**
 * Marker interface for the server data access object.
 */
public interface ServerDao {
}
