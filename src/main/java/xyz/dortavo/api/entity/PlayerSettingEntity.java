/*
 * Holds one settings row: a title, the list of choices and the current choice in defaultValue.
 * Only defaultValue has a setter, so a row's choice can change while its id, title and choices
 * stay fixed.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A row of the player settings dialog.
 */
public class PlayerSettingEntity
{
    @SerializedName("id")
    private int id;
    /**
     * The list is stored and returned as the same reference, so changes made through getValues are
     * seen by this row.
     */
    @SerializedName("values")
    private List<String> values;
    @SerializedName("default_value")
    private String defaultValue;
    @SerializedName("title")
    private String title;

    public PlayerSettingEntity()
    {
    }

    public PlayerSettingEntity(int id, List<String> values, String defaultValue, String title)
    {
        this.id = id;
        this.values = values;
        this.defaultValue = defaultValue;
        this.title = title;
    }

    public int getId()
    {
        return id;
    }

    public List<String> getValues()
    {
        return values;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public String getTitle()
    {
        return title;
    }
}
