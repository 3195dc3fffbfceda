/*
 * Writes rows for nine entity tables through a single Room insert adapter, choosing the table from
 * an integer fixed at construction. createQuery returns the INSERT statement for that table, and
 * bind fills the statement's numbered placeholders from one entity object. The two methods share
 * only classId, so for every value the nth column named in the SQL must be the nth value bound.
 * Room prepares the statement from createQuery and then calls bind once per entity to insert. Each
 * nullable property is written as SQL NULL when absent, and as a typed integer, real or text value
 * otherwise.
 */
package action;

import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.EpisodeDetail;
import xyz.dortavo.api.database.entity.IptvEntity;
import xyz.dortavo.api.database.entity.MovieDetail;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ResourceEntity;
import xyz.dortavo.api.database.entity.SeriesDetail;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.entity.ShowcaseItems;

/**
 * One instance serves one table for its whole life, because classId is final and only the
 * constructor sets it. To insert into another table, construct another adapter with a different
 * classId.
 */
public final class MultiEntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    // Selects the entity table this adapter writes to.
    public final int classId;
    public final Object entityItem;

    /**
     * Note that the argument order is the object first and the table selector second. classId must
     * match the runtime type of the entities later passed to bind, or the cast in that case throws
     * ClassCastException before any value is bound.
     */
    public MultiEntityInsertAdapter(Object entityItem, int classId) {
        this.classId = classId;
        this.entityItem = entityItem;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        // Each branch casts the entity, binds columns in exactly the order createQuery lists them,
        // and ends in a return. Those returns are what stop control from falling into the next
        // case, where the same object would be cast to a different type and fail.
        switch (this.classId) {
            case 0:
                // episode_detail takes 16 values, numbered 1 to 16, matching the 16 placeholders
                // in its INSERT statement.
                EpisodeDetail episodeDetailEntity = (EpisodeDetail) entity;
                // The getter is called twice, once for the null test and once for the value, so
                // this relies on it returning the same value both times. A null wrapper becomes
                // SQL NULL rather than being unboxed, which would throw NullPointerException.
                if (episodeDetailEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // intValue() unboxes the wrapper and the int is widened to the long that
                    // bindLong expects, so an id of 42 is stored as the integer 42.
                    statement.bindLong(1, episodeDetailEntity.getId().intValue());
                }
                if (episodeDetailEntity.getSeasonId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, episodeDetailEntity.getSeasonId().intValue());
                }
                if (episodeDetailEntity.getLocale() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, episodeDetailEntity.getLocale());
                }
                if (episodeDetailEntity.getSeriesId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, episodeDetailEntity.getSeriesId().intValue());
                }
                if (episodeDetailEntity.getEpisodeNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, episodeDetailEntity.getEpisodeNumber().intValue());
                }
                if (episodeDetailEntity.getSeasonName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, episodeDetailEntity.getSeasonName());
                }
                if (episodeDetailEntity.getSeasonNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, episodeDetailEntity.getSeasonNumber().intValue());
                }
                // The air date is stored as text exactly as the entity holds it; no date parsing
                // or formatting happens here.
                if (episodeDetailEntity.getAirDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, episodeDetailEntity.getAirDate());
                }
                if (episodeDetailEntity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, episodeDetailEntity.getName());
                }
                if (episodeDetailEntity.getOverview() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, episodeDetailEntity.getOverview());
                }
                if (episodeDetailEntity.getStillPath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, episodeDetailEntity.getStillPath());
                }
                if (episodeDetailEntity.getVideoSource() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, episodeDetailEntity.getVideoSource());
                }
                if (episodeDetailEntity.getSubtitleType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, episodeDetailEntity.getSubtitleType());
                }
                if (episodeDetailEntity.getSubtitle() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, episodeDetailEntity.getSubtitle());
                }
                // The rating is bound as a SQL REAL. Unboxing happens only on this branch, after
                // the null check has passed.
                if (episodeDetailEntity.getVoteAverage() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, episodeDetailEntity.getVoteAverage());
                }
                // Last episode column. Both branches return, so the episode case never falls
                // through into the iptv case below.
                if (episodeDetailEntity.getRuntime() == null) {
                    statement.bindNull(16);
                    return;
                } else {
                    statement.bindLong(16, episodeDetailEntity.getRuntime().intValue());
                    return;
                }
            case 1:
                // iptv_entity takes 9 values. Index 7 carries the server reference and indexes 8
                // and 9 the two timestamps, all bound as integers.
                IptvEntity iptvEntity = (IptvEntity) entity;
                if (iptvEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, iptvEntity.getId().intValue());
                }
                if (iptvEntity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, iptvEntity.getName());
                }
                if (iptvEntity.getLogo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, iptvEntity.getLogo());
                }
                if (iptvEntity.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, iptvEntity.getUrl());
                }
                if (iptvEntity.getGroupTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, iptvEntity.getGroupTitle());
                }
                if (iptvEntity.getExtra() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, iptvEntity.getExtra());
                }
                if (iptvEntity.getServerId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, iptvEntity.getServerId().intValue());
                }
                // Creation and update times go in as integers through intValue(); whatever unit
                // the entity uses is written unchanged.
                if (iptvEntity.getCreatedAt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, iptvEntity.getCreatedAt().intValue());
                }
                // Final iptv column; the return on both branches ends bind here.
                if (iptvEntity.getUpdatedAt() == null) {
                    statement.bindNull(9);
                    return;
                } else {
                    statement.bindLong(9, iptvEntity.getUpdatedAt().intValue());
                    return;
                }
            case 2:
                // movie_detail is the widest table, with 27 values. Positions must track its
                // column list exactly, because binding is by index and not by name.
                MovieDetail movieDetail = (MovieDetail) entity;
                if (movieDetail.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, movieDetail.getId().intValue());
                }
                if (movieDetail.getTmdbId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, movieDetail.getTmdbId().intValue());
                }
                if (movieDetail.getLocale() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, movieDetail.getLocale());
                }
                if (movieDetail.getBackdropPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, movieDetail.getBackdropPath());
                }
                // Genres are bound as a single text value, so any list structure has to be encoded
                // into that string by the entity before it reaches here.
                if (movieDetail.getGenres() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, movieDetail.getGenres());
                }
                if (movieDetail.getImdbId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, movieDetail.getImdbId());
                }
                if (movieDetail.getOriginalLanguage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, movieDetail.getOriginalLanguage());
                }
                if (movieDetail.getOriginalCountry() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, movieDetail.getOriginalCountry());
                }
                if (movieDetail.getOriginalTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, movieDetail.getOriginalTitle());
                }
                if (movieDetail.getOverview() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, movieDetail.getOverview());
                }
                if (movieDetail.getPosterPath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, movieDetail.getPosterPath());
                }
                if (movieDetail.getReleaseDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, movieDetail.getReleaseDate());
                }
                if (movieDetail.getVideoSource() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, movieDetail.getVideoSource());
                }
                if (movieDetail.getAudiosType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, movieDetail.getAudiosType());
                }
                if (movieDetail.getSubtitleType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, movieDetail.getSubtitleType());
                }
                if (movieDetail.getSubtitle() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, movieDetail.getSubtitle());
                }
                // The getter name differs from its column: this value fills the 17th placeholder,
                // which the SQL names cms_updated_at.
                if (movieDetail.getContentUpdatedAt() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, movieDetail.getContentUpdatedAt().intValue());
                }
                if (movieDetail.getTitle() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, movieDetail.getTitle());
                }
                if (movieDetail.getRuntime() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, movieDetail.getRuntime().intValue());
                }
                // Ratings in the detail tables are REAL values, unlike my_list, which stores its
                // rating as text.
                if (movieDetail.getVoteAverage() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindDouble(20, movieDetail.getVoteAverage());
                }
                if (movieDetail.getCertification() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, movieDetail.getCertification());
                }
                // Cast and crew are each one text column, as with genres, so any structure is
                // carried inside the string.
                if (movieDetail.getCast() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, movieDetail.getCast());
                }
                if (movieDetail.getCrew() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, movieDetail.getCrew());
                }
                if (movieDetail.getLogo() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, movieDetail.getLogo());
                }
                // The aspect ratio is bound as a double, so a value such as 2.5 keeps its fraction
                // instead of being cut to an integer.
                if (movieDetail.getLogoAspectRatio() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindDouble(25, movieDetail.getLogoAspectRatio());
                }
                if (movieDetail.getPlayCount() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, movieDetail.getPlayCount().intValue());
                }
                // Tags fill the 27th and last placeholder, after which bind returns.
                if (movieDetail.getTags() == null) {
                    statement.bindNull(27);
                    return;
                } else {
                    statement.bindText(27, movieDetail.getTags());
                    return;
                }
            case 3:
                // my_list is the only branch that reads public fields instead of getters. Each
                // field is copied into a local first, so it is read once and the null test and the
                // bound value always agree.
                MyListEntity myListEntity = (MyListEntity) entity;
                // videoId comes first here, where other tables start with id. createQuery uses
                // camelCase column names for this table to match.
                Integer videoId = myListEntity.videoId;
                if (videoId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, videoId.intValue());
                }
                String videoPic = myListEntity.videoPic;
                if (videoPic == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, videoPic);
                }
                String backdropPath = myListEntity.backdropPath;
                if (backdropPath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, backdropPath);
                }
                String wideBackdropPath = myListEntity.wideBackdropPath;
                if (wideBackdropPath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, wideBackdropPath);
                }
                // Unlike vote_average in the detail tables, this rating is text: a string such as
                // "7.5" is stored as given, with no numeric conversion.
                String voteAverage = myListEntity.voteAverage;
                if (voteAverage == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, voteAverage);
                }
                Integer sourceType = myListEntity.sourceType;
                if (sourceType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, sourceType.intValue());
                }
                String title = myListEntity.title;
                if (title == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, title);
                }
                // The update time is a Long bound with longValue(), so the full 64-bit value is
                // kept. A millisecond timestamp such as 1700000000000, which is larger than an int
                // can hold, is stored intact.
                Long updateTime = myListEntity.updateTime;
                if (updateTime == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, updateTime.longValue());
                }
                // Ninth and last my_list column. Because this table uses INSERT OR REPLACE,
                // re-binding an existing row's key overwrites that row instead of failing.
                String roleId = myListEntity.roleId;
                if (roleId == null) {
                    statement.bindNull(9);
                    return;
                } else {
                    statement.bindText(9, roleId);
                    return;
                }
            case 4:
                // play_record takes 17 values, mixing integer progress fields, text identifiers
                // and one real value for the subtitle offset.
                RecordEntity recordEntity = (RecordEntity) entity;
                if (recordEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, recordEntity.getId().intValue());
                }
                if (recordEntity.getVideoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, recordEntity.getVideoId().intValue());
                }
                if (recordEntity.getSeriesId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, recordEntity.getSeriesId().intValue());
                }
                if (recordEntity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, recordEntity.getTitle());
                }
                // Playback position and total length, at indexes 5 and 8, are both bound as
                // integers, so any value held as a fraction of a unit is dropped by intValue().
                if (recordEntity.getPlayTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, recordEntity.getPlayTime().intValue());
                }
                if (recordEntity.getSourceType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, recordEntity.getSourceType().intValue());
                }
                if (recordEntity.getUpdateDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, recordEntity.getUpdateDate());
                }
                if (recordEntity.getTotalTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, recordEntity.getTotalTime().intValue());
                }
                if (recordEntity.getSeasonNumber() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, recordEntity.getSeasonNumber().intValue());
                }
                if (recordEntity.getEpisodeNumber() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, recordEntity.getEpisodeNumber().intValue());
                }
                if (recordEntity.getVideoPic() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, recordEntity.getVideoPic());
                }
                if (recordEntity.getRoleId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, recordEntity.getRoleId());
                }
                if (recordEntity.getImdbId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, recordEntity.getImdbId());
                }
                // The subtitle delay is bound as REAL, so fractional offsets such as -0.5 are
                // stored as given.
                if (recordEntity.getSubtitleDelay() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, recordEntity.getSubtitleDelay());
                }
                // The decoder setting is bound as an integer rather than a boolean, because SQLite
                // has no separate boolean type.
                if (recordEntity.getHardwareDecode() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, recordEntity.getHardwareDecode().intValue());
                }
                if (recordEntity.getServerId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, recordEntity.getServerId().intValue());
                }
                // showcaseId is the 17th and last value. Both branches return, so bind stops here.
                if (recordEntity.getShowcaseId() == null) {
                    statement.bindNull(17);
                    return;
                } else {
                    statement.bindLong(17, recordEntity.getShowcaseId().intValue());
                    return;
                }
            case 5:
                // resource_entity takes 13 values. The season and episode numbers, tmdb id, server
                // and showcase references are bound as integers, and name, extension, type, path
                // and url as text.
                ResourceEntity resourceEntity = (ResourceEntity) entity;
                if (resourceEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, resourceEntity.getId().intValue());
                }
                if (resourceEntity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, resourceEntity.getName());
                }
                if (resourceEntity.getExtension() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, resourceEntity.getExtension());
                }
                if (resourceEntity.getUpdateAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, resourceEntity.getUpdateAt().intValue());
                }
                if (resourceEntity.getSeasonNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, resourceEntity.getSeasonNumber().intValue());
                }
                if (resourceEntity.getEpisodeNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, resourceEntity.getEpisodeNumber().intValue());
                }
                if (resourceEntity.getTmdbId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, resourceEntity.getTmdbId().intValue());
                }
                if (resourceEntity.getResourceType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, resourceEntity.getResourceType());
                }
                if (resourceEntity.getPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, resourceEntity.getPath());
                }
                if (resourceEntity.getUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, resourceEntity.getUrl());
                }
                if (resourceEntity.getServerId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, resourceEntity.getServerId().intValue());
                }
                if (resourceEntity.getShowcaseId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, resourceEntity.getShowcaseId().intValue());
                }
                // Size is the 13th and last value and is bound through intValue() like the other
                // integer columns.
                if (resourceEntity.getSize() == null) {
                    statement.bindNull(13);
                    return;
                } else {
                    statement.bindLong(13, resourceEntity.getSize().intValue());
                    return;
                }
            case 6:
                // series_detail shares most columns with movie_detail but in a different order.
                // Title, runtime and rating sit at 13 to 15 here, and cms_updated_at at 21, so a
                // bind block cannot be copied between the two cases without renumbering.
                SeriesDetail seriesDetail = (SeriesDetail) entity;
                if (seriesDetail.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, seriesDetail.getId().intValue());
                }
                if (seriesDetail.getTmdbId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, seriesDetail.getTmdbId().intValue());
                }
                if (seriesDetail.getLocale() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, seriesDetail.getLocale());
                }
                if (seriesDetail.getBackdropPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, seriesDetail.getBackdropPath());
                }
                if (seriesDetail.getGenres() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, seriesDetail.getGenres());
                }
                if (seriesDetail.getImdbId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, seriesDetail.getImdbId());
                }
                if (seriesDetail.getOriginalLanguage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, seriesDetail.getOriginalLanguage());
                }
                if (seriesDetail.getOriginalCountry() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, seriesDetail.getOriginalCountry());
                }
                if (seriesDetail.getOriginalTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, seriesDetail.getOriginalTitle());
                }
                if (seriesDetail.getOverview() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, seriesDetail.getOverview());
                }
                if (seriesDetail.getPosterPath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, seriesDetail.getPosterPath());
                }
                if (seriesDetail.getReleaseDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, seriesDetail.getReleaseDate());
                }
                // Title is the 13th placeholder for series, whereas movies put it at 18.
                if (seriesDetail.getTitle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, seriesDetail.getTitle());
                }
                if (seriesDetail.getRuntime() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, seriesDetail.getRuntime().intValue());
                }
                if (seriesDetail.getVoteAverage() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, seriesDetail.getVoteAverage());
                }
                if (seriesDetail.getCertification() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, seriesDetail.getCertification());
                }
                if (seriesDetail.getCast() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, seriesDetail.getCast());
                }
                if (seriesDetail.getCrew() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, seriesDetail.getCrew());
                }
                if (seriesDetail.getLogo() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, seriesDetail.getLogo());
                }
                if (seriesDetail.getLogoAspectRatio() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindDouble(20, seriesDetail.getLogoAspectRatio());
                }
                // The content update time fills the 21st placeholder, named cms_updated_at in the
                // SQL, between logo_aspect_ratio and play_count.
                if (seriesDetail.getContentUpdatedAt() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, seriesDetail.getContentUpdatedAt().intValue());
                }
                if (seriesDetail.getPlayCount() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, seriesDetail.getPlayCount().intValue());
                }
                // Tags fill the 23rd and last series placeholder.
                if (seriesDetail.getTags() == null) {
                    statement.bindNull(23);
                    return;
                } else {
                    statement.bindText(23, seriesDetail.getTags());
                    return;
                }
            case 7:
                // server_entity takes 11 values. Connection details, namely root path, base URL,
                // username, password and path id, are bound as text, and the numeric fields as
                // integers.
                ServerEntity serverEntity = (ServerEntity) entity;
                if (serverEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, serverEntity.getId().intValue());
                }
                if (serverEntity.getServerName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, serverEntity.getServerName());
                }
                if (serverEntity.getUpdateAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, serverEntity.getUpdateAt().intValue());
                }
                if (serverEntity.getCreateAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, serverEntity.getCreateAt().intValue());
                }
                if (serverEntity.getRootPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, serverEntity.getRootPath());
                }
                if (serverEntity.getBaseUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, serverEntity.getBaseUrl());
                }
                if (serverEntity.getUsername() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, serverEntity.getUsername());
                }
                if (serverEntity.getPassword() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, serverEntity.getPassword());
                }
                // The server type goes in as an integer code; nothing here checks its range.
                if (serverEntity.getServerType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, serverEntity.getServerType().intValue());
                }
                if (serverEntity.getPathId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, serverEntity.getPathId());
                }
                // The visibility flag is stored as an integer, the 11th and last value for this
                // table.
                if (serverEntity.getVisible() == null) {
                    statement.bindNull(11);
                    return;
                } else {
                    statement.bindLong(11, serverEntity.getVisible().intValue());
                    return;
                }
            // Every classId outside 0 to 7 arrives here. With classId 8, for example, the entity
            // must be a ShowcaseItems or the cast throws.
            default:
                ShowcaseItems showcaseItemsEntity = (ShowcaseItems) entity;
                if (showcaseItemsEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, showcaseItemsEntity.getId().intValue());
                }
                if (showcaseItemsEntity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, showcaseItemsEntity.getTitle());
                }
                if (showcaseItemsEntity.getPosterPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, showcaseItemsEntity.getPosterPath());
                }
                if (showcaseItemsEntity.getBackdropPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, showcaseItemsEntity.getBackdropPath());
                }
                if (showcaseItemsEntity.getUpdateAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, showcaseItemsEntity.getUpdateAt().intValue());
                }
                // The 6th placeholder is named cms_updated_at in the SQL. It sits next to
                // update_at at index 5, and the two must not be swapped.
                if (showcaseItemsEntity.getContentUpdatedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, showcaseItemsEntity.getContentUpdatedAt().intValue());
                }
                if (showcaseItemsEntity.getSourceType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, showcaseItemsEntity.getSourceType().intValue());
                }
                // seasons is bound as text, while seasonCount just below is a separate integer
                // column. Nothing here keeps the two consistent.
                if (showcaseItemsEntity.getSeasons() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, showcaseItemsEntity.getSeasons());
                }
                if (showcaseItemsEntity.getSeasonCount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, showcaseItemsEntity.getSeasonCount().intValue());
                }
                if (showcaseItemsEntity.getPlayCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, showcaseItemsEntity.getPlayCount().intValue());
                }
                if (showcaseItemsEntity.getTmdbId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, showcaseItemsEntity.getTmdbId().intValue());
                }
                if (showcaseItemsEntity.getReleaseDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, showcaseItemsEntity.getReleaseDate());
                }
                if (showcaseItemsEntity.getScratchName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, showcaseItemsEntity.getScratchName());
                }
                if (showcaseItemsEntity.getPath() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, showcaseItemsEntity.getPath());
                }
                // server_id is the 15th and last showcase value; both branches return, which ends
                // bind.
                if (showcaseItemsEntity.getServerId() == null) {
                    statement.bindNull(15);
                    return;
                } else {
                    statement.bindLong(15, showcaseItemsEntity.getServerId().intValue());
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        // Uses the same classId mapping as bind, including the default branch for any value
        // outside 0 to 7, so both methods always pick the same table.
        switch (this.classId) {
            case 0:
                // With OR ABORT, a constraint violation such as a duplicate key fails this
                // statement and raises an error. Earlier statements in the same transaction are
                // left in place.
                return "INSERT OR ABORT INTO `episode_detail` (`id`,`season_id`,`locale`,`series_id`,`episode_number`,`season_name`,`season_number`,`air_date`,`name`,`overview`,`still_path`,`video_source`,`subtitle_type`,`subtitle`,`vote_average`,`runtime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `iptv_entity` (`id`,`name`,`logo`,`url`,`group_title`,`extra`,`server_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 2:
                // The 17th column is cms_updated_at, which bind fills from getContentUpdatedAt();
                // the other 26 follow the entity's property order.
                return "INSERT OR ABORT INTO `movie_detail` (`id`,`tmdb_id`,`locale`,`backdrop_path`,`genres`,`imdb_id`,`original_language`,`original_country`,`original_title`,`overview`,`poster_path`,`release_date`,`video_source`,`audios_type`,`subtitle_type`,`subtitle`,`cms_updated_at`,`title`,`runtime`,`vote_average`,`certification`,`cast`,`crew`,`logo`,`logo_aspect_ratio`,`play_count`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // OR REPLACE makes SQLite delete any row that conflicts on a unique or primary key
                // and then insert the new one. This is the only table here where a duplicate key
                // does not fail the insert.
                return "INSERT OR REPLACE INTO `my_list` (`videoId`,`videoPic`,`backdropPath`,`wideBackdropPath`,`voteAverage`,`sourceType`,`title`,`updateTime`,`roleId`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 4:
                // 17 columns; show_case linking ends the list as showcase_id, which matches the
                // last bind index.
                return "INSERT OR ABORT INTO `play_record` (`id`,`video_id`,`series_id`,`title`,`play_time`,`source_type`,`update_date`,`total_time`,`season_number`,`episode_number`,`video_pic`,`role_id`,`imdb_id`,`subtitle_delay`,`hardware_decode`,`server_id`,`showcase_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR ABORT INTO `resource_entity` (`id`,`name`,`extension`,`update_at`,`season_number`,`episode_number`,`tmdb_id`,`resource_type`,`path`,`url`,`server_id`,`showcase_id`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                // The series column order differs from movie_detail even though the two tables
                // share many names; bind's series case follows this order.
                return "INSERT OR ABORT INTO `series_detail` (`id`,`tmdb_id`,`locale`,`backdrop_path`,`genres`,`imdb_id`,`original_language`,`original_country`,`original_title`,`overview`,`poster_path`,`release_date`,`title`,`runtime`,`vote_average`,`certification`,`cast`,`crew`,`logo`,`logo_aspect_ratio`,`cms_updated_at`,`play_count`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                // 11 columns, ending with visible, in the same order as the server case in bind.
                return "INSERT OR ABORT INTO `server_entity` (`id`,`server_name`,`update_at`,`create_at`,`root_path`,`base_url`,`username`,`password`,`server_type`,`path_id`,`visible`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Reached for any classId outside 0 to 7. Its 15 columns end with server_id,
                // matching the default case in bind.
                return "INSERT OR ABORT INTO `showcase_items` (`id`,`title`,`poster_path`,`backdrop_path`,`update_at`,`cms_updated_at`,`source_type`,`seasons`,`season_count`,`play_count`,`tmdb_id`,`release_date`,`scratch_name`,`path`,`server_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
