/*
 * Model of one TV dashboard tile, filled by Gson or built through the six-argument constructor in
 * field order. Only title and sourceType have getters.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A tile of the TV dashboard.
 */
public class DashboardEntity
{
    @SerializedName("title")
    private String title;
    @SerializedName("source_type")
    private int sourceType;
    @SerializedName("icon")
    private int icon;
    @SerializedName("background")
    private int background;
    @SerializedName("count")
    private int count;
    /**
     * A long, so values past the int range keep their full width.
     */
    @SerializedName("update_time")
    private long updateTime;

    public DashboardEntity()
    {
    }

    public DashboardEntity(String title, int sourceType, int icon, int background, int count, long updateTime)
    {
        this.title = title;
        this.sourceType = sourceType;
        this.icon = icon;
        this.background = background;
        this.count = count;
        this.updateTime = updateTime;
    }

    public String getTitle()
    {
        return title;
    }

    public int getSourceType()
    {
        return sourceType;
    }
}
