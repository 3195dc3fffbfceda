/*
 * Season helper for annimon streams: as a Function it turns a season number into the season string
 * resource, a space and the number, and as a Predicate it matches activity.seasonNumber.
 */
package xyz.zenvevik.mobile.player.view;

import org.drive_hunter.R;


public final class SeasonMatcher implements com.annimon.stream.function.Function, com.annimon.stream.function.Predicate {

    public final EpisodesActivity activity;

    public SeasonMatcher(EpisodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object step) {
        Integer season = (Integer) step;
        return this.activity.getString(R.string.season) + " " + season;
    }

    @Override
    public boolean test(Object value) {
        Integer season = (Integer) value;
        // A null element fails here on unboxing, and a non-Integer element fails on the cast.
        return season.intValue() == this.activity.seasonNumber;
    }
}
