package xyz.dortavo.api.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "resource_entity")
public class ResourceEntity {
    /**
     * The constructor never sets id, so a newly built instance has a null id and the insert
     * generates one. A value appears only on instances read back from the table or set through
     * setId.
     */
    @PrimaryKey(autoGenerate = true)
    Integer id;
    Integer size;
    @ColumnInfo(name = "showcase_id")
    Integer showcaseId;
    @ColumnInfo(name = "server_id")
    Integer serverId;
    String url;
    String path;
    @ColumnInfo(name = "resource_type")
    String resourceType;
    @ColumnInfo(name = "tmdb_id")
    Integer tmdbId;
    @ColumnInfo(name = "episode_number")
    Integer episodeNumber;
    @ColumnInfo(name = "season_number")
    Integer seasonNumber;
    /**
     * updateAt, like size and tmdbId, is a boxed Integer, so each maps to an INTEGER column that
     * may hold null.
     */
    @ColumnInfo(name = "update_at")
    Integer updateAt;
    String extension;
    String name;

    /**
     * Room can use this constructor only while each parameter name matches a field name. After it
     * runs, id still has to be filled separately.
     */
    public ResourceEntity(Integer size, Integer showcaseId, Integer serverId, String url, String path, String resourceType, Integer tmdbId, Integer episodeNumber, Integer seasonNumber, Integer updateAt, String extension, String name) {
        this.size = size;
        this.showcaseId = showcaseId;
        this.serverId = serverId;
        this.url = url;
        this.path = path;
        this.resourceType = resourceType;
        this.tmdbId = tmdbId;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.updateAt = updateAt;
        this.extension = extension;
        this.name = name;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public String getExtension() {
        return extension;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public Integer getServerId() {
        return serverId;
    }

    public Integer getShowcaseId() {
        return showcaseId;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public Integer getUpdateAt() {
        return updateAt;
    }

    public String getUrl() {
        return url;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * id is the one field the constructor leaves out, so code outside the package can fill it only
     * through this setter.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public void setShowcaseId(Integer showcaseId) {
        this.showcaseId = showcaseId;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTmdbId(Integer tmdbId) {
        this.tmdbId = tmdbId;
    }

    public void setUpdateAt(Integer updateAt) {
        this.updateAt = updateAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
