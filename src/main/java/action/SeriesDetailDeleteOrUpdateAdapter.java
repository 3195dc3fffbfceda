/*
 * Gives Room the SQL and parameter binding for deleting or updating series_detail rows identified
 * by their integer id. The constructor's kind picks both the statement text and the binding. Kind
 * 0 binds just the id. Any other value binds all twenty-three columns in SET order, then the id
 * again for the WHERE clause. Integer, double and text fields are each bound with the matching
 * SQLiteStatement call after a null check, so an absent value is stored as NULL.
 */
package action;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.SeriesDetail;

/**
 * Room's base adapter prepares the createQuery text and calls bind for each entity before running
 * the statement, so the number of positions bound here matches the placeholders in the SQL.
 */
public final class SeriesDetailDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    // 0 = delete by id, otherwise update by id
    public final int kind;

    /**
     * Only 0 selects delete; every other value selects the full update.
     */
    public SeriesDetailDeleteOrUpdateAdapter(int kind) {
        this.kind = kind;
    }

    public final void bindSeriesDetail(SQLiteStatement sqlStatement, SeriesDetail seriesDetail) {
        switch (kind) {
            case 0:
                // A null id binds NULL, and `id = NULL` never matches, so the delete removes no
                // row.
                if (seriesDetail.getId() == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindInt(1, seriesDetail.getId().intValue());
                    return;
                }
            default:
                // Update branch: positions 1 to 23 follow the SET list order, starting with id
                // itself.
                if (seriesDetail.getId() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindInt(1, seriesDetail.getId().intValue());
                }
                // The null check comes before intValue, so a missing value is bound as NULL
                // instead of unboxing a null Integer.
                if (seriesDetail.getTmdbId() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindInt(2, seriesDetail.getTmdbId().intValue());
                }
                if (seriesDetail.getLocale() == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindText(3, seriesDetail.getLocale());
                }
                if (seriesDetail.getBackdropPath() == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindText(4, seriesDetail.getBackdropPath());
                }
                // genres is bound as a single text value, as are cast, crew and tags further down;
                // no conversion happens here.
                if (seriesDetail.getGenres() == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindText(5, seriesDetail.getGenres());
                }
                if (seriesDetail.getImdbId() == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindText(6, seriesDetail.getImdbId());
                }
                if (seriesDetail.getOriginalLanguage() == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindText(7, seriesDetail.getOriginalLanguage());
                }
                if (seriesDetail.getOriginalCountry() == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindText(8, seriesDetail.getOriginalCountry());
                }
                if (seriesDetail.getOriginalTitle() == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindText(9, seriesDetail.getOriginalTitle());
                }
                if (seriesDetail.getOverview() == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindText(10, seriesDetail.getOverview());
                }
                if (seriesDetail.getPosterPath() == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindText(11, seriesDetail.getPosterPath());
                }
                // release_date is bound as text as it stands; it is not parsed into a date.
                if (seriesDetail.getReleaseDate() == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindText(12, seriesDetail.getReleaseDate());
                }
                if (seriesDetail.getTitle() == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindText(13, seriesDetail.getTitle());
                }
                // runtime, like tmdb_id and play_count, goes through bindInt and is stored as an
                // integer.
                if (seriesDetail.getRuntime() == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindInt(14, seriesDetail.getRuntime().intValue());
                }
                // vote_average and logo_aspect_ratio are the only two columns bound as doubles.
                if (seriesDetail.getVoteAverage() == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindDouble(15, seriesDetail.getVoteAverage());
                }
                if (seriesDetail.getCertification() == null) {
                    sqlStatement.bindNull(16);
                } else {
                    sqlStatement.bindText(16, seriesDetail.getCertification());
                }
                if (seriesDetail.getCast() == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindText(17, seriesDetail.getCast());
                }
                if (seriesDetail.getCrew() == null) {
                    sqlStatement.bindNull(18);
                } else {
                    sqlStatement.bindText(18, seriesDetail.getCrew());
                }
                if (seriesDetail.getLogo() == null) {
                    sqlStatement.bindNull(19);
                } else {
                    sqlStatement.bindText(19, seriesDetail.getLogo());
                }
                if (seriesDetail.getLogoAspectRatio() == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindDouble(20, seriesDetail.getLogoAspectRatio());
                }
                // The entity's contentUpdatedAt value is written to the column named
                // cms_updated_at, at position 21.
                if (seriesDetail.getContentUpdatedAt() == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindInt(21, seriesDetail.getContentUpdatedAt().intValue());
                }
                if (seriesDetail.getPlayCount() == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindInt(22, seriesDetail.getPlayCount().intValue());
                }
                if (seriesDetail.getTags() == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindText(23, seriesDetail.getTags());
                }
                // Position 24 is the WHERE id. Position 1 binds the same id, so the row keeps its
                // id. For example, id 7 is bound at positions 1 and 24, giving SET id = 7 ...
                // WHERE id = 7.
                if (seriesDetail.getId() == null) {
                    sqlStatement.bindNull(24);
                    return;
                } else {
                    sqlStatement.bindInt(24, seriesDetail.getId().intValue());
                    return;
                }
        }
    }

    /**
     * Both branches make the same call; bindSeriesDetail decides between one and twenty-four
     * bindings.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement sqlStatement, Object entity) {
        switch (kind) {
            case 0:
                bindSeriesDetail(sqlStatement, (SeriesDetail) entity);
                return;
            default:
                bindSeriesDetail(sqlStatement, (SeriesDetail) entity);
                return;
        }
    }

    /**
     * With OR ABORT, SQLite stops the update, undoes its changes and reports an error when a
     * constraint is broken.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `series_detail` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `series_detail` SET `id` = ?,`tmdb_id` = ?,`locale` = ?,`backdrop_path` = ?,`genres` = ?,`imdb_id` = ?,`original_language` = ?,`original_country` = ?,`original_title` = ?,`overview` = ?,`poster_path` = ?,`release_date` = ?,`title` = ?,`runtime` = ?,`vote_average` = ?,`certification` = ?,`cast` = ?,`crew` = ?,`logo` = ?,`logo_aspect_ratio` = ?,`cms_updated_at` = ?,`play_count` = ?,`tags` = ? WHERE `id` = ?";
        }
    }
}
