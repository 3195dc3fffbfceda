/*
 * Maps one row of the download_info table: Room reads the annotations to tie each field to a
 * column named in InnerConstant.Db. fromFileInfo and toFileInfo copy the same six fields between
 * this type and FileInfo, which DbHolder does on every save and read. The id column is the primary
 * key, so a save with an existing id replaces that row.
 */
package xyz.dortavo.download.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import xyz.dortavo.download.config.InnerConstant;
import xyz.dortavo.download.info.FileInfo;

@Entity(tableName = InnerConstant.Db.NAME_TABALE)
public class DownloadInfoEntity {
    @ColumnInfo(name = InnerConstant.Db.downloadLocation)
    private long downloadLocation;

    @ColumnInfo(name = InnerConstant.Db.downloadStatus)
    private int downloadStatus;

    @ColumnInfo(name = InnerConstant.Db.downloadUrl)
    private String downloadUrl;

    @ColumnInfo(name = InnerConstant.Db.filePath)
    private String filePath;

    @NonNull
    @ColumnInfo(name = InnerConstant.Db.id)
    @PrimaryKey
    private String id = "";

    @ColumnInfo(name = InnerConstant.Db.size)
    private long size;

    /**
     * DbHolder.saveFile calls this only after checking that info is non-null with a non-empty id;
     * a null info here would throw on the first getter.
     */
    public static DownloadInfoEntity fromFileInfo(FileInfo info) {
        DownloadInfoEntity entity = new DownloadInfoEntity();
        entity.setId(info.getId());
        entity.setDownloadUrl(info.getDownloadUrl());
        entity.setFilePath(info.getFilePath());
        entity.setSize(info.getSize());
        entity.setDownloadLocation(info.getDownloadLocation());
        entity.setDownloadStatus(info.getDownloadStatus());
        return entity;
    }

    public long getDownloadLocation() {
        return this.downloadLocation;
    }

    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getFilePath() {
        return this.filePath;
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    public long getSize() {
        return this.size;
    }

    public void setDownloadLocation(long downloadLocation) {
        this.downloadLocation = downloadLocation;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Builds a new FileInfo on each call, so DbHolder hands callers an object separate from the
     * entity.
     */
    public FileInfo toFileInfo() {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setId(this.id);
        fileInfo.setDownloadUrl(this.downloadUrl);
        fileInfo.setFilePath(this.filePath);
        fileInfo.setSize(this.size);
        fileInfo.setDownloadLocation(this.downloadLocation);
        fileInfo.setDownloadStatus(this.downloadStatus);
        return fileInfo;
    }
}
