/*
 * Gson model of the app/latest answer, read through getters only.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The newest app version (app/latest).
 */
public class CheckUpdateEntity
{
    @SerializedName("version")
    private String version;
    /**
     * An Integer, so an answer without force_update reads as null rather than 0. Callers must
     * check for null before unboxing it.
     */
    @SerializedName("force_update")
    private Integer forceUpdate;
    @SerializedName("update_content")
    private String updateContent;
    @SerializedName("file")
    private String file;

    public CheckUpdateEntity()
    {
    }

    public String getVersion()
    {
        return version;
    }

    public Integer getForceUpdate()
    {
        return forceUpdate;
    }

    public String getUpdateContent()
    {
        return updateContent;
    }

    public String getFile()
    {
        return file;
    }
}
