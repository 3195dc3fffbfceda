/*
 * Room entity for the live_favorite table, one row per channel entry with its name, logo, group,
 * region, stream and backup URLs, EPG URL, flags and extra text. Room builds rows from the full
 * constructor, because the no-argument one is marked @Ignore. Code that fills a favorite field by
 * field can start from the empty constructor and use the setters. Three integer columns carry a
 * schema default of 0.
 */
package xyz.dortavo.api.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "live_favorite")
public class LiveFavorite {

    /**
     * A boxed Integer with autoGenerate: a null id tells Room to let SQLite pick one on insert,
     * which is the state the empty constructor leaves; a non-null id is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;

    @ColumnInfo(name = "channel_id")
    Integer channelId;

    @ColumnInfo(name = "tvg_name")
    private String tvgName;

    @ColumnInfo(name = "tvg_logo")
    private String tvgLogo;

    @ColumnInfo(name = "group_id")
    private Integer groupId;

    @ColumnInfo(name = "group_title")
    private String groupTitle;

    @ColumnInfo(name = "extra")
    private String extra;

    @ColumnInfo(name = "region")
    private String region;

    @ColumnInfo(name = "url")
    private String url;

    @ColumnInfo(name = "updated_at")
    private Integer updatedAt;

    @ColumnInfo(name = "role_id")
    private String roleId;

    /**
     * update_date is stored as text and updated_at as an integer; they are separate columns, and
     * nothing here keeps them consistent.
     */
    @ColumnInfo(name = "update_date")
    String updateDate;

    /**
     * The default of 0 is part of the column definition, so SQLite applies it to rows added by SQL
     * that leaves the column out, and it fills existing rows when a migration adds the column with
     * ALTER TABLE. Room compares column defaults with the table it finds on open, so a migration
     * that creates this column must also declare DEFAULT 0.
     */
    @ColumnInfo(name = "is_premium", defaultValue = "0")
    Integer isPremium;

    @ColumnInfo(name = "is_iptv", defaultValue = "0")
    Integer isIptv;

    @ColumnInfo(name = "content_rating")
    private String contentRating;

    @ColumnInfo(name = "backup_turbo_url")
    private String backupTurboUrl;

    @ColumnInfo(name = "epg_url")
    private String epgUrl;

    /**
     * protocol follows the same default-of-0 rule as is_premium and is_iptv.
     */
    @ColumnInfo(name = "protocol", defaultValue = "0")
    Integer protocol;

    @ColumnInfo(name = "category_property")
    private String categoryProperty;

    /**
     * Room uses this constructor to rebuild rows. Callers have to keep the argument order exact:
     * many neighbouring parameters share a type, so a swapped pair such as tvgName and tvgLogo
     * would still compile.
     */
    public LiveFavorite(Integer id, Integer channelId, String tvgName, String tvgLogo, Integer groupId, String groupTitle, String extra, String region, String url, Integer updatedAt, String roleId, String updateDate, Integer isPremium, Integer isIptv, String contentRating, String backupTurboUrl, String epgUrl, Integer protocol, String categoryProperty) {
        this.id = id;
        this.channelId = channelId;
        this.tvgName = tvgName;
        this.tvgLogo = tvgLogo;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
        this.extra = extra;
        this.region = region;
        this.url = url;
        this.updatedAt = updatedAt;
        this.roleId = roleId;
        this.updateDate = updateDate;
        this.isPremium = isPremium;
        this.isIptv = isIptv;
        this.contentRating = contentRating;
        this.backupTurboUrl = backupTurboUrl;
        this.epgUrl = epgUrl;
        this.protocol = protocol;
        this.categoryProperty = categoryProperty;
    }

    public String getBackupTurboUrl() {
        return backupTurboUrl;
    }

    public String getCategoryProperty() {
        return categoryProperty;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getContentRating() {
        return contentRating;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public String getExtra() {
        return extra;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsIptv() {
        return isIptv;
    }

    public Integer getIsPremium() {
        return isPremium;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public String getRegion() {
        return region;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getTvgLogo() {
        return tvgLogo;
    }

    public String getTvgName() {
        return tvgName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public Integer getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public void setBackupTurboUrl(String backupTurboUrl) {
        this.backupTurboUrl = backupTurboUrl;
    }

    public void setCategoryProperty(String categoryProperty) {
        this.categoryProperty = categoryProperty;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setContentRating(String contentRating) {
        this.contentRating = contentRating;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsIptv(Integer isIptv) {
        this.isIptv = isIptv;
    }

    public void setIsPremium(Integer isPremium) {
        this.isPremium = isPremium;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setTvgLogo(String tvgLogo) {
        this.tvgLogo = tvgLogo;
    }

    public void setTvgName(String tvgName) {
        this.tvgName = tvgName;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Ignore
    public LiveFavorite() {
    }
}
