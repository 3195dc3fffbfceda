/*
 * Binds MovieDetail rows to a Room delete (kind 0) or a full update (any other kind) of
 * movie_detail. createQuery() picks the SQL by kind, and bind() hands the entity to
 * bindMovieDetail. That method switches on kind again to bind either the id alone or 27 column
 * values followed by the id for the WHERE clause.
 */
package action;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.MovieDetail;

/**
 * One instance handles one statement, so the delete and the update need separate instances with
 * different kind values.
 */
public final class MovieDetailAdapter extends EntityDeleteOrUpdateAdapter {
    /**
     * 0 selects the delete; every other value, including negatives, selects the update.
     */
    public final int kind;

    public MovieDetailAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Fills the statement for the current kind. Each null getter binds SQL NULL, integers go
     * through intValue() into bindLong, and the two decimal fields use bindDouble.
     */
    public final void bindMovieDetail(SQLiteStatement statement, MovieDetail value) {
        switch (this.kind) {
            case 0:
                // delete: only the primary key is bound
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().intValue());
                }
                // Returning here keeps the delete from falling through into the update binding,
                // which would bind positions that the one-placeholder DELETE lacks.
                return;
            // Update branch: positions 1 to 27 follow the SET list of the default query in order,
            // and 28 is the WHERE key, so both lists must change together.
            default:
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().intValue());
                }
                // tmdb_id is bound separately from id; only id is used to find the row.
                if (value.getTmdbId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getTmdbId().intValue());
                }
                if (value.getLocale() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, value.getLocale());
                }
                if (value.getBackdropPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, value.getBackdropPath());
                }
                if (value.getGenres() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, value.getGenres());
                }
                if (value.getImdbId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, value.getImdbId());
                }
                if (value.getOriginalLanguage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, value.getOriginalLanguage());
                }
                if (value.getOriginalCountry() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, value.getOriginalCountry());
                }
                if (value.getOriginalTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, value.getOriginalTitle());
                }
                if (value.getOverview() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, value.getOverview());
                }
                if (value.getPosterPath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, value.getPosterPath());
                }
                if (value.getReleaseDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, value.getReleaseDate());
                }
                if (value.getVideoSource() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, value.getVideoSource());
                }
                if (value.getAudiosType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, value.getAudiosType());
                }
                if (value.getSubtitleType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, value.getSubtitleType());
                }
                if (value.getSubtitle() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, value.getSubtitle());
                }
                // Position 17 fills the column named `cms_updated_at` in the SQL. Its name differs
                // from this getter, so the pairing rests on position alone.
                if (value.getContentUpdatedAt() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.getContentUpdatedAt().intValue());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, value.getTitle());
                }
                if (value.getRuntime() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, value.getRuntime().intValue());
                }
                // vote_average here and logo_aspect_ratio at 25 are the only values bound as
                // doubles.
                if (value.getVoteAverage() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindDouble(20, value.getVoteAverage());
                }
                if (value.getCertification() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, value.getCertification());
                }
                if (value.getCast() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, value.getCast());
                }
                if (value.getCrew() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, value.getCrew());
                }
                if (value.getLogo() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, value.getLogo());
                }
                if (value.getLogoAspectRatio() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindDouble(25, value.getLogoAspectRatio());
                }
                if (value.getPlayCount() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, value.getPlayCount().intValue());
                }
                if (value.getTags() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, value.getTags());
                }
                // The id is bound twice: at 1 it rewrites the key to the same value, and at 28 it
                // selects the row, so a null id updates nothing.
                if (value.getId() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, value.getId().intValue());
                }
                return;
        }
    }

    /**
     * Both branches make the same call, since bindMovieDetail makes the kind choice itself. A
     * non-MovieDetail entity throws ClassCastException at the cast.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindMovieDetail(statement, (MovieDetail) entity);
                return;
            default:
                bindMovieDetail(statement, (MovieDetail) entity);
                return;
        }
    }

    /**
     * Supplies the SQL for bind() to fill: one placeholder for the delete and 28 for the update.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Deletes need only the key; the entity's other columns are ignored.
                return "DELETE FROM `movie_detail` WHERE `id` = ?";
            default:
                // With UPDATE OR ABORT, a constraint violation stops this statement, undoes its
                // changes and raises an error, unlike the REPLACE used for the live tables.
                return "UPDATE OR ABORT `movie_detail` SET `id` = ?,`tmdb_id` = ?,`locale` = ?,`backdrop_path` = ?,`genres` = ?,`imdb_id` = ?,`original_language` = ?,`original_country` = ?,`original_title` = ?,`overview` = ?,`poster_path` = ?,`release_date` = ?,`video_source` = ?,`audios_type` = ?,`subtitle_type` = ?,`subtitle` = ?,`cms_updated_at` = ?,`title` = ?,`runtime` = ?,`vote_average` = ?,`certification` = ?,`cast` = ?,`crew` = ?,`logo` = ?,`logo_aspect_ratio` = ?,`play_count` = ?,`tags` = ? WHERE `id` = ?";
        }
    }
}
