package action;

/**
 * Marker interface for the showcase items data access object.
 */
public interface ShowcaseItemsDao {
}
