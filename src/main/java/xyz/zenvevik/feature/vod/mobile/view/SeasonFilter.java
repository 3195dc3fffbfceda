package xyz.zenvevik.feature.vod.mobile.view;

import org.drive_hunter.R;

import function.FilterPredicate;
import function.ValueMapper;

/**
 * Works on a list of season numbers: apply turns a number into its display title, and test picks
 * the season equal to seasonNumber.
 */
public final class SeasonFilter implements ValueMapper, FilterPredicate {
    public final EpisodesActivity activity;

    public SeasonFilter(EpisodesActivity episodesActivity) {
        this.activity = episodesActivity;
    }

    @Override // function.ValueMapper
    public final Object apply(Object obj) {
        Integer num = (Integer) obj;
        // For example, 3 becomes the localized season label, a space, and "3".
        return this.activity.getString(R.string.season) + " " + num;
    }

    @Override // function.FilterPredicate
    public final boolean test(Object obj) {
        Integer num = (Integer) obj;
        EpisodesActivity episodesActivity = this.activity;
        return num.intValue() == episodesActivity.seasonNumber;
    }
}
