/*
 * Describes one row of the server_entity table, with every column named explicitly through
 * @ColumnInfo and every field private behind a getter and setter. Room builds instances through
 * the single constructor, whose parameter names match the fields. Code that creates a new server
 * uses the same constructor.
 */
package xyz.dortavo.api.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "server_entity")
public class ServerEntity {
    /**
     * Because this is a boxed Integer with autoGenerate, a null value at insert time lets the
     * database assign the key. Any non-null value is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    @ColumnInfo(name = "server_name")
    private String serverName;
    @ColumnInfo(name = "update_at")
    private Integer updateAt;
    /**
     * createAt and updateAt are Integer columns that this class never fills on its own; callers
     * supply both values.
     */
    @ColumnInfo(name = "create_at")
    private Integer createAt;
    @ColumnInfo(name = "root_path")
    private String rootPath;
    @ColumnInfo(name = "base_url")
    private String baseUrl;
    @ColumnInfo(name = "username")
    private String username;
    @ColumnInfo(name = "password")
    private String password;
    @ColumnInfo(name = "server_type")
    private Integer serverType;
    @ColumnInfo(name = "path_id")
    private String pathId;
    /**
     * visible is stored as an Integer rather than a boolean, and this class gives no meaning to
     * particular values.
     */
    @ColumnInfo(name = "visible")
    private Integer visible;

    /**
     * id arrives as a primitive int and is boxed into the Integer field, so this constructor
     * cannot produce a null id. A null key can only be set afterwards through setId.
     */
    public ServerEntity(int id, String serverName, Integer updateAt, Integer createAt, String rootPath, String baseUrl, String username, String password, Integer serverType, String pathId, Integer visible) {
        this.id = id;
        this.serverName = serverName;
        this.updateAt = updateAt;
        this.createAt = createAt;
        this.rootPath = rootPath;
        this.baseUrl = baseUrl;
        this.username = username;
        this.password = password;
        this.serverType = serverType;
        this.pathId = pathId;
        this.visible = visible;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Integer getCreateAt() {
        return createAt;
    }

    public Integer getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getPathId() {
        return pathId;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getServerName() {
        return serverName;
    }

    public Integer getServerType() {
        return serverType;
    }

    public Integer getUpdateAt() {
        return updateAt;
    }

    public String getUsername() {
        return username;
    }

    public Integer getVisible() {
        return visible;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCreateAt(Integer createAt) {
        this.createAt = createAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerType(Integer serverType) {
        this.serverType = serverType;
    }

    public void setUpdateAt(Integer updateAt) {
        this.updateAt = updateAt;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }
}
