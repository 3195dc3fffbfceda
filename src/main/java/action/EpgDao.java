package action;

/**
 * Marker interface for the EPG programme data access object.
 */
public interface EpgDao {
}
