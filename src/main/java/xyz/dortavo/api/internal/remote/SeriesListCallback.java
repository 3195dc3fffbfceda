/*
 * Turns an asynchronous series-list response into a value that a blocked thread can collect. Every
 * outcome stores into the shared AtomicReference and then counts down the latch, so a thread
 * awaiting the latch reads the result afterwards. On success the data is parsed into SeriesEntity
 * objects, and each one takes stored playback progress from RecordRepository for the same
 * categoryId. A failure, missing data or a parse error leaves null in the reference.
 */
package xyz.dortavo.api.internal.remote;

import androidx.media3.exoplayer.analytics.IntPairCallback;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;


import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.utils.JsonUtils;

public final class SeriesListCallback implements ResultCallback {
    public final AtomicReference result;
    public final CountDownLatch latch;
    public final int categoryId;

    @Override
    public void onFailure(String s) {
        // The result is set before counting down so that the waiter, once released, sees it.
        result.set(null);
        latch.countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        BaseEntity baseEntity = (BaseEntity) obj;
        int categoryId = this.categoryId;
        CountDownLatch latch = this.latch;
        AtomicReference result = this.result;
        if (baseEntity == null || baseEntity.getData() == null) {
            result.set(null);
            latch.countDown();
            return;
        }
        try {
            List videoSeriesList = JsonUtils.gson.fromJson(baseEntity.getData(), new TypeToken<List<SeriesEntity>>() {
            }.getType());
            // Records are loaded once for the category; with none stored, the parsed list is
            // published unchanged.
            List records = RecordRepository.getInstance().getSeriesRecords(categoryId);
            if (records != null && !records.isEmpty()) {
                for (int index = 0; index < videoSeriesList.size(); index++) {
                    // For each series position, the first record the filter accepts supplies
                    // progress. The filter is given the index, the category id and the list to
                    // decide the match.
                    Object match = com.annimon.stream.Stream.of(records).filter(new IntPairCallback(index, categoryId, videoSeriesList)).findFirst().orElse(null);
                    if (match == null) {
                        match = null;
                    }
                    RecordEntity recordEntity = (RecordEntity) match;
                    // Play time becomes the current duration and total time becomes the runtime. A
                    // series with no matching record keeps the values parsed from the response.
                    if (recordEntity != null) {
                        ((SeriesEntity) videoSeriesList.get(index)).setCurrentDuration(recordEntity.getPlayTime());
                        ((SeriesEntity) videoSeriesList.get(index)).setRuntime(recordEntity.getTotalTime());
                    }
                }
            }
            result.set(videoSeriesList);
            latch.countDown();
        } catch (Exception e) {
            // Any exception during parsing or merging publishes null rather than a partly updated
            // list.
            result.set(null);
            latch.countDown();
        }
    }

    public SeriesListCallback(AtomicReference result, CountDownLatch latch, int categoryId) {
        this.result = result;
        this.latch = latch;
        this.categoryId = categoryId;
    }
}
