/*
 * Holds the download link and file name that Gson decodes. With no setters, both stay as decoded,
 * or null when missing.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A downloadable subtitle file (subtitle/download).
 */
public class SubtitleDownloadResult
{
    @SerializedName("link")
    private String link;
    @SerializedName("file_name")
    private String fileName;

    public SubtitleDownloadResult()
    {
    }

    public String getLink()
    {
        return link;
    }

    public String getFileName()
    {
        return fileName;
    }
}
