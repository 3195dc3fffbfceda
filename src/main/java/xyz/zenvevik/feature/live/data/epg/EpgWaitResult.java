/*
 * Pairs a CountDownLatch with a non-final result list, so one thread can wait on the latch while
 * another sets result.
 */
package xyz.zenvevik.feature.live.data.epg;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class EpgWaitResult {
    public final CountDownLatch latch;
    public List result;

    public EpgWaitResult(CountDownLatch countDownLatch, List list) {
        this.latch = countDownLatch;
        this.result = list;
    }
}
