/*
 * Wraps one season number, boxed so a missing key gives null. The setter lets callers build
 * entries without JSON.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A season number in the season picker.
 */
public class SeasonCollectionBeaEntity
{
    @SerializedName("season_number")
    private Integer seasonNumber;

    public SeasonCollectionBeaEntity()
    {
    }

    public Integer getSeasonNumber()
    {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber)
    {
        this.seasonNumber = seasonNumber;
    }
}
