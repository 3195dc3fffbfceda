/*
 * Room entity for one row of download_file. Room fills it through the nine-teen-argument
 * constructor, matching parameters to fields by name, while new tasks use the @Ignore constructor
 * and leave the id to the database. Only downloadId, status, progress, totalBytes and currentBytes
 * have setters, so those are the fields that change during a download; the rest are fixed once the
 * object exists.
 */
package xyz.dortavo.download;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One downloaded video or episode, stored in download_file. Sizes are whole MiB and progress is a
 * percentage; status is one of the DownloadStatus codes.
 */
@Entity(tableName = "download_file")
public class DownloadFile {
    /**
     * Boxed so a new object can hold null, which lets autoGenerate pick the key on insert; with a
     * primitive int, 0 would play that role.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    /**
     * Nullable, like every column besides id; the video and episode ids are stored as given.
     */
    @ColumnInfo(name = "video_id")
    private Integer videoId;

    @ColumnInfo(name = "episode_id")
    private Integer episodeId;

    /**
     * The only string field with a setter, so it can be filled in after the row is first built.
     */
    @ColumnInfo(name = "download_id")
    private String downloadId;

    @ColumnInfo(name = "download_url")
    private String downloadUrl;

    @ColumnInfo(name = "file_path")
    private String filePath;

    @ColumnInfo(name = "file_name")
    private String fileName;

    @ColumnInfo(name = "status")
    private Integer status;

    @ColumnInfo(name = "source_type")
    private Integer sourceType;

    @ColumnInfo(name = "progress")
    private Integer progress;

    /**
     * With currentBytes, kept in the same unit as the class comment states; both are Integer, so
     * they fit the int range.
     */
    @ColumnInfo(name = "total_bytes")
    private Integer totalBytes;

    @ColumnInfo(name = "current_bytes")
    private Integer currentBytes;

    @ColumnInfo(name = "backdrop_path")
    private String backdropPath;

    @ColumnInfo(name = "episode_pic")
    private String episodePic;

    @ColumnInfo(name = "episode_runtime")
    private Integer episodeRuntime;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "duration")
    private String duration;

    @ColumnInfo(name = "role_id")
    private String roleId;

    /**
     * Placed last among the columns in the table, yet before roleId in Room's constructor; Room
     * matches by name, so the order does not matter.
     */
    @ColumnInfo(name = "created_at")
    private Integer createdAt;

    /**
     * Room's constructor: each parameter name must equal a field name for Room to bind the column
     * to it; renaming one breaks reading rows.
     */
    public DownloadFile(Integer id, Integer videoId, Integer episodeId, String downloadId, String downloadUrl, String filePath, String fileName, Integer status, Integer sourceType, Integer progress, Integer totalBytes, Integer currentBytes, String backdropPath, String episodePic, Integer episodeRuntime, String title, String duration, Integer createdAt, String roleId) {
        this.id = id;
        this.videoId = videoId;
        this.episodeId = episodeId;
        this.downloadId = downloadId;
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.fileName = fileName;
        this.status = status;
        this.sourceType = sourceType;
        this.progress = progress;
        this.totalBytes = totalBytes;
        this.currentBytes = currentBytes;
        this.backdropPath = backdropPath;
        this.episodePic = episodePic;
        this.episodeRuntime = episodeRuntime;
        this.title = title;
        this.duration = duration;
        this.createdAt = createdAt;
        this.roleId = roleId;
    }

    /**
     * A new task: the database assigns the id.
     */
    @Ignore
    public DownloadFile(Integer videoId, Integer episodeId, String downloadId, String downloadUrl, String filePath, String fileName, Integer status, Integer sourceType, Integer progress, Integer totalBytes, Integer currentBytes, String backdropPath, String episodePic, Integer episodeRuntime, String title, String duration, String roleId) {
        // id and createdAt are never set here, so both stay null; createdAt has no setter, so a
        // row inserted from this object stores null for it.
        this.videoId = videoId;
        this.episodeId = episodeId;
        this.downloadId = downloadId;
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.fileName = fileName;
        this.status = status;
        this.sourceType = sourceType;
        this.progress = progress;
        this.totalBytes = totalBytes;
        this.currentBytes = currentBytes;
        this.backdropPath = backdropPath;
        this.episodePic = episodePic;
        this.episodeRuntime = episodeRuntime;
        this.title = title;
        this.duration = duration;
        this.roleId = roleId;
    }

    /**
     * On an object built with the second constructor this stays null even after insert, as Room's
     * insert does not write the new key back into the object.
     */
    public Integer getId() {
        return id;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public Integer getEpisodeId() {
        return episodeId;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * The setters take a primitive int, so they can change these columns but never set them back
     * to null.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Integer getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public Integer getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(int currentBytes) {
        this.currentBytes = currentBytes;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getEpisodePic() {
        return episodePic;
    }

    public Integer getEpisodeRuntime() {
        return episodeRuntime;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getRoleId() {
        return roleId;
    }

    public Integer getCreatedAt() {
        return createdAt;
    }
}
