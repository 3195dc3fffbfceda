package xyz.zenvevik.feature.live.data.epg;

import callback.ResultCallback;

public final class EpgRequest {
    public final ResultCallback callback;
    public final String key;
    /**
     * The task generation that was current when the request was queued.
     */
    public final int token;
    public final int type;

    public EpgRequest(int i, String str, ResultCallback resultCallback, int i2) {
        this.type = i;
        this.key = str;
        this.callback = resultCallback;
        this.token = i2;
    }
}
