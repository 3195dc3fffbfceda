/*
 * Turns a successful series response into a list of SeriesEntity objects, copies stored playback
 * progress onto the matching entries, and hands the list over through an AtomicReference and a
 * CountDownLatch. Each outcome, including failures and parse errors, sets the reference (to null
 * when nothing usable arrived) and then counts the latch down once, so a thread waiting on the
 * latch can read the reference after await returns.
 */
package xyz.dortavo.api.internal.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import androidx.media3.exoplayer.analytics.IntPairCallback;
import callback.ResultCallback;
import com.annimon.stream.Stream;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.utils.JsonUtils;

public final class SeriesFetchCallback implements ResultCallback {
    public final AtomicReference resultRef;
    public final CountDownLatch latch;
    /**
     * Passed both to RecordRepository.getSeriesRecords and to the IntPairCallback filter to choose
     * which stored records apply.
     */
    public final int seriesType;

    public SeriesFetchCallback(AtomicReference atomicReference, CountDownLatch countDownLatch, int seriesType) {
        this.resultRef = atomicReference;
        this.latch = countDownLatch;
        this.seriesType = seriesType;
    }

    @Override // callback.ResultCallback
    public final void onFailure(String error) {
        this.resultRef.set(null);
        this.latch.countDown();
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object result) {
        BaseEntity baseEntity = (BaseEntity) result;
        if (baseEntity != null && baseEntity.getData() != null) {
            try {
                // The data is parsed as a JSON list of SeriesEntity; any parse failure or bad cast
                // ends in the catch below with a null result.
                List list = (List) JsonUtils.gson.fromJson(baseEntity.getData(), new TypeToken<List<SeriesEntity>>() {}.getType());
                List seriesRecords = RecordRepository.getInstance().getSeriesRecords(this.seriesType);
                if (seriesRecords != null && !seriesRecords.isEmpty()) {
                    // Copy stored playback progress onto each matching series entry
                    for (int i = 0; i < list.size(); i++) {
                        RecordEntity recordEntity = null;
                        // For entry i, the first stored record accepted by the IntPairCallback
                        // predicate built from i, seriesType and the list is used. Entries with no
                        // accepted record keep their parsed values.
                        Object obj = Stream.of(seriesRecords).filter(new IntPairCallback(i, this.seriesType, list)).findFirst().orElse(null);
                        if (obj != null) {
                            recordEntity = (RecordEntity) obj;
                        }
                        if (recordEntity != null) {
                            ((SeriesEntity) list.get(i)).setCurrentDuration(recordEntity.getPlayTime());
                            ((SeriesEntity) list.get(i)).setRuntime(recordEntity.getTotalTime());
                        }
                    }
                }
                this.resultRef.set(list);
                this.latch.countDown();
                return;
            } catch (Exception e) {
                this.resultRef.set(null);
                this.latch.countDown();
                return;
            }
        }
        this.resultRef.set(null);
        this.latch.countDown();
    }
}
