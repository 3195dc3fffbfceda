/*
 * Groups live channels under a row title and one identifier. Which identifier is set, the int
 * tagId or the string id, depends on the constructor used; the other stays at 0 or null. Title,
 * tag id and channel list can be replaced through setters after construction.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A titled row of live channels.
 */
public class TagLiveEntity
{
    @SerializedName("id")
    private String id;
    @SerializedName("tag_id")
    private int tagId;
    @SerializedName("tag_title")
    private String tagTitle;
    /**
     * The list is stored and returned by reference, so setVideoList and getVideoList share the
     * caller's list.
     */
    @SerializedName("video_list")
    private List<LiveChannelEntity> videoList;

    public TagLiveEntity()
    {
    }

    public TagLiveEntity(int tagId, String tagTitle, List<LiveChannelEntity> videoList)
    {
        this.tagId = tagId;
        this.tagTitle = tagTitle;
        this.videoList = videoList;
    }

    public TagLiveEntity(String id, String tagTitle, List<LiveChannelEntity> videoList)
    {
        this.id = id;
        this.tagTitle = tagTitle;
        this.videoList = videoList;
    }

    public String getId()
    {
        return id;
    }

    public int getTagId()
    {
        return tagId;
    }

    public void setTagId(int tagId)
    {
        this.tagId = tagId;
    }

    public String getTagTitle()
    {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle)
    {
        this.tagTitle = tagTitle;
    }

    public List<LiveChannelEntity> getVideoList()
    {
        return videoList;
    }

    public void setVideoList(List<LiveChannelEntity> videoList)
    {
        this.videoList = videoList;
    }
}
