/*
 * Model of one kids topic tile, filled by Gson or built through the five-argument constructor in
 * field order.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A kids topic tile.
 */
public class KidTopicEntity
{
    @SerializedName("video_id")
    private Integer videoId;
    @SerializedName("source_type")
    private Integer sourceType;
    @SerializedName("name")
    private String name;
    /**
     * A primitive int, so it reads as 0 when absent, unlike the Integer fields, which read as
     * null.
     */
    @SerializedName("resource_id")
    private int resourceId;
    @SerializedName("video_ids")
    private List<Integer> videoIds;

    public KidTopicEntity()
    {
    }

    public KidTopicEntity(Integer videoId, Integer sourceType, String name, int resourceId, List<Integer> videoIds)
    {
        this.videoId = videoId;
        this.sourceType = sourceType;
        this.name = name;
        this.resourceId = resourceId;
        // The list passed in is stored as given, not copied, so later changes to it show through
        // getVideoIds.
        this.videoIds = videoIds;
    }

    public Integer getVideoId()
    {
        return videoId;
    }

    public Integer getSourceType()
    {
        return sourceType;
    }

    public String getName()
    {
        return name;
    }

    public int getResourceId()
    {
        return resourceId;
    }

    public List<Integer> getVideoIds()
    {
        return videoIds;
    }
}
