/*
 * Gson model of a home menu entry: a title with an int source_type. It can also be built directly
 * through the two-argument constructor and is read through getters only.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A home menu entry.
 */
public class CategoryEntity
{
    @SerializedName("title")
    private String title;
    @SerializedName("source_type")
    private int sourceType;

    public CategoryEntity()
    {
    }

    public CategoryEntity(String title, int sourceType)
    {
        this.title = title;
        this.sourceType = sourceType;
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
