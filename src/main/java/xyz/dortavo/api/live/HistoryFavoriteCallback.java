/*
 * Turns stored history or favorite records into live channels for a thread waiting on the given
 * CountDownLatch. Results arrive through onSuccess or onFailure. collect resolves each record's
 * channel id against a copy of the manager's categories. Every path sets the AtomicReference
 * before counting the latch down, so a thread returning from await reads the finished list.
 * Failures yield an empty list, never null.
 */
package xyz.dortavo.api.live;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.record.RecordDispatcher;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class HistoryFavoriteCallback implements ResultCallback {
    public final int mode;
    public final BaseLiveManager manager;
    /**
     * Holds the resulting channel list; every path sets it to a list, never to null.
     */
    public final AtomicReference result;
    /**
     * Counted down once on every path, always after result is set.
     */
    public final CountDownLatch latch;

    public HistoryFavoriteCallback(BaseLiveManager manager, AtomicReference result, CountDownLatch latch, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Object result) {
        // Both branches are the same; collect itself switches on mode.
        switch (mode) {
            case 0: {
                collect((List) result);
                break;
            }
            default: {
                collect((List) result);
                break;
            }
        }
    }

    @Override
    public final void onFailure(String error) {
        // A failure gives the waiting thread an empty list, just as an empty record list does.
        switch (mode) {
            case 0: {
                this.result.set(new ArrayList());
                this.latch.countDown();
                break;
            }
            default: {
                this.result.set(new ArrayList());
                this.latch.countDown();
                break;
            }
        }
    }

    /**
     * Resolves the channels of the given records; mode 0 expects history records, any other mode favorites.
     */
    public final void collect(List records) {
        if (records == null || records.isEmpty()) {
            result.set(new ArrayList<>());
            latch.countDown();
            return;
        }

        ArrayList collected = new ArrayList<>();
        // Lookups run against the list returned by copyCategories, taken once before the loop.
        ArrayList snapshot = BaseLiveManager.copyCategories(manager.categories);
        switch (mode) {
            case 0: {
                for (LiveHistory record : (List<LiveHistory>) records) {
                    // A record is skipped when an already collected channel satisfies the
                    // RecordDispatcher predicate built from it. Each record scans the whole
                    // collected list, so the work grows with the square of the record count.
                    if (com.annimon.stream.Stream.of(collected).anyMatch(new RecordDispatcher(record, 3))) {
                        continue;
                    }
                    // Records whose channel id is found in no category are dropped silently; the
                    // output keeps the order of the records.
                    LiveChannelEntity channel = BaseLiveManager.findChannelById(record.getChannelId(), snapshot);
                    if (channel != null) {
                        collected.add(channel);
                    }
                }
                break;
            }
            default: {
                for (LiveFavorite record : (List<LiveFavorite>) records) {
                    if (com.annimon.stream.Stream.of(collected).anyMatch(new RecordDispatcher(record, 4))) {
                        continue;
                    }
                    LiveChannelEntity channel = BaseLiveManager.findChannelById(record.getChannelId(), snapshot);
                    if (channel != null) {
                        collected.add(channel);
                    }
                }
                break;
            }
        }
        result.set(collected);
        latch.countDown();
    }
}
