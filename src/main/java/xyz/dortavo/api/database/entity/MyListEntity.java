/*
 * Holds one row of the my_list table and also the same record as read from or written to JSON.
 * Room maps the public fields to columns named after the Java fields, while Gson uses the
 * snake_case keys from @SerializedName. Room creates instances through the no-argument constructor
 * and then fills the fields. The full constructor is marked @Ignore, so Room skips it and
 * hand-written code can build a complete row in one call.
 */
package xyz.dortavo.api.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "my_list")
public class MyListEntity {
    @NonNull
    @PrimaryKey
    @SerializedName("video_id")
    public Integer videoId;
    @SerializedName("video_pic")
    public String videoPic;
    @SerializedName("backdrop_path")
    public String backdropPath;
    @SerializedName("wide_backdrop_path")
    public String wideBackdropPath;
    @SerializedName("vote_average")
    public String voteAverage;
    @SerializedName("source_type")
    public Integer sourceType;
    public String title;
    @SerializedName("update_time")
    public Long updateTime;
    @SerializedName("role_id")
    public String roleId;

    public MyListEntity() {

    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getRoleId() {
        return roleId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public @NonNull Integer getVideoId() {
        return videoId;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVoteAverage() {
        return voteAverage;
    }

    public String getWideBackdropPath() {
        return wideBackdropPath;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoId(@NonNull Integer videoId) {
        this.videoId = videoId;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public void setVoteAverage(String voteAverage) {
        this.voteAverage = voteAverage;
    }

    public void setWideBackdropPath(String wideBackdropPath) {
        this.wideBackdropPath = wideBackdropPath;
    }

    @Ignore
    public MyListEntity(@NonNull Integer videoId, String videoPic, String backdropPath, String wideBackdropPath, String voteAverage, Integer sourceType, String title, Long updateTime, String roleId) {
        this.videoId = videoId;
        this.videoPic = videoPic;
        this.backdropPath = backdropPath;
        this.wideBackdropPath = wideBackdropPath;
        this.voteAverage = voteAverage;
        this.sourceType = sourceType;
        this.title = title;
        this.updateTime = updateTime;
        this.roleId = roleId;
    }
}
