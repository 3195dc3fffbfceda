/*
 * Immutable record of one queued EPG lookup: channel id, date, the callback to answer, and the
 * task generation it was created under.
 */
package xyz.zenvevik.feature.live.data.epg;

import callback.ResultCallback;

public final class EpgRequest {
    public final ResultCallback callback;
    public final String date;
    public final int generation;
    public final int channelId;

    public EpgRequest(int channelId, String date, ResultCallback resultCallback, int generation) {
        this.channelId = channelId;
        this.date = date;
        this.callback = resultCallback;
        this.generation = generation;
    }
}
