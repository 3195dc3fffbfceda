/*
 * Matches record entities whose video id equals that of the series given at construction, for use
 * as an Annimon stream filter. Each element is cast to RecordEntity, so any other type throws
 * ClassCastException.
 */
package app.vod;

import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.SeriesEntity;


public final class VideoIdPredicate implements com.annimon.stream.function.Predicate
{
    public final SeriesEntity series;

    public VideoIdPredicate(SeriesEntity series)
    {
        this.series = series;
    }

    @Override
    public final boolean test(Object i)
    {
        return ((RecordEntity) i).getVideoId().intValue() == series.getVideoId();
    }
}
