/*
 * Value holder with final fields: a boxed track id that may be null, a name, a URL and the
 * listener kept as its origin.
 */
package app.iptv;

import app.iptv2.IptvParseListener;

public final class SubtitleCandidate {
    public final Integer trackId;
    public final String name;
    public final String url;
    public final IptvParseListener origin;

    public SubtitleCandidate(Integer trackId, String name, String url, IptvParseListener origin) {
        this.trackId = trackId;
        this.name = name;
        this.url = url;
        this.origin = origin;
    }
}
