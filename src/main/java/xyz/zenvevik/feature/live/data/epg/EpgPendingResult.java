/*
 * Holds a CountDownLatch together with a result list that can be reassigned after construction.
 */
package xyz.zenvevik.feature.live.data.epg;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class EpgPendingResult {
   public final CountDownLatch latch;
   public List result;

   public EpgPendingResult(CountDownLatch latch, List result) {
      this.latch = latch;
      this.result = result;
   }
}
