/*
 * Records one queued EPG request: its date key, channel id, a version number and the
 * ResultCallback, all fixed at construction.
 */
package xyz.zenvevik.feature.live.data.epg;

import callback.ResultCallback;

public final class EpgQueuedTask {
   public final ResultCallback callback;
   public final String dateKey;
   public final int channelId;
   public final int version;

   public EpgQueuedTask(String dateKey, int channelId, int version, ResultCallback callback) {
      this.channelId = channelId;
      this.dateKey = dateKey;
      this.callback = callback;
      this.version = version;
   }
}
