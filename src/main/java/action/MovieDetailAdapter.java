package action;

import androidx.room.g_2;
import j3.c_2;
import xyz.dortavo.api.database.entity.MovieDetail;

/**
 * Kind 0 deletes a movie_detail row by id. Any other kind rewrites all 27 columns of the row with
 * that id.
 */
public final class MovieDetailAdapter extends g_2 {
    public final int kind;

    public MovieDetailAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 fills one placeholder. Every other kind fills 28: the 27 SET values in the query's
     * column order, then the id again for WHERE.
     */
    public final void bindMovieDetail(c_2 statement, MovieDetail value) {
        switch (this.kind) {
            case 0:
                // delete: only the primary key is bound
                if (value.getId() == null) {
                    statement.d(1);
                } else {
                    statement.a(1, value.getId().intValue());
                }
                return;
            default:
                if (value.getId() == null) {
                    statement.d(1);
                } else {
                    statement.a(1, value.getId().intValue());
                }
                if (value.getTmdbId() == null) {
                    statement.d(2);
                } else {
                    statement.a(2, value.getTmdbId().intValue());
                }
                if (value.getLocale() == null) {
                    statement.d(3);
                } else {
                    statement.t(3, value.getLocale());
                }
                if (value.getBackdropPath() == null) {
                    statement.d(4);
                } else {
                    statement.t(4, value.getBackdropPath());
                }
                if (value.getGenres() == null) {
                    statement.d(5);
                } else {
                    statement.t(5, value.getGenres());
                }
                if (value.getImdbId() == null) {
                    statement.d(6);
                } else {
                    statement.t(6, value.getImdbId());
                }
                if (value.getOriginalLanguage() == null) {
                    statement.d(7);
                } else {
                    statement.t(7, value.getOriginalLanguage());
                }
                if (value.getOriginalCountry() == null) {
                    statement.d(8);
                } else {
                    statement.t(8, value.getOriginalCountry());
                }
                if (value.getOriginalTitle() == null) {
                    statement.d(9);
                } else {
                    statement.t(9, value.getOriginalTitle());
                }
                if (value.getOverview() == null) {
                    statement.d(10);
                } else {
                    statement.t(10, value.getOverview());
                }
                if (value.getPosterPath() == null) {
                    statement.d(11);
                } else {
                    statement.t(11, value.getPosterPath());
                }
                if (value.getReleaseDate() == null) {
                    statement.d(12);
                } else {
                    statement.t(12, value.getReleaseDate());
                }
                if (value.getVideoSource() == null) {
                    statement.d(13);
                } else {
                    statement.t(13, value.getVideoSource());
                }
                if (value.getAudiosType() == null) {
                    statement.d(14);
                } else {
                    statement.t(14, value.getAudiosType());
                }
                if (value.getSubtitleType() == null) {
                    statement.d(15);
                } else {
                    statement.t(15, value.getSubtitleType());
                }
                if (value.getSubtitle() == null) {
                    statement.d(16);
                } else {
                    statement.t(16, value.getSubtitle());
                }
                // Slot 17 is the `cms_updated_at` column. The getter name and the column name
                // differ, so match by position when editing.
                if (value.getContentUpdatedAt() == null) {
                    statement.d(17);
                } else {
                    statement.a(17, value.getContentUpdatedAt().intValue());
                }
                if (value.getTitle() == null) {
                    statement.d(18);
                } else {
                    statement.t(18, value.getTitle());
                }
                if (value.getRuntime() == null) {
                    statement.d(19);
                } else {
                    statement.a(19, value.getRuntime().intValue());
                }
                if (value.getVoteAverage() == null) {
                    statement.d(20);
                } else {
                    // In this call the slot number is the second argument, unlike the other
                    // binding calls here.
                    statement.b(value.getVoteAverage(), 20);
                }
                if (value.getCertification() == null) {
                    statement.d(21);
                } else {
                    statement.t(21, value.getCertification());
                }
                if (value.getCast() == null) {
                    statement.d(22);
                } else {
                    statement.t(22, value.getCast());
                }
                if (value.getCrew() == null) {
                    statement.d(23);
                } else {
                    statement.t(23, value.getCrew());
                }
                if (value.getLogo() == null) {
                    statement.d(24);
                } else {
                    statement.t(24, value.getLogo());
                }
                if (value.getLogoAspectRatio() == null) {
                    statement.d(25);
                } else {
                    // This call uses the same argument order as slot 20: value first, slot 25
                    // second.
                    statement.b(value.getLogoAspectRatio(), 25);
                }
                if (value.getPlayCount() == null) {
                    statement.d(26);
                } else {
                    statement.a(26, value.getPlayCount().intValue());
                }
                if (value.getTags() == null) {
                    statement.d(27);
                } else {
                    statement.t(27, value.getTags());
                }
                // Slot 28 repeats the id for the WHERE clause.
                if (value.getId() == null) {
                    statement.d(28);
                } else {
                    statement.a(28, value.getId().intValue());
                }
                return;
        }
    }

    @Override
    public final void bind(c_2 statement, Object entity) {
        // Both branches make the same call. The kind check that matters is inside bindMovieDetail.
        switch (this.kind) {
            case 0:
                bindMovieDetail(statement, (MovieDetail) entity);
                return;
            default:
                bindMovieDetail(statement, (MovieDetail) entity);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `movie_detail` WHERE `id` = ?";
            default:
                // With UPDATE OR ABORT, a constraint violation fails this statement and undoes its
                // own change. This differs from the OR REPLACE updates in LiveEntityAdapter.
                return "UPDATE OR ABORT `movie_detail` SET `id` = ?,`tmdb_id` = ?,`locale` = ?,`backdrop_path` = ?,`genres` = ?,`imdb_id` = ?,`original_language` = ?,`original_country` = ?,`original_title` = ?,`overview` = ?,`poster_path` = ?,`release_date` = ?,`video_source` = ?,`audios_type` = ?,`subtitle_type` = ?,`subtitle` = ?,`cms_updated_at` = ?,`title` = ?,`runtime` = ?,`vote_average` = ?,`certification` = ?,`cast` = ?,`crew` = ?,`logo` = ?,`logo_aspect_ratio` = ?,`play_count` = ?,`tags` = ? WHERE `id` = ?";
        }
    }
}
