package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of a series season (video/episodes).
 */
public class SeriesEntity
{
    @SerializedName("video_id")
    private Integer videoId;
    @SerializedName("season_number")
    private Integer seasonNumber;
    @SerializedName("episode_number")
    private Integer episodeNumber;
    @SerializedName("name")
    private String name;
    @SerializedName("cover")
    private String cover;
    @SerializedName("runtime")
    private Integer runtime;
    @SerializedName("current_duration")
    private int currentDuration;

    public SeriesEntity()
    {
    }

    public Integer getVideoId()
    {
        return videoId;
    }

    public Integer getSeasonNumber()
    {
        return seasonNumber;
    }

    public Integer getEpisodeNumber()
    {
        return episodeNumber;
    }

    public String getName()
    {
        return name;
    }

    public String getCover()
    {
        return cover;
    }

    public Integer getRuntime()
    {
        return runtime;
    }

    public void setRuntime(Integer runtime)
    {
        this.runtime = runtime;
    }

    public int getCurrentDuration()
    {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration)
    {
        this.currentDuration = currentDuration;
    }
}
