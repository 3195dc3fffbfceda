package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An audio track of the player.
 */
public class AudioEntity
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

    public AudioEntity()
    {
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
}
