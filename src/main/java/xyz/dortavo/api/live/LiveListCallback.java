/*
 * Turns a list of LiveHistory records (kind 0) or LiveFavorite records (any other kind) into the
 * matching LiveChannelEntity list. Each record's channel id is looked up in the categories
 * returned by copyCategories, skipping ids already collected and ids not found. On every path that
 * completes normally, the list is stored in the shared AtomicReference and the latch is counted
 * down once. A failure stores an empty list, so a thread waiting on the latch reads a list rather
 * than a stale value.
 */
package xyz.dortavo.api.live;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class LiveListCallback implements ResultCallback {
    public final int kind;
    public final LiveCategoryRepository manager;
    /**
     * Set once per callback just before the latch is counted down, so a reader should take it only
     * after await returns.
     */
    public final AtomicReference result;
    public final CountDownLatch latch;

    public LiveListCallback(LiveCategoryRepository liveCategoryRepository, AtomicReference atomicReference, CountDownLatch countDownLatch, int kind) {
        this.kind = kind;
        this.manager = liveCategoryRepository;
        this.result = atomicReference;
        this.latch = countDownLatch;
    }

    @Override
    public final void onFailure(String str) {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = new ArrayList();
                this.result.set(arrayList);
                this.latch.countDown();
                return;
            default:
                ArrayList arrayList2 = new ArrayList();
                this.result.set(arrayList2);
                this.latch.countDown();
                return;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        switch (this.kind) {
            case 0: {
                List histories = (List) value;
                // A null or empty record list also yields an empty list and a countdown.
                if (histories != null && !histories.isEmpty()) {
                    ArrayList channels = new ArrayList<>();
                    // The categories are read once before the loop, and every lookup goes against
                    // that result.
                    ArrayList categories = LiveCategoryRepository.copyCategories(this.manager.categories);
                    for (LiveHistory history : (List<LiveHistory>) histories) {
                        // skip channels that are already collected
                        com.annimon.stream.Stream channelStream = com.annimon.stream.Stream.of(channels);
                        boolean found;
                        do {
                            // Each pass takes the stream's iterator again and stops at the first
                            // channel whose id equals the record's channel id, or when no element
                            // is left.
                            Iterator iterator = channelStream.iterator();
                            if (!iterator.hasNext()) {
                                found = false;
                                break;
                            }
                            found = Objects.equals(((LiveChannelEntity) iterator.next()).getId(), history.getChannelId());
                        } while (!found);
                        // With histories for channels 5, 7 and 5, the result is channel 5 then
                        // channel 7, in order of first appearance.
                        if (!found) {
                            int channelId = history.getChannelId();
                            LiveChannelEntity channel = LiveCategoryRepository.findChannelById(categories, channelId);
                            // Ids with no matching channel in the categories are dropped without
                            // notice.
                            if (channel != null) {
                                channels.add(channel);
                            }
                        }
                    }
                    this.result.set(channels);
                    this.latch.countDown();
                } else {
                    this.result.set(new ArrayList<>());
                    this.latch.countDown();
                }
                return;
            }
            default: {
                List favorites = (List) value;
                // Same steps as the history branch, keyed by the favorite's channel id.
                if (favorites != null && !favorites.isEmpty()) {
                    ArrayList channels = new ArrayList<>();
                    ArrayList categories = LiveCategoryRepository.copyCategories(this.manager.categories);
                    for (LiveFavorite favorite : (List<LiveFavorite>) favorites) {
                        // skip channels that are already collected
                        com.annimon.stream.Stream channelStream = com.annimon.stream.Stream.of(channels);
                        boolean found;
                        do {
                            Iterator iterator = channelStream.iterator();
                            if (!iterator.hasNext()) {
                                found = false;
                                break;
                            }
                            found = Objects.equals(((LiveChannelEntity) iterator.next()).getId(), favorite.getChannelId());
                        } while (!found);
                        if (!found) {
                            int channelId = favorite.getChannelId();
                            LiveChannelEntity channel = LiveCategoryRepository.findChannelById(categories, channelId);
                            // A favorite whose channel is absent from the categories is skipped.
                            if (channel != null) {
                                channels.add(channel);
                            }
                        }
                    }
                    this.result.set(channels);
                    // The result order follows the order of the favorites list.
                    this.latch.countDown();
                } else {
                    this.result.set(new ArrayList<>());
                    this.latch.countDown();
                }
                return;
            }
        }
    }
}
