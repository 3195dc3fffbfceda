/*
 * Carries the poster fields of one video. Gson fills them from the snake_case keys in the
 * annotations, or the seven-argument constructor sets them. There are no setters, so the fields do
 * not change after that.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A poster in a list row: the short form of a video.
 */
public class VideoEntity
{
    @SerializedName("video_id")
    private Integer videoId;
    @SerializedName("source_type")
    private Integer sourceType;
    @SerializedName("title")
    private String title;
    @SerializedName("overview")
    private String overview;
    @SerializedName("video_pic")
    private String videoPic;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("wide_backdrop_path")
    private String wideBackdropPath;
    @SerializedName("logo")
    private String logo;
    /**
     * Kept as text exactly as given, and no numeric parsing happens here.
     */
    @SerializedName("vote_average")
    private String voteAverage;
    @SerializedName("updated_at")
    private Integer updatedAt;
    @SerializedName("status")
    private Integer status;

    /**
     * Gson uses this when it builds the object. Each field stays null unless its key is present in
     * the JSON.
     */
    public VideoEntity()
    {
    }

    /**
     * Sets seven fields only; overview, videoPic, wideBackdropPath and logo stay null. The
     * argument order differs from the field order (backdropPath comes before sourceType, and
     * updatedAt before voteAverage), so check positions when calling it.
     */
    public VideoEntity(Integer videoId, String title, String backdropPath, Integer sourceType, Integer updatedAt, String voteAverage, Integer status)
    {
        this.videoId = videoId;
        this.title = title;
        this.backdropPath = backdropPath;
        this.sourceType = sourceType;
        this.updatedAt = updatedAt;
        this.voteAverage = voteAverage;
        this.status = status;
    }

    public Integer getVideoId()
    {
        return videoId;
    }

    public Integer getSourceType()
    {
        return sourceType;
    }

    public String getTitle()
    {
        return title;
    }

    public String getOverview()
    {
        return overview;
    }

    public String getVideoPic()
    {
        return videoPic;
    }

    public String getBackdropPath()
    {
        return backdropPath;
    }

    public String getWideBackdropPath()
    {
        return wideBackdropPath;
    }

    public String getLogo()
    {
        return logo;
    }

    public String getVoteAverage()
    {
        return voteAverage;
    }

    public Integer getUpdatedAt()
    {
        return updatedAt;
    }

    public Integer getStatus()
    {
        return status;
    }
}
