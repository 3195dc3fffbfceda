package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A play source of a video (video/episodes/sources).
 */
public class VideoPlayEntity
{
    @SerializedName("id")
    private Integer id;
    @SerializedName("url")
    private String url;
    @SerializedName("name")
    private String name;
    @SerializedName("quality")
    private String quality;

    public VideoPlayEntity()
    {
    }

    public Integer getId()
    {
        return id;
    }

    public String getUrl()
    {
        return url;
    }

    public String getName()
    {
        return name;
    }

    public String getQuality()
    {
        return quality;
    }
}
