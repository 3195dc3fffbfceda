package action;

/**
 * Marker interface for the resource data access object.
 */
public interface ResourceEntityDao {
}
