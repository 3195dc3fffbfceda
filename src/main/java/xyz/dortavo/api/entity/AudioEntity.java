/*
 * Describes one audio track of the player, either filled by Gson from JSON or built directly
 * through the six-argument constructor. It implements SortProvider by handing out its title as the
 * sort key. Primitive fields read as 0 when their keys are absent.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

import xyz.dortavo.utils.SortProvider;

/**
 * An audio track of the player.
 */
public class AudioEntity implements SortProvider
{
    @SerializedName("index")
    private int index;
    @SerializedName("group_index")
    private int groupIndex;
    @SerializedName("title")
    private String title;
    @SerializedName("language")
    private String language;
    @SerializedName("handler_name")
    private String handlerName;
    /**
     * Stored and serialized, but no getter in this class reads it.
     */
    @SerializedName("disposition")
    private int disposition;

    public AudioEntity()
    {
    }

    /**
     * Takes title first and groupIndex before index, unlike the field order, so positional callers
     * must follow this order. For example, passing (2, 0) for the two ints sets groupIndex 2 and
     * index 0.
     */
    public AudioEntity(String title, int groupIndex, int index, String language, int disposition, String handlerName)
    {
        this.title = title;
        this.groupIndex = groupIndex;
        this.index = index;
        this.language = language;
        this.disposition = disposition;
        this.handlerName = handlerName;
    }

    public int getIndex()
    {
        return index;
    }

    public int getGroupIndex()
    {
        return groupIndex;
    }

    public String getTitle()
    {
        return title;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getHandlerName()
    {
        return handlerName;
    }

    /**
     * The title, an app language name such as "English[Original]", ranks the track when the list
     * is sorted by app language.
     */
    @Override
    public String getProvideSort()
    {
        return title;
    }
}
