/*
 * Carries one continue-watching row, either as Gson decodes it or as the seven-argument
 * constructor sets it, and exposes it only through getters. The type field tells callers whether
 * id names a video or a channel.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A continue-watching item: a video (type 2) or a channel (type 1).
 */
public class MainRecordEntity
{
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("update_date")
    private String updateDate;
    /**
     * Boxed, so this and totalTime are null when their keys are absent. Unboxing either without a
     * check throws NullPointerException.
     */
    @SerializedName("play_time")
    private Integer playTime;
    @SerializedName("total_time")
    private Integer totalTime;
    /**
     * A primitive, unlike the other numbers, so a missing key leaves it 0, which is neither of the
     * two kinds the class names.
     */
    @SerializedName("type")
    private int type;

    public MainRecordEntity()
    {
    }

    public MainRecordEntity(Integer id, String name, String logo, String updateDate, Integer playTime, Integer totalTime, int type)
    {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.updateDate = updateDate;
        this.playTime = playTime;
        this.totalTime = totalTime;
        this.type = type;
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

    public String getUpdateDate()
    {
        return updateDate;
    }

    public Integer getPlayTime()
    {
        return playTime;
    }

    public Integer getTotalTime()
    {
        return totalTime;
    }

    public int getType()
    {
        return type;
    }
}
