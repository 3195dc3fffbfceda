/*
 * Model of one app language choice, filled by Gson or built through the four-argument constructor
 * in field order.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An app language choice.
 */
public class LanguageConfigEntity
{
    @SerializedName("language_code")
    private String languageCode;
    /**
     * isDefault and shortName are stored and serialized but have no getters here, so only the code
     * and the full name can be read.
     */
    @SerializedName("is_default")
    private int isDefault;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("short_name")
    private String shortName;

    public LanguageConfigEntity()
    {
    }

    public LanguageConfigEntity(String languageCode, int isDefault, String fullName, String shortName)
    {
        this.languageCode = languageCode;
        this.isDefault = isDefault;
        this.fullName = fullName;
        this.shortName = shortName;
    }

    public String getLanguageCode()
    {
        return languageCode;
    }

    public String getFullName()
    {
        return fullName;
    }
}
