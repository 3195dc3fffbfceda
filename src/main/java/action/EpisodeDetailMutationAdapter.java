/*
 * Builds and fills the SQL that deletes or updates one row of the episode_detail table. The kind
 * given at construction decides which: 0 means delete by id, and any other value means a full-row
 * update. Room's delete-or-update adapter base calls createQuery for the statement text and then
 * bind once per entity. The placeholders that createQuery declares and the indexes
 * bindEpisodeDetail fills must therefore stay in step. The kind is final, so one instance always
 * produces the same statement shape.
 */
package action;

import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.EpisodeDetail;

public final class EpisodeDetailMutationAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    /**
     * Fixed at construction and read by both createQuery and bindEpisodeDetail, so the SQL text
     * and the values bound into it always take the same branch.
     */
    public final int kind;

    public EpisodeDetailMutationAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Delete has one placeholder. Update has seventeen: sixteen for the SET list and a last
        // one for the WHERE id. With UPDATE OR ABORT, a failed constraint makes SQLite stop the
        // current statement and undo its changes.
        switch (kind) {
            case 0:
                return "DELETE FROM `episode_detail` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `episode_detail` SET `id` = ?,`season_id` = ?,`locale` = ?,`series_id` = ?,`episode_number` = ?,`season_name` = ?,`season_number` = ?,`air_date` = ?,`name` = ?,`overview` = ?,`still_path` = ?,`video_source` = ?,`subtitle_type` = ?,`subtitle` = ?,`vote_average` = ?,`runtime` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SQLiteStatement sqlStatement, Object object) {
        // Both branches delegate to the same method, which switches on kind again. The cast throws
        // ClassCastException if the object is not an EpisodeDetail.
        switch (kind) {
            case 0:
                bindEpisodeDetail(sqlStatement, (EpisodeDetail) object);
                return;
            default:
                bindEpisodeDetail(sqlStatement, (EpisodeDetail) object);
                return;
        }
    }

    // Kind 0 binds only the id for the delete; otherwise every column and then the id for the WHERE clause.
    public final void bindEpisodeDetail(SQLiteStatement sqlStatement, EpisodeDetail entity) {
        switch (this.kind) {
            case 0:
                // A null id binds NULL. Since `id` = NULL is never true in SQL, the delete then
                // removes no row.
                if (entity.getId() == null) {
                    sqlStatement.bindNull(1);
                    return;
                }
                sqlStatement.bindInt(1, entity.getId().intValue());
                return;
            default:
                // Index 1 sets the id column to the entity's own id. The same getter feeds index
                // 17, so an update never moves a row to a different id.
                if (entity.getId() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindInt(1, entity.getId().intValue());
                }
                if (entity.getSeasonId() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindInt(2, entity.getSeasonId().intValue());
                }
                if (entity.getLocale() == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindText(3, entity.getLocale());
                }
                if (entity.getSeriesId() == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindInt(4, entity.getSeriesId().intValue());
                }
                if (entity.getEpisodeNumber() == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindInt(5, entity.getEpisodeNumber().intValue());
                }
                if (entity.getSeasonName() == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindText(6, entity.getSeasonName());
                }
                if (entity.getSeasonNumber() == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindInt(7, entity.getSeasonNumber().intValue());
                }
                if (entity.getAirDate() == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindText(8, entity.getAirDate());
                }
                if (entity.getName() == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindText(9, entity.getName());
                }
                if (entity.getOverview() == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindText(10, entity.getOverview());
                }
                if (entity.getStillPath() == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindText(11, entity.getStillPath());
                }
                if (entity.getVideoSource() == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindText(12, entity.getVideoSource());
                }
                if (entity.getSubtitleType() == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindText(13, entity.getSubtitleType());
                }
                if (entity.getSubtitle() == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindText(14, entity.getSubtitle());
                }
                // vote_average is the only column bound as a floating value; the other nullable
                // numbers go through intValue and bindInt.
                if (entity.getVoteAverage() == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindDouble(15, entity.getVoteAverage());
                }
                if (entity.getRuntime() == null) {
                    sqlStatement.bindNull(16);
                } else {
                    sqlStatement.bindInt(16, entity.getRuntime().intValue());
                }
                // Index 17 fills the WHERE clause. A null id here matches no row, as in the delete
                // case, so the update changes nothing.
                if (entity.getId() == null) {
                    sqlStatement.bindNull(17);
                    return;
                }
                sqlStatement.bindInt(17, entity.getId().intValue());
                return;
        }
    }
}
