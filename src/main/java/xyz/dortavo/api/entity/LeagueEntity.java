/*
 * Model of one football league, filled by Gson from the API. The local icon can be supplied later
 * through setIcon, or up front through the six-argument constructor.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A football league (sports/football/leagues); icon is a local drawable id.
 */
public class LeagueEntity
{
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    /**
     * transient keeps Gson from reading or writing icon, so it is null after parsing until setIcon
     * or the constructor supplies it.
     */
    private transient Integer icon;
    @SerializedName("sport_type")
    private String sportType;
    /**
     * display_name and name come under separate keys, and neither getter falls back to the other.
     */
    @SerializedName("display_name")
    private String displayName;

    public LeagueEntity()
    {
    }

    public LeagueEntity(Integer id, String name, String logo, Integer icon, String sportType, String displayName)
    {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.icon = icon;
        this.sportType = sportType;
        this.displayName = displayName;
    }

    public Integer getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getLogo()
    {
        return logo;
    }

    public Integer getIcon()
    {
        return icon;
    }

    public void setIcon(Integer icon)
    {
        this.icon = icon;
    }

    public String getSportType()
    {
        return sportType;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
