/*
 * Room entity for the iptv_entity table, one row per entry, holding a name, logo, URL, group
 * title, extra text, the owning server id and integer created and updated values.
 */
package xyz.dortavo.api.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "iptv_entity")
public class IptvEntity {
    /**
     * A boxed Integer with autoGenerate: Room treats a null id as unset on insert. The constructor
     * never sets id, so rows built with it get an id chosen by SQLite.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "logo")
    private String logo;

    @ColumnInfo(name = "url")
    private String url;

    @ColumnInfo(name = "group_title")
    private String groupTitle;

    @ColumnInfo(name = "extra")
    private String extra;

    @ColumnInfo(name = "server_id")
    private Integer serverId;

    @ColumnInfo(name = "created_at")
    private Integer createdAt;

    @ColumnInfo(name = "updated_at")
    private Integer updatedAt;

    /**
     * Takes primitive ints for the server id and both times, so these three are never null on
     * objects made this way; Room can still use it to read rows and then fill id through setId.
     */
    public IptvEntity(String name, String logo, String url, String groupTitle, String extra, int serverId, int createdAt, int updatedAt) {
        this.name = name;
        this.logo = logo;
        this.url = url;
        this.groupTitle = groupTitle;
        this.extra = extra;
        this.serverId = serverId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public Integer getCreatedAt() {
        return createdAt;
    }

    public String getExtra() {
        return extra;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public Integer getServerId() {
        return serverId;
    }

    public Integer getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatedAt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
