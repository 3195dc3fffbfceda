package app.iptv;

import app.iptv2.IptvParseListener;

/**
 * A playlist server that answered 401: the server, name and url to fetch again once the user has
 * entered credentials, and the listener that hears the outcome.
 */
public final class AuthorizationRequest {
    public final Integer serverId;
    public final String name;
    public final String url;
    public final IptvParseListener listener;

    public AuthorizationRequest(Integer serverId, String name, String url, IptvParseListener listener) {
        this.serverId = serverId;
        this.name = name;
        this.url = url;
        this.listener = listener;
    }
}
