/*
 * Holds one titled row as Gson reads it from JSON. Each field is filled from the key named in its
 * annotation, and one row can carry videos, channels and matches side by side.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A titled row of videos, channels or matches (collection/list).
 */
public class VideoCollectionEntity
{
    /**
     * Only Gson's reflection can set id, since there is no setter for it. A missing key leaves it
     * null.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    /**
     * This is a primitive, so a missing or null show_more key reads as false, not null.
     */
    @SerializedName("show_more")
    private boolean showMore;
    @SerializedName("video_list")
    private List<VideoEntity> videoList;
    @SerializedName("channel")
    private List<LiveChannelEntity> channel;
    @SerializedName("matches")
    private List<MatchEntity> matches;

    public VideoCollectionEntity()
    {
    }

    public Integer getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public boolean isShowMore()
    {
        return showMore;
    }

    public void setShowMore(boolean showMore)
    {
        this.showMore = showMore;
    }

    public List<VideoEntity> getVideoList()
    {
        // Returns the stored list itself, so edits made through it change this row.
        return videoList;
    }

    public void setVideoList(List<VideoEntity> videoList)
    {
        this.videoList = videoList;
    }

    public List<LiveChannelEntity> getChannel()
    {
        return channel;
    }

    public List<MatchEntity> getMatches()
    {
        return matches;
    }

    public void setMatches(List<MatchEntity> matches)
    {
        this.matches = matches;
    }
}
