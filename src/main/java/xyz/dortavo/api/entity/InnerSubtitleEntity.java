/*
 * Model of one subtitle file of a video, holding a name, URL and format string. It is filled by
 * Gson or built through the three-argument constructor in field order, and read through getters
 * only.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A subtitle file of a video: name, URL and format.
 */
public class InnerSubtitleEntity
{
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;

    public InnerSubtitleEntity()
    {
    }

    public InnerSubtitleEntity(String name, String url, String type)
    {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public String getUrl()
    {
        return url;
    }

    public String getType()
    {
        return type;
    }
}
