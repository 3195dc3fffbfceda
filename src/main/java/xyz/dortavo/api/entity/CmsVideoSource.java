/*
 * Holds one replay source of a match, filled by Gson or built through the six-argument
 * constructor, whose parameters follow the field order. Its numeric fields are Integer, so absent
 * JSON keys read as null.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One replay source of a match as the playback screen lists it.
 */
public class CmsVideoSource
{
    @SerializedName("video_id")
    private Integer videoId;
    @SerializedName("video_source")
    private String videoSource;
    @SerializedName("source_name")
    private String sourceName;
    @SerializedName("source_quality")
    private String sourceQuality;
    /**
     * An Integer flag rather than a boolean, so unboxing it for a numeric comparison throws when
     * the key was absent.
     */
    @SerializedName("is_default")
    private Integer isDefault;
    /**
     * Kept and serialized, but no getter in this class reads it.
     */
    @SerializedName("sort")
    private Integer sort;

    public CmsVideoSource()
    {
    }

    public CmsVideoSource(Integer videoId, String videoSource, String sourceName, String sourceQuality, Integer isDefault, Integer sort)
    {
        this.videoId = videoId;
        this.videoSource = videoSource;
        this.sourceName = sourceName;
        this.sourceQuality = sourceQuality;
        this.isDefault = isDefault;
        this.sort = sort;
    }

    public Integer getVideoId()
    {
        return videoId;
    }

    public String getVideoSource()
    {
        return videoSource;
    }

    public String getSourceName()
    {
        return sourceName;
    }

    public String getSourceQuality()
    {
        return sourceQuality;
    }

    public Integer getIsDefault()
    {
        return isDefault;
    }
}
