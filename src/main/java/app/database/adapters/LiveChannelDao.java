package app.database.adapters;

/**
 * Marker interface for the live channel data access object.
 */
public interface LiveChannelDao {
}
