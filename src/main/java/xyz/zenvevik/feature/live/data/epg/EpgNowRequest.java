package xyz.zenvevik.feature.live.data.epg;

/**
 * A queued request for a channel's current programme, stamped with the request generation it was
 * queued under; key ("channelId_generation") groups the callbacks it serves.
 */
public final class EpgNowRequest {
    public final int channelId;
    public final int generation;
    public final String key;

    public EpgNowRequest(int channelId, int generation, String key) {
        this.channelId = channelId;
        this.generation = generation;
        this.key = key;
    }
}
