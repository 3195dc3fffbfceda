/*
 * Season helper for EpisodesActivity, used with annimon streams. apply turns a season number into
 * the localized season string, a space and the number. test reports whether a season number equals
 * the activity's current seasonNumber.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import org.drive_hunter.R;


public final class SeasonFilter implements com.annimon.stream.function.Function, com.annimon.stream.function.Predicate {
    public final EpisodesActivity activity;

    public SeasonFilter(EpisodesActivity episodesActivity) {
        this.activity = episodesActivity;
    }

    @Override // com.annimon.stream.function.Function
    public final Object apply(Object obj) {
        Integer num = (Integer) obj;
        return this.activity.getString(R.string.season) + " " + num;
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        Integer num = (Integer) obj;
        EpisodesActivity episodesActivity = this.activity;
        return num.intValue() == episodesActivity.seasonNumber;
    }
}
