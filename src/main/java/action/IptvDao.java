package action;

/**
 * Marker interface for the IPTV channel data access object.
 */
public interface IptvDao {
}
