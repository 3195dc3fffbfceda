/*
 * Holds one guide entry as Gson fills it from the JSON keys, or as the five-argument constructor
 * sets it. The getters only read it back, so an entry does not change once it is built.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One programme of a channel guide (live/channels/epgs); times as yyyy-MM-dd'T'HH:mm:ss.
 */
public class LiveEpgEntity
{
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * Kept as the raw string and never parsed here, so turning it into a time is up to the caller.
     * A missing key leaves it null.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;

    public LiveEpgEntity()
    {
    }

    public LiveEpgEntity(Integer id, String title, String description, String startTime, String endTime)
    {
        this.id = id;
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Integer getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public String getEndTime()
    {
        return endTime;
    }
}
