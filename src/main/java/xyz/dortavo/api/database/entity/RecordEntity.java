/*
 * Describes one row of the play_record table; each field maps to a snake_case column through
 * @ColumnInfo, and the database assigns id. Room creates instances through the single all-fields
 * constructor, whose parameter names match the field names, and reads and writes the private id
 * through getId and setId. New rows are meant to come from make, which passes a null id so that
 * the insert generates one. Objects loaded from the table carry the id that was stored.
 */
package xyz.dortavo.api.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "play_record")
public class RecordEntity {
    /**
     * Because this is a boxed Integer with autoGenerate, a null value at insert time makes the
     * database pick the next row id. A non-null value is written as given and must not clash with
     * an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    @ColumnInfo(name = "title")
    String title;
    @ColumnInfo(name = "video_id")
    Integer videoId;
    @ColumnInfo(name = "series_id")
    Integer seriesId;
    /**
     * No check ties playTime to totalTime; both columns hold whatever integers the caller passes.
     */
    @ColumnInfo(name = "play_time")
    Integer playTime;
    /**
     * updateDate is a String column, so ordering by it compares text, and its format is whatever
     * the caller of make supplies.
     */
    @ColumnInfo(name = "update_date")
    String updateDate;
    @ColumnInfo(name = "total_time")
    Integer totalTime;
    @ColumnInfo(name = "video_pic")
    String videoPic;
    @ColumnInfo(name = "role_id")
    String roleId;
    @ColumnInfo(name = "source_type")
    Integer sourceType;
    @ColumnInfo(name = "imdb_id")
    String imdbId;
    /**
     * subtitleDelay is the only floating-point field in this entity and maps to a REAL column,
     * which may be null because the type is boxed.
     */
    @ColumnInfo(name = "subtitle_delay")
    Double subtitleDelay;
    @ColumnInfo(name = "season_number")
    Integer seasonNumber;
    @ColumnInfo(name = "episode_number")
    Integer episodeNumber;
    @ColumnInfo(name = "hardware_decode")
    Integer hardwareDecode;
    @ColumnInfo(name = "server_id")
    Integer serverId;
    @ColumnInfo(name = "showcase_id")
    Integer showcaseId;

    /**
     * Room uses this constructor when reading rows and matches each parameter to the field of the
     * same name. Renaming a parameter without also renaming its field, or the reverse, breaks that
     * mapping.
     */
    public RecordEntity(Integer id, String title, Integer videoId, Integer seriesId, Integer playTime, String updateDate, Integer totalTime, String videoPic, String roleId, Integer sourceType, String imdbId, Double subtitleDelay, Integer seasonNumber, Integer episodeNumber, Integer hardwareDecode, Integer serverId, Integer showcaseId) {
        this.id = id;
        this.title = title;
        this.videoId = videoId;
        this.seriesId = seriesId;
        this.playTime = playTime;
        this.updateDate = updateDate;
        this.totalTime = totalTime;
        this.videoPic = videoPic;
        this.roleId = roleId;
        this.sourceType = sourceType;
        this.imdbId = imdbId;
        this.subtitleDelay = subtitleDelay;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.hardwareDecode = hardwareDecode;
        this.serverId = serverId;
        this.showcaseId = showcaseId;
    }

    /**
     * Builds a row that has not been stored yet. The id argument is fixed to null so that the
     * insert generates it, and every other argument passes through in the constructor's order.
     * Example: make("Pilot", 10, 3, …) yields an entity whose getId() returns null until the row
     * is read back from the table.
     */
    public static RecordEntity make(String title, Integer videoId, Integer seriesId, Integer playTime, String updateDate, Integer totalTime, String videoPic, String roleId, Integer sourceType, String imdbId, Double subtitleDelay, Integer seasonNumber, Integer episodeNumber, Integer hardwareDecode, Integer serverId, Integer showcaseId) {
        return new RecordEntity(null, title, videoId, seriesId, playTime, updateDate, totalTime, videoPic, roleId, sourceType, imdbId, subtitleDelay, seasonNumber, episodeNumber, hardwareDecode, serverId, showcaseId);
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public Integer getHardwareDecode() {
        return hardwareDecode;
    }

    public Integer getId() {
        return id;
    }

    public String getImdbId() {
        return imdbId;
    }

    public Integer getPlayTime() {
        return playTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public Integer getServerId() {
        return serverId;
    }

    public Integer getShowcaseId() {
        return showcaseId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public Double getSubtitleDelay() {
        return subtitleDelay;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setHardwareDecode(Integer hardwareDecode) {
        this.hardwareDecode = hardwareDecode;
    }

    /**
     * Lets a caller set or clear the generated key; setting null before an insert has the same
     * effect as building the row with make.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public void setShowcaseId(Integer showcaseId) {
        this.showcaseId = showcaseId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubtitleDelay(Double subtitleDelay) {
        this.subtitleDelay = subtitleDelay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }
}
