package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters the phone UI passes in.
 */
public class ParamEntity
{
    @SerializedName("language")
    private String language;

    public ParamEntity()
    {
    }

    public String getLanguage()
    {
        return language;
    }
}
