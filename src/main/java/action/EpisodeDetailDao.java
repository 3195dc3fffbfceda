package action;

/**
 * Marker interface for the episode detail data access object.
 */
public interface EpisodeDetailDao {
}
