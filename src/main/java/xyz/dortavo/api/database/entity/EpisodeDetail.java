/*
 * Room entity for the episode_detail table, one row per episode: its own, season and series ids,
 * season and episode numbers, locale, text fields, still path, video source, subtitle data, rating
 * and runtime. Room builds objects through the all-field constructor, and the setters let callers
 * change an object before it is saved again.
 */
package xyz.dortavo.api.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "episode_detail")
public class EpisodeDetail {

    /**
     * The id is not generated, so the caller must supply it, and only one row can exist per id.
     */
    @PrimaryKey
    Integer id;

    @ColumnInfo(name = "season_id")
    Integer seasonId;

    String locale;

    @ColumnInfo(name = "series_id")
    Integer seriesId;

    @ColumnInfo(name = "episode_number")
    Integer episodeNumber;

    @ColumnInfo(name = "season_name")
    String seasonName;

    @ColumnInfo(name = "season_number")
    Integer seasonNumber;

    @ColumnInfo(name = "air_date")
    String airDate;

    String name;

    String overview;

    @ColumnInfo(name = "still_path")
    String stillPath;

    @ColumnInfo(name = "video_source")
    String videoSource;

    @ColumnInfo(name = "subtitle_type")
    String subtitleType;

    @ColumnInfo(name = "subtitle")
    String subtitle;

    /**
     * Every field uses a boxed type, so every column may hold NULL; a missing rating or runtime
     * stays null here rather than turning into 0.
     */
    @ColumnInfo(name = "vote_average")
    Double voteAverage;

    Integer runtime;

    /**
     * Room can use this constructor because its parameter names match the fields; each argument is
     * stored as given, with no null checks.
     */
    public EpisodeDetail(Integer id, Integer seasonId, String locale, Integer seriesId, Integer episodeNumber, String seasonName, Integer seasonNumber, String airDate, String name, String overview, String stillPath, String videoSource, String subtitleType, String subtitle, Double voteAverage, Integer runtime) {
        this.id = id;
        this.seasonId = seasonId;
        this.locale = locale;
        this.seriesId = seriesId;
        this.episodeNumber = episodeNumber;
        this.seasonName = seasonName;
        this.seasonNumber = seasonNumber;
        this.airDate = airDate;
        this.name = name;
        this.overview = overview;
        this.stillPath = stillPath;
        this.videoSource = videoSource;
        this.subtitleType = subtitleType;
        this.subtitle = subtitle;
        this.voteAverage = voteAverage;
        this.runtime = runtime;
    }

    public String getAirDate() {
        return airDate;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public Integer getId() {
        return id;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public Integer getRuntime() {
        return runtime;
    }

    public Integer getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getStillPath() {
        return stillPath;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleType() {
        return subtitleType;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public Double getVoteAverage() {
        return voteAverage;
    }

    /**
     * Setters are plain assignments with no validation; a change reaches the table only when the
     * object is written back through a DAO.
     */
    public void setAirDate(String airDate) {
        this.airDate = airDate;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setRuntime(Integer runtime) {
        this.runtime = runtime;
    }

    public void setSeasonId(Integer seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }

    public void setStillPath(String stillPath) {
        this.stillPath = stillPath;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleType(String subtitleType) {
        this.subtitleType = subtitleType;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public void setVoteAverage(Double voteAverage) {
        this.voteAverage = voteAverage;
    }
}
