/*
 * Holds a match's channel or replay as id, name and icon. Gson fills it through the no-argument
 * constructor, or the three-argument constructor sets it, and it is read back only through
 * getters.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A channel or replay that shows a match.
 */
public class MatchChannelEntity
{
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;

    public MatchChannelEntity()
    {
    }

    public MatchChannelEntity(Integer id, String name, String icon)
    {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public Integer getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getIcon()
    {
        return icon;
    }
}
