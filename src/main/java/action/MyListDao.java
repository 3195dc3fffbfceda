package action;

/**
 * Marker interface for the my_list data access object.
 */
public interface MyListDao {
}
