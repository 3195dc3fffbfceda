/*
 * Holds one play source of a video, filled by Gson or built through the six-argument constructor.
 * It has the same scalar fields as CmsVideoSource plus the audio list, which Gson fills with
 * ContentAudioEntity items from the audio array.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One play source of a video: URL or play id, server name and quality.
 */
public class ContentVideoSource
{
    @SerializedName("video_id")
    private Integer videoId;
    @SerializedName("video_source")
    private String videoSource;
    @SerializedName("source_name")
    private String sourceName;
    @SerializedName("source_quality")
    private String sourceQuality;
    @SerializedName("is_default")
    private Integer isDefault;
    /**
     * Stored and serialized, but no getter in this class reads it.
     */
    @SerializedName("sort")
    private Integer sort;
    @SerializedName("audio")
    private List<ContentAudioEntity> audio;

    public ContentVideoSource()
    {
    }

    /**
     * Does not set audio, so a source built here returns null from getAudio until Gson fills one.
     * Only parsed sources can carry tracks, and callers must handle null.
     */
    public ContentVideoSource(Integer videoId, String videoSource, String sourceName, String sourceQuality, Integer isDefault, Integer sort)
    {
        this.videoId = videoId;
        this.videoSource = videoSource;
        this.sourceName = sourceName;
        this.sourceQuality = sourceQuality;
        this.isDefault = isDefault;
        this.sort = sort;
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

    public Integer getVideoId()
    {
        return videoId;
    }

    public Integer getIsDefault()
    {
        return isDefault;
    }

    public List<ContentAudioEntity> getAudio()
    {
        return audio;
    }
}
