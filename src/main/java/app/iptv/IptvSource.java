package app.iptv;

/**
 * One playlist to import: the local server id (null for a new one), its name and its url.
 */
public final class IptvSource {
    public final Integer serverId;
    public final String name;
    public final String url;

    public IptvSource(Integer serverId, String name, String url) {
        this.serverId = serverId;
        this.name = name;
        this.url = url;
    }
}
