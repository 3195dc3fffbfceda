/*
 * Holds one genre tag, decoded from JSON or built with all seven fields by the constructor. Only
 * id and title have getters, so the source type, parent, sort, status and adult fields are stored
 * but cannot be read here.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A genre tag (video/tags).
 */
public class TagsEntity
{
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("source_type")
    private Integer sourceType;
    @SerializedName("parent_id")
    private Integer parentId;
    @SerializedName("sort")
    private Integer sort;
    @SerializedName("status")
    private Integer status;
    /**
     * An Integer rather than a boolean, so the JSON carries a number here, and a missing key gives
     * null.
     */
    @SerializedName("is_adult")
    private Integer isAdult;

    public TagsEntity()
    {
    }

    public TagsEntity(Integer id, String title, Integer sourceType, Integer parentId, Integer sort, Integer status, Integer isAdult)
    {
        this.id = id;
        this.title = title;
        this.sourceType = sourceType;
        this.parentId = parentId;
        this.sort = sort;
        this.status = status;
        this.isAdult = isAdult;
    }

    public Integer getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }
}
