/*
 * Holds one search results tab keyed by tagId, with separate lists for videos, people and
 * channels. A list that is absent from the JSON stays null until its setter is called.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One tab of search results: videos (tag 2), people or channels (tag 4).
 */
public class TagVideoEntity
{
    /**
     * A primitive, so a missing key reads as 0, which is neither of the tag numbers the class
     * comment names.
     */
    @SerializedName("tag_id")
    private int tagId;
    @SerializedName("video_list")
    private List<VideoEntity> videoList;
    @SerializedName("people_list")
    private List<PersonEntity> peopleList;
    @SerializedName("channel_list")
    private List<LiveChannelEntity> channelList;

    public TagVideoEntity()
    {
    }

    public int getTagId()
    {
        return tagId;
    }

    public void setTagId(int tagId)
    {
        this.tagId = tagId;
    }

    public List<VideoEntity> getVideoList()
    {
        return videoList;
    }

    public void setVideoList(List<VideoEntity> videoList)
    {
        this.videoList = videoList;
    }

    public List<PersonEntity> getPeopleList()
    {
        return peopleList;
    }

    public void setPeopleList(List<PersonEntity> peopleList)
    {
        this.peopleList = peopleList;
    }

    public List<LiveChannelEntity> getChannelList()
    {
        return channelList;
    }

    public void setChannelList(List<LiveChannelEntity> channelList)
    {
        this.channelList = channelList;
    }
}
