/*
 * Model of one live TV category and its channels, filled by Gson or built through the three- or
 * four-argument constructor. Both constructors leave logoUrl, isAdult and channels unset.
 * programTotal and channels have setters, so a category's count and channel list can be replaced
 * after parsing. clone gives copies that share channel objects but not the list.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A live TV category with its channels (live/category).
 */
public class LiveCategoryEntity implements Cloneable
{
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("name")
    private String name;
    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("program_total")
    private Integer programTotal;
    /**
     * isAdult and type are primitive ints, so absent keys read as 0.
     */
    @SerializedName("is_adult")
    private int isAdult;
    @SerializedName("type")
    private int type;
    @SerializedName("channels")
    private List<LiveChannelEntity> channels;

    public LiveCategoryEntity()
    {
    }

    /**
     * type stays 0 here; the four-argument form sets it.
     */
    public LiveCategoryEntity(Integer categoryId, String name, Integer programTotal)
    {
        this.categoryId = categoryId;
        this.name = name;
        this.programTotal = programTotal;
    }

    public LiveCategoryEntity(Integer categoryId, String name, Integer programTotal, int type)
    {
        this.categoryId = categoryId;
        this.name = name;
        this.programTotal = programTotal;
        this.type = type;
    }

    /**
     * A copy with its own channel list, so the copy's list can change apart from this one.
     */
    @Override
    public LiveCategoryEntity clone()
    {
        LiveCategoryEntity copy;
        try
        {
            // Object.clone copies every field shallowly, so without the next steps the copy would
            // share the channel list.
            copy = (LiveCategoryEntity) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
        // For example, removing a channel from the copy's list leaves this category's
        // three-channel list at three, though both lists hold the same LiveChannelEntity objects.
        copy.channels = channels == null ? null : new ArrayList<>(channels);
        return copy;
    }

    public Integer getCategoryId()
    {
        return categoryId;
    }

    public String getName()
    {
        return name;
    }

    public String getLogoUrl()
    {
        return logoUrl;
    }

    public Integer getProgramTotal()
    {
        return programTotal;
    }

    public void setProgramTotal(Integer programTotal)
    {
        this.programTotal = programTotal;
    }

    public int getIsAdult()
    {
        return isAdult;
    }

    public int getType()
    {
        return type;
    }

    public List<LiveChannelEntity> getChannels()
    {
        return channels;
    }

    /**
     * Stores the given list as it is, without copying, so later changes by the caller show through
     * getChannels.
     */
    public void setChannels(List<LiveChannelEntity> channels)
    {
        this.channels = channels;
    }
}
