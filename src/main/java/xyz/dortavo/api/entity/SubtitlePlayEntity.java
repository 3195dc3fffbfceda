/*
 * Holds a subtitle option for the player and lets a sorter order it through SortProvider by its
 * title. The two constructors differ in whether groupIndex and type are set. The ai flag can only
 * be set afterwards, through setAi or JSON.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A subtitle choice of the player: a file (inner entity) or an embedded track (type 1, group and index).
 */
public class SubtitlePlayEntity implements xyz.dortavo.utils.SortProvider
{
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("group_index")
    private int groupIndex;
    @SerializedName("index")
    private int index;
    /**
     * False unless setAi or JSON sets it, since neither constructor takes it.
     */
    @SerializedName("ai")
    private boolean ai;
    /**
     * Null when no file object was passed, so readers of getInnerSubtitleEntity must check it.
     */
    @SerializedName("inner_subtitle_entity")
    private InnerSubtitleEntity innerSubtitleEntity;

    public SubtitlePlayEntity()
    {
    }

    /**
     * Leaves groupIndex and type at 0, so an entry built here never counts as an embedded track of
     * type 1.
     */
    public SubtitlePlayEntity(String title, int index, InnerSubtitleEntity innerSubtitleEntity)
    {
        this.title = title;
        this.index = index;
        this.innerSubtitleEntity = innerSubtitleEntity;
    }

    public SubtitlePlayEntity(String title, int groupIndex, int index, int type, InnerSubtitleEntity innerSubtitleEntity)
    {
        this.title = title;
        this.groupIndex = groupIndex;
        this.index = index;
        this.type = type;
        this.innerSubtitleEntity = innerSubtitleEntity;
    }

    public String getTitle()
    {
        return title;
    }

    public int getType()
    {
        return type;
    }

    public int getGroupIndex()
    {
        return groupIndex;
    }

    public int getIndex()
    {
        return index;
    }

    public boolean isAi()
    {
        return ai;
    }

    public void setAi(boolean ai)
    {
        this.ai = ai;
    }

    public InnerSubtitleEntity getInnerSubtitleEntity()
    {
        return innerSubtitleEntity;
    }

    public void setInnerSubtitleEntity(InnerSubtitleEntity innerSubtitleEntity)
    {
        this.innerSubtitleEntity = innerSubtitleEntity;
    }

    /** The title, a language name, ranks the subtitle when the list is sorted by app language. */
    @Override
    public String getProvideSort()
    {
        return title;
    }
}
